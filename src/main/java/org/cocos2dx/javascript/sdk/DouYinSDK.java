/*
 * Wraps the DouYin open SDK as a lazily created singleton for the install check, authorization and
 * sharing. init must run first: it registers the client key with DouYinOpenApiFactory, creates
 * dyAPI and stores the activity. isInstalled, login and both share paths read dyAPI, and
 * getPicture also uses the activity. Both share paths build a ShareRequest and send it only when
 * dyAPI.isAppSupportShare() is true; otherwise they return without any report.
 */
package org.cocos2dx.javascript.sdk;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;

import androidx.core.content.FileProvider;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.base.ImageObject;
import com.bytedance.sdk.open.aweme.base.MediaContent;
import com.bytedance.sdk.open.douyin.DouYinConfig;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.ShareRequest;
import com.bytedance.sdk.open.douyin.api.DouYinAPI;
import com.bytedance.sdk.open.douyin.model.ContactHtmlObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.cocos2dx.javascript.AppActivity;

public class DouYinSDK {

    private static DouYinSDK sInstance;

    public DouYinAPI dyAPI;
    public String dyClientKey = "YOUR_DOUYIN_CLIENT_KEY";

    private AppActivity mAppActivity = null;

    public static DouYinSDK getInstance() {
        if(sInstance == null){
            sInstance = new DouYinSDK();
        }
        return sInstance;
    }

    /**
     * Does nothing if the file is missing or not a picture. Otherwise it rewrites the file in place
     * as a quality-100 JPEG, then shares it through a content URI.
     */
    public void getPicture(String path)
    {
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        try {
            FileInputStream inStream = new FileInputStream(file);
            byte[] buffer = new byte[(int) file.length()];
            inStream.read(buffer); //读入到缓存数组
            inStream.close();

            // 转换为 Base64 编码的字符串
            String base64String = Base64.encodeToString(buffer, Base64.DEFAULT);

            // 解码为 byte 数组
            byte[] decodedBytes = Base64.decode(base64String, Base64.DEFAULT);

            // The Base64 encode and decode give back the same bytes that were read, so this
            // decodes the file's original contents into a bitmap.
            Bitmap bmpOut = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
            if (bmpOut == null) return;


            // Opening this stream truncates the same file that was just read, so the bitmap has to
            // be fully decoded in memory before this line or the picture would be lost.
            try (FileOutputStream outputStream = new FileOutputStream(file)){
                bmpOut.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);

                outputStream.flush();
                ShareRequest request = new ShareRequest();

                ArrayList<String> shareList = new ArrayList<>();
                // The authority is the package name plus .fileprovider and must match a
                // FileProvider the app declares. The file must also lie under one of that
                // provider's configured paths, or getUriForFile throws IllegalArgumentException,
                // which neither IOException handler catches.
                Uri uri = FileProvider.getUriForFile(mAppActivity, mAppActivity.getPackageName() + ".fileprovider", file);
                // 授权抖音系应用读取图片
                mAppActivity.grantUriPermission("com.ss.android.ugc.aweme", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // Read access is granted to each of the three target packages by name because the
                // content URI is opened by another app, not by this one.
                mAppActivity.grantUriPermission("com.ss.android.ugc.aweme.lite", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                mAppActivity.grantUriPermission("com.ss.android.ugc.live", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);

                shareList.add(uri.toString());
                ImageObject imageObject = new ImageObject();
                imageObject.mImagePaths = shareList;//添加图片地址
                MediaContent mediaContent = new MediaContent();
                mediaContent.mMediaObject = imageObject;
                request.mMediaContent = mediaContent;//设置转发内容
                if (dyAPI.isAppSupportShare()) {
                    dyAPI.share(request);//请求分享
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void init(AppActivity activity) {
        mAppActivity = activity;
        DouYinOpenApiFactory.init(new DouYinConfig(dyClientKey));
        // Assigns through getInstance(), so the shared instance receives dyAPI; that instance is
        // this object when init is reached through getInstance().
        getInstance().dyAPI = DouYinOpenApiFactory.create(activity);
    }

    public boolean isInstalled() {
        return dyAPI.isAppInstalled();
    }

    public void login() {
        Authorization.Request request =
                new Authorization.Request();
        request.scope = "user_info";
        // Scope and state are fixed strings. This method only sends the request, and nothing in
        // this class reads the authorization result.
        request.state = "test";
        dyAPI.authorize(request);
    }

    public void share(String shareHtml)
    {
        ContactHtmlObject htmlObject = new ContactHtmlObject();
        // Only the HTML changes from call to call; the description, the title and the thumbnail
        // address are fixed.
        htmlObject.setHtml(shareHtml);
        htmlObject.setDiscription("discription");
        htmlObject.setTitle("title");
        htmlObject.setThumbUrl("https://lf1-cdn-tos.bytegoofy.com/obj/goofy/developer/open_platform_master/static/media/platform-logo.2812fb08.svg");

        ShareRequest request = new ShareRequest();

        request.mHtmlObject = htmlObject;

        if (dyAPI.isAppSupportShare()) {
            dyAPI.share(request);
        }
    }
}
