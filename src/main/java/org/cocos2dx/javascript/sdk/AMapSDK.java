/*
 * Wraps the AMap location client as a lazily created singleton that gets the device's position
 * once and reports it through NativeUtils.onAmapLocation. init stores the activity and accepts the
 * privacy prompts. It must run before start, which uses that activity for the permission check and
 * for the client. start either asks for fine-location permission and returns, or builds a new
 * client with a one-shot, high-accuracy option; onGranted re-enters start after a grant, and
 * onDenied reports the denial code. The listener sends a bare failure code, or OK together with a
 * JSON copy of the fix built from a LocationInfo.
 */
package org.cocos2dx.javascript.sdk;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.define.CodeDefine;
import org.cocos2dx.javascript.utils.NativeUtils;

public class AMapSDK {

    private AppActivity mAppActivity = null;

    private AMapLocationClient mLocationClient = null;

    /**
     * Becomes true only at the end of init, after both privacy calls have returned; nothing in
     * this class sets it back to false.
     */
    private boolean initClear = false;

    private static AMapSDK sInstance;

    public static AMapSDK getInstance() {
        if(sInstance == null){
            sInstance = new AMapSDK();
        }
        return sInstance;
    }

    public void init(AppActivity mAppActivity) {
        this.mAppActivity = mAppActivity;

        // These privacy calls must run before start() builds an AMapLocationClient. If that
        // constructor throws, start() reports AMAP_INIT_FAIL.
        AMapLocationClient.updatePrivacyShow(this.mAppActivity, true, true);
        AMapLocationClient.updatePrivacyAgree(this.mAppActivity, true);
        initClear = true;
    }

    public boolean isInit()
    {
        return initClear;
    }

    public void onDenied()
    {
        NativeUtils.onAmapLocation(CodeDefine.Native.AMAP_DENIED_PERMISSION_FAIL);
    }

    public void onGranted()
    {
        // start checks permission again, so a grant that did not take effect just leads to another
        // permission request rather than a failed location attempt.
        start();
    }

    public void start() {

        // Without fine-location permission, this only asks for it and returns.
        // Nothing is located until start() is called again.
        if (ContextCompat.checkSelfPermission(this.mAppActivity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            //需要权限
            ActivityCompat.requestPermissions(this.mAppActivity, new String[]{
                            Manifest.permission.ACCESS_FINE_LOCATION
                    },
                    CodeDefine.Permission.AMAP_LOCATION);

            return;
        }

        // Any earlier client is stopped and destroyed before it is replaced, so only one listener
        // gets callbacks. stop() reports a code only when no client exists, so this call sends
        // nothing.
        if (null != mLocationClient) {
            stop();
            mLocationClient.onDestroy();
        }

        try{
            mLocationClient = new AMapLocationClient(this.mAppActivity);
        }
        catch (Exception e)
        {
            NativeUtils.onAmapLocation(CodeDefine.Native.AMAP_INIT_FAIL);
            return;
        }

        //声明定位回调监听器
        AMapLocationListener locationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // A null location gets the same code that stop() sends when there is no client.
                if(null == aMapLocation)
                {
                    NativeUtils.onAmapLocation(CodeDefine.Native.AMAP_UNAUTHORIZED_FAIL);
                    return;
                }

                // A non-success error code is mapped through getNativeCodeByCode and sent alone,
                // with no JSON, so the receiver gets a code only.
                if(AMapLocation.LOCATION_SUCCESS != aMapLocation.getErrorCode())
                {
                    int nativeCode = getNativeCodeByCode(aMapLocation.getErrorCode());
                    NativeUtils.onAmapLocation(nativeCode);
                    return;
                }

                // Copies the coordinates and the reverse-geocoded address parts; those address
                // fields are requested by setNeedAddress(true) on the option built below.
                LocationInfo info = new LocationInfo();
                info.latitude = aMapLocation.getLatitude();
                info.longitude = aMapLocation.getLongitude();
                info.address = aMapLocation.getAddress();

                info.country = aMapLocation.getCountry();
                info.province = aMapLocation.getProvince();
                info.city = aMapLocation.getCity();
                info.district = aMapLocation.getDistrict();
                info.street = aMapLocation.getStreet();
                info.streetNum = aMapLocation.getStreetNum();
                info.cityCode = aMapLocation.getCityCode();
                info.adCode = aMapLocation.getAdCode();

                info.locationDetail = aMapLocation.getLocationDetail();

                // 序列化成字符串
                Gson gson = new Gson();
                String locationJson = gson.toJson(info);

                // Only this success path sends a second argument; each failure path above sends a
                // code alone.
                NativeUtils.onAmapLocation(CodeDefine.Native.OK, locationJson);
            }
        };

        //获得AMapLocationClientOption类对象
        AMapLocationClientOption locationOption = new AMapLocationClientOption();

        //将定位回调监听器设置给定位客户端
        mLocationClient.setLocationListener(locationListener);

        //设置定位模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        //设置定位间隔、返回地址并只定位一次
        locationOption.setInterval(1000);
        locationOption.setNeedAddress(true);
        locationOption.setMockEnable(false);
        locationOption.setOnceLocation(true);
        locationOption.setOnceLocationLatest(true);

        //签到场景
        locationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);

        //将locationOption给locationClient对象
        mLocationClient.setLocationOption(locationOption);

        //停止定位
        mLocationClient.stopLocation();

        //启动定位
        mLocationClient.startLocation();
    }

    /**
     * Halts location on the current client but keeps the object; the next start destroys and
     * replaces it.
     */
    public void stop() {

        if(null == mLocationClient)
        {
            NativeUtils.onAmapLocation(CodeDefine.Native.AMAP_UNAUTHORIZED_FAIL);
            return;
        }

        //停止定位
        mLocationClient.stopLocation();
    }


    private int getNativeCodeByCode(int code)
    {
        // Moves an AMap error code into the native code range by a fixed offset, so an error code
        // of 12 is reported as 161. A success code never gets here because the listener filters it
        // out first.
        return code + 149;
    }
}
