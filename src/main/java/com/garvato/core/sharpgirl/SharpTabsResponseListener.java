package com.garvato.core.sharpgirl;

import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.json.JsonUtils;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.live.gson.NavTabs;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class SharpTabsResponseListener implements ResponseListener {
	final SharpGirlCore owner;

	SharpTabsResponseListener(SharpGirlCore paramSharpGirlCore) {
		this.owner = paramSharpGirlCore;
	}

	@Override
	public final void onResponse(Object paramObject) {
		String str = (String) paramObject;
		int i = -1;
		List localList = null;
		Logger2.verbose(this, "sharpdev, parseSharpTabs response = " + str);
		if (StringUtils2.isEmpty(str)) {
			Logger2.error(this, "sharpdev parseSharpTabs result.content is empty or result.mResult is not Success!");
			this.owner.notifyClients(ISharpTabsClient.class,
					"onSharpTabs", new Object[] { Integer.valueOf(-1),
							SharpGirlCore.getDefaultTabs() });
		}else{
			try{

				JSONObject localJSONObject =  new JSONObject(str);
				i = localJSONObject.optInt("code");
				JSONArray localJSONArray = localJSONObject.optJSONArray("data");
				Logger2.info(this, "sharpdev, parseSharpTabs json = " + localJSONObject);
				if (localJSONArray != null) {
					localList = JsonUtils.parseJsonList(localJSONArray.toString(), NavTabs.class);
					if ((StringUtils2.isEmpty(localList))) {
						localList = SharpGirlCore.getDefaultTabs();
					}
				}else{
					localList = SharpGirlCore.getDefaultTabs();
				}
			}catch(Exception e){
				Logger2.error(this, "sharpdev, parseSharpTabs error, e = " + e);
				localList = SharpGirlCore.getDefaultTabs();
			}
			this.owner.notifyClients(ISharpTabsClient.class,
					"onSharpTabs", new Object[] { Integer.valueOf(i),
							localList });
		}
	}
}
