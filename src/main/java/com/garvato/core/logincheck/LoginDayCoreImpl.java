/*
 * Asks the ent service for the user's login-day data and passes the answer to ILoginDayClient
 * listeners. The constructor registers this object with CoreManager2 and registers the request and
 * response classes with EntProtoRegistry. When the connection turns ready for a logged-in user,
 * requestLoginDay sends an empty LoginDayRequest. onReceive then matches the reply by service id
 * and uri and passes on its day, count and timestamp.
 */
package com.garvato.core.logincheck;

import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.BaseCore;
import com.garvato.core.CoreManager2;
import com.garvato.core.ent.EntError;
import com.garvato.core.ent.EntProtoRegistry;
import com.garvato.core.ent.IEntClient;
import com.garvato.core.ent.protos.EntMessage;

public class LoginDayCoreImpl extends BaseCore implements IEntClient, LoginDayCore {
  public LoginDayCoreImpl() {
    CoreManager2.register(this);
    EntProtoRegistry.registerProtos((Class<?>[]) new Class[]{LoginDayRequest.class,
        LoginDayResponse.class});
  }

  @Override
  public void requestLoginDay() {
    LoginDayRequest request = new LoginDayRequest();
    sendEntRequest(request);
    Logger2.info(this, "requestLoginDay");
  }

  @Override
  public void onSvcConnectChange(SvcConnectState state) {
    // The days are counted for a logged-in user once the service is ready.
    if (state == SvcConnectState.STATE_READY && CoreManager2.getAuthCore().isLogined()) {
      requestLoginDay();
    }
  }

  @Override
  public void onReceive(EntMessage rspEntMsg) {
    if (rspEntMsg.getServiceId().equals(LoginDayCommands.requestId)) {
      Uint32 uri = rspEntMsg.getUri();
      Logger2.info(this, "LoginDay LOGIN_DAY_MAX");
      // Service id 3113 and uri 2 are checked first, so the casts below only apply to messages
      // that report LoginDayResponse's ids.
      if (uri.equals(LoginDayResponse.resultType)) {
        Logger2.info(this, "LoginDay LOGIN_DAY_MIN");
        notifyClients(ILoginDayClient.class, "onQueryLoginDay", ((LoginDayResponse) rspEntMsg).dayValue.intValue(),
                ((LoginDayResponse) rspEntMsg).countValue.intValue(), ((LoginDayResponse) rspEntMsg).timestamp.longValue());
      }
    }
  }

  @Override
  public void onError(EntMessage reqEntMsg, EntError error) {

  }
}
