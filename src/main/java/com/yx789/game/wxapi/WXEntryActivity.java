/*
 * Receives WeChat's answers. onCreate passes the launching intent to the WeChat API held by
 * WeChatSDK, with this activity as the handler, then finishes. onResp forwards the code only for a
 * login answer whose error code is ERR_OK.
 */
package com.yx789.game.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.cocos2dx.javascript.sdk.WeChatSDK;
import org.cocos2dx.javascript.utils.NativeUtils;

/**
 * WeChat answers the app here. The code of a successful login goes to the scripts.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // wxAPI is created by WeChatSDK.init, so that init has to have run before WeChat calls
        // back here.
        WeChatSDK.getInstance().wxAPI.handleIntent(getIntent(), this);
        finish();
    }

    /**
     * Requests coming from WeChat are ignored.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Any other answer type, and a login answer with any other error code, sends nothing.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            NativeUtils.onLoginWX(((SendAuth.Resp) resp).code);
        }
    }
}
