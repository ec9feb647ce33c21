/*
 * Hosts ProfileFragment in R.id.fragment_container. The fragment is added only on a fresh start,
 * since a non-null savedInstanceState skips the transaction and the restored fragment is kept.
 */
package com.yy.mobile.ui.profile.personal;

import com.duowan.mobile.jlmusic.R;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.yy.mobile.ui.BaseActivity;

public class MyProfileAvtivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_my_profile);
        Fragment profileFragment = ProfileFragment.newInstance();
        if (savedInstanceState == null && 0 > getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, profileFragment).commitAllowingStateLoss()) {
            getSupportFragmentManager().executePendingTransactions();
        }
    }
}
