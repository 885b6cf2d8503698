// Stand-in for the JPush SDK's privacy consent switch. Without a push server nothing is
// collected here, so the answer changes nothing.
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {
    public static void setAuth(Context context, boolean auth) {
    }
}
