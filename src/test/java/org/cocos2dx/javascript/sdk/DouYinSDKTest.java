/*
 * Tests the Douyin login round trip through DouYinEntryActivity, and Douyin picture sharing. Login
 * answers are built as Authorization.Response bundles and delivered as the entry activity's launch
 * intent, so the real onCreate and onResp path runs. The sharing test installs a fake Douyin
 * package, then checks that a missing file and a non-picture start nothing. It also checks that a
 * real picture is rewritten in place as a JPEG and shared as a content URI.
 */
package org.cocos2dx.javascript.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.yx789.game.douyinapi.DouYinEntryActivity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import javax.imageio.ImageIO;

import org.cocos2dx.javascript.StartedAppTest;
import org.cocos2dx.javascript.utils.NativeUtils;
import org.junit.Test;
import org.robolectric.Robolectric;

public class DouYinSDKTest extends StartedAppTest {

    @Test
    public void douYinLoginCodeReachesTheScriptsAndACancelSendsNothing() {
        Authorization.Response cancel = new Authorization.Response();
        cancel.errorCode = Authorization.Response.CANCEL;
        Bundle extras = new Bundle();
        // toBundle writes the response into extras in the form the Douyin API's handleIntent reads
        // back.
        cancel.toBundle(extras);
        Robolectric.buildActivity(DouYinEntryActivity.class, new Intent(activity, DouYinEntryActivity.class).putExtras(extras)).create();
        // A cancelled authorization fails isSuccess, so no script is sent.
        assertEquals(Collections.emptyList(), scripts());

        NativeUtils.loginDY();
        // In this environment, loginDY's request is answered by starting DouYinEntryActivity
        // directly, carrying the response in its extras.
        Intent answer = shadowOf(activity).getNextStartedActivity();
        assertEquals(DouYinEntryActivity.class.getName(), answer.getComponent().getClassName());
        // The entry activity finishes during onCreate itself.
        assertTrue(Robolectric.buildActivity(DouYinEntryActivity.class, answer).create().get().isFinishing());
        // The script carries the same authCode that the answering intent's extras hold.
        assertEquals(Arrays.asList("G.NativeUtils.onLoginDY(\"" + new Authorization.Response(answer.getExtras()).authCode + "\")"), scripts());
    }

    @Test
    public void douYinPictureShareSendsTheReencodedPictureAsAContentUri() throws IOException {
        // isInstalled depends only on whether the Douyin package is installed on the device.
        assertFalse(DouYinSDK.getInstance().isInstalled());
        PackageInfo douYin = new PackageInfo();
        douYin.packageName = "com.ss.android.ugc.aweme";
        shadowOf(activity.getPackageManager()).installPackage(douYin);
        assertTrue(DouYinSDK.getInstance().isInstalled());
        NativeUtils.DouYinImageMsgBase64Path(new File(activity.getCacheDir(), "missing.png").getPath());
        assertNull(shadowOf(activity).getNextStartedActivity());

        File notAPicture = notAPicture();
        NativeUtils.DouYinImageMsgBase64Path(notAPicture.getPath());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The non-picture file is neither shared nor modified.
        assertEquals("not a picture", new String(Files.readAllBytes(notAPicture.toPath())));

        File picture = picture("card.png");
        NativeUtils.DouYinImageMsgBase64Path(picture.getPath());
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.ss.android.ugc.aweme", share.getPackage());
        assertEquals(Arrays.asList("content://com.yx789.game.fileprovider/cache/card.png"),
                share.getStringArrayListExtra("douyin_image_paths"));
        byte[] shared = Files.readAllBytes(picture.toPath());
        // 0xFF 0xD8 is the JPEG start-of-image marker, so the PNG was re-encoded as a JPEG under
        // its original name, keeping its 300-pixel width.
        assertEquals((byte) 0xFF, shared[0]);
        assertEquals((byte) 0xD8, shared[1]);
        assertEquals(300, ImageIO.read(picture).getWidth());
    }
}
