/*
 * Builds a JSON snapshot of device details: build fields, Android ID, time zone, carrier country
 * code, network class, system language, advertising ID and a flag from build, carrier and dialer
 * checks. init stores the activity and starts a background thread that looks up the advertising ID
 * through Google Play services; on success it fills mGaid and caches a first JSON in jsonStr.
 * getJsonStr rebuilds the JSON on each call, so until that thread finishes mGaid is still null.
 * Helpers reach system services through the activity, so init must come first.
 */
package org.cocos2dx.javascript.utils;

import static android.telephony.TelephonyManager.NETWORK_TYPE_1xRTT;
import static android.telephony.TelephonyManager.NETWORK_TYPE_CDMA;
import static android.telephony.TelephonyManager.NETWORK_TYPE_EDGE;
import static android.telephony.TelephonyManager.NETWORK_TYPE_EHRPD;
import static android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_0;
import static android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_A;
import static android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_B;
import static android.telephony.TelephonyManager.NETWORK_TYPE_GPRS;
import static android.telephony.TelephonyManager.NETWORK_TYPE_GSM;
import static android.telephony.TelephonyManager.NETWORK_TYPE_HSDPA;
import static android.telephony.TelephonyManager.NETWORK_TYPE_HSPA;
import static android.telephony.TelephonyManager.NETWORK_TYPE_HSPAP;
import static android.telephony.TelephonyManager.NETWORK_TYPE_HSUPA;
import static android.telephony.TelephonyManager.NETWORK_TYPE_IDEN;
import static android.telephony.TelephonyManager.NETWORK_TYPE_IWLAN;
import static android.telephony.TelephonyManager.NETWORK_TYPE_LTE;
import static android.telephony.TelephonyManager.NETWORK_TYPE_NR;
import static android.telephony.TelephonyManager.NETWORK_TYPE_TD_SCDMA;
import static android.telephony.TelephonyManager.NETWORK_TYPE_UMTS;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.cocos2dx.javascript.AppActivity;

public class GaUtils {
    /**
     * Set by init; every helper reads system services through it, so none of them may run before
     * init.
     */
    private AppActivity mAppActivity = null;

    private static GaUtils sInstance;
    /**
     * Null until fetchGAID's lookup returns a non-null info; it is then written from the
     * background thread.
     */
    public String mGaid;
    /**
     * Written only by the background lookup; getJsonStr ignores it and builds a fresh string.
     */
    public String jsonStr;

    public static GaUtils getInstance() {
        if (sInstance == null) {
            sInstance = new GaUtils();
        }
        return sInstance;
    }

