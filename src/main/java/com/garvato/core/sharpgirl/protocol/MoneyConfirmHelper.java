/*
 * Sends the user's answer to a URL-based payment confirmation. requestConfirmChoice encrypts the
 * choice flags with encryptConfirmData and calls the response's callback address over HTTP.
 * ConfirmChoseResultListener and ConfirmFailListener handle the reply.
 */
package com.garvato.core.sharpgirl.protocol;

import android.net.Uri;

import com.yy.mobile.http.RequestManager;
import com.yy.mobile.util.DesEdeUtils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.Env;

public final class MoneyConfirmHelper
{
  final Suite1931CoreImpl core;
  
  public MoneyConfirmHelper(Suite1931CoreImpl core)
  {
    this.core = core;
  }
  
  static void requestConfirmChoice(MoneyConfirmHelper helper, PayResponse payResponse)
  {
    // If either the callback address or the URL key is empty, nothing is sent.
    if (!StringUtils2.isEmpty(payResponse.callbackAddr) && !StringUtils2.isEmpty(payResponse.urlKey))
    {
      FlagHolder vote = payResponse.getState();
      if (vote == null)
      {
        Logger2.warn(helper, "rowan, Money Confirm Vote is null");
        // A missing state is replaced by a fresh FlagHolder so the request still goes out.
        vote = new FlagHolder(helper.core);
      }
      // The state's primary flag becomes confirm and its secondary flag becomes deductSettings.
      String data = helper.encryptConfirmData(vote.primary, payResponse.urlType, vote.secondary, payResponse.urlKey);
      Env.getInstance();
      // the dev environment talks to the test payment host
      if (Env.getSvcSetting() == Env.SvcSetting.Dev) {
        // In the Dev environment the production payment host in the callback address is swapped
        // for the test host.
        payResponse.callbackAddr = payResponse.callbackAddr.replace("inf.pay.example", "testmobile.pay.example");
      }
      // Produces, for example, callbackAddr?data=ENCRYPTED&ver=1.2&t=7.
      String url = new StringBuilder(payResponse.callbackAddr).append("?").append("data").append("=").append(data).append("&")
          .append("ver").append("=").append("1.2").append("&t=7").toString();
      RequestManager.getInstance().addStringRequest(url, null, new ConfirmChoseResultListener(helper), new ConfirmFailListener(helper));
    }
  }
  
  final String encryptConfirmData(boolean confirm, String urlType, boolean deductSettings, String urlKey)
  {
    // Builds plain text such as confirm=1&urlType=A&deductSettings=0&urlKey=K. It is Triple DES
    // encrypted with a fixed key and then URI-encoded so it can sit in a query string. If
    // encryption throws, null is returned.
    String plainData = String.format("%s=%s&%s=%s&%s=%s&%s=%s", new Object[] { "confirm", confirm ? "1" : "0", "urlType", urlType, "deductSettings", deductSettings ? "1" : "0", "urlKey", urlKey });
    Logger2.debug(this, "encryptConfirmData");
    String encryptedData = null;
    try
    {
      encryptedData = DesEdeUtils.encrypt(plainData, "REPLACE_WITH_24_CHAR_KEY");
      encryptedData = Uri.encode(encryptedData);
    }
    catch (Exception e)
    {
      Logger2.error(this, e);
    }
    return encryptedData;
  }
}
