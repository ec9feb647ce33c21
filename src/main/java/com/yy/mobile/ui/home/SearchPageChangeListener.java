/*
 * Reports a statistics event when the search result pager selects the page at index 1, sending the
 * current user id with fixed event codes; scroll callbacks and other indices do nothing.
 */
package com.yy.mobile.ui.home;

import android.support.v4.view.ViewPager;

import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.statistic.StatisticsClient;

class SearchPageChangeListener implements ViewPager.OnPageChangeListener {
    final SearchFragment searchFragment;
    
    SearchPageChangeListener(SearchFragment searchFragment){
        this.searchFragment = searchFragment;
    }
    
	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int pos) {
	  // Other indices fall into the empty default.
	  switch(pos) {
	    case 1:
	      CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "0503", "0001");
	      break;
	    default:
	  }
	}
	
}
