/*
 * Click listener that opens InputTextActivity as a two-line editor capped at 20 characters, with
 * request code 2. The editor's title comes from R.string.person_sign.
 */
package com.yy.mobile.ui.profile.anchor;

import com.duowan.mobile.jlmusic.R;
import android.content.Intent;
import android.view.View;

import com.yy.mobile.ui.widget.InputTextActivity;

final class AnchorDetailSignEditClick implements View.OnClickListener {
  final AnchorDetailInfoActivity activity;

  AnchorDetailSignEditClick(AnchorDetailInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    Intent intent = new Intent();
    intent.putExtra("key_set_title", this.activity.getString(R.string.person_sign));
    intent.putExtra("key_set_single_line", false);
    intent.putExtra("key_set_max_text_num", 20);
    intent.putExtra("key_set_lines", 2);
    // The key_set_only_sign extra carries the literal NICKNAME.
    intent.putExtra("key_set_only_sign", "NICKNAME");
    // The editor is prefilled from nickNameView's displayed text.
    intent.putExtra("key_set_text", this.activity.nickNameView.getText().toString());
    intent.setClass(this.activity, InputTextActivity.class);
    this.activity.startActivityForResult(intent, 2);
  }
}
