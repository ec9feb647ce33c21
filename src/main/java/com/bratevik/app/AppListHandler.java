/*
 * Decodes an app-list packet and narrows its ids to those that have a registered, available app.
 */
package com.bratevik.app;

import com.bratevik.base.Apps;
import com.bratevik.base.Apps.AppType;
import com.bratevik.protocol.IntsAckResponse;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Brief App packet handler class.</p>
 */
public final class AppListHandler {
	AppController controller;

	public AppListHandler(AppController holder) {
		controller = holder;
	}

	/**
	 * Applies the same filter as the 10007 branch of AppController.onAppMessage: unlisted ids are
	 * skipped, and ids whose provider returns no app are dropped.
	 */
	final void handleAppList(byte[] data) {
		final IntsAckResponse response = new IntsAckResponse();
		response.decode(data);
		ArrayList<Integer> ver = new ArrayList<Integer>();
		for (int i = 0; i < response.ids.length; i++) {
			final int appid = response.ids[i];
			boolean found = Apps.appIds.contains(appid);
			if (!found)
				continue;
			final AppType type = AppType.valueOf(appid);
			Object holder = Apps.getInstance().getProvider(type).getApp(type);
			if (holder != null) {
				ver.add(appid);
			}
		}
		int size = ver.size();
		if (size == 0)
			return;
		// The array is sized exactly to the kept count and filled in list order, so the input
		// order survives; an empty result has already returned.
		IntsAckResponse ackres = new IntsAckResponse();
		ackres.ids = new int[size];
		int slot = 0;
		Iterator<?> ite = ver.iterator();
		while (ite.hasNext()) {
			ackres.ids[slot] = (Integer) ite.next();
			slot++;
		}
	}
}
