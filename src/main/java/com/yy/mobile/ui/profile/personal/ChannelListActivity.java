/*
 * Screen that lists channels for the user id given in the bundle_uid extra, by hosting a
 * MyChannelFragment in content_root. The title reads my channel when that id equals the logged-in
 * user's id, and channel list otherwise.
 */
package com.yy.mobile.ui.profile.personal;

import com.duowan.mobile.jlmusic.R;
import android.os.Bundle;

import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.garvato.core.CoreManager2;

public class ChannelListActivity extends BaseActivity {

    private long uid = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel_list);

        if (getIntent() != null) {
            // A missing extra leaves uid at 0, and that 0 is used for both the title check and the
            // fragment.
            uid = getIntent().getLongExtra("bundle_uid", 0);
        }

        final SimpleTitleBar titleBar = (SimpleTitleBar) this.findViewById(R.id.home_title_bar);
        if(uid==CoreManager2.getAuthCore().getUserId()){
            titleBar.setTitle(getResources().getString(R.string.my_channel));
        }else{
            titleBar.setTitle(getResources().getString(R.string.channel_list));
        }
        titleBar.setLeftImageBtn(R.drawable.iaround_title_bar_rbtn_back, new ChannelListBackClick(this));

        MyChannelFragment fragment = MyChannelFragment.newInstance(uid, "12005");
        // The fragment is added only when newInstance returns non-null. Otherwise the content area
        // stays empty.
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().add(R.id.content_root, fragment).commit();
        }
    }
}
