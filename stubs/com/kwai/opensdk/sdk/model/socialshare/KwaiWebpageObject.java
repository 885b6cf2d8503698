// Stand-in for the Kwai OpenSDK's web page content of a message.
package com.kwai.opensdk.sdk.model.socialshare;

public class KwaiWebpageObject {
    public String webpageUrl;
}
