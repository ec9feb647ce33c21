/*
 * Supplies the search result pager with its pages: the title array fixes both the tab labels and
 * the page count, and each requested page is a new SearchResultFragment created with argument 1.
 */
package com.yy.mobile.ui.home;

import android.support.v4.app.FixedPageFragmentAdapter;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.yy.mobile.ui.search.SearchResultFragment;
import com.yy.mobile.ui.widget.pager.PagerFragment;

public class ResultAdapter extends FixedPageFragmentAdapter {
    private final String[] pageTitles;
    
    final SearchFragment host;
    
  public ResultAdapter(SearchFragment host, FragmentManager fm) {
        super(fm);
        // One title means one page, so adding a title here adds a page.
        this.pageTitles = new String[] {"主播"};
        this.host = host;
    }

  @Override
  public CharSequence getPageTitle(int position) {
      return this.pageTitles[position];
  }

  @Override
  public PagerFragment getItem(int position) {
      return SearchResultFragment.newInstance(1);
  }
  
  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
  }

  @Override
  public int getCount() {
      return this.pageTitles.length;
  }
}
