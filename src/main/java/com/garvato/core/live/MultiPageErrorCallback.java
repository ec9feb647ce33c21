/*
 * Error listener for queryMultiPage: on any request error it calls onMultiPageInfo on
 * ISubPageClient listeners with code -1, a null list, and the dataCode and subDataCode captured at
 * construction.
 */
package com.garvato.core.live;

import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.RequestError;

final class MultiPageErrorCallback
  implements ErrorListener
{
  final LiveDataImpl liveData;
  final String dataCode;
  final String subDataCode;

  MultiPageErrorCallback(LiveDataImpl liveData, String dataCode, String subDataCode)
  {
    this.liveData = liveData;
    this.dataCode = dataCode;
    this.subDataCode = subDataCode;
  }

  @Override
  public void onErrorResponse(RequestError error)
  {
    this.liveData.notifyClients(ISubPageClient.class, "onMultiPageInfo", -1, null, this.dataCode, this.subDataCode);
  }
}
