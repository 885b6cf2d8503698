// Stand-in for the Kwai OpenSDK's answer to a request.
package com.kwai.opensdk.sdk.model.base;

public class BaseResp {
    public final String transaction;
    public final int errorCode;

    public BaseResp(String transaction, int errorCode) {
        this.transaction = transaction;
        this.errorCode = errorCode;
    }

    @Override
    public String toString() {
        return "BaseResp{transaction=" + transaction + ", errorCode=" + errorCode + "}";
    }
}
