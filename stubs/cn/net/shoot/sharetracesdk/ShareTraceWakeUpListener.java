// Stand-in for the ShareTrace SDK's wake-up trace callback.
package cn.net.shoot.sharetracesdk;

public interface ShareTraceWakeUpListener {
    void onWakeUp(AppData appData);
}
