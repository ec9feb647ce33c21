/*
 * Chooses which fragment fills the activity's container from a list of NavTabs. When the first
 * NavTabs has special tabs, a SharpGirlsFirstFragment opens the first of them; otherwise a
 * SharpTabFragment receives the whole list. Fragments are looked up by tag before being created,
 * so existing instances are reused. gotoSharpTabPage switches to the tab fragment later.
 * clearFirstPage empties the first entry's special tabs in the held list, which
 * onSaveInstanceState writes out.
 */
package com.yy.mobile.ui.sharpgirls;

import com.duowan.mobile.jlmusic.R;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.yy.mobile.ui.BaseActivity;
import com.garvato.core.live.gson.NavTabs;
import com.garvato.core.live.gson.Tab;

import java.util.ArrayList;
import java.util.List;

public class SharpGirlsMainActivity extends BaseActivity {
    private Fragment currentFragment;
    private FragmentTransaction fragmentTransaction;
    private FragmentManager fragmentManager;
    private ArrayList<NavTabs> tabsInfo = new ArrayList<>();

    @Override()
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_1931_main_activity);

        if (savedInstanceState != null) {
            tabsInfo = savedInstanceState.getParcelableArrayList("SAVESTATE_TABS_INFO");
        }
        Intent intent = this.getIntent();
        // The intent is read after saved state, so whenever an intent exists its list replaces the
        // restored one. Either read can leave tabsInfo null, which the checks below allow.
        if (intent != null){
            tabsInfo = intent.getParcelableArrayListExtra("SAVESTATE_TABS_INFO");
        }

        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();

        currentFragment = fragmentManager.findFragmentByTag("MAIN_TAB_SHARP_GIRLS_FRAMENT");
        Fragment tempFrag = fragmentManager.findFragmentByTag("TAB_FIRST_SHARP_GIRLS_FRAMENT");
        Fragment shownFrag = null;
        String fragTag = null;
        List<Tab> tabsList = null;
        if (tabsInfo != null && tabsInfo.size() > 0) {
            tabsList = tabsInfo.get(0).specTabs;
        }

        // For example, special tabs [t0, t1] open the first page with t0's actionUrl and tabName.
        // An empty or missing list, or an empty tabsInfo, falls through to the tab fragment with
        // the full list.
        if (tabsList != null && tabsList.size() > 0) {
            Bundle b = new Bundle();
            b.putString("first_url", tabsList.get(0).actionUrl);
            b.putString("first_name", tabsList.get(0).tabName);
            shownFrag = tempFrag == null ? SharpGirlsFirstFragment.newInstance(b) : tempFrag;
            fragTag = "TAB_FIRST_SHARP_GIRLS_FRAMENT";
        } else {
            Bundle b = new Bundle();
            b.putParcelableArrayList("SAVESTATE_TABS_INFO", tabsInfo);
            shownFrag = currentFragment == null ? SharpTabFragment.newInstance(b) : currentFragment;
            fragTag = "MAIN_TAB_SHARP_GIRLS_FRAMENT";
        }
        fragmentTransaction.replace(R.id.sharp_girls_activity_container, shownFrag, fragTag).commit();
        // Runs the replace at once, so the chosen fragment is attached by the time onCreate
        // returns.
        fragmentManager.executePendingTransactions();
    }

    public void gotoSharpTabPage() {
        Bundle b = new Bundle();
        b.putParcelableArrayList("SAVESTATE_TABS_INFO", tabsInfo);
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        currentFragment = fragmentManager.findFragmentByTag("MAIN_TAB_SHARP_GIRLS_FRAMENT");
        // Reuses the tagged tab fragment if there is one; otherwise it builds one from the current
        // tabsInfo.
        currentFragment = currentFragment == null ? SharpTabFragment.newInstance(b) : currentFragment;
        fragmentTransaction.replace(R.id.sharp_girls_activity_container, currentFragment, "MAIN_TAB_SHARP_GIRLS_FRAMENT").commit();
        fragmentManager.executePendingTransactions();
    }

    public void clearFirstPage() {
        // Each level is checked, so a null or empty list, or a first entry without special tabs,
        // does nothing.
        if (tabsInfo != null && tabsInfo.size() > 0 && tabsInfo.get(0).specTabs != null) {
            tabsInfo.get(0).specTabs.clear();
        }
    }

    @Override()
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList("SAVESTATE_TABS_INFO", tabsInfo);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
