// Stand-in for the Kwai OpenSDK's media of a post: the pictures' paths or URIs.
package com.kwai.opensdk.sdk.model.postshare;

import android.os.Bundle;

import java.util.ArrayList;

public class PostShareMediaInfo {
    public ArrayList<String> mMultiMediaAssets;
    public boolean mDisableFallback;
    public String mTag;

    void toBundle(Bundle bundle) {
        bundle.putStringArrayList("kwai_media_assets", mMultiMediaAssets);
        bundle.putBoolean("kwai_media_disable_fallback", mDisableFallback);
        bundle.putString("kwai_media_tag", mTag);
    }
}