    // 在子线程中异步获取GAID
    private void fetchGAID(Context context) {
        // The advertising-ID call blocks, so it runs on a new thread rather than the caller's. A
        // null info, or any of the three caught exceptions, only prints and leaves mGaid and
        // jsonStr as they were.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // 获取广告ID信息
                    AdvertisingIdClient.Info advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                    if (advertisingIdInfo != null) {
                        String gaid = advertisingIdInfo.getId();
                        // The limit-ad-tracking flag is read only for the log line below and is
                        // not stored.
                        boolean isLimitAdTrackingEnabled = advertisingIdInfo.isLimitAdTrackingEnabled();
                        mGaid = gaid;
                        // mGaid is assigned first so that this JSON includes the ID just fetched.
                        jsonStr = sysDeviceData();
                        // 打印GAID和是否限制广告追踪
                        System.out.println("GAID: " + gaid);
                        System.out.println("Limit Ad Tracking: " + isLimitAdTrackingEnabled);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (GooglePlayServicesNotAvailableException e) {
                    e.printStackTrace();
                } catch (GooglePlayServicesRepairableException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Must be the first call on the instance; the lookup it starts completes later and
     * asynchronously.
     */
    public void init(AppActivity activity) {
        mAppActivity = activity;
        fetchGAID(mAppActivity);
    }

    private static Locale getLocale(Configuration config) {
        // Index 0 is the most preferred locale in the list.
        return config.getLocales().get(0);
    }

    private String getMcc() {
        String mcc = "";
        TelephonyManager telephonyManager = (TelephonyManager) mAppActivity.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        String operator = telephonyManager.getNetworkOperator();
        // The operator string starts with the three-digit MCC followed by the MNC, so for example
        // "12345" yields "123". An empty or null operator leaves the empty string.
        if (!TextUtils.isEmpty(operator)) {
            mcc = operator.substring(0, 3);
        }
        return mcc;
    }

    /**
     * Checks run in a fixed order and the first match returns. Without ACCESS_NETWORK_STATE it
     * gives NETWORK_NO; a connected or connecting ethernet link gives NETWORK_ETHERNET; a missing
     * ConnectivityManager gives null. Otherwise the active network decides: Wi-Fi, a mobile
     * generation from the subtype, NETWORK_UNKNOWN for other transports, or NETWORK_NO when none
     * is available.
     */
    private String getNetworkType() {
        String netType = "NETWORK_UNKNOWN";

        int result = ContextCompat.checkSelfPermission(mAppActivity.getApplication(), Manifest.permission.ACCESS_NETWORK_STATE);
        if (result != PackageManager.PERMISSION_GRANTED) return "NETWORK_NO";
        if (isEthernet()) return "NETWORK_ETHERNET";
        ConnectivityManager connManager = (ConnectivityManager) mAppActivity.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connManager == null) return null;
        @SuppressLint("MissingPermission")
        NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isAvailable()) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                netType = "NETWORK_WIFI";
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                // Subtype constants are grouped by generation, and IWLAN counts with LTE, so an
                // active LTE or IWLAN link returns NETWORK_4G.
                switch (networkInfo.getSubtype()) {
                    case NETWORK_TYPE_LTE:
                    case NETWORK_TYPE_IWLAN:
                        netType = "NETWORK_4G";
                        break;
                    case NETWORK_TYPE_NR:
                        netType = "NETWORK_5G";
                        break;
                    case NETWORK_TYPE_GPRS:
                    case NETWORK_TYPE_EDGE:
                    case NETWORK_TYPE_CDMA:
                    case NETWORK_TYPE_1xRTT:
                    case NETWORK_TYPE_IDEN:
                    case NETWORK_TYPE_GSM:
                        netType = "NETWORK_2G";
                        break;
                    case NETWORK_TYPE_UMTS:
                    case NETWORK_TYPE_EVDO_0:
                    case NETWORK_TYPE_EVDO_A:
                    case NETWORK_TYPE_HSDPA:
                    case NETWORK_TYPE_HSPA:
                    case NETWORK_TYPE_EHRPD:
                    case NETWORK_TYPE_EVDO_B:
                    case NETWORK_TYPE_HSPAP:
                    case NETWORK_TYPE_HSUPA:
                    case NETWORK_TYPE_TD_SCDMA:
                        netType = "NETWORK_3G";
                        break;
                    default:
                        // Subtypes not listed fall back to their name, compared
                        // case-insensitively. For example "wcdma" yields NETWORK_3G, and any other
                        // name yields NETWORK_UNKNOWN.
                        String subtypeName = networkInfo.getSubtypeName();
                        if (subtypeName.equalsIgnoreCase("TD-SCDMA") || subtypeName.equalsIgnoreCase("WCDMA") || subtypeName.equalsIgnoreCase("CDMA2000")) {
                            netType = "NETWORK_3G";
                        } else {
                            netType = "NETWORK_UNKNOWN";
                        }
                        break;
                }
            } else {
                netType = "NETWORK_UNKNOWN";
            }
        } else {
            netType = "NETWORK_NO";
        }

