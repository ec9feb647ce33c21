/*
 * Turns a MoneyConfirmReq into a gift component that holds the order id, uid, app data and extra
 * params. When the user decides, it builds the matching response and sends it through
 * GiftCoreImpl.confirmPay. The response type follows the request's URI: MoneyConfirmRsp for
 * moneyConfirmReq, MoneyConfirmRspAlt for anything else.
 */
package com.garvato.core.gift;

import com.yy.mobile.config.AppContextHolder;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.duowan.mobile.jlmusic.R;

import java.util.HashMap;
import java.util.Map;

public final class GiftConfirmRequest extends AbstractGiftComponent {

    public Uint32 uid;
    public byte[] extraData;
    public String orderId;
    public String giftName;

    public Map<String, String> confirmParams = new HashMap<>();

    final GiftCoreImpl core;

    public GiftConfirmRequest(GiftCoreImpl core, MoneyConfirmReq req) {
        super(core);
        this.core = core;
        // onStatusChanged reads giftConfig, so it needs an instance built from a non-null req.
        if (req != null) {
            this.orderId = req.orderId;
            this.uid = req.uid;
            this.extraData = req.appData;
            this.giftName = req.confirmUrl;
            // When the request carries no notify text, the gift_error_tip string resource is used
            // instead.
            name = StringUtils2.isEmpty(req.notifyText) ? AppContextHolder.getInstance()
                    .getContext().getString(R.string.gift_error_tip) : req.notifyText;
            // The request's extendInfo map reference is kept and is sent back as the response's
            // extendInfo.
            this.confirmParams = req.extendInfo;

            this.giftConfig = req;
        }
    }

    @Override
    public final void onStatusChanged(boolean isConfirm, boolean whetherSel) {
        MoneyConfirmRsp rsp = null;
        if (giftConfig.getUri() == GiftCommands.moneyConfirmReq) {
            rsp = new MoneyConfirmRsp();
        } else {
            rsp = new MoneyConfirmRspAlt();
        }
        rsp.orderId = this.orderId;
        rsp.appData = this.extraData;
        rsp.uid = this.uid;
        // Confirming with whetherSel gives choicePayYb, and confirming without it gives choicePay.
        // Not confirming always gives choiceCancel, whatever whetherSel is.
        if (isConfirm) {
            rsp.userChoice = whetherSel ? MoneyConfirmRsp.choicePayYb : MoneyConfirmRsp.choicePay;
        } else {
            rsp.userChoice = MoneyConfirmRsp.choiceCancel;
        }
        rsp.extendInfo = this.confirmParams;

        Logger2.debug(this, "[tom gift] maxType = " + rsp.getServiceId().intValue() + " " +
                "minType = " + rsp.getUri().intValue());

        core.confirmPay(rsp);
    }
}
