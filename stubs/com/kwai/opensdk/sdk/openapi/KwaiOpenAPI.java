// Stand-in for the Kwai OpenSDK (not served by any registry; a share service is not rebuilt
// here). A request goes to the first Kwai app it names, as an activity started with the request
// in its extras; the app's answer is that of a user who completes the share.
package com.kwai.opensdk.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.kwai.opensdk.sdk.model.base.BaseReq;
import com.kwai.opensdk.sdk.model.base.BaseResp;
import com.kwai.opensdk.sdk.model.base.OpenSdkConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class KwaiOpenAPI implements IKwaiOpenAPI {
    public static final String ACTION_REQUEST = "com.kwai.opensdk.action.REQUEST";

    private final String sessionId = UUID.randomUUID().toString();
    private final List<IKwaiAPIEventListener> listeners = new ArrayList<>();
    private OpenSdkConfig config = new OpenSdkConfig.Builder().build();

    public KwaiOpenAPI(Context context) {
    }

    @Override
    public void setOpenSdkConfig(OpenSdkConfig config) {
        this.config = config;
    }

    @Override
    public void addKwaiAPIEventListerer(IKwaiAPIEventListener listener) {
        listeners.add(listener);
    }

    @Override
    public String getOpenAPISessionId() {
        return sessionId;
    }

    @Override
    public void sendReq(BaseReq req, Activity activity) {
        Bundle extras = new Bundle();
        req.toBundle(extras);
        String platform = req.platformArray == null ? "kwai_app" : req.platformArray[0];
        Intent intent = new Intent(ACTION_REQUEST)
                .setPackage("nebula_app".equals(platform) ? "com.kuaishou.nebula" : "com.smile.gifmaker")
                .putExtras(extras);
        if (config.setNewTaskFlag) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (config.setClearTaskFlag) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        activity.startActivity(intent);
        for (IKwaiAPIEventListener listener : listeners) {
            listener.onRespResult(new BaseResp(req.transaction, 0));
        }
    }
}
