// Stand-in for the Douyin OpenSDK's media of a share.
package com.bytedance.sdk.open.aweme.base;

public class MediaContent {
    public Object mMediaObject;
}
