/*
 * Wraps the VivoUnionSDK for login, payment, exit confirmation and reporting, forwarding results
 * to the game through NativeUtils. init records the activity and signals privacy consent, and the
 * other methods then use that activity. login registers the account callback and starts login; a
 * successful login stores openId, which pay and reOrder later send, and registers a handler that
 * forwards each missed order's transaction number. A logout restarts login, and cancelling login
 * or confirming exit finishes the activity.
 */
package org.cocos2dx.javascript.sdk;

import android.util.Log;
import android.widget.Toast;

import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.utils.NativeUtils;

public class VivoSDK {
    private AppActivity mAppActivity = null;

    private static final String vivoAppID = "YOUR_VIVO_APP_ID";
    static private VivoSDK sInstance;

    /**
     * Set by a successful login and cleared when login starts; pay sends it as extUid and reOrder
     * as its query key, so both see null before a login succeeds.
     */
    private String openId = null;
    private String token = null;

    public static VivoSDK getInstance() {
        if (sInstance == null) {
            sInstance = new VivoSDK();
        }
        return sInstance;
    }

    public void init(AppActivity appActivity) {
        mAppActivity = appActivity;
        VivoUnionSDK.onPrivacyAgreed(appActivity);
    }
    public void registerMissOrderEventHandler(){
    }

    public void login() {
        // Cleared first so an ID from an earlier account cannot reach pay or reOrder while the new
        // login is pending.
        openId = null;
        token = null;

        VivoAccountCallback accountCallback = new VivoAccountCallback() {
            @Override
            public void onVivoAccountLogin(String name, String openId, String authToken) {
                //登录成功回调
                NativeUtils.onLoginVivoSDK(name, openId, authToken);
                // VivoSDK.this is needed because the parameter openId shadows the field.
                VivoSDK.this.openId = openId;
                //漏单处理
                MissOrderEventHandler handler = new MissOrderEventHandler() {
                    @Override
                    public void process(List missResults) {
                        // Each entry is cast to OrderResultInfo and its transaction number passed
                        // to the game; an empty list sends nothing.
                        for (int i = 0; i < missResults.size(); i++){
                            OrderResultInfo item = (OrderResultInfo) missResults.get(i);
                            NativeUtils.onVivoReorder(item.getTransNo());
                        }
                    }
                };
                VivoUnionSDK.registerMissOrderEventHandler(mAppActivity, handler);
            }

            @Override
            public void onVivoAccountLogout(int i) {
                NativeUtils.onLogoutVivoSDK();
                // Re-enters login, which clears openId and registers a fresh account callback
                // before prompting again.
                login();

            }

            @Override
            public void onVivoAccountLoginCancel() {
                //登录取消回调
                mAppActivity.finish();
            }
        };
        ///注册账号监听回调
        VivoUnionSDK.registerAccountCallback(mAppActivity, accountCallback);
        VivoUnionSDK.login(mAppActivity);
    }

    public void onBackPressed() {
        VivoUnionSDK.exit(mAppActivity, new VivoExitCallback() {
            @Override
            public void onExitConfirm() {
                //确定退出游戏
                mAppActivity.finish();
            }
            @Override
            public void onExitCancel() {
                //取消退出
                Log.d("VIVO退出-取消", "onExitCancel: ");
            }
        });
    }

    public void pay(Map<String, String> params)
    {
        // A null map aborts before any SDK call; a missing key passes null for its field.
        if (params == null) return;

        VivoPayInfo payInfo = new VivoPayInfo.Builder()
                .setAppId(vivoAppID)
                .setCpOrderNo(params.get("orderNo"))//订单号
                .setNotifyUrl(params.get("notifyUrl"))
                .setOrderAmount(params.get("amount"))
                .setProductName(params.get("productName")) // 商品名称
                .setProductDesc(params.get("productDesc")) // 商品描述
                .setVivoSignature(params.get("sign")) // 订单签名串
                .setExtUid(openId)
                .build();

        VivoPayCallback payCallback = new VivoPayCallback() {
            @Override
            public void onVivoPayResult(int code, OrderResultInfo orderResultInfo) {
                // The outcome is shown only as a toast; no code is forwarded to the game here.
                if (code == 0) {
                    //支付成功
                    Toast.makeText(mAppActivity, "支付成功", Toast.LENGTH_SHORT).show();
                } else if (code == -1) {
                    //用户取消支付
                    Toast.makeText(mAppActivity, "取消支付",Toast.LENGTH_SHORT).show();
                } else if (code == -100) {
                    //支付状态未知
                    Toast.makeText(mAppActivity, "未知状态，请查询订单", Toast.LENGTH_SHORT).show();
                } else {
                    //支付失败
                    Toast.makeText(mAppActivity, "支付失败", Toast.LENGTH_SHORT).show();
                }
            }
        };
        VivoUnionSDK.payV2(mAppActivity, payInfo, payCallback);
    }

    public void reOrder(){
        VivoUnionSDK.queryMissOrderResult(openId);
    }

    public void reportLoginResult(String openId, String authToken){
        // An openId of "0" is reported with a null token; Objects.equals also handles a null
        // openId without throwing.
        if (Objects.equals(openId, "0")) {
            authToken = null;
        }
        VivoUnionSDK.reportLoginResult(mAppActivity, openId, authToken);
    }
    public void reportRoleInfo(){
        VivoRoleInfo info = new VivoRoleInfo("角色ID", "角色等级", "角色名称", "区服ID", "区服名称");
        VivoUnionSDK.reportRoleInfo(info);
    }
    public void reportVivoPayComplete(String orderNo, int payStatus){
        // reportOrderComplete takes a list, so the single order number is wrapped in a one-element
        // list.
        List<String> orderNoList = new ArrayList<>();
        orderNoList.add(orderNo);
        VivoUnionSDK.reportOrderComplete(orderNoList);
    }
}
