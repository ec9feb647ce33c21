package com.garvato.core.pay;

import com.garvato.core.ICoreModule;

/**
 * 支付模块接口
 */
public interface PayApi extends ICoreModule {
    /**
     * 通过短信充值
     *
     * @param uid       用户ID
     * @param amount    充值金额
     * @param payunit   充值钞票单位
     * @param productid 商品ID
     * @param pwd       充值密码(购买的密钥)
     * @param imsi      方式为移动短信代收费充值需要
     */
    public void rechargeBySms(String productid, double amount, PayCoreImpl.PayUnit payunit, String serial, long uid, String pwd, String imsi);

    /**
     * 通过支付宝充值
     *
     * @param uid       用户ID
     * @param amount    充值金额
     * @param payunit   充值钞票单位
     * @param productid 商品ID
     * @param pwd       充值密码(购买的密钥)
     */
    public void rechargeByAlipay(String productid, double amount, PayCoreImpl.PayUnit payunit, String serial, long uid, String pwd);

    /**
     * 查询余额的接口
     *
     * @param uid      用户ID
     */
    public void queryBalance(long uid);

    /**
     * 验证订单接口
     *
     * @param token
     */
    public void verifyOrder(String token);

    /**
     * 查询红钻余额
     *
     * @param uid 用户ID
     */
    public void queryRedDiamondAmount(long uid);

    /**
     * 充值红钻
     *
     * @param amount    充值金额
     * @param uid       用户ID
     * @param productId 商品ID
     */
    public void reChareRedDiamondByMi(double amount, long uid, String productId, String payIp);

}
