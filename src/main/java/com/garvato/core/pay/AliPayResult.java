/*
 * Holds the three values that PayUtils.parseAliPayResult cuts out of the Alipay control's result
 * text. PayUtils.buildCheckSignUrl then sends them back for signature checking. Instances compare
 * by value over all three strings.
 */
package com.garvato.core.pay;

/**
 * 支付宝控件支付后的返回结果类
 */
public final class AliPayResult {
    /**
     * 支付宝返回的支付结果码
     */
    String resultStatus;

    /**
     * 支付宝返回的支付结果的备注信息
     */
    String memo;

    /**
     * 支付宝返回的订单信息
     */
    String result;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof AliPayResult) {
            AliPayResult rhs = (AliPayResult) o;
            // All three strings must match, and a null field equals only a null field.
            return (resultStatus == null ? rhs.resultStatus == null : resultStatus
                    .equals(rhs.resultStatus))
                    && (memo == null ? rhs.memo == null : memo.equals(rhs.memo))
                    && (result == null ? rhs.result == null : result
                            .equals(rhs.result));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same field order as equals with factor 31, and null adds 0, so the hash agrees
        // with equals.
        return (((31 * 17 + (resultStatus == null ? 0 : resultStatus.hashCode())) * 31 + (memo == null ? 0
                : memo.hashCode())) * 31 + (result == null ? 0 : result
                .hashCode()));
    }

    @Override
    public String toString() {
        return "AliPayResult [resultStatus=" + resultStatus + ", memo=" + memo
                + ", result=" + result + "]";
    }
}
