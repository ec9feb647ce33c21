/*
 * Shows the feedback form for one category inside a single list view. A header holds the parent
 * category name, the rows are checkable sub-categories, and a footer holds the tips, the input
 * field and the submit button. The category arrives through the arguments bundle, or through
 * setSuggestClassifyDetailedData when the fragment is reused. The checked index survives
 * recreation through the saved state. The row and submit listeners read and write this fragment's
 * package fields directly. A back-key handler is registered with SuggestActivity once the activity
 * exists and removed when the view is destroyed.
 */
package com.yy.mobile.ui.setting.suggest;

import com.duowan.mobile.jlmusic.R;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.widget.dialog.DialogManager;
import com.garvato.core.ClientEvent;
import com.garvato.core.setting.ISuggestClient;
import com.garvato.core.setting.SuggestClassify;

public class SuggestClassifyDetailedFragment extends BaseFragment {
    private View rootView;
    private View classifyContainer;
    private TextView superClassifyText;
    private TextView tipsText;
    /**
     * ClassifyItemClickListener subtracts this list's header count from tapped positions.
     */
    PullToRefreshListView listView;
    private View footerView;
    private View headerView;
    /**
     * Footer input; its hint marks the description as required or optional depending on the
     * selection.
     */
    EditText inputEdit;
    TextView submitButton;
    ClassifyAdapter adapter;
    /**
     * Created lazily by SubmitClickListener, and dismissed on resume, on the submit event and when
     * the view is destroyed.
     */
    DialogManager loadingDialog;
    /**
     * The category being shown; null means the free-text form, with the category header hidden.
     */
    SuggestClassify suggestClassify;
    /**
     * Adapter index of the checked sub-category, -1 for none; it is saved and restored across
     * recreation.
     */
    int checkedPosition = -1;
    private BackKeyHandler keyHandler;
	public static final String SUGGEST_CLASSIFYDETAILED_FRAGMENT_BUNDLE = "SUGGEST_CLASSIFYDETAILED_FRAGMENT_BUNDLE";
    public static final String LAYOUT_SUGGEST_CLASSIFYDETAILED_FRAGMENT = "LAYOUT_SUGGEST_CLASSIFYDETAILED_FRAGMENT";
    public static final String SUGGEST_CLASSIFYDETAILED_CHECKBOXPOSITION = "SUGGEST_CLASSIFYDETAILED_CHECKBOXPOSITION";
    /**
     * The listeners are created with the fragment, so they already exist when onCreateView
     * attaches them.
     */
    private AdapterView.OnItemClickListener itemClickListener = new ClassifyItemClickListener(this);
    private View.OnClickListener submitClickListener = new SubmitClickListener(this);

    /**
     * A null category produces no arguments at all, so onCreateView leaves the field null and
     * shows the free-text form.
     */
    public static SuggestClassifyDetailedFragment newInstance(SuggestClassify suggestClassify) {
        SuggestClassifyDetailedFragment fragment = new SuggestClassifyDetailedFragment();
        if (suggestClassify != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable(SUGGEST_CLASSIFYDETAILED_FRAGMENT_BUNDLE, suggestClassify);
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        // Restores the category and the checked index; onCreateView later passes the index to the
        // adapter.
        if (savedInstanceState != null) {
            suggestClassify = savedInstanceState.getParcelable(SUGGEST_CLASSIFYDETAILED_FRAGMENT_BUNDLE);
            checkedPosition = savedInstanceState.getInt(SUGGEST_CLASSIFYDETAILED_CHECKBOXPOSITION, -1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView =  inflater.inflate(R.layout.fragment_layout_suggest_classify_detailed, container, false);
        // The arguments take precedence over restored state for the category.
        if (getArguments() != null) {
            suggestClassify = getArguments().getParcelable(SUGGEST_CLASSIFYDETAILED_FRAGMENT_BUNDLE);
        }
        listView = (PullToRefreshListView)rootView.findViewById(R.id.list_suggest_classify_detailed);
        // Pull-to-refresh is switched off, and long clicks are disabled.
        listView.setMode(Mode.DISABLED);
        listView.setLongClickable(false);

        headerView = inflater.inflate(R.layout.layout_suggest_classifylist_detailed_head, null);
		superClassifyText = (TextView)headerView.findViewById(R.id.suggest_detailed_list_tips);
        classifyContainer = headerView.findViewById(R.id.suggest_detailed_list_head_rootview);
        ListView mListView = listView.getRefreshableView();
        // The header and footer are added before setAdapter below, which older Android versions
        // require for ListView.
        mListView.addHeaderView(headerView);
        mListView.setHeaderDividersEnabled(false);

        footerView = inflater.inflate(R.layout.layout_suggest_classifylist_detailed_foot, null);
        inputEdit = (EditText)footerView.findViewById(R.id.edt_suggest);
        submitButton = (TextView)footerView.findViewById(R.id.txt_commit);
        tipsText = (TextView)footerView.findViewById(R.id.txt_tips);
        mListView = listView.getRefreshableView();
        mListView.addFooterView(footerView);
        mListView.setFooterDividersEnabled(false);

        // With no category, the header container is hidden and the input gets the plain hint. With
        // a category, the description starts as required until a sub-category is checked.
        if (suggestClassify == null) {
            classifyContainer.setVisibility(View.GONE);
            inputEdit.setHint(R.string.suggest_input_hint);
        } else {
            if (!TextUtils.isEmpty(suggestClassify.getSuperMessageTips())) {
                setSuggestClassifyTipsMessage(suggestClassify.getSuperMessageTips());
            }
			if (!TextUtils.isEmpty(suggestClassify.getSuperClassify())) {
				superClassifyText.setText(suggestClassify.getSuperClassify());
			}
            inputEdit.setHint(R.string.suggest_input_hint_required);
            classifyContainer.setVisibility(View.VISIBLE);
        }
        adapter = new ClassifyAdapter(this, getActivity());
        listView.setAdapter(adapter);
        // setClassify resets the selection to -1, so the restored checkedPosition has to be
        // applied after it.
        adapter.setClassify(suggestClassify);
        adapter.setSelectedPosition(checkedPosition);
        adapter.notifyDataSetChanged();

        submitButton.setOnClickListener(submitClickListener);
        listView.setOnItemClickListener(itemClickListener);
        return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
        // Paired with the removal in onDestroyView; registering again without that removal would
        // add the same handler twice.
        if (keyHandler == null) {
            this.keyHandler = new DetailedBackKeyHandler(this);
        }
        if (checkActivityValid()) {
            ((SuggestActivity) getActivity()).setIKeyEvent(keyHandler);
        }
	}

	@Override
	public void onResume() {
        super.onResume();
		// Coming back to the fragment closes any leftover loading dialog and re-enables submit, so
		// an interrupted submit can be tried again.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
            loadingDialog.cancel();
        }
		if (submitButton != null) {
			submitButton.setEnabled(true);
			submitButton.setClickable(true);
		}
	}

	/**
	 * Prefixes the message with a resource string and colours the first 5 characters, so the
	 * combined text must be at least 5 long. An empty message hides the tips view.
	 */
	public void setSuggestClassifyTipsMessage(String tipsMessage) {
		if (!TextUtils.isEmpty(tipsMessage)) {
            tipsText.setVisibility(View.VISIBLE);
            String tipsMsg = getResources().getString(R.string.suggest_tips_prefix) + tipsMessage;
            SpannableStringBuilder spannable = new SpannableStringBuilder(tipsMsg);
            spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.suggest_tips_highlight)), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tipsText.setText(spannable);
        } else {
        	tipsText.setVisibility(View.GONE);
        }
    }

