/*
 * Hosts sub-tab pages for one menu under a title bar with a back button and a subscription button,
 * creating the subscription sub-fragment through SubManager first. The sub-tab list and the
 * starting tab come from the launch intent, and a pager fragment is added only when the menu has
 * sub-tabs.
 */
package com.yy.mobile.ui.home;

import com.duowan.mobile.jlmusic.R;
import android.os.Bundle;

import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.live.gson.MenuInfo;

public class OtherLiveContainerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_other_container);
        SubManager.getInstance().creatSubFragment(this);
        SimpleTitleBar titleBar=(SimpleTitleBar) findViewById(R.id.title_bar);
        titleBar.setLeftImageBtn(R.drawable.bbs_back_btn_bg, new OtherLiveBackClickListener(this));
        int id=R.drawable.icon_subscription_title_select;
        titleBar.setRightImageBtn(id,new SubscribeTitleBarClickListener(this,titleBar));
        // Red point state is tied to the subscription button set just above.
        initRedPoint(titleBar.getRightView());
        MenuInfo menuInfo=(MenuInfo) getIntent().getParcelableExtra("MENU_INFO");
        // Returning here leaves the title bar wired but no pages added and the title unset.
        if(menuInfo==null||StringUtils2.isNullOrEmpty(menuInfo.subTabs)){
            Logger2.error(this,"devuser, no subtabs to show in OtherLiveContainerActivity");
            return;
        }
        // The starting tab defaults to the first sub-tab's id, which exists because the list was
        // checked non-empty.
        int menuId=getIntent().getIntExtra("MENU_ID", menuInfo.subTabs.get(0).id);
        titleBar.setTitle(menuInfo.tabName);
        // On recreation the fragment manager restores the existing pager fragment, so adding one
        // again would duplicate it.
        if(savedInstanceState==null){
            getSupportFragmentManager().beginTransaction().add(R.id.pager_frame, SubPageContainerFragment.newInstance(menuInfo.subTabs, menuId)).commitAllowingStateLoss();
        }
    }
}
