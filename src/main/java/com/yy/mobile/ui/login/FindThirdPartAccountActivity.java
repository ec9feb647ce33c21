/*
 * Shows an account-recovery screen whose content is chosen by intent extras. When "key_to_web" is
 * set it hosts a web page fragment for the given url. Otherwise it hosts
 * FindThirdPartAccountFragment, built from the id and the binder flag. onCreate first tells
 * IAuthClient listeners to hide the loading progress bar, then reads the extras, sets up the title
 * bar and swaps the chosen fragment into content_fragment.
 */
package com.yy.mobile.ui.login;

import com.duowan.mobile.jlmusic.R;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.sharpgirls.WebViewFragment;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthClient;

public class FindThirdPartAccountActivity extends BaseActivity {
	private long yyId;
	private boolean hasBinder;
	private boolean toWeb;
	private String url;
	SimpleTitleBar titleBar;
	private Context context2;
	private WebViewFragment webFragment;

    private FragmentTransaction transaction;
    private FragmentManager fragmentManager;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_find_third_part_account_activity);
		context2=this;
		CoreManager2.notifyClients(IAuthClient.class, "onHideLoadingProgressbar");
		// The title bar and the fragment are both set up inside this block, so an intent without
		// extras leaves a screen with no title, close button or content.
		if(getIntent().getExtras()!=null){
			yyId = getIntent().getExtras().getLong("key_yyid");
			hasBinder = getIntent().getExtras().getBoolean("key_has_binder");
			toWeb = getIntent().getExtras().getBoolean("key_to_web");
			url = getIntent().getExtras().getString("key_url");
			
			titleBar = (SimpleTitleBar) findViewById(R.id.titleBar);
			titleBar.setTitle("找回账号" );
			titleBar.setLeftImageBtn(R.drawable.selector_close, new BackClickListener(this));
			
			if(toWeb){
				// reuse the existing web fragment if there is one, otherwise create it
				if (url != null && url.length() != 0 && !url.equals("")) {
					this.webFragment = (WebViewFragment) getSupportFragmentManager().findFragmentByTag("tag_web_fragment");
					if (this.webFragment != null) {
						// A fragment found by tag keeps its current settings and only receives the
						// new url.
						this.webFragment.setUrl(url);
					}else {
						Logger2.info(this, "getOrCreatWebViewFragment wvFragment == " + this.webFragment);
						this.webFragment = WebViewFragment.newInstance(url, true);
						this.webFragment.setEnablePullRefresh(false);
						// Only a newly created fragment gets pull-refresh disabled and the
						// appearance callback; this activity and its parent are handed to that
						// callback.
						this.webFragment.setAppearanceCallback(new WebAppearanceCallback(this, this.getParent()));
					}
				} else {
					this.webFragment = null;
				}
				fragmentManager = this.getSupportFragmentManager();
				if (webFragment != null) {
					transaction = fragmentManager.beginTransaction();
					transaction.replace(R.id.content_fragment, webFragment).commit();
					// Running pending transactions right away attaches the fragment before
					// onCreate returns, instead of waiting for a later pass.
					fragmentManager.executePendingTransactions();
				}
			}else{
				fragmentManager = this.getSupportFragmentManager();
				// The id and binder flag are passed on as fragment arguments, under the same keys
				// this activity read them from.
				FindThirdPartAccountFragment f = FindThirdPartAccountFragment.newInstance(yyId, hasBinder);
				transaction = fragmentManager.beginTransaction();
				transaction.replace(R.id.content_fragment, f).commit();
				fragmentManager.executePendingTransactions();
			}
		}
	}
}
