/*
 * Receives WeChat's reply to a login authorization request, stores the outcome in static fields
 * and closes itself. onCreate hands the launching intent to the WeChat API, which calls back
 * onResp on this activity. Because the fields are static, the result is still there after the
 * activity has finished.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;
    /**
     * Set to 1 on ERR_OK, 0 on ERR_AUTH_DENIED and -1 on ERR_USER_CANCEL; any other error code
     * leaves it unchanged, and it starts at 1.
     */
    public static int WeChatLoginState = 1;
    /**
     * Overwritten only on ERR_OK, so it keeps an earlier code after a denial or cancel.
     */
    public static String WeChat_Code = "";
    private SendAuth.Resp resp1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // 这里处理微信返回的结果
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    Log.e("test", "登录成功01");
                    WeChatLoginState = 0;
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    Log.e("test", "登录成功03");
                    WeChatLoginState = -1;
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    Log.e("test", "登录成功00");
                    WeChatLoginState = 1;
                    // The cast holds because the enclosing check confirmed a SendAuth response.
                    WeChat_Code = ((SendAuth.Resp) baseResp).code;
                    break;
            }
        }
        // Runs for every response, including ones that are not auth responses.
        finish();
    }
}
