// Stand-in for the JPush SDK (not served by any registry). There is no push server here, so no
// device is ever registered and the registration id stays empty.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {
    private static boolean sDebug;

    public static void setDebugMode(boolean debug) {
        sDebug = debug;
    }

    public static void init(Context context) {
        if (sDebug) {
            Log.d("JPushInterface", "init " + context.getPackageName() + ": no push server to register with");
        }
    }

    public static String getRegistrationID(Context context) {
        return "";
    }
}
