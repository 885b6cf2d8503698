// Stand-in for the Vivo union SDK (not served by any registry; a sign-in and billing service is
// not rebuilt here). Each login answers as a user who agrees, with an account made fresh for it;
// the exit dialog answers as a user who confirms. Billing answers unpaid: only a test's own call
// to answerPaid makes it answer paid. Paid orders not yet reported complete are the missed
// orders of their account. Requests and orders are logged under the tag "VivoUnionSDK".
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class VivoUnionSDK {
    public static final int PAY_SUCCESS = 0;
    public static final int PAY_FAILED = -2;

    private static VivoAccountCallback sAccountCallback;
    private static MissOrderEventHandler sMissOrderHandler;
    private static boolean sAnswerPaid;
    private static final List<OrderResultInfo> sUncompletedOrders = new ArrayList<>();

    // For tests only: makes billing answer paid (true) or unpaid (false, the default).
    public static void answerPaid(boolean paid) {
        sAnswerPaid = paid;
    }

    // For tests only: the user logs out on the Vivo side.
    public static void logout() {
        sAccountCallback.onVivoAccountLogout(0);
    }

    public static void onPrivacyAgreed(Context context) {
        Log.i("VivoUnionSDK", "privacy agreed");
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        sAccountCallback = callback;
    }

    public static void registerMissOrderEventHandler(Context context, MissOrderEventHandler handler) {
        sMissOrderHandler = handler;
    }

    public static void login(Activity activity) {
        String openId = UUID.randomUUID().toString();
        sAccountCallback.onVivoAccountLogin("vivo-" + openId.substring(0, 8), openId, UUID.randomUUID().toString());
    }

    public static void reportLoginResult(Activity activity, String openId, String authToken) {
        Log.i("VivoUnionSDK", "reportLoginResult openId=" + openId + ", authToken=" + authToken);
    }

    public static void reportRoleInfo(VivoRoleInfo info) {
        Log.i("VivoUnionSDK", "reportRoleInfo " + info);
    }

    public static void exit(Activity activity, VivoExitCallback callback) {
        callback.onExitConfirm();
    }

    public static void payV2(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
        Log.i("VivoUnionSDK", "payV2 " + payInfo);
        if (!sAnswerPaid) {
            callback.onVivoPayResult(PAY_FAILED, new OrderResultInfo(null, payInfo.extUid));
            return;
        }
        OrderResultInfo order = new OrderResultInfo(UUID.randomUUID().toString(), payInfo.extUid);
        sUncompletedOrders.add(order);
        callback.onVivoPayResult(PAY_SUCCESS, order);
    }

    public static void queryMissOrderResult(String openId) {
        List<OrderResultInfo> missed = new ArrayList<>();
        for (OrderResultInfo order : sUncompletedOrders) {
            if (order.openId != null && order.openId.equals(openId)) {
                missed.add(order);
            }
        }
        if (!missed.isEmpty() && sMissOrderHandler != null) {
            sMissOrderHandler.process(missed);
        }
    }

    public static void reportOrderComplete(List<String> transNos) {
        sUncompletedOrders.removeIf(order -> transNos.contains(order.transNo));
    }
}
