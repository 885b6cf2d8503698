// Stand-in for the Kwai sign-in SDK (not served by any registry; a sign-in service is not
// rebuilt here). Once initialized it answers each request as a user who agrees, with a code
// made fresh for that request.
package com.kwai.auth;

import android.app.Activity;
import android.app.Application;

import com.kwai.auth.common.InternalResponse;
import com.kwai.auth.login.kwailogin.KwaiAuthRequest;

import java.util.UUID;

public class KwaiAuthAPI {
    public static final int ERROR_NOT_INITIALIZED = -1;

    private static final KwaiAuthAPI sInstance = new KwaiAuthAPI();
    private static Application sApplication;

    public static void init(Application application) {
        sApplication = application;
    }

    public static KwaiAuthAPI getInstance() {
        return sInstance;
    }

    public void sendRequest(Activity activity, KwaiAuthRequest request, ILoginListener listener) {
        if (sApplication == null) {
            listener.onFailed(request.state, ERROR_NOT_INITIALIZED, "KwaiAuthAPI not initialized");
            return;
        }
        listener.onSuccess(new InternalResponse(UUID.randomUUID().toString()));
    }
}
