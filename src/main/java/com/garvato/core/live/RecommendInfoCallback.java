/*
 * Success listener for requestRecommendInfos: parses the string reply as JSON and, when code is 0
 * and a data array exists, sends the parsed LiveItem list with the stored refresh flag to
 * IAnchorClient listeners. Every other outcome, including a nonzero code, a missing array or a
 * parse exception, sends null and false instead.
 */
package com.garvato.core.live;

import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.util.json.JsonUtils;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.live.gson.LiveItem;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class RecommendInfoCallback
  implements ResponseListener
{
  final LiveDataImpl liveData;
  final Boolean refresh;

  RecommendInfoCallback(LiveDataImpl liveData, Boolean refresh)
  {
    this.liveData = liveData;
    this.refresh = refresh;
  }

  @Override
  public void onResponse(Object data)
  {
    String responseData = (String)data;
    try {
      JSONObject jsonObject = new JSONObject(responseData);
      // optInt yields 0 when code is absent, so a reply without a code field is treated as
      // success.
      int code = jsonObject.optInt("code");
      if (code != 0) {
        this.liveData.notifyClients(IAnchorClient.class, "onGetRecommendInfos", null, false);
      } else {
          JSONArray jsonArray = jsonObject.optJSONArray("data");
          if (jsonArray == null){
              this.liveData.notifyClients(IAnchorClient.class, "onGetRecommendInfos", null, false);
          } else {
              List<LiveItem> liveItemList = JsonUtils.parseJsonList(jsonArray.toString(), LiveItem.class);
              Logger2.debug("KLEE", "getRecommendInfos result:" + liveItemList.toString());
              this.liveData.notifyClients(IAnchorClient.class, "onGetRecommendInfos", liveItemList, this.refresh);
          }
      }
    }
    catch (Exception e)
    {
        Logger2.logException(this, e);
        this.liveData.notifyClients(IAnchorClient.class, "onGetRecommendInfos", null, false);
    }
  }
}
