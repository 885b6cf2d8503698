/*
 * Sets up the OceanEngine SDK and forwards purchase and register events to it. init builds an
 * OceanEngineConfig from the app ID and the channel that ChannelUtils reads, applies a fixed set
 * of options, and initializes OceanEngineTracker before OceanEngineSdk itself. sendPurchase passes
 * its arguments through unchanged, and sendRegister always passes true along with the inviter UID.
 */
package org.cocos2dx.javascript.sdk;

import android.util.Log;

import m.OceanEngineTracker;

import o.ChannelUtils;

import org.cocos2dx.javascript.AppActivity;

import r.OceanEngineConfig;
import r.OceanEngineSdk;

import y.OceanEngineEvent;

public class OceanEngineSDK {

    private static OceanEngineSDK sInstance;

    private AppActivity mAppActivity = null;

    public static OceanEngineSDK getInstance() {
        if(sInstance == null){
            sInstance = new OceanEngineSDK();
        }
        return sInstance;
    }

    public void init(AppActivity mAppActivity) {
        this.mAppActivity = mAppActivity;

        String channel = ChannelUtils.getChannel(this.mAppActivity);
        Log.d("巨量引擎", "分包渠道号 = " + channel);
        String releaseAppID = "YOUR_APP_ID";
        OceanEngineConfig config = new OceanEngineConfig(releaseAppID, channel);
        config.O0(0);
        config.G0(false);
        config.B0(false);
        config.H0(false);
        OceanEngineSdk.j(true);
        config.C0(true);
        config.I0(false);
        config.G0(false);
        config.A0(false);
        config.F0(false);
        config.M0(false);
        config.D0(false);
        config.E0(2000);
        config.K0(false);
        // The tracker receives the SDK's shared instance here, and only after that does
        // OceanEngineSdk.init get the finished config.
        OceanEngineTracker.getInstance().init(this.mAppActivity, OceanEngineSdk.getInstance());
        OceanEngineSdk.init(this.mAppActivity, config);
    }

    public void sendPurchase(String activity_name, String outTradeNo, String payments, int realPrice, String currencyType, String transactionId, boolean payStatus, int tradeMoney) {
        // realPrice and tradeMoney are passed as the given ints, with no unit conversion or
        // validation in this method.
        OceanEngineEvent.onEventPurchase(activity_name, outTradeNo, payments, realPrice , currencyType , transactionId, payStatus, tradeMoney);
    }

    public void sendRegister(String register_inviter_uid) {
        OceanEngineEvent.onEventRegister(register_inviter_uid, true);
    }
}
