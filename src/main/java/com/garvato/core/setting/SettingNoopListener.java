package com.garvato.core.setting;

import com.yy.mobile.http.ProgressInfo;
import com.yy.mobile.http.ProgressListener;

final class SettingNoopListener implements ProgressListener {
	final SettingCoreImpl2 owner;

	SettingNoopListener(SettingCoreImpl2 paramSettingCoreImpl2) {
		this.owner = paramSettingCoreImpl2;
	}

	@Override
	public final void onProgress(ProgressInfo paramProgressInfo) {
	}
}
