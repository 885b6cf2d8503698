// Stand-in for the Kwai OpenSDK's request: what every request carries to the Kwai app.
package com.kwai.opensdk.sdk.model.base;

import android.os.Bundle;

public abstract class BaseReq {
    public String sessionId;
    public String transaction;
    public String[] platformArray;

    public void setPlatformArray(String[] platformArray) {
        this.platformArray = platformArray;
    }

    public void toBundle(Bundle bundle) {
        bundle.putString("kwai_session_id", sessionId);
        bundle.putString("kwai_transaction", transaction);
        bundle.putString("kwai_command", getClass().getName());
    }
}