        return netType;
    }

    private static Locale getSystemLanguage() {
        // Resources.getSystem() gives the device-wide configuration, so this reflects the system
        // language rather than any locale applied to the app's own resources.
        return getLocale(Resources.getSystem().getConfiguration());
    }


    /**
     * Returns 1 if any check matched, else 0; each check can only set the flag, never clear it.
     * The checks cover build fingerprint, model, manufacturer, brand, device and product strings,
     * a carrier name equal to "android" in any case, and whether any activity handles a dial
     * intent.
     */
    private int isEmulator() {
        int result = 0;
        String fingerprint = Build.FINGERPRINT;
        if (fingerprint.startsWith("generic") || fingerprint.toLowerCase().contains("vbox") || fingerprint.toLowerCase().contains("test-keys")) {
            result = 1;
        }

        String model = Build.MODEL;
        if (model.contains("google_sdk") || model.contains("Emulator") || model.contains("Android SDK built for x86")) {
            result = 1;
        }

        String manufacturer = Build.MANUFACTURER;
        if (manufacturer.contains("Genymotion")) {
            result = 1;
        }

        if ((Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")) || "google_sdk".equals(Build.PRODUCT)) {
            result = 1;
        }
        TelephonyManager tm = (TelephonyManager) mAppActivity.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        String operator = tm != null ? tm.getNetworkOperatorName() : "";
        // Turns a null carrier name into an empty string so that the toLowerCase call below cannot
        // throw.
        if (operator == null) operator = "";
        if (operator.toLowerCase().equals("android")) result = 1;
        // A device with no activity that resolves ACTION_DIAL for a tel: URI is also flagged.
        Intent intent = new Intent();
        intent.setData(Uri.parse("tel:123456"));
        intent.setAction(Intent.ACTION_DIAL);
        if (intent.resolveActivity(mAppActivity.getApplication().getPackageManager()) == null) result = 1;
        return result;
    }

    /**
     * Only CONNECTED or CONNECTING count as ethernet; a missing service, NetworkInfo or state each
     * returns false first.
     */
    @SuppressLint({"WrongConstant", "MissingPermission"})
    private boolean isEthernet() {
        ConnectivityManager cm = (ConnectivityManager) mAppActivity.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        @SuppressLint("MissingPermission")
        NetworkInfo netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);

        if (netInfo == null) return false;

        NetworkInfo.State state = netInfo.getState();
        if (state == null) return false;

        return state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING;
    }

    /**
     * Gathers every field into a HashMap, so key order in the JSON is not fixed, then serializes
     * the map with Gson and logs the result.
     */
    private String sysDeviceData() {
        Map<String, String> deviceData = new HashMap<>();
        deviceData.put("Model", Build.MODEL);
        deviceData.put("ANDROID_ID", Settings.Secure.getString(mAppActivity.getContentResolver(), Settings.Secure.ANDROID_ID));
        deviceData.put("BRAND", Build.BRAND);
        deviceData.put("MANUFACTURER", Build.MANUFACTURER);
        deviceData.put("DEVICE", Build.DEVICE);
        deviceData.put("PRODUCT", Build.PRODUCT);
        deviceData.put("SDK_INT", Build.VERSION.SDK_INT + "");
        deviceData.put("RELEASE", Build.VERSION.RELEASE);
        deviceData.put("TIME_ZONE", TimeZone.getDefault().getID());
        // Stored as the string "true" or "false", from comparing isEmulator() with 1.
        deviceData.put("SIM", (isEmulator() == 1) + "");
        deviceData.put("MCC", getMcc());
        // Read at call time, so a call made before the background lookup completes sees null here.
        deviceData.put("GAID", mGaid);
        deviceData.put("LANGUAGE", getSystemLanguage().getLanguage());
        // Null when no ConnectivityManager is available.
        deviceData.put("NETWORK_TYPE", getNetworkType());

        Gson gson = new Gson();
        String toJson = gson.toJson(deviceData);
        Log.d("设备信息", toJson);
        return toJson;
    }

    /**
     * Rebuilds the JSON instead of returning jsonStr, so network type, time zone and language are
     * current at each call.
     */
    public String getJsonStr() {
        return sysDeviceData();
    }
}
