/*
 * Mutable product record that PayUtils.parseProductList fills from a JSON array. Every field is a
 * string, and missing keys become empty strings there.
 */
package com.garvato.core.pay;

/**
 * 产品对象类
 */
public final class ProductInfo {
    /**
     * 产品名称
     */
    public String name;

    /**
     * 产品的价格
     */
    public String price;

    /**
     * 货币单位
     */
    @Deprecated
    public String currencyCode;

    /**
     * 产品ID
     */
    @Deprecated
    public String productId;

    /**
     * 日期
     */
    @Deprecated
    public String date;

    /**
     * 商城标示符
     */
    @Deprecated
    public String store;

    /**
     * 构造函数
     */
    public ProductInfo() {
    }

    /**
     * 构造函数
     */
    public ProductInfo(String n, String p) {
        // Only name and price are set, and the other fields stay null.
        this.name = n;
        this.price = p;
    }
}
