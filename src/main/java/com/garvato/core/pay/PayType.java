package com.garvato.core.pay;

public enum PayType {
    AliaPay,
    UnionPay,
    Sms,
    AliAppPay,
    AmigoPay
}
