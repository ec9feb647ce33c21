/*
 * Feeds every touch on its view to the fragment's gesture detector and returns false, so the view
 * still handles the event normally.
 */
package com.yy.mobile.ui.shenqu;

import android.view.MotionEvent;
import android.view.View;

final class MyGodTouchListener implements View.OnTouchListener{

	final MyGodFragment fragment;

	MyGodTouchListener(MyGodFragment myGodFragment) {
		fragment = myGodFragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		fragment.gestureDetector.onTouchEvent(event);
		return false;
	}
}
