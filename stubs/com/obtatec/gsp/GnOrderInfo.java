// Stand-in for the vendor pay SDK's GnOrderInfo: the order that AmigoPayer pays.
package com.obtatec.gsp;

public class GnOrderInfo {
    public final String outOrderNo;
    public final String submitTime;

    public GnOrderInfo(String outOrderNo, String submitTime) {
        this.outOrderNo = outOrderNo;
        this.submitTime = submitTime;
    }
}
