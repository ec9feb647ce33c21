/*
 * Self-reposting Runnable that animates a SimpleTextProgressView: each tick adds updateInterval to
 * progressIndex, appends the next dotFrames entry to progressingText and posts itself again. Once
 * progressIndex reaches timeout, it stops the progress and calls onTimeout.
 */
package com.yy.mobile.ui.gift.widget;

import com.yy.mobile.util.log.Logger2;

final class ProgressTicker implements Runnable {
	final SimpleTextProgressView view;

	ProgressTicker(SimpleTextProgressView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		// In edit mode or once detached, the tick returns without reposting, which ends the chain.
		if (view.isInEditMode() || !view.attached) {
			return;
		}

		view.progressIndex += SimpleTextProgressView.updateInterval;

		int index = (view.progressCount++)
				% SimpleTextProgressView.dotFrames.length;
		view.setText(view.progressingText
				+ SimpleTextProgressView.dotFrames[index]);

		if (view.progressIndex < view.timeout) {
			Logger2.info(this, "progressing");
			view.handler.postDelayed(this,
					SimpleTextProgressView.updateInterval);
		} else {
			Logger2.info(this, "timeout");
			view.stopProgress();
			SimpleTextProgressView.onTimeout(view);
		}
	}
}
