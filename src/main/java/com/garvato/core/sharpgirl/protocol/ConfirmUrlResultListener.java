/*
 * Receives the encrypted body fetched from a money-confirm URL (requested in
 * Suite1931CoreImpl.onReceive). It decrypts the body, parses the plain text as JSON into a
 * PayResponse, and hands that to every IGift1931Client through on1931MoneyConfirmReqReceive.
 */
package com.garvato.core.sharpgirl.protocol;

import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.util.DesEdeUtils;
import com.yy.mobile.util.log.Logger2;

import org.json.JSONObject;

final class ConfirmUrlResultListener
  implements ResponseListener
{
  final MoneyConfirmHelper helper;
  
  ConfirmUrlResultListener(MoneyConfirmHelper helper)
  {
    this.helper = helper;
  }
  
  @Override
  public final void onResponse(Object response)
  {
    String encodedData = (String)response;
    MoneyConfirmHelper confirmHelper = this.helper;
    try
    {
      Logger2.debug(confirmHelper, "rowan, onConfirmUrlResult undecode data = " + encodedData);
      // Uses the same fixed Triple DES key as MoneyConfirmHelper.encryptConfirmData; a decrypt or
      // JSON failure lands in the catch below, so clients are then not notified at all.
      String data = DesEdeUtils.decrypt(encodedData, "REPLACE_WITH_24_CHAR_KEY");
      Logger2.debug(confirmHelper, "rowan, onConfirmUrlResult data decoded");
      PayResponse payResponse = new PayResponse(confirmHelper.core, new JSONObject(data));
      confirmHelper.core.notifyClients(IGift1931Client.class, "on1931MoneyConfirmReqReceive", new Object[] { payResponse });
    }
    catch (Exception e)
    {
      Logger2.error(confirmHelper, e);
    }
  }
}
