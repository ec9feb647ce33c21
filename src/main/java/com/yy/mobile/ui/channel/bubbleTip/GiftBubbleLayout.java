/*
 * A gift prompt bubble that start shows only while the "new_gift_gionee" preference is not "1",
 * then marks it "1". It slides up from one own height below on entry and down by its height on
 * exit. finish hides it.
 */
package com.yy.mobile.ui.channel.bubbleTip;

import com.duowan.mobile.jlmusic.R;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.util.pref.SharedPrefs;

public class GiftBubbleLayout extends CommonBubbleLayout implements Bubble {

	private GiftBubbleLayout(BaseFragment fragment) {
		super(fragment);

		super.inflateContent(R.layout.layout_gift_bubble);
		// 400 is the content text width in pixels.
		setContent("送礼物可以让主播看到你哦", 400);
	}

	public static GiftBubbleLayout create(BaseFragment fragment) {

		return new GiftBubbleLayout(fragment);
	}

	@Override
	public void start() {
		Logger2.debug(this, "start");

		// A missing value, or any value other than "1", counts as not yet shown. Writing "1" after
		// showing stops later starts from showing it again.
		if (SharedPrefs.getInstance()
				.getString("new_gift_gionee") == null
				|| !SharedPrefs.getInstance()
						.getString("new_gift_gionee").equals("1")) {
			super.show();
			SharedPrefs.getInstance().putString("new_gift_gionee", "1");
		}
	}

	@Override
	public void finish() {
		Logger2.debug(this, "finish");
		hide();
	}

	@Override
	protected Animation createExitAnimation() {
		return new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_PARENT, 0f,
				Animation.RELATIVE_TO_SELF, 1f);
	}

	@Override
	protected Animation createEnterAnimation() {
		return new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f,
				Animation.RELATIVE_TO_SELF, 0f);
	}

	@Override
	public void show() {

		super.show();

	}

	@Override
	protected void onCloseClick() {
	}

	@Override
	public View getView() {

		return this;
	}

}
