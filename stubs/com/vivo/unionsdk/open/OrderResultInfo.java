// Stand-in for the Vivo union SDK's order result: Vivo's order number and the paying account.
package com.vivo.unionsdk.open;

public class OrderResultInfo {
    final String transNo;
    final String openId;

    OrderResultInfo(String transNo, String openId) {
        this.transNo = transNo;
        this.openId = openId;
    }

    public String getTransNo() {
        return transNo;
    }
}
