/*
 * Holds a balance query reply, which PayUtils.parseBalance fills from the reply JSON. Beside uid
 * and balance it carries the same code, codeString and statusMsg trio as RechargeResult, and
 * instances compare by value over all five fields.
 */
package com.garvato.core.pay;

/**
 * 余额请求结果的时候的封装类
 */
public final class BalanceResult {
    /**
     * 用户的YYID
     */
    int uid;

    /**
     * 余额
     */
    double balance;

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
    public BalanceResult() {
        // Stays -1, meaning failure, until parseBalance maps the reply's status string.
        this.code = -1;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof BalanceResult) {
            BalanceResult rhs = (BalanceResult) o;
            // uid, balance and code are compared as primitives, and the two strings use null-aware
            // equality.
            return !(uid != rhs.uid
                    || balance != rhs.balance
                    || code != rhs.code
                    || (codeString == null ? rhs.codeString != null : !codeString
                            .equals(rhs.codeString)) || (statusMsg == null ? rhs.statusMsg != null
                    : !statusMsg.equals(rhs.statusMsg)));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The seed mixes in uid plus a constant, then code, the balance bits and both strings with
        // factor 31.
        int result = uid + 372;
        result = 31 * result + code;
        // The double's 64 bits are folded to an int by XOR of the high and low halves.
        long tmp = Double.doubleToLongBits(balance);
        result = 31 * result + (int) (tmp ^ (tmp >>> 32));
        result = 31 * result + (codeString == null ? 0 : codeString.hashCode());
        result = 31 * result + (statusMsg == null ? 0 : statusMsg.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "BalanceResult [uid=" + uid + ", balance=" + balance + ", code="
                + code + ", codeString=" + codeString + ", statusMsg="
                + statusMsg + "]";
    }
}
