/*
 * Holds the server's answer to an Alipay app recharge request, which
 * PayUtils.parseAliAppPayRecharge fills from the reply JSON. It pairs the raw status string with
 * its mapped int code and compares instances by value over all four fields.
 */
package com.garvato.core.pay;

/**
 * 支付宝APP充值请求结果的时候的封装类
 */
public final class AliAppPayRechargeResult {
    /**
     * CODE_SUCCESS=1，CODE_PENDING=-2，其它的都失败(-1)
     */
    int code;

    /**
     * 服务器返回的状态码字符串
     */
    String codeString;

    /**
     * 支付链接
     */
    String payUrl;

    /**
     * 状态消息
     */
    String statusMsg;

    /**
     * 构造函数
     */
    public AliAppPayRechargeResult() {
        // The code starts at -1, the failure value, so an instance that never got a status string
        // reads as failed.
        this.code = -1;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof AliAppPayRechargeResult) {
            AliAppPayRechargeResult rhs = (AliAppPayRechargeResult) o;
            // Equal only when code and all three strings match. A null string equals only another
            // null.
            return !(code != rhs.code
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
        // Code, codeString, statusMsg and payUrl are folded in with factor 31, and a null string
        // adds 0. Objects that are equal under equals therefore hash alike.
        return (((((((31 * 17 + code) * 31) + (codeString == null ? 0 : codeString
                .hashCode())) * 31) + (statusMsg == null ? 0 : statusMsg
                .hashCode())) * 31) + (payUrl == null ? 0 : payUrl.hashCode()));
    }

    @Override
    public String toString() {
        return "AliAppPayRechargeResult [code=" + code + ", codeString="
                + codeString + ", payUrl=" + payUrl + ", statusMsg="
                + statusMsg + "]";
    }
}
