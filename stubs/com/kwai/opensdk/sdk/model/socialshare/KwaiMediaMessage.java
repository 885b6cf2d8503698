// Stand-in for the Kwai OpenSDK's message to share.
package com.kwai.opensdk.sdk.model.socialshare;

import android.os.Bundle;

public class KwaiMediaMessage {
    public Object mediaObject;
    public String title;
    public String description;
    public byte[] thumbData;

    void toBundle(Bundle bundle) {
        if (mediaObject instanceof KwaiWebpageObject) {
            bundle.putString("kwai_message_webpage_url", ((KwaiWebpageObject) mediaObject).webpageUrl);
        }
        bundle.putString("kwai_message_title", title);
        bundle.putString("kwai_message_description", description);
        bundle.putByteArray("kwai_message_thumb_data", thumbData);
    }
}
