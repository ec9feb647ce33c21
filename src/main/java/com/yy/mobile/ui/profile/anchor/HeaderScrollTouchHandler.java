/*
 * Lets a profile header collapse over a view pager: onHeaderMove follows finger drags by
 * translating the header, pager and sticky views within tabBarOffset, and onHeaderRelease snaps to
 * fully open or shut. All state lives on the activity, which is read and changed in place. Below
 * API 11 the end states use top margins instead of translation. Each snap records the state on
 * scrollHelper and reports a fade through onHeaderScrolled.
 */
package com.yy.mobile.ui.profile.anchor;

import com.duowan.mobile.jlmusic.R;
import android.os.Build;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.yy.mobile.config.AppContextHolder;
import com.yy.mobile.ui.widget.headerviewpager.HeaderScrollCallback;
import com.yy.mobile.ui.widget.headerviewpager.ScrollableContainer;
import com.yy.mobile.util.log.Logger2;

final class HeaderScrollTouchHandler implements HeaderScrollCallback {
	/**
	 * Scaled system touch slop, separating a deliberate drag from jitter on release.
	 */
	private int touchSlop = ViewConfiguration.get(AppContextHolder.getInstance().getAppContext()).getScaledTouchSlop();
	final NewAnchorInfoActivity activity;

