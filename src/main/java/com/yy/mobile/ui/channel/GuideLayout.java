/*
 * A static registry, shared by all instances, that maps integer keys to guide items. Registering
 * the same key again replaces the earlier item.
 */
package com.yy.mobile.ui.channel;

import android.widget.RelativeLayout;

import java.util.HashMap;
import java.util.Map;

public class GuideLayout extends RelativeLayout {

	private static Map<Integer, GuideItem> guides = new HashMap<Integer, GuideItem>();
	
	private static int counter = 0;
	
	public static void registerGuide(int i, GuideItem guide) {
		guides.put(i, guide);
	}
	
	public static boolean hasGuide(int i) {
		return guides.get(i) != null;
	}
	

	protected GuideLayout() {
		super(null);
	}
	
}
