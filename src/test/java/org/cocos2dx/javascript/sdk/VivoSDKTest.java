/*
 * Tests the Vivo union SDK flow: login and logout, the login report, payment, replaying unreported
 * paid orders, and the back key. The test SDK's payment answer is a static switch; answerPaid
 * flips it and the @After method resets it. Login results are read back from the onLoginVivoSDK
 * scripts.
 */
package org.cocos2dx.javascript.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.List;

import org.cocos2dx.javascript.StartedAppTest;
import org.cocos2dx.javascript.utils.NativeUtils;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class VivoSDKTest extends StartedAppTest {

    @After
    public void billingAnswersUnpaidAgain() {
        // Resetting the static flag keeps a paid answer from leaking into later tests.
        VivoUnionSDK.answerPaid(false);
    }

    /** The openId of the account that the latest onLoginVivoSDK script carries. */
    private static String loggedInOpenId() {
        List<String> scripts = scripts();
        for (int i = scripts.size() - 1; i >= 0; i--) {
            if (scripts.get(i).startsWith("G.NativeUtils.onLoginVivoSDK(")) {
                // Splitting on quotes puts the call prefix at index 0, the first argument at index
                // 1, the ", " separator at index 2 and the second argument, the openId, at index
                // 3.
                return scripts.get(i).split("\"")[3];
            }
        }
        throw new AssertionError("no login: " + scripts);
    }

    @Test
    public void loginAnswersTheAccountAndALogoutLogsInAgain() {
        NativeUtils.loginVivoSDK();
        String openId = loggedInOpenId();
        // The three arguments are a name starting with vivo-, the openId and a token.
        assertTrue(scripts().get(0).matches("G\\.NativeUtils\\.onLoginVivoSDK\\(\"vivo-\\w+\", \"" + openId + "\", \"[\\w-]+\"\\)"));

        VivoUnionSDK.logout();
        assertEquals("G.NativeUtils.onLogoutVivoSDK()", scripts().get(1));
        // A logout sends onLogoutVivoSDK, then logs in again with a different openId.
        assertNotEquals(openId, loggedInOpenId());
    }

    @Test
    public void loginReportDropsTheTokenOfAnOpenIdOfZero() {
        NativeUtils.reportVivoLogin("openid-1", "token-1");
        NativeUtils.reportVivoLogin("0", "token-2");
        List<String> reports = logs("VivoUnionSDK");
        assertTrue(reports.contains("reportLoginResult openId=openid-1, authToken=token-1"));
        // When the openId is "0", the token is reported as null.
        assertTrue(reports.contains("reportLoginResult openId=0, authToken=null"));
    }

    @Test
    public void payHandsOverTheOrderAsMappedAndToastsTheAnswer() {
        NativeUtils.loginVivoSDK();
        String openId = loggedInOpenId();

        NativeUtils.vivoOrderToPay("钻石", "60 钻石", "https://pay.example.com/notify", "600", "ORDER-1", "sign-1");
        // Each order argument lands in its VivoPayInfo field, and extUid is the logged-in openId.
        assertTrue(logs("VivoUnionSDK").contains("payV2 VivoPayInfo{appId=YOUR_VIVO_APP_ID, cpOrderNo=ORDER-1, "
                + "notifyUrl=https://pay.example.com/notify, orderAmount=600, productName=钻石, productDesc=60 钻石, "
                + "vivoSignature=sign-1, extUid=" + openId + "}"));
        // By default the test SDK answers unpaid, which produces the failure toast.
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());

        VivoUnionSDK.answerPaid(true);
        NativeUtils.vivoOrderToPay("钻石", "60 钻石", "https://pay.example.com/notify", "600", "ORDER-2", "sign-2");
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paidOrderComesBackUntilReportedComplete() {
        NativeUtils.loginVivoSDK();
        VivoUnionSDK.answerPaid(true);
        NativeUtils.vivoOrderToPay("钻石", "60 钻石", "https://pay.example.com/notify", "600", "ORDER-3", "sign-3");

        NativeUtils.vivoReorder();
        String reorder = scripts().get(1);
        // The paid but unreported order comes back as onVivoReorder with the order id quoted.
        assertTrue(reorder, reorder.matches("G\\.NativeUtils\\.onVivoReorder\\(\"[\\w-]+\"\\)"));
        NativeUtils.reportVivoLogin(loggedInOpenId(), "token");
        // Reporting a login replays the same reorder script.
        assertEquals(reorder, scripts().get(2));

        // Once the order is reported complete with amount 600, vivoReorder sends nothing more, so
        // the script count stays at 3.
        NativeUtils.reportVivoPayComplete(reorder.split("\"")[1], 600);
        NativeUtils.vivoReorder();
        assertEquals(3, scripts().size());
    }

    @Test
    public void backKeyConfirmedInTheExitDialogFinishesTheGame() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // The back key goes to VivoSDK.onBackPressed, and the activity ends up finishing once the
        // exit dialog is confirmed.
        assertTrue(activity.isFinishing());
    }
}
