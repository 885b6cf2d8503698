// Stand-in for the Vivo union SDK's order result: the game's order number and Vivo's one.
package com.vivo.unionsdk.open;

public class OrderResultInfo {
    final String cpOrderNo;
    final String transNo;
    final String openId;

    OrderResultInfo(String cpOrderNo, String transNo, String openId) {
        this.cpOrderNo = cpOrderNo;
        this.transNo = transNo;
        this.openId = openId;
    }

    public String getTransNo() {
        return transNo;
    }
}
