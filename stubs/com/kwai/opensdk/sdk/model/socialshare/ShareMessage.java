// Stand-in for the Kwai OpenSDK's share-a-message command.
package com.kwai.opensdk.sdk.model.socialshare;

import android.os.Bundle;

import com.kwai.opensdk.sdk.model.base.BaseReq;

public class ShareMessage {
    public static class Req extends BaseReq {
        public KwaiMediaMessage message;

        @Override
        public void toBundle(Bundle bundle) {
            super.toBundle(bundle);
            message.toBundle(bundle);
        }
    }
}
