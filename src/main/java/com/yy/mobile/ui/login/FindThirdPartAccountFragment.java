/*
 * Shows the recovery choice for one account id. newInstance packs the id and a binder flag into an
 * argument Bundle, onCreate reads them back, and onCreateView inflates the layout. It then shows
 * either the bound panel with the id button, or the unbound panel with the recover button. Because
 * the values live in the fragment arguments, the framework keeps them when it recreates the
 * fragment. Clicks go to YyIdClickListener and RecoverClickListener, which both receive this
 * fragment.
 */
package com.yy.mobile.ui.login;

import com.duowan.mobile.jlmusic.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yy.mobile.ui.BaseFragment;

public class FindThirdPartAccountFragment extends BaseFragment {
	long yyId;
	private View rootView;
	private View boundPanel;
	private View unboundPanel;
	private TextView yyIdButton;
	private TextView recoverButton;
	private TextView yyIdLabel;
	private boolean hasBinder;

	public static FindThirdPartAccountFragment newInstance(long yyId,boolean hasBinder){
		FindThirdPartAccountFragment f = new FindThirdPartAccountFragment();
		Bundle bundle = new Bundle();
		bundle.putLong("key_yyid", yyId);
		bundle.putBoolean("key_has_binder", hasBinder);
		f.setArguments(bundle);
		return f;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Bundle b = getArguments();
		// Without arguments, yyId stays 0 and hasBinder stays false, so onCreateView shows the
		// unbound panel.
		if(b!=null){
			yyId = b.getLong("key_yyid");
			hasBinder = b.getBoolean("key_has_binder");
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.layout_find_third_part_account_fragment, container, false);
		yyIdButton = (TextView) rootView.findViewById(R.id.btnYYId);
		recoverButton = (TextView) rootView.findViewById(R.id.btnRecover);
		yyIdLabel = (TextView) rootView.findViewById(R.id.labelYYId);
		boundPanel = rootView.findViewById(R.id.bound);
		unboundPanel = rootView.findViewById(R.id.unbound);
		
		// Listeners are attached to both buttons whichever branch runs below; only the visible
		// button can be tapped.
		yyIdButton.setOnClickListener(new YyIdClickListener(this));
		recoverButton.setOnClickListener(new RecoverClickListener(this));
		
		// Exactly one panel and its button are visible at a time. For example, hasBinder true with
		// yyId 12345 shows the bound panel with the label "YY 号：12345".
		if(hasBinder){
			boundPanel.setVisibility(View.VISIBLE);
			yyIdButton.setVisibility(View.VISIBLE);
			unboundPanel.setVisibility(View.GONE);
			recoverButton.setVisibility(View.GONE);
			yyIdLabel.setText("YY 号："+yyId);
		}else{
			boundPanel.setVisibility(View.GONE);
			yyIdButton.setVisibility(View.GONE);
			unboundPanel.setVisibility(View.VISIBLE);
			recoverButton.setVisibility(View.VISIBLE);
		}
		return rootView;
	}
	
}
