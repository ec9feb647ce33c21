/*
 * Click handler that launches InputTextActivity to edit the nickname, from either ProfileFragment
 * or ProfileActivity, whichever the constructor received. It reads the nickname currently shown in
 * the host's TextView, sends it as the starting text and uses request code 2.
 */
package com.yy.mobile.ui.profile.personal;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.duowan.mobile.jlmusic.R;
import com.yy.mobile.ui.widget.InputTextActivity;

/**
 * Opens the nickname editor on the shown nickname. InputTextActivity refuses an empty nickname and
 * answers with result code 2 and "result_input_text"; the activity starts it, so MainActivity
 * passes the result on to the profile tab.
 */
final class NickNameClickListener implements View.OnClickListener {
    final ProfileFragment fragment;
    final ProfileActivity activity;

    NickNameClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
        this.activity = null;
    }

    NickNameClickListener(ProfileActivity activity) {
        this.fragment = null;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Each constructor leaves the other field null, so a non-null activity decides both the
        // launching context and which TextView is read.
        Activity host = activity != null ? activity : fragment.getActivity();
        TextView nickName = activity != null ? activity.nickNameView : fragment.nickNameText;
        Intent intent = new Intent(host, InputTextActivity.class);
        intent.putExtra("key_set_title", host.getString(R.string.profile_edit_nickname));
        intent.putExtra("key_set_only_sign", "NICKNAME");
        // Single-line input here, whereas SignatureClickListener passes false for the multi-line
        // signature.
        intent.putExtra("key_set_single_line", true);
        intent.putExtra("key_set_text", nickName.getText().toString());
        host.startActivityForResult(intent, 2);
    }
}
