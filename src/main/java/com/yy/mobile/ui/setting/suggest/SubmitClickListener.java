/*
 * Builds and sends the feedback text when the submit button is clicked. A checked sub-category is
 * prefixed as #name#; when nothing is checked, the parent category is used instead. The trimmed
 * description follows, with line breaks and '#' turned into spaces. With a sub-category checked
 * the description may be empty, but otherwise it must be 5 to 200 characters; with none checked it
 * is required. When it passes, the button is disabled, a loading dialog is shown and
 * SettingCore.submitSuggest is called. The fragment's onResume, onSendFeedback or onDestroyView
 * turn the button back on.
 */
package com.yy.mobile.ui.setting.suggest;

import com.duowan.mobile.jlmusic.R;
import android.text.TextUtils;
import android.view.View;

import com.yy.mobile.ui.widget.dialog.DialogManager;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreManager;
import com.garvato.core.setting.SettingCore;

final class SubmitClickListener implements View.OnClickListener {
    final SuggestClassifyDetailedFragment fragment;

    SubmitClickListener(SuggestClassifyDetailedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (fragment.checkNetToast() && (fragment.inputEdit != null) && (fragment.checkActivityValid())) {
            // the chosen category is sent wrapped in '#', followed by the description
            StringBuilder stringBuilder = new StringBuilder();
            // An empty category name adds nothing, which sends the flow to the stricter
            // no-category branch below.
            if (fragment.adapter != null && fragment.adapter.getSelectedPosition() != -1) {
                String itemString = fragment.adapter.getClassify().getmClassify().get(fragment.adapter.getSelectedPosition());
                if (!TextUtils.isEmpty(itemString)) {
                    stringBuilder.append("#");
                    stringBuilder.append(itemString);
                    stringBuilder.append("#");
                }
            }
            String contentString = fragment.inputEdit.getText().toString().trim();
            Logger2.info(fragment.getActivity(), "suggest_txt =" + (contentString == null ? "null" : contentString));
            if (!TextUtils.isEmpty(contentString) && contentString != null) {
                // Newlines are replaced before the length checks, so each one still counts toward
                // the 5 and 200 limits.
                contentString = contentString.replace('\r', ' ');
                contentString = contentString.replace('\n', ' ');
            }
            // Category chosen: an empty description is allowed, so "#Crash#" alone is sent. A
            // description of 1 to 4 characters, or over 200, is rejected with a toast.
            if (!TextUtils.isEmpty(stringBuilder)) {
                if (contentString != null && contentString.length() > 0 && contentString.length() < 5) {
                    fragment.toast(fragment.getString(R.string.suggest_content_too_short, 5));
                    return;
                } else if (contentString != null && contentString.length() > 200) {
                    fragment.toast(fragment.getString(R.string.suggest_content_too_long, 200));
                    return;
                } else {
                    if (!TextUtils.isEmpty(contentString) && contentString != null) {
                        // '#' becomes a space in the description, so the only '#' characters left
                        // are the ones around the category prefix.
                        contentString = contentString.replace('#', ' ');
                        stringBuilder.append(contentString);
                    }
                }
            } else {
                // No category: the description is required and must be 5 to 200 characters after
                // trimming. For example, 4 characters gets the too-short toast.
                if (contentString == null || contentString.length() < 5) {
                    fragment.toast(fragment.getString(R.string.suggest_content_too_short, 5));
                    return;
                } else if (contentString != null && contentString.length() > 200) {
                    fragment.toast(fragment.getString(R.string.suggest_content_too_long, 200));
                    return;
                } else {
                    contentString = contentString.replace('#', ' ');
                    // The parent category name is used only when nothing is checked. A free-text
                    // form with a null classify sends just the description.
                    if (fragment.adapter != null && fragment.adapter.getSelectedPosition() == -1 && fragment.suggestClassify != null) {
                        String superName = fragment.suggestClassify.getSuperClassify();
                        if (!TextUtils.isEmpty(superName)) {
                            stringBuilder.append("#");
                            stringBuilder.append(superName);
                            stringBuilder.append("#");
                        }
                    }
                    stringBuilder.append(contentString);
                }
            }
            Logger2.info(fragment.getActivity(), "suggest_stringBuilder =" + stringBuilder.toString());
            // The button stays disabled until one of the fragment callbacks named above re-enables
            // it.
            if (fragment.submitButton != null) {
                fragment.submitButton.setEnabled(false);
                fragment.submitButton.setClickable(false);
            }
            if (fragment.loadingDialog == null) {
                fragment.loadingDialog = new DialogManager(fragment.getActivity(), false);
            }
            if (!fragment.loadingDialog.isShowing()) {
                fragment.loadingDialog.show(fragment.getString(R.string.suggest_submitting));
            }
            // appId is the static value SuggestActivity read from its intent extra, and it may be
            // null.
            CoreManager.getCore(SettingCore.class).submitSuggest(fragment.getActivity(),
                    stringBuilder.toString(), SuggestActivity.appId);
        }
    }
}
