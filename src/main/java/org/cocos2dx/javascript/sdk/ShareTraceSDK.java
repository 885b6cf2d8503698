/*
 * Collects attribution parameters from the ShareTrace SDK on first install and on each wake-up
 * intent, parsing an id and a channel out of the delivered parameter string. init starts the SDK
 * and requests install data, while the activity forwards later intents to onNewIntent. Both paths
 * write the same two fields, so the latest delivery wins and the getters return whatever was last
 * parsed, or null.
 */
package org.cocos2dx.javascript.sdk;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import cn.net.shoot.sharetracesdk.AppData;
import cn.net.shoot.sharetracesdk.ShareTrace;
import cn.net.shoot.sharetracesdk.ShareTraceInstallListener;
import cn.net.shoot.sharetracesdk.ShareTraceWakeUpListener;

import org.cocos2dx.javascript.AppActivity;

public class ShareTraceSDK {

    private AppActivity mAppActivity = null;

    private String supervisorId = null;
    private String channel = null;

    static private ShareTraceSDK sInstance;

    public static ShareTraceSDK getInstance() {
        if (sInstance == null) {
            sInstance = new ShareTraceSDK();
        }
        return sInstance;
    }

    private final ShareTraceWakeUpListener onWakeUp = new ShareTraceWakeUpListener() {
        @Override
        public void onWakeUp(AppData appData) {
            Log.e("ShareTrace", "一键调起数据 appData=" + (appData == null ? null : appData.toString()));
            setParamData(appData);
        }
    };

    private void setParamData(AppData appData) {
        if (appData == null) {
            Log.i("ShareTrack", "数据为 null");
        }else{
            // Null data, a null string, the literal "null" or an empty string all leave both
            // fields unchanged, keeping any earlier values.
            if (appData.paramsData == null || appData.paramsData.equals("null") || appData.paramsData.isEmpty()) {
                Log.i("ShareTrack", "数据参数为 null");
            }else{
                // The leading question mark makes Uri.parse treat paramsData as a query string;
                // for example "id=42&channel=abc" yields supervisorId "42" and channel "abc",
                // while a key absent from the string sets its field to null.
                Uri uri =  Uri.parse("?"+appData.paramsData);
                this.supervisorId = uri.getQueryParameter("id");
                this.channel = uri.getQueryParameter("channel");
            }
        }
    }

    public String getChannel() {
        return channel;
    }
    public String getSupervisorId() {
        Log.e("ShareTrack", "上级ID"+supervisorId);
        return supervisorId;
    }

    private final ShareTraceInstallListener onInstall = new ShareTraceInstallListener() {
        @Override
        public void onInstall(AppData appData) {
            Log.e("ShareTrace", "安装数据 appData=" + (appData == null ? null : appData.toString()));
            setParamData(appData);
        }

        @Override
        public void onError(int i, String s) {
            Log.e("ShareTrace", "Get install trace info error. code=" + i + ",msg=" + s);
        }
    };

    public void onNewIntent(Intent intent) {
        ShareTrace.getWakeUpTrace(intent, onWakeUp);
    }

    public void init(AppActivity appActivity) {
        mAppActivity = appActivity;

        // Install data is requested right after init, using the application context.
        ShareTrace.init(appActivity.getApplication());
        ShareTrace.getInstallTrace(onInstall);
    }
}
