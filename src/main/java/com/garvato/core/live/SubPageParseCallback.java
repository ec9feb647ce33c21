/*
 * Success listener for queryMultiPage: parses the reply with Gson, reads data.liveList as LiveInfo
 * objects, keeps a leading slice of pageCount pages of liveData.pageSize items, and reports it
 * with the reply's code to ISubPageClient listeners. An empty body gives code -1 at once, and any
 * parsing error gives -1 with a null list.
 */
package com.garvato.core.live;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.json.JsonUtils;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.live.gson.LiveInfo;

import java.util.ArrayList;
import java.util.List;

final class SubPageParseCallback
  implements ResponseListener
{
  final LiveDataImpl liveData;
  final String dataCode;
  final String subDataCode;
  final int page;
  final int pageCount;

  SubPageParseCallback(LiveDataImpl liveData, String dataCode, String subDataCode, int pageCount)
  {
    this.liveData = liveData;
    this.dataCode = dataCode;
    this.subDataCode = subDataCode;
    // page is fixed at 1, so the slice always starts at index 0.
    this.page = 1;
    this.pageCount = pageCount;
  }

  @Override
  public void onResponse(Object data)
  {
    String content = (String)data;
    if (StringUtils2.isEmpty(content)) {
      Logger2.warn(this, "jdoe parseMenu result.content is empty or result.mResult is not Success!");
      this.liveData.notifyClients(ISubPageClient.class, "onMultiPageInfo", -1, null, this.dataCode, this.subDataCode);
    } else {
      int resultCode = 0;
      List<LiveInfo> liveInfos = null;
      try {
        JsonParser parser = new JsonParser();
        JsonObject asJsonObject = parser.parse(content).getAsJsonObject();
        resultCode = asJsonObject.getAsJsonPrimitive("code").getAsInt();
        JsonObject jsonObject = asJsonObject.getAsJsonObject("data");
        // Without a data object, liveInfos stays null, but the reply's code is still reported.
        if (jsonObject != null) {
          JsonArray jsonArray = jsonObject.getAsJsonArray("liveList");

          @SuppressWarnings("unchecked")
          List<LiveInfo> bodyList = (ArrayList<LiveInfo>)JsonUtils.parseJsonArray(jsonArray, LiveInfo.class);

          // Example: pageSize 50 and pageCount 2 give startIndex 0 and endIndex 100, and a 70-item
          // list clamps endIndex to 70.
          int startIndex = (this.page - 1) * this.liveData.pageSize;
          int endIndex = this.liveData.pageSize * this.pageCount + startIndex;
          if (bodyList.size() <= endIndex) {
              endIndex = bodyList.size();
          }
          // subList returns a view backed by bodyList rather than a copy.
          liveInfos = bodyList.subList(startIndex, endIndex);
        }
      } catch (Exception e) {
        Logger2.error(this, "jdoe, parseSubPageLive error, e = " + e);
        resultCode = -1;
      }
      this.liveData.notifyClients(ISubPageClient.class, "onMultiPageInfo", resultCode, liveInfos, this.dataCode, this.subDataCode);
    }
  }
}
