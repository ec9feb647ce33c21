/*
 * BaseActivity subclass that declares no members of its own.
 */
package com.yy.mobile.ui.profile.personal;

import com.yy.mobile.ui.BaseActivity;

public class BaseUserActivity extends BaseActivity{
}
