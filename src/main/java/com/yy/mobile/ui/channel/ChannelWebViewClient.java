/*
 * WebView client for the channel's revenue panel that ties page events to the owning ChatFragment.
 * Page starts, errors and finishes are logged, and setHeight lets the page resize
 * revenueContainer. When a page finishes, the container is reset to 80 dp. If two or more revenue
 * acts exist, a helper animation and hint may be shown. The page's refreshAct script is then
 * called with the fragment's revenueUrl. Each view change is guarded by isFragmentAlive and null
 * checks, because these callbacks can arrive after the fragment has gone.
 */
package com.yy.mobile.ui.channel;

import com.duowan.mobile.jlmusic.R;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;

import com.yy.mobile.ui.sharpgirls.BaseChromeClient;
import com.yy.mobile.util.pref.SharedPrefs;
import com.yy.mobile.util.log.Logger2;

final class ChannelWebViewClient extends BaseChromeClient {
	final ChatFragment fragment;

	ChannelWebViewClient(ChatFragment fragment, Activity activity) {
		super(activity);
		this.fragment = fragment;
	}

	@Override
	public final void setHeight(int height) {
		Logger2.error("dev_beta", "[channel].[webView].[changeHeight] changeHeight=" + height);
		// The height is written straight into the existing layout params and applied with
		// requestLayout; a dead fragment or a missing container turns the call into a no-op.
		if (fragment.isFragmentAlive() && fragment.revenueContainer != null) {
			ViewGroup.LayoutParams params = fragment.revenueContainer.getLayoutParams();
			params.height = height;
			fragment.revenueContainer.requestLayout();
		}
	}

	public final void onPageCommitVisible(WebView view, String url) {
	}

	@Override
	protected final void handleBackAction(Object data) {
	}

	@Override
	public final Animation getEnterAnimation(boolean isEnter) {
		// Picks the enter or exit animation resource from the flag, and returns null when the
		// fragment has no activity, since loading an animation needs a context.
		return (fragment.getActivity() != null) ? (isEnter ? AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.channel_revenue_enter) : AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.channel_revenue_exit)) : null;
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);

		Logger2.error("dev_beta", "[channel].[webView].[onPageStarted] onPageStarted url=" + url);
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);

		Logger2.error("dev_beta", "[channel].[webView].[onReceivedError]  errorCode=" + errorCode + ",failingUrl=" + failingUrl);
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		Logger2.error("dev_beta", "[channel].[webView].[onPageFinished] url=" + url);

		if (fragment.isFragmentAlive() && fragment.revenueContainer != null) {
			ViewGroup.LayoutParams webViewParams = fragment.revenueContainer.getLayoutParams();
			// Converts 80 dp to pixels, rounding to nearest: at density 2.0 this is 80 × 2.0 + 0.5
			// = 160.5, truncated to 160 px.
			webViewParams.height = ((int) (80 * fragment.getActivity().getResources().getDisplayMetrics().density + 0.5));
			fragment.revenueContainer.requestLayout();

			// The helper bar only animates when it is currently GONE, so a repeated page finish
			// doesn't restart a running animation.
			if (fragment.revenueActs != null && fragment.revenueActs.size() >= 2) {
				if (fragment.helperBar != null && fragment.helperBar.getVisibility() == View.GONE) {
					fragment.helperBar.setVisibility(View.VISIBLE);
					fragment.helperBar.setBackgroundResource(R.drawable.gift_animlist);
					AnimationDrawable anim = (AnimationDrawable) fragment.helperBar.getBackground();
					anim.start();
					Handler handler = fragment.getHandler();
					Runnable runnable = new GiftAnimationResetTask(this, anim);
					// The delay is two and a half passes of the animation, measured with frame 0's
					// duration for every frame: with 100 ms frames and 10 frames, 100×10×2 +
					// 100×10/2 = 2000 + 500 = 2500 ms before the reset task runs.
					int delayTime = anim.getDuration(0) * anim.getNumberOfFrames() * 2 + anim.getDuration(0) * anim.getNumberOfFrames() / 2;
					handler.postDelayed(runnable, delayTime);
				}

				if (fragment.helperText != null) {
					// The helper text is hidden once the "channel_switch_action" preference is
					// true, and shown while it is false or unset.
					boolean actFirstShow = SharedPrefs.getInstance().getBoolean("channel_switch_action", false);
					if (actFirstShow) {
						fragment.helperText.setVisibility(View.GONE);
					} else {
						fragment.helperText.setVisibility(View.VISIBLE);
					}
				}
			}
		}

		if (view != null && fragment.revenueUrl != null) {
			// Up to API 18 the script runs by loading a javascript: URL; newer versions use
			// evaluateJavascript, which exists only from API 19. The URL is trimmed before it is
			// embedded in the quoted argument.
			if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
				view.loadUrl("javascript:refreshAct('" + fragment.revenueUrl.trim() + "')");
			} else {
				view.evaluateJavascript("javascript:refreshAct('" + fragment.revenueUrl.trim() + "')", null);
			}
		}
	}
}