	/**
	 * Called when the fragment is reused for another category. Until the views exist, only the
	 * field and the arguments are stored.
	 */
	public void setSuggestClassifyDetailedData(SuggestClassify suggestClassify) {
        this.suggestClassify = suggestClassify;
        if (getArguments() != null) {
            getArguments().putParcelable(SUGGEST_CLASSIFYDETAILED_FRAGMENT_BUNDLE, suggestClassify);
        }
		// Once the views exist, the form is reset: the input is cleared and the selection returns
		// to -1, whatever was checked for the previous category.
		if (listView != null && adapter != null && superClassifyText != null && classifyContainer !=null) {
            if (this.suggestClassify == null) {
                classifyContainer.setVisibility(View.GONE);
                tipsText.setVisibility(View.GONE);
                if (inputEdit != null) {
                    inputEdit.setText(null);
                    inputEdit.setHint(R.string.suggest_input_hint);
                }
            } else {

				if (!TextUtils.isEmpty(this.suggestClassify.getSuperClassify())) {
					superClassifyText.setText(this.suggestClassify.getSuperClassify());
				}
                // Called even when the tips message is empty, so a previous category's tips get
                // hidden.
                setSuggestClassifyTipsMessage(suggestClassify.getSuperMessageTips());
                classifyContainer.setVisibility(View.VISIBLE);
                if (inputEdit != null) {
                    inputEdit.setText(null);
                    inputEdit.setHint(R.string.suggest_input_hint_required);
                }
            }
            checkedPosition = -1;
            adapter.setClassify(this.suggestClassify);
            adapter.setSelectedPosition(checkedPosition);
            adapter.notifyDataSetChanged();
        }
    }

	/**
	 * Handler for the ISuggestClient event named by the annotation. It closes the loading dialog,
	 * re-enables submit and finishes the activity, which ends the feedback flow.
	 */
	@ClientEvent(client = ISuggestClient.class)
	public void onSendFeedback() {
        if (checkActivityValid()) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                loadingDialog.cancel();
            }
            if (submitButton != null) {
                submitButton.setEnabled(true);
                submitButton.setClickable(true);
            }
            getActivity().finish();
        }
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saving the category here means a recreated fragment has it in the field even before
		// onCreateView runs.
		outState.putParcelable(SUGGEST_CLASSIFYDETAILED_FRAGMENT_BUNDLE, suggestClassify);
        outState.putInt(SUGGEST_CLASSIFYDETAILED_CHECKBOXPOSITION, checkedPosition);
	}

    @Override
	public void onDestroyView() {
        // The handler is cleared only while the activity is valid; otherwise it stays set, and
        // onActivityCreated reuses it.
        if (keyHandler != null) {
            if (checkActivityValid()) {
                ((SuggestActivity) getActivity()).removeIKeyEvent(keyHandler);
                keyHandler = null;
            }
        }
        // Closes any open loading dialog so it does not outlive the view.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog.cancel();
        }
        if (submitButton != null) {
            submitButton.setEnabled(true);
            submitButton.setClickable(true);
        }
        super.onDestroyView();
    }
}
