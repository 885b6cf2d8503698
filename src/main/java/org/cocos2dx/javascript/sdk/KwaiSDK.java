/*
 * Wraps the Kwai auth and open-platform SDKs as a lazily created singleton for login, link sharing
 * and single-picture posting. init must run first: it stores the activity, starts KwaiAuthAPI and
 * builds mKwaiOpenAPI, and every share method reads its session ID from mKwaiOpenAPI. login sends
 * an auth request whose outcome arrives in loginListener, which passes the code to
 * NativeUtils.onLoginKwai on success. getPicture checks that the file exists and hands it to
 * publish, while edit and editPicture build edit requests from an absolute path.
 */
package org.cocos2dx.javascript.sdk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.kwai.auth.ILoginListener;
import com.kwai.auth.KwaiAuthAPI;
import com.kwai.auth.common.InternalResponse;
import com.kwai.auth.login.kwailogin.KwaiAuthRequest;
import com.kwai.opensdk.sdk.model.base.BaseResp;
import com.kwai.opensdk.sdk.model.base.OpenSdkConfig;
import com.kwai.opensdk.sdk.model.postshare.PostShareMediaInfo;
import com.kwai.opensdk.sdk.model.postshare.SinglePictureEdit;
import com.kwai.opensdk.sdk.model.postshare.SinglePicturePublish;
import com.kwai.opensdk.sdk.model.socialshare.KwaiMediaMessage;
import com.kwai.opensdk.sdk.model.socialshare.KwaiWebpageObject;
import com.kwai.opensdk.sdk.model.socialshare.ShareMessage;
import com.kwai.opensdk.sdk.openapi.IKwaiAPIEventListener;
import com.kwai.opensdk.sdk.openapi.IKwaiOpenAPI;
import com.kwai.opensdk.sdk.openapi.KwaiOpenAPI;
import com.yx789.game.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.utils.NativeUtils;
import org.cocos2dx.lib.Cocos2dxHelper;

public class KwaiSDK {

    private static KwaiSDK sInstance;

    private AppActivity mAppActivity = null;
    private IKwaiOpenAPI mKwaiOpenAPI;

    public static KwaiSDK getInstance() {
        if(sInstance == null){
            sInstance = new KwaiSDK();
        }
        return sInstance;
    }


    public void getPicture(String path)
    {
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        // Unlike DouYinSDK.getPicture, the file is passed on unchanged, with no check that it
        // holds an image.
        publish(file);
    }

    public void init(AppActivity mAppActivity) {
        this.mAppActivity = mAppActivity;

        // 快手快速开发-授权登录
        KwaiAuthAPI.init(this.mAppActivity.getApplication());

        // 快手快速开发-openAPI
        mKwaiOpenAPI = new KwaiOpenAPI(this.mAppActivity);
        OpenSdkConfig openSdkConfig = new OpenSdkConfig.Builder()
                .setGoToMargetAppNotInstall(true)
                .setGoToMargetAppVersionNotSupport(true)
                .setSetNewTaskFlag(true)
                .setSetClearTaskFlag(true)
                .setShowDefaultLoading(false)
                .build();
        mKwaiOpenAPI.setOpenSdkConfig(openSdkConfig);
        // The listener only logs each response; results of share, edit and publish requests are
        // not passed on to the game layer.
        mKwaiOpenAPI.addKwaiAPIEventListerer(new IKwaiAPIEventListener() {
            @Override
            public void onRespResult(BaseResp baseResp) {
                Log.i("快手反馈",  "resp=" + baseResp);
            }
        });
    }


    public void login()
    {
        // Requests code mode for both app variants in the platform array; onSuccess below forwards
        // internalResponse.getCode() as the login result.
        KwaiAuthRequest request = new KwaiAuthRequest
                .Builder()
                .setState("login")
                .setAuthMode("code")
                .setLoginType(1)
                .setPlatformArray(new String[]{"kwai_app","nebula_app"})
                .build();

// 发出授权
        KwaiAuthAPI.getInstance().sendRequest(this.mAppActivity, request, loginListener);
    }

