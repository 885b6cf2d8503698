// Stand-in for the Douyin OpenSDK (not served by any registry; a sign-in and share service is
// not rebuilt here). A share goes to the Douyin app, as an activity started with the shared
// content in its extras, when that app is installed. An authorization is answered as a user who
// agrees: the app's entry activity (<package>.douyinapi.DouYinEntryActivity) is started with an
// answer that carries a fresh code and the request's state.
package com.bytedance.sdk.open.douyin.api;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.base.ImageObject;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.douyin.ShareRequest;

import java.util.UUID;

public class DouYinAPI {
    public static final String DOUYIN_PACKAGE = "com.ss.android.ugc.aweme";
    public static final String ACTION_SHARE = "com.ss.android.ugc.aweme.opensdk.SHARE";

    private final Activity activity;
    private final String clientKey;

    public DouYinAPI(Activity activity, String clientKey) {
        this.activity = activity;
        this.clientKey = clientKey;
    }

    public boolean isAppInstalled() {
        try {
            activity.getPackageManager().getPackageInfo(DOUYIN_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // The Douyin app must be there to take a share.
    public boolean isAppSupportShare() {
        return isAppInstalled();
    }

    public boolean share(ShareRequest request) {
        Intent intent = new Intent(ACTION_SHARE).setPackage(DOUYIN_PACKAGE).putExtra("douyin_client_key", clientKey);
        if (request.mMediaContent != null && request.mMediaContent.mMediaObject instanceof ImageObject) {
            intent.putStringArrayListExtra("douyin_image_paths", ((ImageObject) request.mMediaContent.mMediaObject).mImagePaths);
        }
        if (request.mHtmlObject != null) {
            intent.putExtra("douyin_html", request.mHtmlObject.html)
                    .putExtra("douyin_title", request.mHtmlObject.title)
                    .putExtra("douyin_description", request.mHtmlObject.discription)
                    .putExtra("douyin_thumb_url", request.mHtmlObject.thumbUrl);
        }
        activity.startActivity(intent);
        return true;
    }

    public boolean authorize(Authorization.Request request) {
        Authorization.Response response = new Authorization.Response();
        response.authCode = UUID.randomUUID().toString();
        response.state = request.state;
        response.errorCode = Authorization.Response.OK;
        Bundle extras = new Bundle();
        response.toBundle(extras);
        activity.startActivity(new Intent()
                .setClassName(activity, activity.getPackageName() + ".douyinapi.DouYinEntryActivity")
                .putExtras(extras));
        return true;
    }

    public boolean handleIntent(Intent intent, IApiEventHandler handler) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null || !extras.containsKey("douyin_error_code")) {
            return false;
        }
        handler.onResp(new Authorization.Response(extras));
        return true;
    }
}
