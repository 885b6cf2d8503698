/*
 * Sends text, image and web-page shares and login requests to WeChat through a single IWXAPI
 * created in init, which must run before any other instance method because each one calls wxAPI.
 * Image methods decode a Bitmap from base64 text or a file, build a scaled thumbnail, recycle the
 * full bitmap and compress the thumbnail to JPEG bytes with bitmapToByteArray. Web-page methods
 * take their thumbnail from an app resource or an image file. A send_type of 0 targets a chat
 * session and 1 the timeline; methods without that parameter always target a session.
 */
package org.cocos2dx.javascript.sdk;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yx789.game.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.cocos2dx.javascript.AppActivity;

public class WeChatSDK {

    private AppActivity mAppActivity = null;
    /**
     * Passed to both createWXAPI and registerApp in init, so the two always use the same ID.
     */
    public String wxAppID = "YOUR_WX_APP_ID";

    /**
     * Null until init runs; every send method and isInstalled dereference it.
     */
    public IWXAPI wxAPI;

    static private WeChatSDK sInstance;

    public static WeChatSDK getInstance() {
        if (sInstance == null) {
            sInstance = new WeChatSDK();
        }
        return sInstance;
    }

    public void init(AppActivity appActivity) {
        mAppActivity = appActivity;

        wxAPI = WXAPIFactory.createWXAPI(mAppActivity, wxAppID, false);
        // 将应用的 appid 注册到微信
        wxAPI.registerApp(wxAppID);
    }

    public void sendTextMsg(String title) {
        WXTextObject textObject = new WXTextObject();
        textObject.text = title;
        //创建一个WXMediaMessage对象
        WXMediaMessage message = new WXMediaMessage();
        // 设置消息内容(文本)
        message.mediaObject = textObject;
        // The same string serves as both text and description.
        message.description = title;
        //封装成req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "test_text";
        req.message = message;
        //发送给好友
        req.scene = SendMessageToWX.Req.WXSceneSession;
        //通过 wxAPI(IWXAPI) 对象的 sendReq 方法给微信终端发送消息
        wxAPI.sendReq(req);
    }

    /**
     * Compresses at JPEG quality 100 and returns the bytes; the stream is closed in finally with a
     * close failure only logged, so the bytes are still returned.
     */
    public static byte[] bitmapToByteArray(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            return baos.toByteArray();
        } finally {
            try {
                baos.close();
            } catch (IOException e) {
                Log.e("error", "转换失败！");
            }
        }
    }

    public void sendWebMsg(String url, Resources res, int resID) {
        // 初始化一个WXWebpageObject，填写url
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "网页标题 ";
        msg.description = "网页描述";
        //用资源文件中的图片作为缩略图
        Bitmap thumbBmp = BitmapFactory.decodeResource(res, resID);
        msg.thumbData = bitmapToByteArray(thumbBmp);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "test_text";
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;

        wxAPI.sendReq(req);
    }

    public void sendImageMsgBase64(String base64) {
        // Base64.DEFAULT decoding accepts line breaks in the input, and malformed base64 throws
        // IllegalArgumentException.
        byte[] imageBytes = Base64.decode(base64, Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);

        WXImageObject imgObj =new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        // The 250x250 thumbnail must be created before the full bitmap is recycled on the next
        // line.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 250,250, true);
        bitmap.recycle();
        msg.thumbData = bitmapToByteArray(thumbBmp);
        //封装成req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "test_text";
        req.message = msg;
        //发送给好友
        req.scene = SendMessageToWX.Req.WXSceneSession;
        //通过 wxAPI(IWXAPI) 对象的 sendReq 方法给微信终端发送消息
        wxAPI.sendReq(req);
    }


    public void sendImageMsgBase64Path(String path, int send_type) {
        File file = new File(path);
        // A missing path returns without sending anything, as do a read error and bytes that do
        // not decode to a bitmap.
        if (!file.exists()) return;
        FileInputStream fileInputStream = null;
        byte[] fileBody = null;
        try {
            //打开文件
            fileInputStream = new FileInputStream(file);
            //按文件大小分配缓冲区
            fileBody = new byte[(int)file.length()];
            //读取文件内容
            fileInputStream.read(fileBody);
            //关闭文件
            fileInputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        String base64 = Base64.encodeToString(fileBody, Base64.DEFAULT);
        byte[] imageBytes = Base64.decode(base64, Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
        // decodeByteArray yields null for data that is not an image, and nothing is sent then.
        if (bitmap == null) return;

        WXImageObject imgObj =new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        // The thumbnail here is 150x150, smaller than the 250x250 one in sendImageMsgBase64.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 150,150, true);
        bitmap.recycle();
        msg.thumbData = bitmapToByteArray(thumbBmp);
        //封装成req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "test_text";
        req.message = msg;
        //0 发送给好友，1 发送到朋友圈
        if (send_type == 0){
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }else if(send_type == 1){
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        //通过 wxAPI(IWXAPI) 对象的 sendReq 方法给微信终端发送消息
        wxAPI.sendReq(req);
    }

    /**
     * Shares a web link whose thumbnail is a 150x150 scaling of the image at path, with
     * caller-supplied title and description; it returns early on the same missing-file, read-error
     * and undecodable-image cases as sendImageMsgBase64Path.
     */
    public void sendImageUrlBase64Path(String path, String url, String title, String message, int send_type) {
        File file = new File(path);
        if (!file.exists()) return;
        FileInputStream fileInputStream = null;
        byte[] fileBody = null;
        try {
            //打开文件
            fileInputStream = new FileInputStream(file);
            //按文件大小分配缓冲区
            fileBody = new byte[(int)file.length()];
            //读取文件内容
            fileInputStream.read(fileBody);
            //关闭文件
            fileInputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        String base64 = Base64.encodeToString(fileBody, Base64.DEFAULT);
        byte[] imageBytes = Base64.decode(base64, Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
        if (bitmap == null) return;

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = message;

        //缩略图取自文件中的图片
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 150,150, true);
        bitmap.recycle();
        msg.thumbData = bitmapToByteArray(thumbBmp);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "web_msg";
        req.message = msg;
        if (send_type == 0){
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }else if(send_type == 1){
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        wxAPI.sendReq(req);
    }

    /**
     * Unlike bitmapToByteArray this compresses to PNG; Base64.DEFAULT output contains line breaks,
     * which decoding with DEFAULT accepts.
     */
    public static String bitmapToBase64(Bitmap bitmap) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);

        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);

    }

    public void sendUrl(String url, String title , String message, int send_type) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = message;

        //用资源文件中的图片作为缩略图
        Bitmap thumbBmp = BitmapFactory.decodeResource(mAppActivity.getResources(), R.mipmap.a);
        msg.thumbData = bitmapToByteArray(thumbBmp);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "web_msg";
        req.message = msg;
        if (send_type == 0){
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }else if(send_type == 1){
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        wxAPI.sendReq(req);
        thumbBmp.recycle();
    }

    public void login() {
        final SendAuth.Req req = new SendAuth.Req();
        // 应用授权作用域，如获取用户个人信息则填写snsapi_userinfo
        req.scope = "snsapi_userinfo";
        // 用于保持请求和回调的状态，授权请求后原样带回给第三方。
        req.state = "test";
        // sendReq only dispatches the request; the authorisation result does not come back through
        // this method.
        wxAPI.sendReq(req);
    }


    public boolean isInstalled() {
        // Needs init first, since wxAPI is null before it.
        return wxAPI.isWXAppInstalled();
    }
}
