package com.garvato.core.setting;

import com.yy.mobile.http.ResponseListener;

import java.util.ArrayList;

final class FeedbackClassifyListener implements ResponseListener {
	final SettingCoreImpl2 owner;

	FeedbackClassifyListener(SettingCoreImpl2 paramSettingCoreImpl2) {
		this.owner = paramSettingCoreImpl2;
	}

	@Override
	public final void onResponse(Object paramObject) {
		String str = (String) paramObject;
		this.owner.feedbackClassifies.clear();
		ArrayList localArrayList = this.owner.feedbackClassifies;
		SettingCoreImpl2 localSettingCoreImpl2 = this.owner;
		localArrayList.addAll(SettingCoreImpl2.parseFeedbackClassifies(str));
		this.owner.notifyClients(ISuggestClient.class, "onFeedbackClassify",
				new Object[] { this.owner.feedbackClassifies });
	}
}
