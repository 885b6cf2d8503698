// Stand-in for the Vivo union SDK's exit dialog callback.
package com.vivo.unionsdk.open;

public interface VivoExitCallback {
    void onExitConfirm();

    void onExitCancel();
}
