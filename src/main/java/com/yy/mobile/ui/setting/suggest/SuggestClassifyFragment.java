/*
 * Lists the top-level feedback categories. onCreate asks SettingCore to fetch them, and
 * onCreateView fills the adapter from SettingCore's current list. onFeedbackClassify replaces that
 * list when a non-empty one is delivered through the ISuggestClient event. The header and footer
 * rows sit around the categories in a pull-to-refresh list with refresh turned off. The header
 * entry opens the free-text form through ClassifyClickListener, and row taps go to
 * SuggestClassifyItemClickListener.
 */
package com.yy.mobile.ui.setting.suggest;

import com.duowan.mobile.jlmusic.R;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yy.mobile.ui.BaseFragment;
import com.garvato.core.ClientEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.setting.ISuggestClient;
import com.garvato.core.setting.SettingCore;
import com.garvato.core.setting.SuggestClassify;

import java.util.ArrayList;

public class SuggestClassifyFragment extends BaseFragment {
    private View rootView;
    PullToRefreshListView listView;
    SuggestClassifyAdapter adapter;
    private View feedbackEntry;
    private View headerView;
    private View footerView;
    private View emptyTipsView;
    /**
     * The categories on screen. Restored state replaces this list, then SettingCore's list in
     * onCreateView, then any later delivery to onFeedbackClassify.
     */
    private ArrayList<SuggestClassify> classifies = new ArrayList<SuggestClassify>();
    private static final String EXTRA_SUGGESTCLASSIFY_SAVE = "suggestclassifies_save";
    public static final String LAYOUT_SUGGEST_CLASSIFY_FRAGMENT = "layout_suggest_classify_fragment";
    private View.OnClickListener clickListener = new ClassifyClickListener(this);
    private AdapterView.OnItemClickListener itemClickListener = new SuggestClassifyItemClickListener(this);

    public static SuggestClassifyFragment newInstance() {
        SuggestClassifyFragment fragment = new SuggestClassifyFragment();
		return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // This restored list is overwritten in onCreateView by SettingCore's list.
            classifies = savedInstanceState.getParcelableArrayList(EXTRA_SUGGESTCLASSIFY_SAVE);
        }
        // Requested on every creation, including recreation after a restore.
        CoreManager.getCore(SettingCore.class).requestSuggestClassify();
   }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_layout_suggest_classify,container, false);
        SpannableStringBuilder spannable;

        feedbackEntry = rootView.findViewById(R.id.suggest_head_not_classify_tips);
        listView = (PullToRefreshListView)rootView.findViewById(R.id.list_suggest_classify);
        listView.setMode(Mode.DISABLED);
        listView.setLongClickable(false);

        headerView = inflater.inflate(R.layout.layout_suggest_classifylist_head, null);
        // Part of the header that is shown only when there are categories.
        emptyTipsView = headerView.findViewById(R.id.suggest_clssify_list_head_rootview);
        ListView mListView = listView.getRefreshableView();
        mListView.addHeaderView(headerView);
        mListView.setHeaderDividersEnabled(false);

        footerView = inflater.inflate(R.layout.layout_suggest_classifylist_foot, null);
        mListView = listView.getRefreshableView();
        mListView.addFooterView(footerView);
        mListView.setFooterDividersEnabled(false);

        TextView footerTips = (TextView)footerView.findViewById(R.id.feedback_suggestion_description2);
        String tipsMsg = getResources().getString(R.string.suggest_footer_tips);
        spannable = new SpannableStringBuilder(tipsMsg);
        // Colours the first 5 characters, so the footer string resource must be at least that
        // long.
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.suggest_tips_highlight)), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        footerTips.setText(spannable);

        // Precondition: SettingCore returns a non-null list, since its size is read below.
        classifies = CoreManager.getCore(SettingCore.class).getSuggestClassifies();
        adapter = new SuggestClassifyAdapter(this, getActivity());
        listView.setAdapter(adapter);
        adapter.setItems(classifies);
        if (emptyTipsView != null) {
            // Example: an empty list hides this header part, leaving the entry view and the
            // footer.
            if (classifies.size() <= 0) {
                emptyTipsView.setVisibility(View.GONE);
            } else {
                emptyTipsView.setVisibility(View.VISIBLE);
            }
        }

        feedbackEntry.setOnClickListener(clickListener);
        listView.setOnItemClickListener(itemClickListener);
        return rootView;
	}
 
    /**
     * Handler for the ISuggestClient event carrying categories. An empty delivery is ignored, so
     * the current list stays on screen. A non-empty one replaces the list, redraws it and shows
     * the header part.
     */
    @ClientEvent(client = ISuggestClient.class)
	public void onFeedbackClassify(ArrayList<SuggestClassify> content) {
        if (content.size() > 0) {
            classifies = content;
            adapter.setItems(classifies);
            adapter.notifyDataSetChanged();
            if (emptyTipsView != null) {
                if(classifies.size() <= 0){
                    emptyTipsView.setVisibility(View.GONE);
                } else {
                    emptyTipsView.setVisibility(View.VISIBLE);
                }
            }
        }
	}

    @Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stores the list currently shown in the saved state.
		outState.putParcelableArrayList(EXTRA_SUGGESTCLASSIFY_SAVE, classifies);
	}
}
