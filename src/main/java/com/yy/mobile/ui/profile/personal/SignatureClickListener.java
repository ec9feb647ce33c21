/*
 * Click handler on ProfileActivity that launches InputTextActivity to edit the signature, seeded
 * with the text now shown in signatureView and sent with request code 4.
 */
package com.yy.mobile.ui.profile.personal;

import android.content.Intent;
import android.view.View;

import com.duowan.mobile.jlmusic.R;
import com.garvato.core.user.UserInfo;
import com.yy.mobile.ui.utils.PhotoNavigator;
import com.yy.mobile.ui.widget.InputTextActivity;
import com.yy.mobile.ui.widget.SelectGenderActivity;
import com.yy.mobile.ui.widget.SelectProvinceCityActivity;
import com.yy.mobile.ui.widget.dialog.DialogItem;
import com.yy.mobile.ui.widget.dialog.DialogItemListener;

import java.util.ArrayList;

/** Opens the signature editor; it answers with result code 4 and "result_input_text". */
final class SignatureClickListener implements View.OnClickListener {
    final ProfileActivity activity;

    SignatureClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, InputTextActivity.class);
        intent.putExtra("key_set_title", activity.getString(R.string.person_sign));
        // "SIGNATURE" marks which field the shared editor is editing; the nickname editor sends
        // "NICKNAME" in the same extra.
        intent.putExtra("key_set_only_sign", "SIGNATURE");
        // Multi-line input, unlike the single-line nickname editor that NickNameClickListener
        // opens.
        intent.putExtra("key_set_single_line", false);
        intent.putExtra("key_set_text", activity.signatureView.getText().toString());
        activity.startActivityForResult(intent, 4);
    }
}
