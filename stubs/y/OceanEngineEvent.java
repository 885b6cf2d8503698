// Stand-in for the OceanEngine attribution SDK's events: each is handed to the SDK stand-in.
package y;

import r.OceanEngineSdk;

public class OceanEngineEvent {
    public static void onEventPurchase(String activityName, String outTradeNo, String payments, int realPrice,
                                       String currencyType, String transactionId, boolean payStatus, int tradeMoney) {
        OceanEngineSdk.onEvent("purchase", activityName, outTradeNo, payments, realPrice, currencyType,
                transactionId, payStatus, tradeMoney);
    }

    public static void onEventRegister(String registerInviterUid, boolean isSuccess) {
        OceanEngineSdk.onEvent("register", registerInviterUid, isSuccess);
    }
}