	HeaderScrollTouchHandler(NewAnchorInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean isViewBeingDragged(MotionEvent event) {
		boolean result = false;
		try {
			// Any failure reading the current page's scrollable, such as a missing entry or wrong
			// type, counts as not dragging.
			ScrollableContainer currentFragment = (ScrollableContainer) this.activity.scrollables.get(this.activity.viewPager.getCurrentItem());
			result = currentFragment.getViewDelegate().isViewBeingDragged(event, currentFragment.getDelegateView());
		} catch (Throwable e) {
			Logger2.info(this, "isViewBeingDragged error! " + e);
			result = false;
		}
		return result;
	}

	@Override
	public void onHeaderMove(float deltaY) {
		// On API 11 and up, 0 is fully open and -tabBarOffset is fully shut.
		float translationY = activity.headerView.getTranslationY() + deltaY;
		int paddingTop = this.activity.tabBarOffset;
		int expandThreshold;
		// Below API 11 margins already place the pager, so it gets no extra offset and the open
		// limit becomes +tabBarOffset.
		if (Build.VERSION.SDK_INT < 11) {
			expandThreshold = this.activity.tabBarOffset;
			paddingTop = 0;
		} else {
			expandThreshold = 0;
		}
		if (translationY >= expandThreshold) {
			expandHeader(0);
		} else if (translationY <= -this.activity.tabBarOffset) {
			collapseHeader(0);
		} else {
			activity.headerView.animate().translationY(translationY).setDuration(0).start();
			this.activity.viewPager.animate().translationY(paddingTop + translationY).setDuration(0).start();
			// Fade grows toward 1 as the header shuts: tabBarOffset 200 and translationY -50 give
			// 0.25, while +50 gives 0.75.
			float offsetFade = Math.abs(translationY / this.activity.tabBarOffset);
			if (translationY > 0) {
				offsetFade = 1.0F - offsetFade;
			}
			if ((translationY < -this.activity.getResources().getDimensionPixelSize(R.dimen.navigation_bar_height)) || ((translationY > 0.0F) && (translationY < this.activity.tabBarOffset - this.activity.getResources().getDimensionPixelSize(R.dimen.navigation_bar_height)))) {
				this.activity.onHeaderScrolled(offsetFade, true);
			} else {
				this.activity.onHeaderScrolled(offsetFade, false);
			}
			// With tabBarOffset 200 and translationY -50 on API 11+, sticky views go to 50 - 200 =
			// -150, between the snap values -200 and 0.
			this.activity.animateStickyViews(-translationY - paddingTop, 0, null);
		}
	}

	@Override
	public void onHeaderRelease(boolean canScrollUp, float yVelocity) {
		float translationY = activity.headerView.getTranslationY();
		if ((translationY == 0.0F) || (translationY == -this.activity.tabBarOffset)) {
			return;
		} else {
			// The finger ended lower than it started by more than the slop, so the header opens.
			if (this.activity.scrollHelper.getInitialY() - this.activity.scrollHelper.getLastY() < -this.touchSlop) {
				long duration = computeDuration(true, translationY, canScrollUp, yVelocity);
				expandHeader(duration);
				return;
			} else if (((this.activity.scrollHelper
		              .getInitialY() - this.activity.scrollHelper.getLastY() <= this.touchSlop) && translationY > -this.activity.tabBarOffset / 2.0F)) {
				// A move within the slop with over half the header showing also opens, e.g.
				// translationY -80 > -100 for tabBarOffset 200.
				long duration = computeDuration(true, translationY, canScrollUp, yVelocity);
				expandHeader(duration);
				return;
			} else {
				long duration = computeDuration(false, translationY, canScrollUp, yVelocity);
				collapseHeader(duration);
				return;
			}
	     }	
	}

	/**
	 * isFling carries canScrollUp; without it a snap takes 300 ms, with it the remaining distance
	 * over speed in px per ms, times 1.5, capped at 300.
	 */
	private long computeDuration(boolean isExpand, float translationY, boolean isFling, float velocity){
		long duration = 300;
		if (isFling) {
			translationY = Math.abs(translationY);
			if (isExpand) { //要展开
				// E.g. tabBarOffset 200, translationY -50, velocity 3000 px/s: 150 / 3 * 1.5 = 75
				// ms; zero velocity divides to infinity, which the cap turns into 300.
				duration = (long) ((Math.abs(this.activity.tabBarOffset) - translationY) / (Math.abs(velocity)/1000) * 1.5F);
				duration = duration > 300 ? 300 : duration;
			} else {
				// Collapse times the distance already moved up: 50 / 3 * 1.5 = 25 ms.
				duration = (long) (translationY / (Math.abs(velocity)/1000) * 1.5F);
				duration = duration > 300 ? 300 : duration;
			}
		}
		return duration;
	}
	
	private void collapseHeader(long duration) {
		// Pre-API 11 sets end positions through top margins and animates translations back to 0.
		if (Build.VERSION.SDK_INT < 11) {
			this.activity.headerLayoutParams.topMargin = (-this.activity.tabBarOffset);
			this.activity.headerView.setLayoutParams(this.activity.headerLayoutParams);
			this.activity.headerView.animate().translationY(0.0F).setDuration(duration).setInterpolator(this.activity.interpolator).start();
			this.activity.viewPagerLayoutParams.topMargin = this.activity.headerHeight;
			this.activity.viewPager.setLayoutParams(this.activity.viewPagerLayoutParams);
			this.activity.viewPager.animate().translationY(0.0F).setDuration(duration).setInterpolator(this.activity.interpolator).start();
		} else {
			this.activity.headerView.animate().translationY(-this.activity.tabBarOffset).setDuration(duration).setInterpolator(this.activity.interpolator).start();
			this.activity.viewPager.animate().translationY(0).setDuration(duration).setInterpolator(this.activity.interpolator).start();
			this.activity.animateStickyViews(0,duration,this.activity.interpolator);

		}
		this.activity.scrollHelper.setHeaderExpanded(false);
		this.activity.onHeaderScrolled(1.0F, true);
	}
	
	private void expandHeader(long duration) {
		if (Build.VERSION.SDK_INT < 11) {
			this.activity.headerLayoutParams.topMargin = 0;
			this.activity.headerView.setLayoutParams(this.activity.headerLayoutParams);
			this.activity.headerView.animate().translationY(0.0F).setDuration(duration).setInterpolator(this.activity.interpolator).start();
			this.activity.viewPagerLayoutParams.topMargin = (this.activity.tabBarOffset + this.activity.headerHeight);
			this.activity.viewPager.setLayoutParams(this.activity.viewPagerLayoutParams);
			this.activity.viewPager.animate().translationY(0.0F).setDuration(duration).setInterpolator(this.activity.interpolator).start();
		} else {
			this.activity.headerView.animate().translationY(0.0F).setDuration(duration).setInterpolator(this.activity.interpolator).start();
			this.activity.viewPager.animate().translationY(this.activity.tabBarOffset).setDuration(duration).setInterpolator(this.activity.interpolator).start();
			this.activity.animateStickyViews(-this.activity.tabBarOffset, duration, this.activity.interpolator);
		}
		this.activity.scrollHelper.setHeaderExpanded(true);
		this.activity.onHeaderScrolled(0.0F, false);
	}

}
