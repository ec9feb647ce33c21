/*
 * Tag click handler that records a "ShenQuPageTagClick" statistics event keyed by the current user
 * id, carrying the tag id and name joined by a hyphen.
 */
package com.yy.mobile.ui.shenqu;

import android.os.Bundle;
import android.view.View;

import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.statistic.StatisticsClient;
import com.garvato.core.shenqu.ShenquProtocol.ShenquDetailMarshall;

final class TagClickListener implements View.OnClickListener {

	final ShenquHotListTypeAdapter owner;

	final ShenquDetailMarshall detail;

	TagClickListener(ShenquHotListTypeAdapter owner, ShenquDetailMarshall detail) {
		this.owner = owner;

		this.detail = detail;
	}

	@Override
	public final void onClick(View v) {
		Bundle bundle = new Bundle();
		
		bundle.putString("tagid", detail.getTagId());
		bundle.putString("tabname", detail.getTagName());
		
		// The literal-first equals means a null tag id matches none of "10003", "10001" or "10006"
		// and falls to the last branch. Each branch sends the same event and differs only in which
		// fragment and detail values it reads afterwards.
		if ("10003".equals(detail.getTagId())) {
			// The user id comes from IAuthCore and the event goes through StatisticsClient, both
			// looked up from CoreManager on every click.
			CoreManager.getCore(StatisticsClient.class).sendEvent(
					CoreManager.getCore(IAuthCore.class).getUserId(), "ShenQuPageTagClick", detail.getTagId() + "-" + detail.getTagName());
			owner.fragment.getContext();
			detail.getTagId();
			detail.getTagName();
			String subDataCode = owner.fragment.subDataCode;
		}
		
		else if ("10001".equals(detail.getTagId())) {
			CoreManager.getCore(StatisticsClient.class).sendEvent(
					CoreManager.getCore(IAuthCore.class).getUserId(), "ShenQuPageTagClick", detail.getTagId() + "-" + detail.getTagName());
			owner.fragment.getContext();
			String todayDate = owner.fragment.todayDate;
			detail.getTagName();
			String subDataCode = owner.fragment.subDataCode;
		}

		else if ("10006".equals(detail.getTagId())) {
			CoreManager.getCore(StatisticsClient.class).sendEvent(
					CoreManager.getCore(IAuthCore.class).getUserId(), "ShenQuPageTagClick", detail.getTagId() + "-" + detail.getTagName());
			owner.fragment.getContext();
			detail.getTagName();
			String subDataCode = owner.fragment.subDataCode;
		}
		
		else {
			CoreManager.getCore(StatisticsClient.class).sendEvent(
					CoreManager.getCore(IAuthCore.class).getUserId(), "ShenQuPageTagClick", detail.getTagId() + "-" + detail.getTagName());
			owner.fragment.getContext();
			detail.getTagId();
			detail.getTagName();
			String subDataCode = owner.fragment.subDataCode;
		}
	}
}
