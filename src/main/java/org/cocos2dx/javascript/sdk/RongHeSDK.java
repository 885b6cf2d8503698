/*
 * Drives rewarded-video ads through the TTAdSdk mediation layer and reports each ad outcome to the
 * game as an integer code via NativeUtils.onPlayRewardAd. init stores the activity and must run
 * first, because buildConfig reads the package name from it and every later load uses it. Each
 * playRewardAd call clears the reward flag, builds a fresh ad slot, loads an ad and shows it as
 * soon as the SDK reports it cached. The shared isAward flag links the reward callback to the
 * close callback, so the close code tells the game whether a reward was granted during that play.
 */
package org.cocos2dx.javascript.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.utils.NativeUtils;

public class RongHeSDK {

    private AppActivity mAppActivity = null;
    /**
     * Ad unit ID that playRewardAd always loads; loadRewardAd itself accepts any ID.
     */
    private String defaultAdId = "103125343";

    static private RongHeSDK sInstance;
    /**
     * Per-play reward flag: reset to false by playRewardAd, set to true only in onRewardArrived
     * with a valid reward, and read in onAdClose to choose between code 10 and code 5.
     */
    private Boolean isAward = false;


    /**
     * Creates the single instance lazily on first call; init, playRewardAd and all the ad
     * callbacks share its fields through it.
     */
    public static RongHeSDK getInstance() {
        if (sInstance == null) {
            sInstance = new RongHeSDK();
        }
        return sInstance;
    }


    /**
     * 构造广告SDK配置
     */
    private TTAdConfig buildConfig(AppActivity app) {
        // The package name comes from mAppActivity, which init assigns just before calling this,
        // so calling it before that assignment would throw a NullPointerException.
        return new TTAdConfig.Builder()
                .appId("YOUR_APP_ID")
                .appName(mAppActivity.getPackageName())
                .useMediation(true)
                .debug(true)
                .themeStatus(0)   //设置主题
                .supportMultiProcess(false)//是否支持多进程
                .customController(getTTCustomController())
                .build();
    }


