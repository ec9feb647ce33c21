/*
 * Callbacks SettingCoreImpl2 fires by name; onSendFeedback follows only a successful upload and is
 * never sent on failure.
 */
package com.garvato.core.setting;

import com.garvato.core.ICoreClient;

import java.util.ArrayList;

/**
 * Told of the feedback categories once loaded, and that a feedback was sent.
 */
public interface ISuggestClient extends ICoreClient {

    void onFeedbackClassify(ArrayList<SuggestClassify> classifies);

    void onSendFeedback();
}
