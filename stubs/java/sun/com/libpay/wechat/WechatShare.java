/*
 * Stand-in for the WeChat share helper sun.com.libpay.wechat.WechatShare of the app's local
 * payment module, which is not part of the source. Hands a web page share to the WeChat open SDK;
 * WeChat itself (if installed) does the sharing.
 */
package sun.com.libpay.wechat;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WechatShare {

    // Same placeholder as the rest of the app; the real id is not part of the source.
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    /** type: 1 = chat (WXSceneSession), 2 = moments (WXSceneTimeline). */
    private static final int TYPE_SESSION = 1;
    private static final int TYPE_TIMELINE = 2;

    /**
     * Registers the app with WeChat so later share requests are accepted.
     */
    public void init(Activity activity) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, APP_ID, true);
        api.registerApp(APP_ID);
    }

    public static void shareWeb(Context context, int type, String appId, String url, String title, Bitmap thumb) {
        int scene;
        if (type == TYPE_SESSION) {
            scene = SendMessageToWX.Req.WXSceneSession;
        } else if (type == TYPE_TIMELINE) {
            scene = SendMessageToWX.Req.WXSceneTimeline;
        } else {
            Log.w("WechatShare", "unknown share type " + type);
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(url));
        message.title = title;
        if (thumb != null) {
            message.setThumbImage(thumb);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        boolean sent = api.sendReq(req);
        Log.i("WechatShare", "sendReq " + sent);
    }
}
