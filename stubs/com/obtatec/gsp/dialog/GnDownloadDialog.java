// Stand-in for the vendor SDK's GnDownloadDialog: a progress dialog for an app download.
package com.obtatec.gsp.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

public class GnDownloadDialog extends ProgressDialog {
    public GnDownloadDialog(Context context) {
        super(context);
        setProgressStyle(STYLE_HORIZONTAL);
    }

    public static void updateDialog(Activity activity, final GnDownloadDialog dialog, final String title,
                                    final int progress, final int secondaryProgress, final CharSequence message,
                                    final boolean finished) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog.setTitle(title);
                dialog.setProgress(progress);
                dialog.setSecondaryProgress(secondaryProgress);
                dialog.setMessage(message);
                dialog.setCancelable(finished);
            }
        });
    }
}
