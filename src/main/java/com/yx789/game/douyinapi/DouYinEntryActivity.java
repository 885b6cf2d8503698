/*
 * Receives Douyin's authorization answer. onCreate hands the launching intent to the Douyin API
 * with this activity as the handler, then finishes at once. Only a successful answer's auth code
 * is forwarded to the scripts, through NativeUtils.
 */
package com.yx789.game.douyinapi;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;

import org.cocos2dx.javascript.utils.NativeUtils;

/**
 * Douyin answers an authorization here. The code of a successful one goes to the scripts.
 */
public class DouYinEntryActivity extends Activity implements IApiEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DouYinOpenApiFactory.create(this).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onResp(Authorization.Response response) {
        // A cancelled or failed authorization sends nothing to the scripts.
        if (response.isSuccess()) {
            NativeUtils.onLoginDY(response.authCode);
        }
    }
}
