/*
 * Opens the text input screen to edit the profile remark, prefilled with the current remark and
 * limited to 20 characters over two lines.
 */
package com.yy.mobile.ui.profile.user;

import android.content.Intent;
import android.view.View;

import com.duowan.mobile.jlmusic.R;
import com.yy.mobile.ui.widget.InputTextActivity;

final class RemarkClickListener implements View.OnClickListener {
	final UserInfoActivity activity;

	RemarkClickListener(UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("key_set_title",
				this.activity.getString(R.string.profile_remark));
		intent.putExtra("key_set_single_line", false);
		intent.putExtra("key_set_max_text_num", 20);
		intent.putExtra("key_set_lines", 2);
		intent.putExtra("key_set_text",
				this.activity.remarkText.getText().toString());
		intent.putExtra("key_set_only_sign", "ADDREMARKS");
		intent.setClass(this.activity, InputTextActivity.class);
		// UserInfoActivity.onActivityResult reacts to result code 5 whatever this request code,
		// putting the returned text into the remark view.
		this.activity.startActivityForResult(intent, 1);
	}
}
