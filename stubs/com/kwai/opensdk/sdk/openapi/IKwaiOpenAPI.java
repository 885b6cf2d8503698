// Stand-in for the Kwai OpenSDK's API.
package com.kwai.opensdk.sdk.openapi;

import android.app.Activity;

import com.kwai.opensdk.sdk.model.base.BaseReq;
import com.kwai.opensdk.sdk.model.base.OpenSdkConfig;

public interface IKwaiOpenAPI {
    void setOpenSdkConfig(OpenSdkConfig config);

    void addKwaiAPIEventListerer(IKwaiAPIEventListener listener);

    String getOpenAPISessionId();

    void sendReq(BaseReq req, Activity activity);
}
