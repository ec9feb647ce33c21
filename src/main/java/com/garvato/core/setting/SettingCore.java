package com.garvato.core.setting;

import android.content.Context;

import com.garvato.core.ICoreModule;

import java.util.ArrayList;

/**
 * Feedback ("suggest"): the categories of feedback, and sending one.
 */
public interface SettingCore extends ICoreModule {

    /** Loads the categories (ApiUrls.feedbackConfig); ISuggestClient.onFeedbackClassify tells them. */
    void requestSuggestClassify();

    /** The categories loaded last. */
    ArrayList<SuggestClassify> getSuggestClassifies();

    /** Sends the text, with the recent log backups (ApiUrls.feedbackPost); ISuggestClient.onSendFeedback tells it sent. */
    void submitSuggest(Context context, String content, String appId);
}
