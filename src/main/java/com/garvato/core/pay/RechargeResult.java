/*
 * Holds a recharge reply, which PayUtils.parseRecharge fills from the reply JSON. BalanceResult
 * and VerifyOrderResult point to its code, codeString and statusMsg fields. equals and hashCode
 * cover all five fields.
 */
package com.garvato.core.pay;

/**
 * 支付请求结果的时候的封装类
 */
public final class RechargeResult {
    /**
     * 交易订单号
     */
    String orderId;

    /**
     * CODE_SUCCESS=1，CODE_PENDING=-2，其它的都失败(-1)
     */
    int code;

    /**
     * 服务器返回的状态码字符串
     */
    String codeString;

    /**
     * 状态消息
     */
    String statusMsg;

    /**
     * 支付链接，这个值不一定有值
     */
    String payUrl;

    /**
     * 构造函数
     */
    public RechargeResult() {
        // Stays -1 until parseStatusCode assigns 1 for CODE_SUCCESS or -2 for CODE_PENDING.
        this.code = -1;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof RechargeResult) {
            RechargeResult rhs = (RechargeResult) o;
            // Every field must match for two results to be equal, and a null string equals only
            // null.
            return !(code != rhs.code
                    || (orderId == null ? rhs.orderId != null : !orderId
                            .equals(rhs.orderId))
                    || (codeString == null ? rhs.codeString != null : !codeString
                            .equals(rhs.codeString))
                    || (statusMsg == null ? rhs.statusMsg != null : !statusMsg
                            .equals(rhs.statusMsg)) || (payUrl == null ? rhs.payUrl != null
                    : !payUrl.equals(rhs.payUrl)));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 17 and multiplies by 31 before each field, in the order equals checks them.
        // With code 1 and all strings null: 17*31+1=528, then 528*31*31*31*31 = 487619088.
        int result = 17;
        result = 31 * result + code;
        result = 31 * result + (orderId == null ? 0 : orderId.hashCode());
        result = 31 * result + (codeString == null ? 0 : codeString.hashCode());
        result = 31 * result + (statusMsg == null ? 0 : statusMsg.hashCode());
        result = 31 * result + (payUrl == null ? 0 : payUrl.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "RechargeResult [orderId=" + orderId + ", code=" + code
                + ", codeString=" + codeString + ", statusMsg=" + statusMsg
                + ", payUrl=" + payUrl + "]";
    }
}
