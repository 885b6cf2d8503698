// Stand-in for the OceanEngine attribution SDK (not served by any registry). There is no
// attribution server here: it keeps the config it was started with, and each event is logged
// under the tag "OceanEngine" with that config's app id and channel.
package r;

import android.content.Context;
import android.util.Log;

public class OceanEngineSdk {
    private static final OceanEngineSdk sInstance = new OceanEngineSdk();
    private static OceanEngineConfig sConfig;

    // The SDK's debug switch: the stand-in always logs.
    public static void j(boolean debug) {
    }

    public static OceanEngineSdk getInstance() {
        return sInstance;
    }

    public static void init(Context context, OceanEngineConfig config) {
        sConfig = config;
        Log.i("OceanEngine", "init " + config);
    }

    public static void onEvent(String event, Object... params) {
        StringBuilder line = new StringBuilder(event).append('(');
        for (int i = 0; i < params.length; i++) {
            line.append(i == 0 ? "" : ", ").append(params[i]);
        }
        line.append(')');
        if (sConfig != null) {
            line.append(" appId=").append(sConfig.appId).append(", channel=").append(sConfig.channel);
        }
        Log.i("OceanEngine", line.toString());
    }
}
