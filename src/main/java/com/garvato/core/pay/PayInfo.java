/*
 * Device and app details sent as the "info" field of the partner recharge: reChareRedDiamondByMi
 * fills it with the channel id, app version, IMEI and MAC address and serializes it to JSON. Each
 * field has a plain getter and setter.
 */
package com.garvato.core.pay;

import java.io.Serializable;

public class PayInfo implements Serializable {
    private String IMEI;
    private String MAC;
    private String SOURCE;
    private String VERSION;

    /**
     * The parameters come in the order source, version, IMEI, MAC, which differs from the field
     * order, so callers must follow the signature.
     */
    public PayInfo(String SOURCE, String VERSION, String IMEI, String MAC) {
        this.SOURCE = SOURCE;
        this.VERSION = VERSION;
        this.IMEI = IMEI;
        this.MAC = MAC;
    }

    public void setSOURCE(String SOURCE) {
        this.SOURCE = SOURCE;
    }

    public void setVERSION(String VERSION) {
        this.VERSION = VERSION;
    }

    public void setIMEI(String IMEI) {
        this.IMEI = IMEI;
    }

    public void setMAC(String MAC) {
        this.MAC = MAC;
    }

    public String getSOURCE() {
        return this.SOURCE;
    }

    public String getVERSION() {
        return this.VERSION;
    }

    public String getIMEI() {
        return this.IMEI;
    }

    public String getMAC() {
        return this.MAC;
    }

    @Override
    public String toString() {
        return "PayInfo{SOURCE='" + this.SOURCE + '\'' + ", VERSION='" + this.VERSION + '\'' + ", IMEI='" + this.IMEI + '\'' + ", MAC='" + this.MAC + '\'' + '}';
    }
}
