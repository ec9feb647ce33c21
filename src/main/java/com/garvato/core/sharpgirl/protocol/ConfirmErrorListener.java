/*
 * Logs a warning with the request error when the money-confirm URL fetch started in
 * Suite1931CoreImpl.onReceive fails; no client is notified and nothing is retried.
 */
package com.garvato.core.sharpgirl.protocol;

import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.util.log.Logger2;

final class ConfirmErrorListener
  implements ErrorListener
{
  final MoneyConfirmHelper helper;
  
  ConfirmErrorListener(MoneyConfirmHelper helper)
  {
    this.helper = helper;
  }
  
  @Override
  public final void onErrorResponse(RequestError error)
  {
    Logger2.warn(this, "onMoneyConfirm error! " + error.toString());
  }
}
