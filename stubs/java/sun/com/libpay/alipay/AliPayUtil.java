/*
 * Stand-in for the Alipay helper sun.com.libpay.alipay.AliPayUtil of the app's local payment
 * module, which is not part of the source. Payment services are outside this build, so no payment
 * is made: every request is answered, like the SDK does, with a message to the caller's Handler
 * (what = 1, obj = result map) whose status is "6001" (not paid).
 */
package sun.com.libpay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

public class AliPayUtil {

    private static final int SDK_PAY_FLAG = 1;
    private static final String STATUS_NOT_PAID = "6001";

    private final Handler handler;

    public AliPayUtil(Activity activity, Handler handler) {
        this.handler = handler;
    }

    public void requestPay(String orderInfo) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", STATUS_NOT_PAID);
        result.put("result", "");
        result.put("memo", "支付服务不可用");
        Message msg = handler.obtainMessage(SDK_PAY_FLAG, result);
        handler.sendMessage(msg);
    }
}
