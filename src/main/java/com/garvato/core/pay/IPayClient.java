package com.garvato.core.pay;

import com.garvato.core.ICoreClient;

import java.util.List;

/**
 * 支付客户端核心
 */
public interface IPayClient extends ICoreClient {


    /**
     * 接口回调：获取充值产品列表
     *
     * @param errorcode   错误码
     * @param productList 充值产品列表
     * @param message     响应搭配的消息
     */
    void onGetProductList(int errorcode, List<ProductInfo> productList, String message);

    /**
     * 接口回调：充值结果
     *
     * @param payType        支付类型
     * @param errorcode      错误码
     * @param serviceOrderId 自有充值订单号
     * @param orderId        总充值平台返回的充值订单号
     * @param message        信息
     */
    void onRecharge(PayCoreImpl.PayType payType, final int errorcode, final String serviceOrderId, String orderId, final String message);

    /**
     * 接口回调：充值结果验证
     *
     * @param errorcode 错误码
     * @param orderId   订单号
     * @param message   信息
     */
    void onVerifyOrder(int errorcode, String orderId, String message);


    /**
     * 接口回调: 获取余额信息
     *
     * @param errorcode 错误码
     * @param balance   余额
     * @param coinType  货币类型
     */
    void onBalance(int errorcode, long yyNo, double balance, String coinType);

    /**
     * 接口回调: 红钻余额
     */
    void onQueryRedDiamondAmount(Boolean success, long amount);

    /**
     * 接口回调: 红钻充值下单结果 (0 成功, payUrl 或 订单数据)
     */
    void onReChargeReDiamodOrder(int result, PayCoreImpl.PayType payType, String order);

    /**
     * 接口回调: 红钻充值支付结果
     */
    void onReChargeReDiamodPay(int result, PayCoreImpl.PayType payType, String message);
}
