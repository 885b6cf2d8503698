// Stand-in for the ShareTrace SDK's trace data: the query of the link that brought the user.
package cn.net.shoot.sharetracesdk;

public class AppData {
    public String paramsData;

    @Override
    public String toString() {
        return "AppData{paramsData='" + paramsData + "'}";
    }
}
