/*
 * Declares the version-update module: a home-screen flag, a call that sends the current version,
 * and a guarded check.
 */
package com.garvato.core.updateversion;

import android.content.Context;

import com.garvato.core.ICoreModule;

public interface UpdateVersionCore extends ICoreModule {

	/**
	 * 修改首页状态
	 * @param state
	 */
	public void setMainClssState(boolean state);

	/**
	 * 请求检查版本更新
	 * @param context
	 */
	public void reqUpdateCurrentVersion(final Context context);

	/**
	 * 检查Update请求
	 */
	public void checkRequest();
}
