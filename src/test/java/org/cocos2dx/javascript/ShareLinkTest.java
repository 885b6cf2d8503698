/*
 * Covers deep links reaching AppActivity. A share-gift link is stored and sent to the scripts as
 * JSON. A link with any other eventId leaves the stored gift alone. A wake-up link without eventId
 * sends no script but feeds the supervisor id and channel through ShareTrace.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.google.gson.Gson;

import java.util.Arrays;

import org.cocos2dx.javascript.data.ShareData;
import org.cocos2dx.javascript.utils.NativeUtils;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class ShareLinkTest extends StartedAppTest {

    private static Intent link(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

    @Test
    public void shareGiftLinkOpensTheAppAndItsGiftReachesTheScripts() {
        // eventId=100 is the share-gift value, and getQueryParameter percent-decodes the name.
        String url = "yx789game://open?eventId=100&id=42&name=%E6%98%A5%E8%8A%82";
        assertEquals(AppActivity.class.getName(),
                activity.getPackageManager().resolveActivity(link(url), 0).activityInfo.name);
        ActivityController<AppActivity> opened = Robolectric.buildActivity(AppActivity.class, link(url)).setup();
        String script = scripts().get(0);
        String call = "G.NativeUtils.onDeepLinkShareGift(";
        assertTrue(script, script.startsWith(call));
        // The script passes the JSON as a quoted JS string argument. The test strips the call
        // prefix and the trailing ")", unquotes the string with Gson, then parses the inner JSON.
        String json = new Gson().fromJson(script.substring(call.length(), script.length() - 1), String.class);
        ShareData.UrlShareData gift = new Gson().fromJson(json, ShareData.UrlShareData.class);
        assertEquals(Arrays.asList("42", "春节", url), Arrays.asList(gift.id, gift.name, gift.url));

        // eventId=7 is not a share gift, so readDeepLink returns early and the stored gift stays
        // 42.
        opened.newIntent(link("yx789game://open?eventId=7&id=99&name=other"));
        NativeUtils.getShareGiftId();
        assertEquals("G.NativeUtils.onGetShareGiftId(\"42\", \"春节\")", scripts().get(1));
        // Only two scripts exist: the gift from the launch link, and the answer to getShareGiftId.
        assertEquals(2, scripts().size());
    }

    @Test
    public void wakeUpLinkGivesTheInviterAndChannelElseTheManifestsChannel() {
        ActivityController<AppActivity> running = Robolectric.buildActivity(AppActivity.class).setup();
        // With no link, the channel comes from the manifest.
        assertEquals("official", NativeUtils.getChannel());

        // This link has no eventId, so only ShareTraceSDK.onNewIntent acts on it. It sets the
        // inviter id and a channel that then overrides the manifest's.
        running.newIntent(link("yx789game://open?id=7788&channel=douyin"));
        assertEquals("7788", NativeUtils.getSupervisorId());
        assertEquals("douyin", NativeUtils.getShareTraceChannel());
        assertEquals("douyin", NativeUtils.getChannel());
        assertTrue(scripts().isEmpty());
    }
}
