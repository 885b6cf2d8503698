/*
 * Tests, under Robolectric, that the WeChat bridge in NativeUtils starts WeChat with the right
 * sign-in and share requests and passes a sign-in code back to the scripts. Each test registers a
 * WeChat package, calls a NativeUtils method, then reads the request back from the next intent the
 * activity started, decoding its extras into OpenSDK request objects. Sign-in answers travel the
 * other way: a response is sent through the OpenSDK channel and WXEntryActivity is created from
 * the intent that send started, after which scripts() lists the script calls it produced.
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
import android.util.Base64;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.yx789.game.wxapi.WXEntryActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import org.cocos2dx.javascript.StartedAppTest;
import org.cocos2dx.javascript.utils.NativeUtils;
import org.junit.Test;
import org.robolectric.Robolectric;

public class WeChatSDKTest extends StartedAppTest {

    /**
     * Registers an empty package info named com.tencent.mm in the shadow package manager, so
     * package lookups find WeChat; tests that skip it see WeChat as absent.
     */
    private void installWeChat() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(activity.getPackageManager()).installPackage(weChat);
    }

    /** WeChat answers the app as its OpenSDK channel does: by starting the app's WXEntryActivity. */
    private void answerLogin(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = activity.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.content = "weixin://sendresp";
        args.bundle = new Bundle();
        args.bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        resp.toBundle(args.bundle);
        // The send only records a started intent under Robolectric, so the next line takes that
        // intent and builds WXEntryActivity itself; create() runs its onCreate with that intent.
        MMessageActV2.send(activity, args);
        Robolectric.buildActivity(WXEntryActivity.class, shadowOf(activity).getNextStartedActivity()).create();
    }

    /** The request that the SDK handed to WeChat, read back from the intent that starts WeChat. */
    private SendMessageToWX.Req sentToWeChat() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Checking the target package first means a share that went elsewhere fails here instead
        // of being decoded as a WeChat request.
        assertEquals("com.tencent.mm", intent.getComponent().getPackageName());
        return new SendMessageToWX.Req(intent.getExtras());
    }

    /** The invite link was sent to the scene with its title, description and a thumbnail. */
    private void assertInviteLinkSent(int scene) {
        SendMessageToWX.Req req = sentToWeChat();
        assertEquals(scene, req.scene);
        assertEquals("https://example.com/invite?id=7", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertEquals("斗地主", req.message.title);
        assertEquals("来玩吧", req.message.description);
        assertTrue(req.message.thumbData.length > 0);
    }

    @Test
    public void loginCodeReachesTheScriptsAndACancelSendsNothing() {
        installWeChat();
        NativeUtils.loginWX();
        // getNextStartedActivity removes the sign-in intent from the queue, so the intent that
        // answerLogin reads next is the one aimed at WXEntryActivity.
        assertEquals("snsapi_userinfo", new SendAuth.Req(shadowOf(activity).getNextStartedActivity().getExtras()).scope);
        answerLogin(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        // A cancelled sign-in must reach the scripts as nothing at all, not as a call with a null
        // code.
        assertEquals(Collections.emptyList(), scripts());
        answerLogin(BaseResp.ErrCode.ERR_OK, "wx-code-1");
        // The code is quoted into the call, so "wx-code-1" arrives as
        // G.NativeUtils.onLoginWX("wx-code-1").
        assertEquals(Arrays.asList("G.NativeUtils.onLoginWX(\"wx-code-1\")"), scripts());
    }

    @Test
    public void isInstalledWXTellsWhetherWeChatIsOnTheDevice() {
        assertFalse(NativeUtils.isInstalledWX());
        installWeChat();
        assertTrue(NativeUtils.isInstalledWX());
    }

    @Test
    public void shareUrlSendsTheLinkTitleAndDescriptionToTheScene() {
        installWeChat();
        // Scene argument 1 must map to WXSceneTimeline; the picture-link test checks that 0 maps
        // to WXSceneSession.
        NativeUtils.weChatShareUrl("斗地主", "来玩吧", "https://example.com/invite?id=7", 1);
        assertInviteLinkSent(SendMessageToWX.Req.WXSceneTimeline);
    }

    @Test
    public void shareUrlWithPictureSendsTheLinkWithThePictureAsThumbnail() throws IOException {
        installWeChat();
        // Argument order differs from weChatShareUrl: the URL comes first, then title,
        // description, picture path and scene.
        NativeUtils.weChatImageUrlBase64Path("https://example.com/invite?id=7", "斗地主", "来玩吧",
                new File(activity.getCacheDir(), "missing.png").getPath(), 0);
        NativeUtils.weChatImageUrlBase64Path("https://example.com/invite?id=7", "斗地主", "来玩吧", notAPicture().getPath(), 0);
        // Neither the missing file nor the file that is not a picture may start WeChat; a null
        // here means no activity was started by either call.
        assertNull(shadowOf(activity).getNextStartedActivity());

        NativeUtils.weChatImageUrlBase64Path("https://example.com/invite?id=7", "斗地主", "来玩吧", picture("card.png").getPath(), 0);
        assertInviteLinkSent(SendMessageToWX.Req.WXSceneSession);
    }

    @Test
    public void sharePictureSendsItToTheSceneAndAMissingFileSendsNothing() throws IOException {
        installWeChat();
        NativeUtils.weChatImageMsgBase64Path(new File(activity.getCacheDir(), "missing.png").getPath(), 1);
        NativeUtils.weChatImageMsgBase64Path(notAPicture().getPath(), 1);
        assertNull(shadowOf(activity).getNextStartedActivity());

        NativeUtils.weChatImageMsgBase64Path(picture("card.png").getPath(), 1);
        SendMessageToWX.Req req = sentToWeChat();
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        // A picture share carries the full image bytes as well as a separate thumbnail.
        assertTrue(((WXImageObject) req.message.mediaObject).imageData.length > 0);
        assertTrue(req.message.thumbData.length > 0);
    }

    @Test
    public void shareBase64PictureSendsItToFriends() throws IOException {
        installWeChat();
        // The picture goes as Base64 text with no scene argument, and the request must still reach
        // WeChat as a chat-session share.
        NativeUtils.weChatImageMsgBase64(Base64.encodeToString(Files.readAllBytes(picture("card.png").toPath()), Base64.DEFAULT));
        SendMessageToWX.Req req = sentToWeChat();
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertTrue(((WXImageObject) req.message.mediaObject).imageData.length > 0);
    }
}
