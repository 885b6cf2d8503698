// Stand-in for the ShareTrace SDK (not served by any registry). There is no attribution server
// here, so the install trace always answers onError; a wake-up intent's link carries its own
// data, so its query becomes AppData.paramsData.
package cn.net.shoot.sharetracesdk;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

public class ShareTrace {
    public static final int ERROR_NO_SERVER = -1;

    private static Application sApplication;

    public static void init(Application application) {
        sApplication = application;
    }

    public static void getInstallTrace(ShareTraceInstallListener listener) {
        listener.onError(ERROR_NO_SERVER, sApplication == null ? "not initialized" : "no attribution server");
    }

    public static boolean getWakeUpTrace(Intent intent, ShareTraceWakeUpListener listener) {
        Uri data = intent == null ? null : intent.getData();
        if (data == null) {
            return false;
        }
        AppData appData = new AppData();
        appData.paramsData = data.getEncodedQuery();
        listener.onWakeUp(appData);
        return true;
    }
}
