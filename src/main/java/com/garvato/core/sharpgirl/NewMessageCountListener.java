package com.garvato.core.sharpgirl;

import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.util.pref.SharedPrefs;
import com.garvato.core.CoreManager2;
import com.garvato.core.discovery.DiscoveryMessage;
import com.garvato.core.discovery.IDiscoveryCore;

import org.json.JSONObject;

final class NewMessageCountListener implements ResponseListener {
	final SharpGirlCore owner;

	NewMessageCountListener(SharpGirlCore paramSharpGirlCore) {
		this.owner = paramSharpGirlCore;
	}

	@Override
	public final void onResponse(Object paramObject) {
		String str = (String) paramObject;
		Logger2.verbose(this, "sharpdev, queryNewMessageCount response = " + str);
		if (StringUtils2.isEmpty(str)) {
			Logger2.error(this, "sharpdev queryNewMessageCount result.content is empty or result.mResult is not Success!");
		} else {
			try {
				JSONObject localJSONObject1 = new JSONObject(str);
				Logger2.info(this, "sharpdev, queryNewMessageCount json = "
						+ localJSONObject1);
				if (localJSONObject1.optInt("code") == 1) {
					JSONObject localJSONObject2 = localJSONObject1.optJSONObject("data");
					Logger2.verbose(this, "sharpdev, queryNewMessageCount data = "
							+ localJSONObject2);
					int i = localJSONObject2.optInt("count");
					SharedPrefs.getInstance().putBoolean("PERF_DISCOVERY_MSG_NUM_1931", i > 0);
					DiscoveryMessage localDiscoveryMessage = new DiscoveryMessage();
					localDiscoveryMessage.count = i;
					CoreManager2.getCore(IDiscoveryCore.class)
							.updateMessage(IDiscoveryCore.MessageFrom.FROM_1931,
									localDiscoveryMessage);
					this.owner.notifyClients(ISharpTabsClient.class, "onQueryUnReadMessageCount", i);
				}
			}catch (Exception localException) {
				Logger2.debug(this, "sharpdev, queryNewMessageCount error, e = ",
						localException);
			}
		}
	}
}
