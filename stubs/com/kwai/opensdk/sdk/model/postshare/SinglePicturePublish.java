// Stand-in for the Kwai OpenSDK's single-picture publish command.
package com.kwai.opensdk.sdk.model.postshare;

import android.os.Bundle;

import com.kwai.opensdk.sdk.model.base.BaseReq;

public class SinglePicturePublish {
    public static class Req extends BaseReq {
        public PostShareMediaInfo mediaInfo;

        @Override
        public void toBundle(Bundle bundle) {
            super.toBundle(bundle);
            mediaInfo.toBundle(bundle);
        }
    }
}
