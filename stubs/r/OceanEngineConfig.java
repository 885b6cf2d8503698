// Stand-in for the OceanEngine attribution SDK's config: the app id, the channel and each
// option set by its (obfuscated) setter name.
package r;

import java.util.LinkedHashMap;
import java.util.Map;

public class OceanEngineConfig {
    final String appId;
    final String channel;
    final Map<String, Object> options = new LinkedHashMap<>();

    public OceanEngineConfig(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    public void A0(boolean value) { options.put("A0", value); }
    public void B0(boolean value) { options.put("B0", value); }
    public void C0(boolean value) { options.put("C0", value); }
    public void D0(boolean value) { options.put("D0", value); }
    public void E0(int value) { options.put("E0", value); }
    public void F0(boolean value) { options.put("F0", value); }
    public void G0(boolean value) { options.put("G0", value); }
    public void H0(boolean value) { options.put("H0", value); }
    public void I0(boolean value) { options.put("I0", value); }
    public void K0(boolean value) { options.put("K0", value); }
    public void M0(boolean value) { options.put("M0", value); }
    public void O0(int value) { options.put("O0", value); }

    @Override
    public String toString() {
        return "appId=" + appId + ", channel=" + channel + ", options=" + options;
    }
}