    /**
     * 激励视频广告位
     */
    private AdSlot buildRewardAdSlot(String adId) {

        // Builds the slot for one load request: the given ad unit ID plus a mediation slot with
        // sound left on.
        return new AdSlot.Builder()
                .setCodeId(adId)
                .setOrientation(1)
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setMuted(false)
                        .build())
                .build();
    }

    /**
     * Supplied through buildConfig for the SDK to query before reading device data; every getter
     * here grants access, and the nested privacy config keeps programmatic recommendation on and
     * personalised ads unlimited.
     */
    private TTCustomController getTTCustomController() {
        return new TTCustomController() {
            @Override
            public boolean isCanUseLocation() {
                //true准许使用定位权限，false禁止使用定位权限
                return true;
            }

            @Override
            public boolean isCanUsePhoneState() {
                //true准许使用手机信息权限，false禁止使用手机信息权限
                return true;
            }

            @Override
            public boolean isCanUseWifiState() {
                //true准许使用获取Wifi权限，false禁止获取Wifi权限
                return true;
            }

            @Override
            public MediationPrivacyConfig getMediationPrivacyConfig() {
                return new MediationPrivacyConfig() {
                    @Override
                    public boolean isProgrammaticRecommend() {
                        return true   ;//设置是否开启个性化推荐
                    }

                    @Override
                    public boolean isLimitPersonalAds() {
                        //设置是否开启限制个性化广告
                        return false   ;
                    }
                };
            }

            @Override
            public boolean isCanUseAndroidId() {
                //true准许使用androidID权限，false禁止使用androidID权限
                return true;
            }

            @Override
            public boolean isCanUseWriteExternal() {
                //true准许使用写入外部存储对象，false禁止使用
                return true;
            }
        };
    }

    /**
     * 激励视频
     */
    private void loadRewardAd(AppActivity activity, String adId) {
        // A new TTAdNative is created on each call, so nothing from an earlier load is reused; the
        // listener below is the only path by which a loaded ad reaches showRewardAd.
        TTAdSdk.getAdManager().createAdNative(activity).loadRewardVideoAd(buildRewardAdSlot(adId), new TTAdNative.RewardVideoAdListener() {

            @Override
            public void onError(int code, String msg) {
                // A load failure sends code 1 and nothing is shown, so isAward stays false.
                NativeUtils.onPlayRewardAd(1);
            }

            // Nothing happens on load; showing waits for the cached callback below.
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
            }

            @Override
            public void onRewardVideoCached() {
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                // Load and show are chained: the ad is shown as soon as this callback delivers it
                // cached.
                showRewardAd(activity, ad);
            }
        });
    }

    private void showRewardAd(Activity activity, TTRewardVideoAd rewardVideoAd) {
        // Returns silently, with no code sent to NativeUtils, if either argument is null.
        if (activity == null || rewardVideoAd == null) return;

        // The callbacks below map ad events to codes: video error 9, skip 8, valid reward 7, and
        // on close 10 if a reward arrived during this play, otherwise 5.
        rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            //视频广告展示回调
            @Override
            public void onAdShow() {
                MediationBaseManager manager = rewardVideoAd.getMediationManager();
                if (manager != null) {
                    //当前展示广告的价格信息
                    MediationAdEcpmInfo ecpmInfo = manager.getShowEcpm();
                    if (ecpmInfo != null) {
                        //当前广告的价格
                        ecpmInfo.getEcpm();
                        //当前播放广告 SDK 渠道
                        ecpmInfo.getSdkName();
                        //当前播放广告 slotId
                        ecpmInfo.getSlotId();
                    }
                }
            }

            //视频广告点击回调
            @Override
            public void onAdVideoBarClick() {
                Log.d("广告回调", "广告点击1");
            }

            //视频广告关闭回调
            @Override
            public void onAdClose() {
                // Example: a valid reward followed by close sends 7 and then 10; a skip followed
                // by close sends 8 and then 5, because isAward was reset by playRewardAd and never
                // set.
                if (isAward) {
                    NativeUtils.onPlayRewardAd(10);
                } else {
                    NativeUtils.onPlayRewardAd(5);
                }
                Log.d("广告回调", "广告关闭");
            }

            //视频广告播放完成回调
            @Override
            public void onVideoComplete() {
                Log.d("广告回调", "广告播完啦");
            }

            //视频广告播放错误回调
            @Override
            public void onVideoError() {
                // Sends 9 regardless of isAward.
                NativeUtils.onPlayRewardAd(9);
                Log.d("广告回调", "广告视频出错");
            }

            //视频广告播放跳过回调
            @Override
            public void onSkippedVideo() {
                Log.d("广告回调", "广告跳过");
                NativeUtils.onPlayRewardAd(8);
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {

            }

            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                Log.d("广告回调", "达到广告得奖观看时间");
                // Only a valid reward flips isAward, which changes the later close code from 5 to
                // 10; an invalid one only logs.
                if (isRewardValid) {
                    NativeUtils.onPlayRewardAd(7);
                    isAward = true;
                    Log.d("广告回调", "广告得奖");
                } else {
                    Log.d("广告回调", "广告没奖");
                }
            }
        });
        rewardVideoAd.showRewardVideoAd(activity);
    }

    /**
     * Assigns mAppActivity before buildConfig, which depends on it, then initialises and starts
     * the SDK.
     */
    public void init(AppActivity appActivity) {
        mAppActivity = appActivity;
        TTAdSdk.init(appActivity, buildConfig(appActivity));
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {

            }

            @Override
            public void fail(int code, String msg) {

            }
        });
    }


    public void playRewardAd() {
        // Reset before loading so that a reward from an earlier play cannot make this play's close
        // report 10.
        isAward = false;
        loadRewardAd(mAppActivity, defaultAdId);
    }




}
