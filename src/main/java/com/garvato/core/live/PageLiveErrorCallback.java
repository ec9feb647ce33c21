/*
 * Error listener for queryPage: on any request error it reports onPageInfo with code -1, a null
 * page and the captured codes.
 */
package com.garvato.core.live;

import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.RequestError;

final class PageLiveErrorCallback
  implements ErrorListener
{
  final LiveDataImpl liveData;
  final String dataCode;
  final String subDataCode;
  final boolean refresh;

  PageLiveErrorCallback(LiveDataImpl liveData, String dataCode, String subDataCode)
  {
    this.liveData = liveData;
    this.dataCode = dataCode;
    this.subDataCode = subDataCode;
    // refresh is fixed to true for every instance.
    this.refresh = true;
  }

  @Override
  public void onErrorResponse(RequestError error)
  {
    this.liveData.notifyClients(ISubPageClient.class, "onPageInfo", -1, null, this.dataCode, this.subDataCode, this.refresh);
  }
}
