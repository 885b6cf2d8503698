// Stand-in for the Douyin OpenSDK's share request: b holds media, c an HTML card.
package U;

import com.bytedance.sdk.open.aweme.base.MediaContent;
import com.bytedance.sdk.open.douyin.model.ContactHtmlObject;

public class ShareRequest {
    public MediaContent b;
    public ContactHtmlObject c;
}
