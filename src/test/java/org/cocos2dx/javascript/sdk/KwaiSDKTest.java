/*
 * Tests the Kwai login and both kinds of Kwai share request. Each share call starts an activity
 * whose extras hold the request fields the test reads back. The failure path is driven by calling
 * the SDK's loginListener directly.
 */
package org.cocos2dx.javascript.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;

import java.io.IOException;
import java.util.Arrays;

import org.cocos2dx.javascript.StartedAppTest;
import org.cocos2dx.javascript.utils.NativeUtils;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class KwaiSDKTest extends StartedAppTest {

    @Test
    public void kwaiLoginCodeReachesTheScriptsAndAFailureOnlyToasts() {
        NativeUtils.loginKwai();
        // The login code must be a single quoted run of word characters and hyphens.
        assertTrue(scripts().get(0).matches("G\\.NativeUtils\\.onLoginKwai\\(\"[\\w-]+\"\\)"));

        KwaiSDK.getInstance().loginListener.onFailed("login", -1, "denied");
        // The toast text is a fixed prefix followed by the failure message, and no script is
        // added.
        assertEquals("授权失败denied", ShadowToast.getTextOfLatestToast());
        assertEquals(1, scripts().size());
    }

    @Test
    public void kwaiPictureShareSendsASinglePicturePublish() throws IOException {
        NativeUtils.kWaiImageMsgBase64Path(picture("card.png").getPath());
        Bundle request = shadowOf(activity).getNextStartedActivity().getExtras();
        assertEquals("SinglePicturePublish", request.getString("kwai_transaction"));
        assertEquals(Arrays.asList("content://com.yx789.game.fileprovider/cache/card.png"),
                request.getStringArrayList("kwai_media_assets"));
    }

    @Test
    public void kwaiLinkShareSendsTheLinkInvitationAndIcon() {
        NativeUtils.kWaiUrlMsg("https://example.com/invite?id=7", "小明");
        Bundle request = shadowOf(activity).getNextStartedActivity().getExtras();
        assertEquals("sharemessage", request.getString("kwai_transaction"));
        assertEquals("https://example.com/invite?id=7", request.getString("kwai_message_webpage_url"));
        // The description is the inviter's name followed by a fixed invitation phrase.
        assertEquals("小明邀请您来玩", request.getString("kwai_message_description"));
        // A non-empty thumbnail shows the icon was encoded into the request.
        assertTrue(request.getByteArray("kwai_message_thumb_data").length > 0);
    }
}
