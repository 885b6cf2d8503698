/*
 * Starts the app the way a launcher does, and checks that initAllSDK brings up every SDK. It first
 * resolves the launcher intent to AppActivity. After initAllSDK it checks the WeChat and Douyin
 * API objects, the AMap init flag and the first log lines of OceanEngine, JPush and ShareTrace. It
 * then drives the Kwai login, a reward ad and the Vivo login, and reads their script calls in
 * order.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.cocos2dx.javascript.StartedAppTest.logs;
import static org.cocos2dx.javascript.StartedAppTest.scripts;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.cocos2dx.javascript.sdk.AMapSDK;
import org.cocos2dx.javascript.sdk.DouYinSDK;
import org.cocos2dx.javascript.sdk.WeChatSDK;
import org.cocos2dx.javascript.utils.GaUtils;
import org.cocos2dx.javascript.utils.NativeUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The program's start, as the README's start command runs it. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startsFromTheLauncherAndInitsEverySdk() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.yx789.game");
        ResolveInfo entry = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        assertEquals(AppActivity.class.getName(), entry.activityInfo.name);
        // setup drives the activity through create, start and resume, as a real launch does.
        Robolectric.buildActivity(AppActivity.class, launcher).setup();

        NativeUtils.initAllSDK();

        assertNotNull(WeChatSDK.getInstance().wxAPI);
        assertNotNull(DouYinSDK.getInstance().dyAPI);
        assertTrue(AMapSDK.getInstance().isInit());
        assertTrue(logs("OceanEngine").get(0).contains("channel=official"));
        // JPush finds no registration ID in this environment and logs that instead of failing.
        assertEquals("Failed to get RegistrationID.", logs("JPush").get(0));
        assertTrue(logs("ShareTrace").get(0).startsWith("Get install trace info error."));
        NativeUtils.loginKwai();
        NativeUtils.playRewardAd();
        NativeUtils.loginVivoSDK();
        assertTrue(scripts().get(0).startsWith("G.NativeUtils.onLoginKwai(\""));
        // A single playRewardAd after init yields several scripts, which is why the Vivo login
        // result sits at index 3 rather than 2.
        assertEquals("G.NativeUtils.onPlayRewardAd(7)", scripts().get(1));
        assertTrue(scripts().get(3).startsWith("G.NativeUtils.onLoginVivoSDK(\""));
        assertTrue(GaUtils.getInstance().getJsonStr().contains("\"MANUFACTURER\""));
    }
}
