/*
 * Checks the reward-ad result codes sent to the scripts. It starts AppActivity without
 * StartedAppTest, so the ad SDK is not yet initialized. Before initAllSDK a play yields only code
 * 1. After it, a play yields 7 and then 10. With the reward marked invalid, a play yields only 5.
 */
package org.cocos2dx.javascript.sdk;

import static org.junit.Assert.assertEquals;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.util.Arrays;
import java.util.List;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.StartedAppTest;
import org.cocos2dx.javascript.utils.NativeUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RongHeSDKTest {

    @Test
    public void rewardAdFailsBeforeTheAdSdkStartsAndPlaysThroughAfter() {
        Robolectric.buildActivity(AppActivity.class).setup();
        NativeUtils.playRewardAd();
        assertEquals(Arrays.asList("G.NativeUtils.onPlayRewardAd(1)"), StartedAppTest.scripts());

        NativeUtils.initAllSDK();
        NativeUtils.playRewardAd();
        assertEquals(Arrays.asList("G.NativeUtils.onPlayRewardAd(1)", "G.NativeUtils.onPlayRewardAd(7)",
                "G.NativeUtils.onPlayRewardAd(10)"), StartedAppTest.scripts());

        // sRewardValid is static and shared by all tests; the finally block restores it even when
        // the play throws.
        TTRewardVideoAd.sRewardValid = false;
        try {
            NativeUtils.playRewardAd();
        } finally {
            TTRewardVideoAd.sRewardValid = true;
        }
        List<String> scripts = StartedAppTest.scripts();
        assertEquals(Arrays.asList("G.NativeUtils.onPlayRewardAd(5)"), scripts.subList(3, scripts.size()));
    }
}
