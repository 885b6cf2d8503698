// Stand-in for the Douyin OpenSDK's authorization request and its answer, which travels to the
// app's entry activity in the extras of an intent.
package com.bytedance.sdk.open.aweme.authorize.model;

import android.os.Bundle;

public class Authorization {
    public static class Request {
        public String scope;
        public String state;
    }

    public static class Response {
        public static final int OK = 0;
        public static final int CANCEL = -2;

        public String authCode;
        public String state;
        public int errorCode;

        public Response() {
        }

        public Response(Bundle bundle) {
            authCode = bundle.getString("douyin_auth_code");
            state = bundle.getString("douyin_state");
            errorCode = bundle.getInt("douyin_error_code");
        }

        public boolean isSuccess() {
            return errorCode == OK;
        }

        public void toBundle(Bundle bundle) {
            bundle.putString("douyin_auth_code", authCode);
            bundle.putString("douyin_state", state);
            bundle.putInt("douyin_error_code", errorCode);
        }
    }
}
