/*
 * The game's activity is the hub between the scripts and Android. On create it gives itself as the
 * context to three utility classes and checks its launch intent for a share-gift link. Each later
 * intent goes first to ShareTraceSDK and then through the same link check. initSDKs hands this
 * activity to every SDK in a fixed order. The system share sheets, the location permission result
 * (routed to AMapSDK) and the back key (routed to VivoSDK) are served here as well.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.google.gson.Gson;

import java.io.File;

import org.cocos2dx.javascript.data.ShareData;
import org.cocos2dx.javascript.define.CodeDefine;
import org.cocos2dx.javascript.sdk.AMapSDK;
import org.cocos2dx.javascript.sdk.DouYinSDK;
import org.cocos2dx.javascript.sdk.JPushSDK;
import org.cocos2dx.javascript.sdk.KwaiSDK;
import org.cocos2dx.javascript.sdk.OceanEngineSDK;
import org.cocos2dx.javascript.sdk.RongHeSDK;
import org.cocos2dx.javascript.sdk.ShareTraceSDK;
import org.cocos2dx.javascript.sdk.VivoSDK;
import org.cocos2dx.javascript.sdk.WeChatSDK;
import org.cocos2dx.javascript.utils.Base64Utils;
import org.cocos2dx.javascript.utils.DBUtils;
import org.cocos2dx.javascript.utils.GaUtils;
import org.cocos2dx.javascript.utils.NativeUtils;
import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The program's start: the game's activity. The SDKs are initialized when the scripts call
 * NativeUtils.initAllSDK.
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The utilities get the activity before the deep-link check below runs.
        NativeUtils.setContext(this);
        Base64Utils.setContext(this);
        DBUtils.setContext(this);
        // This checks the link that started the activity; links that arrive while it is running
        // come through onNewIntent.
        readDeepLink(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // ShareTrace sees every new intent, including links that readDeepLink ignores, such as a
        // wake-up link carrying only id and channel.
        ShareTraceSDK.getInstance().onNewIntent(intent);
        readDeepLink(intent);
    }

    /**
     * A share-gift link (query eventId equal to SHARE_GIFT) is stored in ShareData and sent to the
     * scripts; other links change nothing.
     */
    private void readDeepLink(Intent intent) {
        Uri uri = intent.getData();
        // getQueryParameter throws on an opaque URI such as mailto:, so opaque URIs are rejected
        // first. A missing eventId yields null, which equals() rejects.
        if (uri == null || uri.isOpaque()
                || !String.valueOf(CodeDefine.DeepLinkEventId.SHARE_GIFT).equals(uri.getQueryParameter("eventId"))) {
            return;
        }
        ShareData.getInstance().setUrlData(uri.getQueryParameter("id"), uri.getQueryParameter("name"), uri.toString());
        NativeUtils.onDeepLinkShareGift(new Gson().toJson(ShareData.getInstance().getUrlData()));
    }

    /**
     * The scripts reach this through NativeUtils.initAllSDK. Calling it again initializes every
     * SDK again, as the JPush test's second log shows.
     */
    public void initSDKs() {
        WeChatSDK.getInstance().init(this);
        DouYinSDK.getInstance().init(this);
        KwaiSDK.getInstance().init(this);
        AMapSDK.getInstance().init(this);
        JPushSDK.getInstance().init(this);
        OceanEngineSDK.getInstance().init(this);
        ShareTraceSDK.getInstance().init(this);
        VivoSDK.getInstance().init(this);
        RongHeSDK.getInstance().init(this);
        GaUtils.getInstance().init(this);
    }

    public void sysShareUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, url);
        // A null title still shows the chooser, so the user picks the target app each time.
        startActivity(Intent.createChooser(intent, null));
    }

    public void sysShareImg(String imgPath) {
        // The authority must match the app's declared FileProvider, which is the package name plus
        // ".fileprovider". getUriForFile throws for a file outside the provider's configured
        // paths.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(imgPath));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Without this grant, the receiving app could not open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, null));
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the location request is handled. An empty grantResults, as happens when the request
        // is interrupted, counts as a denial.
        if (requestCode == CodeDefine.Permission.AMAP_LOCATION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                AMapSDK.getInstance().onGranted();
            } else {
                AMapSDK.getInstance().onDenied();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the back key finishes the game only if VivoSDK
        // does so itself.
        VivoSDK.getInstance().onBackPressed();
    }
}
