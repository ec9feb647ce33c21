/*
 * A flower prompt bubble whose start posts a FlowerTipRunnable 500 ms later on the bubble's own
 * UiHandler. finish removes that runnable if it is still pending and then hides, so a finish
 * within those 500 ms cancels it. The bubble enters from one own width to the right and exits back
 * to the right.
 */
package com.yy.mobile.ui.channel.bubbleTip;

import com.duowan.mobile.jlmusic.R;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.util.UiHandler;
import com.yy.mobile.util.log.Logger2;

public class SongBubbleLayout extends CommonBubbleLayout implements Bubble {

	private Handler handler = new UiHandler();

	private SongBubbleLayout(BaseFragment fragment) {
		super(fragment);

		super.inflateContent(R.layout.layout_song_bubble);
		// 620 is the content text width in pixels.
		setContent("喜欢主播，就送朵花吧", 620);
	}

	public static SongBubbleLayout create(BaseFragment fragment) {

		return new SongBubbleLayout(fragment);
	}

	@Override
	public void start() {
		Logger2.debug(this, "start");
		handler.postDelayed(showRunnable, 500);
	}

	@Override
	public void finish() {
		Logger2.debug(this, "finish");
		// Removing first keeps a pending runnable from running after the bubble has been told to
		// finish.
		handler.removeCallbacks(showRunnable);
		hide();
	}

	@Override
	protected Animation createExitAnimation() {
		return new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_PARENT, 0f,
				Animation.RELATIVE_TO_SELF, 0f);
	}

	@Override
	protected Animation createEnterAnimation() {
		return new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1f,
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, 0f);
	}

	@Override
	public void show() {

		super.show();

	}

	@Override
	protected void onCloseClick() {
	}

	/**
	 * This runs as a field initializer before the constructor body, so the runnable exists by the
	 * time start is called.
	 */
	private Runnable showRunnable = new FlowerTipRunnable(this);

	@Override
	public View getView() {

		return this;
	}

}
