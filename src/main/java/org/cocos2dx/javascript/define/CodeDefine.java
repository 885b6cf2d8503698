/*
 * Groups integer codes into nested classes for a permission request, a deep link event and native
 * results. The value 100 appears in all three groups, so a code only has meaning together with its
 * group.
 */
package org.cocos2dx.javascript.define;

public class CodeDefine {
    /**
     * Request code 100, equal in value to SHARE_GIFT and AMAP_INIT_FAIL.
     */
    public static class Permission {
        public static final int AMAP_LOCATION = 100;
    }

    /**
     * Only one deep link event id is defined here.
     */
    public static class DeepLinkEventId {
        public static final int SHARE_GIFT  = 100;
    }

    /**
     * OK is 0 and every failure code is nonzero, in two ranges: 100 to 103 and 150 to 168.
     */
    public static class Native {
        public static final int AMAP_INIT_FAIL = 100;
        public static final int AMAP_START_FAIL = 101;
        public static final int AMAP_UNAUTHORIZED_FAIL = 102;
        public static final int AMAP_DENIED_PERMISSION_FAIL = 103;
        public static final int OK = 0;

        /**
         * Numbers in this second range run without gaps from 150 up to 168.
         */
        public static final int AMAP_PARAM_NULL_FAIL = 150;
        // 未查询到基站
        public static final int AMAP_NOT_FOUND_STATIONS_FAIL = 151;
        public static final int AMAP_REQUEST_PARAM_NULL_FAIL = 152;
        public static final int AMAP_NETWORK_FAIL = 153;
        //解析返回结果失败
        public static final int AMAP_PARSE_FAIL = 154;
        //服务返回错误
        public static final int AMAP_SERVICE_RETURN_FAIL = 155;
        //key错误
        public static final int AMAP_KEY_FAIL = 156;
        public static final int AMAP_ANDROID_EXCEPTION_FAIL = 157;
        public static final int AMAP_INIT_EXCEPTION_FAIL = 158;
        public static final int AMAP_CLIENT_START_FAIL = 159;
        public static final int AMAP_STATIONS_INFO_FAIL = 160;
        //权限不足
        public static final int AMAP_PERMISSION_FAIL = 161;
        //定位服务未启用
        public static final int AMAP_NOT_FOUND_SIM_GPS_DISABLE_FAIL = 162;
        //同时需要GPS状态开启
        public static final int AMAP_GPS_STATUS_FAIL = 163;
        //同时需要GPS没有模拟定位
        public static final int AMAP_SIMULATION_LOCATION_FAIL = 164;
        //POI校验失败
        public static final int AMAP_POI_CHECK_FAIL = 165;
        //飞行模式
        public static final int AMAP_FLY_MODE_FAIL = 166;
        //无sim卡同时关闭wifi
        public static final int AMAP_NOT_FOUND_SIM_CLOSE_WIFI_FAIL = 167;
        //Dim 异常
        public static final int AMAP_DIM_EXCEPTION_FAIL = 168;
    }
}
