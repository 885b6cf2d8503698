// Stand-in for the OceanEngine attribution SDK's tracker. It tracks nothing beyond the events
// that the SDK stand-in logs.
package m;

import android.content.Context;

import r.OceanEngineSdk;

public class OceanEngineTracker {
    private static final OceanEngineTracker sInstance = new OceanEngineTracker();

    public static OceanEngineTracker getInstance() {
        return sInstance;
    }

    public void init(Context context, OceanEngineSdk sdk) {
    }
}
