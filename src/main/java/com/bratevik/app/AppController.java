/*
 * Routes incoming app messages by type to decoders, and hands app-list messages to AppListHandler.
 * The constructor creates AppHolder, AppListHandler and AppConfig, each with a back-reference to
 * this controller, so they can reach the shared Transport and range fields through it.
 */
package com.bratevik.app;

import com.bratevik.base.Apps;
import com.bratevik.base.Apps.AppType;
import com.bratevik.protocol.AppInfoRequest;
import com.bratevik.protocol.SimpleIntsResponse;
import com.bratevik.transport.Transport;

import java.util.ArrayList;
import java.util.Iterator;

public final class AppController {
	Transport transport;
	AppHolder deviceHandler;
	AppListHandler appListHandler;
	AppConfig configHandler;
	int rangeStart;
	int rangeEnd;

	public AppController(Transport tp) {
		transport = tp;
		deviceHandler = new AppHolder(this);
		appListHandler = new AppListHandler(this);
		configHandler = new AppConfig(this);
		rangeStart = 0;
		rangeEnd = 0;
	}

	public final void onAppMessage(int msgType, byte[] data) {
		// Null payloads are dropped before any decoding.
		if (data == null)
			return;

		switch (msgType) {
		case 10008:
			appListHandler.handleAppList(data);

			break;
		case 10001:
			AppInfoRequest req = new AppInfoRequest();
			req.decode(data);
			break;
		case 10007:
			SimpleIntsResponse res = new SimpleIntsResponse();
			res.decode(data);
			final ArrayList<Integer> ver = new ArrayList<Integer>();
			for (int i = 0; i < res.ids.length; i++) {
				final int appid = res.ids[i];
				// Membership is checked first, so only ids listed in Apps.appIds reach
				// AppType.valueOf and getProvider.
				boolean found = Apps.appIds.contains(appid);
				if (!found)
					continue;
				final AppType type = AppType.valueOf(appid);
				Object holder = Apps.getInstance().getProvider(type).getApp(type);
				// An id is kept only if its provider returns an app; for example, ids {3, 7, 9},
				// where 7 is unlisted and 9 has no app, leave {3}.
				if (holder != null) {
					ver.add(appid);
				}
			}
			int size = ver.size();
			if (size == 0)
				return;
			res = new SimpleIntsResponse();
			res.ids = new int[size];
			int slot = 0;
			Iterator<?> ite = ver.iterator();
			while (ite.hasNext()) {
				res.ids[slot] = (Integer) ite.next();
				slot++;
			}
			break;
		default:
			break;
		}
	}

	public final void setRange(int start, int end) {
		rangeStart = start;
		rangeEnd = end;
	}
}
