/*
 * A bubble that prompts the viewer to follow, shown only when a subscribe count query reports zero
 * or less. start registers the instance for client events and, if the activity has network and the
 * user is logged in, queries the count for the current user id. The result callback decides
 * whether to show it, and finish unregisters before hiding. It slides down from one own height
 * above on entry and back up on exit.
 */
package com.yy.mobile.ui.channel.bubbleTip;

import com.duowan.mobile.jlmusic.R;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.ClientEvent;
import com.garvato.core.CoreManager2;
import com.garvato.core.subscribe.ISubscribeClient;
import com.garvato.core.subscribe.SubscribeService;

public class AttentionBubbleLayout extends CommonBubbleLayout implements Bubble {

	private AttentionBubbleLayout(BaseFragment fragment) {
		super(fragment);

		super.inflateContent(R.layout.layout_attention_bubble);
		// 420 is the content text width in pixels, which setContent passes to TextView.setWidth.
		setContent("关注我，以后开播会第一时间通知你哦", 420);
		fragment2 = fragment;
	}

	public static AttentionBubbleLayout create(BaseFragment fragment) {

		return new AttentionBubbleLayout(fragment);
	}

	private BaseFragment fragment2;

	@Override
	public void start() {

		// Registration is what routes onQuerySubscribeNumResult to this instance; finish() ends it.
		CoreManager2.register(this);
		// The activity is cast to BaseActivity. checkNetToast is evaluated before isLogined, and
		// if either is false no query is sent from here.
		if (fragment2 != null && fragment2.getActivity() != null && ((BaseActivity) fragment2.getActivity()).checkNetToast()
				&& ((BaseActivity) fragment2.getActivity()).isLogined()) {
			CoreManager2.getCore(SubscribeService.class).querySubscribeNum(
					CoreManager2.getAuthCore().getUserId());
		}
	}

	@ClientEvent(value = ISubscribeClient.class)
	public void onQuerySubscribeNumResult(long subUid, long subCount) {
		Logger2.info(this, "onQuerySubscribeNumResult,uid==" + subUid + "count==" + subCount);
		// A count of 0 or below shows the bubble; any positive count leaves its visibility as it
		// is.
		if (subCount <= 0) {
			show();
		}
	}

	@Override
	public void finish() {
		Logger2.debug(this, "finish");
		CoreManager2.unregister(this);
		hide();
	}

	@Override
	protected Animation createExitAnimation() {
		// The Y delta goes from 0 to -1 of its own height, so the bubble moves straight up out of
		// place.
		return new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, -1f);
	}

	@Override
	protected Animation createEnterAnimation() {
		return new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
				-1f, Animation.RELATIVE_TO_SELF, 0f);
	}

	/**
	 * Empty, so a tap on the close view does nothing for this bubble.
	 */
	@Override
	protected void onCloseClick() {
	}

	@Override
	public View getView() {

		return this;
	}
}
