package com.yy.mobile.ui.profile.subscribe;

/**
 * ActivityNavigator.openSubscribeYFriend: SubscribeFragment has no list of its own for friends,
 * so this shows the same follow list of extra_uid as SubscribeActivity.
 */
public class SubscribeYFriendActivity extends SubscribeActivity {
}
