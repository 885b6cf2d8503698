// Stand-in for the Vivo union SDK's missed-order callback.
package com.vivo.unionsdk.open;

import java.util.List;

public interface MissOrderEventHandler {
    void process(List missResults);
}
