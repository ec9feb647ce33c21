/*
 * Delayed task that finishes a prepared fragment transaction for the revenue web views. It looks
 * up the child fragment tagged with the first revenue act's actTag and, if found, hides one of the
 * two views, then commits.
 */
package com.yy.mobile.ui.channel;

import android.support.v4.app.FragmentTransaction;

import com.yy.mobile.ui.sharpgirls.WebViewFragment;
import com.yy.mobile.util.log.Logger2;

final class FragmentCommitRunnable implements Runnable {
	final ChatFragment fragment;
	final WebViewFragment webViewFragment;
	final FragmentTransaction transaction;

	FragmentCommitRunnable(ChatFragment fragment, FragmentTransaction transaction, WebViewFragment webViewFragment) {
		this.fragment = fragment;
		this.transaction = transaction;
		this.webViewFragment = webViewFragment;
	}

	@Override
	public final void run() {
		Logger2.debug(this, "postDelayed commit fragment");
		// Requires revenueActs to hold at least two entries whose tagId strings are numeric, since
		// parseInt throws NumberFormatException otherwise. Example: tagIds "5" and "3" give 5 ≥ 3,
		// so webViewFragment is hidden.
		WebViewFragment revenueFragment = (WebViewFragment) fragment.getChildFragmentManager().findFragmentByTag(fragment.revenueActs.get(0).actTag);
		if (revenueFragment != null) {
			if (Integer.parseInt(fragment.revenueActs.get(0).tagId) >= Integer.parseInt(fragment.revenueActs.get(1).tagId)) {
				transaction.hide(webViewFragment);
			} else {
				transaction.hide(revenueFragment);
			}
			// commitAllowingStateLoss lets the commit go through even after the activity has saved
			// its state. If the tagged fragment isn't found, the transaction is never committed.
			transaction.commitAllowingStateLoss();
		}
	}
}
