/*
 * Loads feedback categories and uploads feedback along with log files. requestSuggestClassify
 * hands the config answer to a FeedbackClassifyListener built with this core. feedbackClassifies
 * is the single list getSuggestClassifies returns, and parseFeedbackClassifies is the static
 * parser for that JSON. submitSuggest builds a multipart request from the user id, the text and
 * each prefix's matching backup files, and tells ISuggestClient only when the upload succeeds.
 */
package com.garvato.core.setting;

import android.content.Context;

import com.garvato.core.ApiUrls;
import com.garvato.core.BaseCore;
import com.garvato.core.CoreManager2;
import com.yy.mobile.config.AppContextHolder;
import com.yy.mobile.http.DefaultRequestParams;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.FilePart;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.RequestManager;
import com.yy.mobile.http.RequestParams;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.util.log.Logger2;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;

/**
 * SettingCore: the feedback categories come from ApiUrls.feedbackConfig as a JSON array of
 * {"superClassify": name, "superMessageTips": tip, "classify": [subcategory, ...]}; a feedback is posted to
 * ApiUrls.feedbackPost (uid, appId, content) with the log backups of the last three days
 * (BackupFileFilter) as files.
 */
public class SettingCoreImpl2 extends BaseCore implements SettingCore {

    private static final String TAG = "SettingCoreImpl2";
    /**
     * Backup files are gathered for each prefix in this order, which sets the numbering of the
     * file parts.
     */
    private static final String[] BACKUP_PREFIXES = {"logs", "mediaSdk-trans"};

    /**
     * Final and returned as is by getSuggestClassifies, so callers hold the live list rather than
     * a copy; it starts empty.
     */
    final ArrayList<SuggestClassify> feedbackClassifies = new ArrayList<SuggestClassify>();

    @Override
    public void requestSuggestClassify() {
        RequestManager.getInstance().addStringRequest(ApiUrls.feedbackConfig, new DefaultRequestParams(),
                new FeedbackClassifyListener(this), new ErrorListener() {
                    @Override
                    public void onErrorResponse(RequestError error) {
                        // A failed load is only logged and no callback fires, so screens keep what
                        // getSuggestClassifies already had.
                        Logger2.error(TAG, "feedback classify error " + error);
                    }
                });
    }

    @Override
    public ArrayList<SuggestClassify> getSuggestClassifies() {
        return feedbackClassifies;
    }

    @Override
    public void submitSuggest(Context context, String content, String appId) {
        RequestParams params = new DefaultRequestParams();
        // The uid is read from the auth core at send time and sent as a decimal string.
        params.put("uid", String.valueOf(CoreManager2.getAuthCore().getUserId()));
        // A null appId is sent as an empty string, while content is put as given.
        params.put("appId", appId == null ? "" : appId);
        params.put("content", content);
        File logDir = AppContextHolder.getInstance().getLogDir();
        int n = 0;
        for (String prefix : BACKUP_PREFIXES) {
            // Without a log directory no files are attached, and the text is still sent.
            File[] backups = logDir == null ? null : logDir.listFiles(new BackupFileFilter(this, prefix));
            if (backups != null) {
                for (File backup : backups) {
                    // Part names run on across prefixes: two "logs" backups and one
                    // "mediaSdk-trans" backup become file0, file1 and file2.
                    params.putFile("file" + (n++), new FilePart(backup, backup.getName()));
                }
            }
        }
        RequestManager.getInstance().addUploadRequest(ApiUrls.feedbackPost, params, new ResponseListener<String>() {
            @Override
            public void onResponse(String response) {
                Logger2.info(TAG, "feedback sent " + response);
                // Fires on any server reply, without checking its body.
                notifyClients(ISuggestClient.class, "onSendFeedback");
            }
        }, new ErrorListener() {
            @Override
            public void onErrorResponse(RequestError error) {
                // Failure is only logged, and ISuggestClient hears nothing.
                Logger2.error(TAG, "feedback send error " + error);
            }
        }, new SettingNoopListener(this));
    }

    static ArrayList<SuggestClassify> parseFeedbackClassifies(String json) {
        ArrayList<SuggestClassify> classifies = new ArrayList<SuggestClassify>();
        try {
            // A parse error stops the loop, and the categories built before it are still returned;
            // for example, a bad third item leaves two.
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                ArrayList<String> sub = new ArrayList<String>();
                // A missing "classify" array gives an empty subcategory list instead of failing
                // the item.
                JSONArray subs = item.optJSONArray("classify");
                for (int j = 0; subs != null && j < subs.length(); j++) {
                    sub.add(subs.getString(j));
                }
                // optString turns a missing name or tip into an empty string.
                classifies.add(new SuggestClassify(item.optString("superClassify"), item.optString("superMessageTips"), sub));
            }
        } catch (Exception e) {
            Logger2.error(TAG, "parseFeedbackClassifies " + e);
        }
        return classifies;
    }
}
