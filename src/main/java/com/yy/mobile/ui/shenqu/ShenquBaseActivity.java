package com.yy.mobile.ui.shenqu;

import com.yy.mobile.ui.BaseActivity;

/**
 * The base of the short-video activities.
 */
public class ShenquBaseActivity extends BaseActivity {
}
