/*
 * Holds what AMapSDK copies from a successful fix; Gson writes each field under its own name, so
 * renaming one changes the JSON keys.
 */
package org.cocos2dx.javascript.sdk;

// 自定义 LocationInfo 类用于序列化
class LocationInfo {
    public double latitude = 0;
    public double longitude = 0;
    public String address = "";
    public String country = "";
    public String province = "";
    public String city = "";
    public String district = "";
    public String street = "";
    public String streetNum = "";
    public String cityCode = "";
    public String adCode = "";
    public String locationDetail = "";
}
