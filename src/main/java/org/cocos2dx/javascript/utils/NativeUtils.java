/*
 * Static bridge between the Cocos script layer and native Android features. Most public methods
 * forward to an SDK singleton or a system service: logins, shares, ads, payments, location, APK
 * download, clipboard, vibration and screen size. The on... methods, sendShareTraceId,
 * sendShareTraceEventId and sendShareGiftId instead push values to script through callTypescript.
 * callTypescript builds a G.NativeUtils.name(args) call and evaluates it on the GL thread.
 * setContext must supply the activity before any method that uses sAppActivity.
 */
package org.cocos2dx.javascript.utils;

import android.app.DownloadManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.yx789.game.R;

import java.io.File;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.data.ShareData;
import org.cocos2dx.javascript.sdk.AMapSDK;
import org.cocos2dx.javascript.sdk.DouYinSDK;
import org.cocos2dx.javascript.sdk.KwaiSDK;
import org.cocos2dx.javascript.sdk.OceanEngineSDK;
import org.cocos2dx.javascript.sdk.RongHeSDK;
import org.cocos2dx.javascript.sdk.ShareTraceSDK;
import org.cocos2dx.javascript.sdk.VivoSDK;
import org.cocos2dx.javascript.sdk.WeChatSDK;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NativeUtils {
    /**
     * Activity behind system services, resources and sharing; it is null until setContext runs.
     */
    private static AppActivity sAppActivity;

    // 震动服务
    private static Vibrator vibrator;


    public static void setContext(AppActivity ctx) {
        sAppActivity = ctx;
    }

    public static void onLoginDY(String code) {
        callTypescript("onLoginDY", code);
    }

    public static void loginDY() {
        DouYinSDK.getInstance().login();
    }

    public static void initAllSDK() {
        sAppActivity.initSDKs();
    }

    public static void DouYinImageMsgBase64Path(String imgPath) {
        DouYinSDK.getInstance().getPicture(imgPath);
    }

    /**
     * Enqueues a DownloadManager request for the URL, saved as client-release.apk in the app's
     * external Downloads directory. An existing file with that name is deleted first, and if the
     * delete fails nothing is enqueued.
     */
    public static void updateApp(String downloadUrl) {
        DownloadManager downloadManager = (DownloadManager) sAppActivity.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(downloadUrl);
        DownloadManager.Request request = new DownloadManager.Request(uri);

        request.setTitle(sAppActivity.getString(R.string.app_name));
        request.setDescription("Downloading APK update...");

        // Same directory and name as the destination set below, so this checks exactly the file
        // the download would write.
        File file = new File(sAppActivity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "client-release.apk");

    // Check if the file already exists and delete it if necessary
        if (file.exists()) {
            Log.d("UpdateApp", "File already exists: " + file.getAbsolutePath());
            boolean deleted = file.delete();
            if (deleted) {
                Log.d("UpdateApp", "Old APK file deleted.");
                // Proceed with the download after deletion
                request.setDestinationInExternalFilesDir(sAppActivity, Environment.DIRECTORY_DOWNLOADS, "client-release.apk");
                downloadManager.enqueue(request);
            } else {
                Log.e("UpdateApp", "Failed to delete old APK file.");
            }
        } else {
            // Proceed with the download if the file doesn't exist
            request.setDestinationInExternalFilesDir(sAppActivity, Environment.DIRECTORY_DOWNLOADS, "client-release.apk");
            downloadManager.enqueue(request);
        }
    }

    /**
     * Replaces the primary clip with a plain-text clip; any exception is caught and reported as
     * false.
     */
    public static boolean setClipboard(String text) {
        try {
            //获取剪贴板管理器：
            ClipboardManager cm = (ClipboardManager) sAppActivity.getSystemService(Context.CLIPBOARD_SERVICE);
            //创建普通字符型ClipData
            ClipData mClipData = ClipData.newPlainText("Content", text);
            // 将ClipData内容放到系统剪贴板里。
            cm.setPrimaryClip(mClipData);

            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns the text of the first item of the primary clip, or an empty string when there is no
     * clip or on any exception. An item without text comes back as "null" through String.valueOf.
     */
    public static String getClipboard() {
        try {
            ClipboardManager clipboard = (ClipboardManager) sAppActivity.getSystemService(Context.CLIPBOARD_SERVICE);

            if (clipboard.hasPrimaryClip()) {
                ClipData.Item item = clipboard.getPrimaryClip().getItemAt(0);
                return String.valueOf(item.getText());
            } else {
                return "";
            }

        } catch (Exception e) {
            return "";
        }
    }

    /**
     * ShareTrace's channel is used whenever it is non-null, even if empty; only null falls back to
     * the "channel" meta-data entry in the manifest. A NameNotFoundException is printed and the
     * null channel is returned.
     */
    public static String getChannel() {
        String channel = "";
        try {
            channel = ShareTraceSDK.getInstance().getChannel();
            if (channel == null) {
                ApplicationInfo appInfo = sAppActivity.getPackageManager()
                        .getApplicationInfo(sAppActivity.getPackageName(), PackageManager.GET_META_DATA);
                channel = appInfo.metaData.getString("channel");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return channel;
    }

    public static String getShareTraceChannel() {
        return ShareTraceSDK.getInstance().getChannel();
    }

    public static String getSupervisorId() {
        return ShareTraceSDK.getInstance().getSupervisorId();
    }

    public static void sendShareTraceId(String id) {
        callTypescript("sendShareTraceId", id);
    }

    public static void sendShareTraceEventId(String id) {
        callTypescript("sendShareTraceEventId", id);
    }

    /**
     * Passes the stored URL share data on; sendShareGiftId only logs when it is null.
     */
    public static void getShareGiftId() {
        sendShareGiftId(ShareData.getInstance().getUrlData());
    }

    /**
     * Integer, Double and Boolean go in as bare literals. Everything else, every String included,
     * goes through Gson.toJson, which gives a quoted, escaped JSON literal; null becomes null. For
     * example ("onAmapLocation", 1, "ok") becomes G.NativeUtils.onAmapLocation(1, "ok").
     */
    private static void callTypescript(String funName, Object... params) {
        StringBuilder paramsString = new StringBuilder();
        for (int i = 0; i < params.length; i++) {
            Object param = params[i];

            if (param instanceof Integer || param instanceof Double || param instanceof Boolean) {
                paramsString.append(param);
            } else if (param instanceof String) {
                String newParam = (String) param;
                // A JSON string is still sent as a quoted string, so script receives its text and
                // must parse it itself.
                if (isJSON(newParam)) {
                    paramsString.append(new Gson().toJson(newParam));
                } else {
                    // 转义为安全的字符串字面量，避免注入脚本
                    paramsString.append(new Gson().toJson(newParam));
                }
            } else {
                paramsString.append(new Gson().toJson(param));
            }

            // The separator goes only between arguments, so there is no trailing comma; with no
            // arguments the call is name().
            if (i < params.length - 1) {
                paramsString.append(", ");
            }
        }

        String format = "G.NativeUtils.{0}({1})";
        String script = MessageFormat.format(format, funName, paramsString.toString());
        // Queued to the GL thread, where Cocos evaluates script, so this method returns before the
        // script has run.
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(script);
            }
        });
    }

    /**
     * True when the text parses as a JSONObject or, failing that, as a JSONArray. For example
     * "[1,2]" fails the first parse and passes the second, while "abc" fails both.
     */
    private static boolean isJSON(String text) {
        try {
            new JSONObject(text);
        } catch (JSONException e) {
            try {
                new JSONArray(text);
            } catch (JSONException e1) {
                return false;
            }
        }
        return true;
    }

    public static void onDeepLinkShareGift(String json) {
        callTypescript("onDeepLinkShareGift", json);
    }

    /**
     * Sends id and name as two separate arguments to onGetShareGiftId.
     */
    public static void sendShareGiftId(ShareData.UrlShareData data) {
        if (data != null) {
            callTypescript("onGetShareGiftId", data.id, data.name);
        } else {
            Log.d("分享有礼error", "null");
        }
    }

    public static void onLoginKwai(String data) {
        callTypescript("onLoginKwai", data);
    }

    public static void loginKwai() {
        KwaiSDK.getInstance().login();
    }

    public static void kWaiImageMsgBase64Path(String imgPath) {
        KwaiSDK.getInstance().getPicture(imgPath);
    }

    public static void kWaiUrlMsg(String url, String nickname) {
        KwaiSDK.getInstance().shareMessage(url, nickname);
    }

    /**
     * Sends an empty message so that script always receives two arguments.
     */
    public static void onAmapLocation(int success) {
        callTypescript("onAmapLocation", success, "");
    }

    public static void onAmapLocation(int success, String msg) {
        callTypescript("onAmapLocation", success, msg);
    }

    public static void setAMapStart() {
        AMapSDK.getInstance().start();
    }

    public static void saveBase64ImageToGallery(String imgWxPicture) {
        // Goes through Base64Utils, which needs its own setContext call, separate from this
        // class's.
        Base64Utils.saveImage(imgWxPicture);
    }

    /**
     * Pixel metrics of the default display, taken from the stored activity's WindowManager.
     */
    public static int getScreenWidth() {
        WindowManager manager = (WindowManager) sAppActivity.getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        return dm.widthPixels;
    }

    public static int getScreenHeight() {
        WindowManager manager = (WindowManager) sAppActivity.getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        return dm.heightPixels;
    }

    public static void sysShareUrl(String url) {
        Log.d("分享Url", url);
        sAppActivity.sysShareUrl(url);
    }

    public static void sysShareImg(String imgPath) {
        Log.d("分享图片", imgPath);
        sAppActivity.sysShareImg(imgPath);
    }

    public static void sendRegister(String userId) {
        OceanEngineSDK.getInstance().sendRegister(userId);
    }

    public static void sendPurchase(String pageName, String pageSubType, String paymentType, int payAmount,
                                    String productType, String productId, boolean isSuccess, int pageId) {
        OceanEngineSDK.getInstance().sendPurchase(pageName, pageSubType, paymentType, payAmount, productType, productId, isSuccess, pageId);
    }

    public static void onLoginVivoSDK(String packageName, String openId, String authToken) {
        callTypescript("onLoginVivoSDK", packageName, openId, authToken);
    }

    public static void loginVivoSDK() {
        VivoSDK.getInstance().login();
    }

    public static void reportVivoLogin(String openId, String authToken) {
        VivoSDK.getInstance().reportLoginResult(openId, authToken);
        VivoSDK.getInstance().reOrder();
    }

    public static void reportVivoPayComplete(String orderNo, int bookGold){
        VivoSDK.getInstance().reportVivoPayComplete(orderNo,bookGold);
    }

    public static void onLogoutVivoSDK() {
        callTypescript("onLogoutVivoSDK");
    }

    /**
     * Packs the order fields into a map under fixed keys for VivoSDK.pay; amount stays the string
     * it was passed as.
     */
    public static void vivoOrderToPay(String productName, String productDesc, String notifyUrl, String amount,
                                      String orderNo, String sign) {
        Map<String, String> params = new HashMap<>();

        params.put("productName", productName);
        params.put("productDesc", productDesc);
        params.put("notifyUrl", notifyUrl);
        params.put("amount", amount);
        params.put("orderNo", orderNo);
        params.put("sign", sign);
        VivoSDK.getInstance().pay(params);
    }

    public static void vivoReorder() {
        VivoSDK.getInstance().reOrder();
    }

    public static void onVivoReorder(String result) {
        callTypescript("onVivoReorder", result);
    }

    public static void playRewardAd() {
        RongHeSDK.getInstance().playRewardAd();
    }

    public static void onPlayRewardAd(int success) {
        callTypescript("onPlayRewardAd", success);
    }

    public static void loginWX() {
        WeChatSDK.getInstance().login();
    }

    public static void onLoginWX(String code) {
        callTypescript("onLoginWX", code);
    }

    /**
     * The SDK takes the arguments in a different order: link first, then title, description and
     * scene.
     */
    public static void weChatShareUrl(String title, String description, String linkUrl, int scene) {
        WeChatSDK.getInstance().sendUrl(linkUrl, title, description, scene);
    }

    /**
     * imgPicture moves to the front of the SDK call, followed by imgUrl, title, description and
     * scene.
     */
    public static void weChatImageUrlBase64Path(String imgUrl, String title, String description, String imgPicture, int scene) {
        WeChatSDK.getInstance().sendImageUrlBase64Path(imgPicture, imgUrl, title, description, scene);
    }

    public static void weChatImageMsgBase64(String imgBase64) {
        WeChatSDK.getInstance().sendImageMsgBase64(imgBase64);
    }

    public static void weChatImageMsgBase64Path(String imgWxPicture, int scene) {
        WeChatSDK.getInstance().sendImageMsgBase64Path(imgWxPicture, scene);
    }

    public static boolean isInstalledWX() {
        return WeChatSDK.getInstance().isInstalled();
    }


    /**
     * The Vibrator is fetched once from the Cocos activity context, not sAppActivity, and kept in
     * the static field. A null or non-positive time becomes 1000 ms, and devices without a
     * vibrator are left alone.
     */
    public static void openVibration(Integer time) {
        if (vibrator == null) {
            vibrator = (Vibrator) Cocos2dxActivity.getContext().getSystemService(Context.VIBRATOR_SERVICE);
        }
        if (vibrator != null && vibrator.hasVibrator()) {
            if (time == null || time <= 0) time = 1000;
            vibrator.vibrate(time);
        }
    }

    /**
     * Does nothing until openVibration has created the Vibrator.
     */
    public static void closeVibration() {
        if (vibrator != null) {
            vibrator.cancel();
        }
    }
}
