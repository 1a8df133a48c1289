/*
 * Stand-in for the WeChat Pay helper sun.com.libpay.WeChatPay of the app's local payment module,
 * which is not part of the source. Payment services are outside this build: this class only hands
 * the server's signed order to the WeChat open SDK (PayReq + IWXAPI.sendReq). Without the WeChat
 * app the SDK refuses it, and nothing here ever reports a payment as made; the outcome can only
 * come back from WeChat itself (WXPayEntryActivity) and the server's order check.
 */
package sun.com.libpay;

import android.app.Activity;
import android.util.Log;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeChatPay {

    // Same placeholder as the rest of the app; the real id is not part of the source.
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    private IWXAPI api;

    public void init(Activity activity) {
        api = WXAPIFactory.createWXAPI(activity, APP_ID);
        api.registerApp(APP_ID);
    }

    public void requestPay(String partnerId, String prepayId, String packageValue,
                           String nonceStr, String timeStamp, String sign) {
        if (api == null) {
            Log.w("WeChatPay", "requestPay before init");
            return;
        }
        PayReq req = new PayReq();
        req.appId = APP_ID;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.packageValue = packageValue;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.sign = sign;
        boolean sent = api.sendReq(req);
        Log.i("WeChatPay", "sendReq " + sent);
    }
}
