/*
 * Sends a version check to the server once two conditions hold: the service connection is ready
 * and the home screen is marked active. onSvcConnectChange sets the connection flag and calls
 * checkRequest. checkRequest then has reqUpdateCurrentVersion build and send a CheckUpdateReq.
 * Replies and errors arrive through onReceive and onError, which pass them on to
 * IUpdateVersionClient listeners.
 */
package com.garvato.core.updateversion;

import android.content.Context;

import com.yy.mobile.util.AccountUtils;
import com.yy.mobile.util.AppInfoUtils;
import com.yy.mobile.util.VersionInfo;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.BaseCore;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.ent.EntError;
import com.garvato.core.ent.EntProtoRegistry;
import com.garvato.core.ent.IEntClient;
import com.garvato.core.ent.protos.EntMessage;

public class UpdateVersionCoreImpl extends BaseCore implements IEntClient, UpdateVersionCore {

	/**
	 * True only between a STATE_READY notice and the next other connection state.
	 */
	private boolean forceState = false;// 服务已连接
	private boolean mainClassState = false;// 是否在首页

	public UpdateVersionCoreImpl() {
		CoreManager2.register(this);
		EntProtoRegistry.register(new Class[] { CheckUpdateReq.class, CheckUpdateRsp.class });
	}

	public boolean getMainClassState() {
		return mainClassState;
	}

	public boolean getForceState() {
		return forceState;
	}

	@Override
	public void setMainClssState(boolean value) {
		this.mainClassState = value;
	}

	@Override
	public void reqUpdateCurrentVersion(Context context) {
		final VersionInfo versionInfo = AccountUtils.getVersionInfo(context);
		String currentVersion = "";
		// Dev builds report 0.<svn build>.<patch>, so svn build 1234 with patch 5 gives 0.1234.5;
		// other builds use major.minor.patch, such as 7.2.0.
		if (versionInfo.isDev) {
			int svnBuildVersion = AppInfoUtils.getSvnBuildVersion(context);
			int patchVersion = AccountUtils.getPatchVersion(context);
			currentVersion = String.format("%d.%d.%d", 0, svnBuildVersion, patchVersion);
		} else {
			currentVersion = String.format("%d.%d.%d", versionInfo.major, versionInfo.minor, versionInfo.patch);
		}
		CheckUpdateReq checkUpdateReq = new CheckUpdateReq();
		checkUpdateReq.currentVersion = currentVersion;
		this.sendEntRequest(checkUpdateReq);
	}

	@Override
	public void onReceive(EntMessage entProtocol) {
		// Filters on both the service id and the uri before the cast, so other messages reaching
		// this client are ignored.
		if (entProtocol.getServiceId().equals(UpdateReqUris.requestUri)) {
			if (entProtocol.getUri().equals(CheckUpdateRsp.responseUri)) {
				CheckUpdateRsp checkUpdateRsp = (CheckUpdateRsp) entProtocol;
				Logger2.info(this, "zs---onReceive(IEntProtocol entProtocol)--" + checkUpdateRsp.needUpdate);
				notifyClients(IUpdateVersionClient.class, "onUpdateVersionActive", checkUpdateRsp.result.intValue(), checkUpdateRsp.currentVersion, checkUpdateRsp.needUpdate);
			}
		}
	}

	@Override
	public void onError(EntMessage entProtocol, EntError entError) {
		if (entProtocol.getServiceId().equals(UpdateReqUris.requestUri)) {
			// Matches the request's uri, so a failed CheckUpdateReq is reported as
			// onUpdateVersionError.
			if (entProtocol.getUri().equals(CheckUpdateReq.responseUri)) {
				notifyClients(IUpdateVersionClient.class, "onUpdateVersionError", entError);
			}
		}
	}

	@Override
	public void onSvcConnectChange(IEntClient.SvcConnectState currentState) {
		Logger2.info(this, "zs---onSvcConnectChange-- " + currentState);
		if (currentState == IEntClient.SvcConnectState.STATE_READY) {
			this.forceState = true;
			checkRequest();
		} else {
			this.forceState = false;
		}

	}

	@Override
	public void checkRequest() {
		if (this.getForceState() && this.getMainClassState()) {
			UpdateVersionCore updateVersionCore = CoreManager.getCore(UpdateVersionCore.class);
			updateVersionCore.reqUpdateCurrentVersion(getContext());
		}
	}


}