    /**
     * Built along with the object, so it already exists when login passes it. It reads
     * mAppActivity when a callback fires, and the Toasts need init to have set that field.
     */
    final ILoginListener loginListener = new ILoginListener() {


        @Override
        public void onSuccess(InternalResponse internalResponse) {

            Toast.makeText(mAppActivity, "授权成功", Toast.LENGTH_LONG).show();
            // 将授权码交给原生层处理
            NativeUtils.onLoginKwai(internalResponse.getCode());
        }

        @Override
        public void onFailed(String s, int i, String s1) {
            // Only the third argument is logged and shown in the Toast; the first two are not
            // used.
            Log.i("auth", "openId is " + s1);
            Toast.makeText(mAppActivity, "授权失败" + s1, Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel() {
            // 用户取消授权
            Log.i("auth", "auth is cancel");
            Toast.makeText(mAppActivity, "取消授权", Toast.LENGTH_LONG).show();
        }
    };

    public void shareMessage(String link, String nickname )
    {
        ShareMessage.Req request = new ShareMessage.Req();

        // The session ID comes from mKwaiOpenAPI, so this line fails with a NullPointerException
        // if init has not run.
        request.sessionId = mKwaiOpenAPI.getOpenAPISessionId();
        request.transaction = "sharemessage";
        request.setPlatformArray(new String[]{"kwai_app","nebula_app"});
        request.message = new KwaiMediaMessage();
        request.message.mediaObject = new KwaiWebpageObject();
        ((KwaiWebpageObject) request.message.mediaObject).webpageUrl = link;
        request.message.title = "金酷斗地主";
        request.message.description = nickname + "邀请您来玩";
        // The thumbnail is the app icon encoded as PNG; the quality value of 100 has no effect for
        // PNG, which is lossless.
        Bitmap bitmap = BitmapFactory.decodeResource(this.mAppActivity.getResources(), R.mipmap.icon);
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        request.message.thumbData = output.toByteArray();
        // Sends through Cocos2dxHelper.getActivity() rather than the stored activity, as
        // editPicture does; edit and publish use mAppActivity instead.
        mKwaiOpenAPI.sendReq(request, Cocos2dxHelper.getActivity());
    }


    public void edit(File file)
    {
        SinglePictureEdit.Req request = new SinglePictureEdit.Req();
        request.sessionId = mKwaiOpenAPI.getOpenAPISessionId();
        request.transaction = "SinglePictureEdit";
        request.setPlatformArray(new String[]{"kwai_app","nebula_app"});
        request.mediaInfo = new PostShareMediaInfo();
        ArrayList<String> shareList = new ArrayList<>();
        String uri = file.getAbsolutePath();
        // The returned URI is not used, but the call still throws IllegalArgumentException for a
        // file outside the provider's configured paths, before the request is built.
        FileProvider.getUriForFile(mAppActivity, mAppActivity.getPackageName() + ".fileprovider", file);
        shareList.add(uri);
        request.mediaInfo.mMultiMediaAssets = shareList;
        mKwaiOpenAPI.sendReq(request, mAppActivity);
    }

    /**
     * 图文的美化
     */
    public void editPicture(File file){
        SinglePictureEdit.Req singlePictureEditReq = new SinglePictureEdit.Req();
        singlePictureEditReq.sessionId = mKwaiOpenAPI.getOpenAPISessionId();
        singlePictureEditReq.transaction = "SinglePictureEdit";
        singlePictureEditReq.setPlatformArray(new String[]{"kwai_app","nebula_app"});
        singlePictureEditReq.mediaInfo = new PostShareMediaInfo();

        ArrayList<String> mMultiMediaAssets = new ArrayList<>();
        mMultiMediaAssets.add(file.getAbsolutePath());

        singlePictureEditReq.mediaInfo.mMultiMediaAssets = mMultiMediaAssets;

        singlePictureEditReq.mediaInfo.mDisableFallback = false;

//非必选 埋点信息
        singlePictureEditReq.mediaInfo.mTag = "2223333";

        mKwaiOpenAPI.sendReq(singlePictureEditReq, Cocos2dxHelper.getActivity());
    }

    public void publish(File file)
    {
        SinglePicturePublish.Req request = new SinglePicturePublish.Req();
        request.sessionId = mKwaiOpenAPI.getOpenAPISessionId();
        request.transaction = "SinglePicturePublish";
        request.setPlatformArray(new String[]{"kwai_app","nebula_app"});
        request.mediaInfo = new PostShareMediaInfo();
        ArrayList<String> shareList = new ArrayList<>();

        // publish alone puts a content URI string in the asset list. No read permission is granted
        // to other packages here, unlike DouYinSDK.getPicture.
        Uri uri = FileProvider.getUriForFile(mAppActivity, mAppActivity.getPackageName() + ".fileprovider", file);

        shareList.add(uri.toString());
        request.mediaInfo.mMultiMediaAssets = shareList;
        mKwaiOpenAPI.sendReq(request, mAppActivity);
    }
}
