// Stand-in for the Douyin OpenSDK's answer callback of the app's entry activity.
package com.bytedance.sdk.open.aweme.common.handler;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;

public interface IApiEventHandler {
    void onResp(Authorization.Response response);
}
