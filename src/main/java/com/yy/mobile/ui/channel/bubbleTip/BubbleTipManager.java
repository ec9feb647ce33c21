/*
 * Schedules tip bubbles inside a container view and dismisses them on touch. addBubble hides a
 * bubble, adds it to the container and posts a BubbleShowRunnable after a delay. That runnable
 * starts the bubble, shows a full-screen touch layer, and posts a BubbleFinishRunnable after the
 * show time. A touch-down on the layer hides the layer and finishes every added bubble 300 ms
 * later. All posting goes through one UiHandler.
 */
package com.yy.mobile.ui.channel.bubbleTip;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.yy.mobile.config.AppContextHolder;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.util.UiHandler;

import java.util.ArrayList;
import java.util.List;

public final class BubbleTipManager {

	/**
	 * These delays are static and non-final; a constructor call in a debuggable build overwrites
	 * them for every later reader.
	 */
	public static int shortDelay = 3 * 1000;

 
	public static int mediumDelay = 10 * 1000;

	public static int longDelay = 60 * 1000;
	
	/**
	 * This is computed once at class load, e.g. 5 * 60000 = 300000 ms, and is not updated when
	 * longDelay changes.
	 */
	public static int fiveMinuteDelay = 5 * longDelay;
	 
	public static int tenMinuteDelay = 2 * fiveMinuteDelay;
	
	public static int fifteenMinuteDelay = 3 * fiveMinuteDelay;
	
	public static int threeMinuteDelay = 3 * longDelay;
 
	private List<Runnable> hideRunnables = new ArrayList<Runnable>();
	private List<Runnable> dismissRunnables = new ArrayList<Runnable>();	
	List<Bubble> bubbles = new ArrayList<Bubble>();
	
	private ViewGroup container;
	private BaseFragment fragment;
	Handler handler = new UiHandler();

	public BubbleTipManager(View root, BaseFragment fragment) {

		container = (ViewGroup) root;
		this.fragment = fragment;
		
		RelativeLayout.LayoutParams rep = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		// A match-parent layer is placed over the activity content so taps reach
		// BubbleTouchListener. That listener returns false, so the touch is not consumed by it.
		touchLayer = new RelativeLayout(this.fragment.getContext());
		this.fragment.getActivity().addContentView(touchLayer, rep);
		touchLayer.setOnTouchListener(new BubbleTouchListener(this));

		// shorter delays in debuggable builds
		if (AppContextHolder.getInstance().isDebuggable()) {
			// For example, fiveMinuteDelay becomes 6 * 5000 = 30000 ms and tenMinuteDelay becomes
			// 5000 ms.
			shortDelay = 5 * 1000;

			mediumDelay = 5 * 1000;
			longDelay = 15 * 1000;
			
			fiveMinuteDelay = 6 * mediumDelay;
			fifteenMinuteDelay = 3 * longDelay;
			threeMinuteDelay = 4 * longDelay;
			tenMinuteDelay = mediumDelay ;

			
		}

	}

	Runnable dismissAllRunnable = new BubbleDismissRunnable(this);  
	
	RelativeLayout touchLayer;

	public final void addBubble(Bubble tip, long delay, long showTime) {

		// The view starts GONE and stays hidden until the bubble's own logic calls show.
		tip.getView().setVisibility(View.GONE);
		container.addView(tip.getView());

		BubbleFinishRunnable dismissRunable = new BubbleFinishRunnable(this, tip);
		BubbleShowRunnable runnable = new BubbleShowRunnable(this, tip, dismissRunable, showTime);

		hideRunnables.add(runnable);
		dismissRunnables.add(dismissRunable);
		bubbles.add(tip);

		// delay and showTime are both in milliseconds.
		handler.postDelayed(runnable, delay);

	}
}
