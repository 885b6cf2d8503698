/*
 * Tests the SDKs that answer through events and logs. These are AMap location with its permission
 * request, both denied and granted; OceanEngine attribution events with the manifest's channel;
 * and JPush's init log. Permission answers are delivered by calling onRequestPermissionsResult,
 * which routes to AMapSDK.
 */
package org.cocos2dx.javascript.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.cocos2dx.javascript.StartedAppTest;
import org.cocos2dx.javascript.define.CodeDefine;
import org.cocos2dx.javascript.utils.NativeUtils;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

public class SdkEventsTest extends StartedAppTest {
    /**
     * This array must match what setAMapStart requests, since the denial test compares the two.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION};

    @Test
    public void locationAsksForThePermissionAndAnswersADenial() {
        // Starting location first asks for the permission under the AMAP_LOCATION request code.
        NativeUtils.setAMapStart();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(CodeDefine.Permission.AMAP_LOCATION, request.requestCode);
        assertEquals(Arrays.asList(LOCATION), Arrays.asList(request.requestedPermissions));

        activity.onRequestPermissionsResult(request.requestCode, LOCATION, new int[]{PackageManager.PERMISSION_DENIED});
        // A denial answers at once with code 103 and an empty location.
        assertEquals(Arrays.asList("G.NativeUtils.onAmapLocation(103, \"\")"), scripts());
    }

    @Test
    public void grantedLocationAnswersTheAMapClientsErrorAsANativeCode() throws InterruptedException {
        NativeUtils.setAMapStart();
        // Allowing location grants its whole group, coarse location (which the AMap client checks) too.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        activity.onRequestPermissionsResult(CodeDefine.Permission.AMAP_LOCATION, LOCATION,
                new int[]{PackageManager.PERMISSION_GRANTED});

        List<String> scripts = scripts();
        // The answer arrives asynchronously. The test polls up to 100 times, advancing the main
        // looper 500 ms and sleeping 100 ms of real time on each pass, so it waits about 10
        // seconds at most.
        for (int i = 0; i < 100 && scripts.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(100);
            scripts = scripts();
        }
        // No network, cell or Wi-Fi here: the client answers an error, which is sent as 149 more.
        Matcher answer = Pattern.compile("G\\.NativeUtils\\.onAmapLocation\\((\\d+), \"\"\\)").matcher(scripts.get(0));
        assertTrue(scripts.get(0), answer.matches());
        int code = Integer.parseInt(answer.group(1));
        // The code must lie above 149 and at most AMAP_DIM_EXCEPTION_FAIL, and must not equal the
        // permission failure code.
        assertTrue(code > 149 && code <= CodeDefine.Native.AMAP_DIM_EXCEPTION_FAIL && code != CodeDefine.Native.AMAP_PERMISSION_FAIL);
    }

    @Test
    public void attributionEventsReachTheSdkUnchangedWithTheManifestsChannel() {
        NativeUtils.sendRegister("10086");
        NativeUtils.sendPurchase("商城", "钻石", "wechat", 600, "CNY", "p-1", true, 6);
        // Index 0 is the init line logged by initAllSDK, so the two events sit at indexes 1 and 2.
        List<String> events = logs("OceanEngine");
        assertEquals("register(10086, true) appId=YOUR_APP_ID, channel=official", events.get(1));
        assertEquals("purchase(商城, 钻石, wechat, 600, CNY, p-1, true, 6) appId=YOUR_APP_ID, channel=official", events.get(2));
    }

    @Test
    public void pushInitLogsThatNoRegistrationIdCameBack() {
        // startApp already initialized JPush once, so this second init gives two identical log
        // lines.
        JPushSDK.getInstance().init(activity);
        assertEquals(Arrays.asList("Failed to get RegistrationID.", "Failed to get RegistrationID."), logs("JPush"));
    }
}
