// Stand-in for the Douyin OpenSDK's share request: media content or an HTML card.
package com.bytedance.sdk.open.douyin;

import com.bytedance.sdk.open.aweme.base.MediaContent;
import com.bytedance.sdk.open.douyin.model.ContactHtmlObject;

public class ShareRequest {
    public MediaContent mMediaContent;
    public ContactHtmlObject mHtmlObject;
}
