/*
 * Starts the JPush push service for the given activity. Debug logging and data-collection consent
 * are set before JPushInterface.init, and the registration ID is read right after init. That ID is
 * only logged, and an empty one is logged as a failure with no retry.
 */
package org.cocos2dx.javascript.sdk;

import android.text.TextUtils;
import android.util.Log;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import org.cocos2dx.javascript.AppActivity;

public class JPushSDK {

    private static JPushSDK sInstance;

    private AppActivity mAppActivity = null;

    public static JPushSDK getInstance() {
        if(sInstance == null){
            sInstance = new JPushSDK();
        }
        return sInstance;
    }

    public void init(AppActivity mAppActivity) {
        this.mAppActivity = mAppActivity;

        JPushInterface.setDebugMode(true);  // 设置开启日志,发布时请关闭日志
        JCollectionAuth.setAuth(this.mAppActivity, true); // 隐私数据集合API，建议在调用SDK接口之前设定
        JPushInterface.init(this.mAppActivity);

        String registrationID = JPushInterface.getRegistrationID(this.mAppActivity);
        // 检查 registrationID 是否为空
        if (!TextUtils.isEmpty(registrationID)) {
            // 成功获取到 RegistrationID
            Log.d("JPush", "RegistrationID: " + registrationID);
        } else {
            // 获取 RegistrationID 失败
            Log.d("JPush", "Failed to get RegistrationID.");
        }

    }
}
