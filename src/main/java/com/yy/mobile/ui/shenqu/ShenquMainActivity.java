/*
 * Hosts the Shenqu page. onCreate places a ShenquFragment under a fixed tag, and the other methods
 * look it up by that tag to hide its red dot or open a tab, such as the tag stored in
 * ShenquValueHolder when a new intent arrives.
 */
package com.yy.mobile.ui.shenqu;

import com.duowan.mobile.jlmusic.R;
import android.content.Intent;
import android.os.Bundle;

import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.home.SubManager;

public class ShenquMainActivity extends BaseActivity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shenqu_main_activity);
		SubManager.getInstance().creatSubFragment(this);
		ShenquFragment shenquFragment = ShenquFragment.newInstance();
		// commitAllowingStateLoss lets the commit run even after the state has been saved, though
		// the change can then be lost on restore.
		getSupportFragmentManager().beginTransaction()
			.replace(R.id.shenqu_container, shenquFragment,"shenqu_main_fragment").commitAllowingStateLoss();
	}
	

	public ShenquFragment getShenquFragment(){
		ShenquFragment mShenquFragment = (ShenquFragment) getSupportFragmentManager().findFragmentByTag("shenqu_main_fragment");
		if(mShenquFragment == null){
			// When no fragment carries the tag, a new one is returned without being added to the
			// activity.
			mShenquFragment = ShenquFragment.newInstance();
		}
		return mShenquFragment;
		
	}
	
	public void hideShenquRedDot(){
		ShenquFragment mShenquFragment = getShenquFragment();
		if(mShenquFragment != null){
			mShenquFragment.hideRedDot();
		}
	}
	
	public void gotoShenquTag(String tag){
		ShenquFragment mShenquFragment = getShenquFragment();
		if(mShenquFragment != null){
			mShenquFragment.gotoTabList(tag);
		}
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Only a non-empty stored value switches the tab.
		if(!ShenquValueHolder.getInstance().getValue().equals("")){
			gotoShenquTag(ShenquValueHolder.getInstance().getValue());
		}
	}
	
}
