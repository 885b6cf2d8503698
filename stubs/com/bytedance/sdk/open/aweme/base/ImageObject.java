// Stand-in for the Douyin OpenSDK's pictures of a share: their content URIs.
package com.bytedance.sdk.open.aweme.base;

import java.util.ArrayList;

public class ImageObject {
    public ArrayList<String> mImagePaths;
}
