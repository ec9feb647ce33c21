/*
 * Holds an order-verification reply, which PayUtils.parseVerifyOrder fills. It has the order id
 * and the same code/codeString/statusMsg trio as RechargeResult, and equals and hashCode compare
 * all four fields by value.
 */
package com.garvato.core.pay;

/**
 * 校验请求结果的时候的封装类
 */
public final class VerifyOrderResult {

    /**
     * 交易订单号
     */
    String orderId;

    /**
     * @see {@link RechargeResult#code}字段
     */
    int code;

    /**
     * @see {@link RechargeResult#codeString}字段
     */
    String codeString;

    /**
     * @see {@link RechargeResult#statusMsg}字段
     */
    String statusMsg;

    /**
     * 构造函数
     */
    public VerifyOrderResult() {
        // -1 marks failure until parseVerifyOrder maps statusCode.
        this.code = -1;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof VerifyOrderResult) {
            VerifyOrderResult rhs = (VerifyOrderResult) o;
            // code, orderId, codeString and statusMsg must all match, and null strings match only
            // null.
            return !(code != rhs.code
                    || (orderId == null ? rhs.orderId != null : !orderId
                            .equals(rhs.orderId))
                    || (codeString == null ? rhs.codeString != null : !codeString
                            .equals(rhs.codeString)) || (statusMsg == null ? rhs.statusMsg != null
                    : !statusMsg.equals(rhs.statusMsg)));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Same scheme as RechargeResult without payUrl: seed 17, factor 31, and null adds 0. With
        // code 1 and null strings it gives 15729648.
        int result = 17;
        result = 31 * result + code;
        result = 31 * result + (orderId == null ? 0 : orderId.hashCode());
        result = 31 * result + (codeString == null ? 0 : codeString.hashCode());
        result = 31 * result + (statusMsg == null ? 0 : statusMsg.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "VerifyOrderResult [orderId=" + orderId + ", code=" + code
                + ", codeString=" + codeString + ", statusMsg=" + statusMsg
                + "]";
    }
}
