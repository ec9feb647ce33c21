/*
 * Handles the HTTP reply to the confirm-choice request sent by
 * MoneyConfirmHelper.requestConfirmChoice. The body is parsed as JSON and logged, and its code and
 * info fields are read into an OrderInfo. Malformed JSON is caught and logged, so a bad reply
 * never escapes the callback.
 */
package com.garvato.core.sharpgirl.protocol;

import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.util.log.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

final class ConfirmChoseResultListener
  implements ResponseListener
{
  final MoneyConfirmHelper helper;
  
  ConfirmChoseResultListener(MoneyConfirmHelper helper)
  {
    this.helper = helper;
  }
  
  @Override
  public final void onResponse(Object response)
  {
    String result = (String)response;
    MoneyConfirmHelper confirmHelper = this.helper;
    try
    {
      JSONObject object = new JSONObject(result);
      Logger2.debug(confirmHelper, "onConfirmChoseResult = " + object);
      OrderInfo orderInfo = new OrderInfo(confirmHelper.core);
      orderInfo.status = object.optInt("code");
      orderInfo.message = object.optString("info");
    }
    catch (JSONException e)
    {
      Logger2.error(confirmHelper, e);
    }
  }
}
