// Stand-in for the Cocos2d-x JS bridge: no script engine runs here, so each script the engine
// would evaluate is logged under the tag "evalString".
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static void evalString(String script) {
        Log.i("evalString", script);
    }
}
