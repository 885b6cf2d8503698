// Stand-in for the Kwai OpenSDK's single-picture edit command.
package com.kwai.opensdk.sdk.model.postshare;

import android.os.Bundle;

import com.kwai.opensdk.sdk.model.base.BaseReq;

public class SinglePictureEdit {
    public static class Req extends BaseReq {
        public PostShareMediaInfo mediaInfo;

        @Override
        public void toBundle(Bundle bundle) {
            super.toBundle(bundle);
            mediaInfo.toBundle(bundle);
        }
    }
}
