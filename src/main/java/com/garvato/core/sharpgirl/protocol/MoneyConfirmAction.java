/*
 * Turns a server MoneyConfirmReq into a confirmation prompt. The constructor copies the order id,
 * uid, app data and title, and onConfirm sends them back in a MoneyConfirmRsp through
 * Suite1931CoreImpl.confirmPay together with the user's choice.
 */
package com.garvato.core.sharpgirl.protocol;

import com.duowan.mobile.jlmusic.R;
import com.yy.mobile.config.AppContextHolder;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.yyprotocol.core.Uint32;

public final class MoneyConfirmAction
  extends PayConfirmAction
{
  final Suite1931CoreImpl core;
  public String orderId;
  public Uint32 userId;
  public byte[] payData;
  public String payUrl;
  
  public MoneyConfirmAction(Suite1931CoreImpl core, MoneyConfirmReq confirmReq)
  {
    super(core);
    this.core = core;
    // With a null request every field stays null, so confirmPay later drops the response because
    // its orderId is null.
    if (confirmReq != null)
    {
      this.orderId = confirmReq.orderId;
      this.userId = confirmReq.uid;
      this.payData = confirmReq.appData;
      this.payUrl = confirmReq.confirmUrl;
      // An empty notifyText falls back to the localized default confirmation title.
      this.title = StringUtils2.isEmpty(confirmReq.notifyText) ? AppContextHolder.getInstance().getContext().getString(R.string.pay_confirm_title) : confirmReq.notifyText;
    }
  }
  
  @Override
  public final void onConfirm(boolean confirmed, boolean secondChoice)
  {
    MoneyConfirmRsp confirmRsp = new MoneyConfirmRsp();
    confirmRsp.orderId = this.orderId;
    confirmRsp.appData = this.payData;
    confirmRsp.uid = this.userId;
    if (confirmed) {
      // Accepting with secondChoice gives CHOICE_SECOND and accepting without it gives
      // CHOICE_FIRST; any refusal gives CHOICE_THIRD, whatever secondChoice is.
      confirmRsp.userChoice = secondChoice ? MoneyConfirmRsp.CHOICE_SECOND : MoneyConfirmRsp.CHOICE_FIRST;
    } else {
      confirmRsp.userChoice = MoneyConfirmRsp.CHOICE_THIRD;
    }
    confirmRsp.srcIp = "";
    this.core.confirmPay(confirmRsp);
  }
}
