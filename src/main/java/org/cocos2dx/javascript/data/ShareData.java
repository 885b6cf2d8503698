/*
 * Holds one lazily created instance and a static id, name and url record, which getUrlData returns
 * as null until setUrlData first runs.
 */
package org.cocos2dx.javascript.data;

public class ShareData {
    private static ShareData myData;
    private static UrlShareData urlData;

    public static ShareData getInstance() {
        if(myData == null) {
            myData = new ShareData();
        }
        return myData;
    }

    public UrlShareData getUrlData() {
        return urlData;
    }

    /**
     * Reuses one record, so earlier getUrlData references see new values.
     */
    public void setUrlData(String id, String name, String url) {
        if(urlData == null) {
            urlData = new UrlShareData();
        }
        urlData.id = id;
        urlData.name = name;
        urlData.url = url;
    }

    public static class UrlShareData{
        public String id;
        public String name;
        public String url;
    }
}
