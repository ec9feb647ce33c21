/*
 * Tracks whether the user is scrolling the chat list, through fragment.userScrolling. Touch
 * scrolls and flings set the flag. When scrolling stops, the flag is cleared at once if the last
 * item is visible; otherwise it stays set and fragment.scrollTask is scheduled after 10 seconds.
 */
package com.yy.mobile.ui.channel;

import android.widget.AbsListView;

final class ChatScrollListener implements AbsListView.OnScrollListener {
	final ChatFragment fragment;

	ChatScrollListener(ChatFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			// The list counts as at the bottom only when the last visible position equals count −
			// 1; with 50 items, position 49 must be on screen.
			if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
				fragment.userScrolling = false;
				fragment.getHandler().removeCallbacks(fragment.scrollTask);
			} else {
				fragment.userScrolling = true;
				// Removing scrollTask before posting keeps at most one pending copy, so each stop
				// away from the bottom restarts the 10000 ms wait instead of queueing another.
				fragment.getHandler().removeCallbacks(fragment.scrollTask);
				fragment.getHandler().postDelayed(fragment.scrollTask, 10000);
			}

			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			fragment.userScrolling = true;
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
			fragment.userScrolling = true;
			break;
		}
	}
}
