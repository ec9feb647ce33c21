/*
 * The body of the partner recharge request: the constructor fixes the product id, product name and
 * autoRedirect, and takes the amount, unit, user and channel from the caller. The userId and
 * category fields each hold a JSON string, so serializing PayData nests them as encoded strings.
 */
package com.garvato.core.pay;

import com.yy.mobile.util.json.JsonUtils;

import java.io.Serializable;

public class PayData implements Serializable {
    public String amount;
    public String autoRedirect;
    public String category;
    public String chId;
    public String payMethod;
    public String prodId;
    public String prodName;
    public String unit;
    public String userId;

    /**
     * The uid is wrapped in a UserId and serialized immediately, so later changes to it do not
     * reach userId.
     */
    public PayData(String amount, String unit, String uid, String chId, String payMethod) {
        this.amount = amount;
        this.unit = unit;
        this.prodId = "JLSPHZ";
        this.prodName = "Acme娱乐红钻-Partner音乐直播合作";
        this.userId = JsonUtils.toJson(new UserId(uid));
        this.autoRedirect = "false";
        this.chId = chId;
        this.payMethod = payMethod;
        this.category = JsonUtils.toJson(new Category());
    }

    @Override
    public String toString() {
        return "PayData{amount='" + this.amount + '\'' + ", unit='" + this.unit + '\'' + ", prodId='" + this.prodId + '\'' + ", prodName='" + this.prodName + '\'' + ", userId=" + this.userId.toString() + ", autoRedirect='" + this.autoRedirect + '\'' + ", chId='" + this.chId + '\'' + ", payMethod='" + this.payMethod + '\'' + ", category='" + this.category + '\'' + '}';
    }
}
