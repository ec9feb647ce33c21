/*
 * Hosts the feedback screens. onCreate places the category list fragment; the detailed form
 * fragment is added once under a fixed tag and is then shown and hidden in place, never replaced.
 * Back-key presses go first through a list of BackKeyHandler callbacks, which fragments register
 * and remove themselves, and the first one returning true consumes the key. The title bar's back
 * button follows the same rule: it hides the detailed form if it is visible and otherwise
 * finishes. The app id from the launching intent is kept in a static field that the submit
 * listener reads.
 */
package com.yy.mobile.ui.setting.suggest;

import com.duowan.mobile.jlmusic.R;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.setting.SuggestClassify;

import java.util.ArrayList;
import java.util.List;

public class SuggestActivity extends BaseActivity {
    private List<BackKeyHandler> backKeyHandlers = new ArrayList<BackKeyHandler>();
    /**
     * Static: SubmitClickListener reads it directly, and it keeps the last value set by any
     * instance's onCreate.
     */
    public static String appId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_suggest_activity);
        if (this.getIntent() != null) {
            appId = this.getIntent().getStringExtra("extra_app_id");
        }
        SimpleTitleBar stb = (SimpleTitleBar)findViewById(R.id.title_bar);
        stb.setTitle(this.getString(R.string.suggest_title));
        stb.setLeftButton(R.drawable.icon_nav_back, new TitleBarBackListener(SuggestActivity.this));

        SuggestClassifyFragment fragment = SuggestClassifyFragment.newInstance();
        // commitAllowingStateLoss lets the transaction run even after the state has been saved.
        // The cost is that the change can be lost if the activity is later restored.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.layout_suggest_classify_fragment, fragment, SuggestClassifyFragment.LAYOUT_SUGGEST_CLASSIFY_FRAGMENT)
                .commitAllowingStateLoss();
    }

    /**
     * Reuses the tagged fragment when it exists and only updates its category, so its views and
     * registered back handler stay in place. Passing null gives the free-text form.
     */
    public SuggestClassifyDetailedFragment showSuggestClassifyDetailed(SuggestClassify suggestClassify) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        SuggestClassifyDetailedFragment fragment = (SuggestClassifyDetailedFragment)getSupportFragmentManager().findFragmentByTag(
                SuggestClassifyDetailedFragment.LAYOUT_SUGGEST_CLASSIFYDETAILED_FRAGMENT);
        if (fragment == null) {
            fragment = SuggestClassifyDetailedFragment.newInstance(suggestClassify);
        } else {
            fragment.setSuggestClassifyDetailedData(suggestClassify);
        }
        // An existing fragment may only be hidden, so it is shown again; otherwise it is added to
        // its container.
        if (fragment.isAdded()) {
            fragmentTransaction.show(fragment).commitAllowingStateLoss();
        } else {
            fragmentTransaction
               .add(R.id.layout_suggest_classify_detailed_fragment, fragment, SuggestClassifyDetailedFragment.LAYOUT_SUGGEST_CLASSIFYDETAILED_FRAGMENT)
               .commitAllowingStateLoss();
        }
        return fragment;
    }

    public void hideSuggestClassifyDetailed() {
        SuggestClassifyDetailedFragment fragment = (SuggestClassifyDetailedFragment)getSupportFragmentManager()
        		.findFragmentByTag(SuggestClassifyDetailedFragment.LAYOUT_SUGGEST_CLASSIFYDETAILED_FRAGMENT);
        // Hiding keeps the fragment and its views attached, so a later show restores them as they
        // were.
        if(fragment != null && !fragment.isHidden()){
        	getSupportFragmentManager().beginTransaction().hide(fragment).commitAllowingStateLoss();
        }
    }

    public boolean isShowingSuggestClassifyDetailed() {
        SuggestClassifyDetailedFragment fragment = (SuggestClassifyDetailedFragment)getSupportFragmentManager().findFragmentByTag(
                SuggestClassifyDetailedFragment.LAYOUT_SUGGEST_CLASSIFYDETAILED_FRAGMENT);
        return (fragment != null  && !fragment.isHidden());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press is handled here; held-key repeats go straight to the default.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // the first handler that consumes the back key stops further processing
            for (BackKeyHandler handler : backKeyHandlers) {
                if (handler.handleBackKey()) {
                    // Skipping super.onKeyDown is what stops the default back action, which would
                    // finish the activity.
                    return false;
                }
            }
            return super.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public void setIKeyEvent(BackKeyHandler keyEvent) {
        if (keyEvent != null) {
            Logger2.info(this, "setIKeyEvent IKeyInterface = " +  keyEvent.toString());
            backKeyHandlers.add(keyEvent);
        }
    }

    /**
     * Inserts at index, so a handler can be placed ahead of those already registered. An index
     * outside 0..size throws from List.add.
     */
    public void setIKeyEvent(BackKeyHandler keyEvent, int index) {
        if (keyEvent != null) {
            Logger2.info(this, "setIKeyEvent IKeyInterface = " +  keyEvent.toString() + " index = " + index);
            backKeyHandlers.add(index, keyEvent);
        }
    }

    /**
     * A handler that is not in the list, including null, leaves the list unchanged.
     */
    public void removeIKeyEvent(BackKeyHandler keyEvent) {
        if (backKeyHandlers.contains(keyEvent)) {
        	Logger2.info(this, "removeIKeyEvent IKeyInterface = " +  keyEvent.toString());
            backKeyHandlers.remove(keyEvent);
        }
    }

    @Override
    protected void onDestroy() {
        // Drops every registered handler so none is kept past this activity.
        backKeyHandlers.clear();
        super.onDestroy();
    }
}
