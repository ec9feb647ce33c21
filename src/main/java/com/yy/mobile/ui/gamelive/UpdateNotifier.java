/*
 * Eagerly created singleton that shows download progress and messages in a single status-bar
 * notification. init must run first: it stores the Context, builds the NotificationCompat builder
 * and looks up the NotificationManager that the other methods use. Progress and message calls
 * reuse the same builder and notification id, so each update replaces the previous one, and cancel
 * removes it.
 */
package com.yy.mobile.ui.gamelive;

import com.duowan.mobile.jlmusic.R;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.NotificationCompat;

import com.garvato.core.CoreManager2;

public final class UpdateNotifier {
    private static UpdateNotifier instance = new UpdateNotifier();
    private Context context;
    private NotificationManager notificationManager = null;
    private NotificationCompat.Builder builder = null;
    private Intent updateIntent = null;
    private PendingIntent pendingIntent = null;
    /**
     * The one id used for every notify and cancel call.
     */
    private Integer notifyId = 997;
    private int state = 0;
    private IntentFilter successFilter = new IntentFilter();
    private IntentFilter failFilter = new IntentFilter();
    private String againAction = "UPDATE_AGAIN";
    private String installAction = "UPDATE_INSTALL";

    public static synchronized UpdateNotifier getInstance() {
        return instance;
    }

    public final void init(Context context) {
        this.context = context;

        CoreManager2.register(this);
        builder = new NotificationCompat.Builder(this.context);
        builder.setSmallIcon(R.drawable.icon_huya_game_live);
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * total must be non-zero. Example: 512 of 2048 shows "25%" and a bar at 512 out of 2048; both
     * values are cast to int for the bar.
     */
    public final void updateProgress(long currentSie, long total) {
        builder.setContentTitle(context.getString(R.string.game_live_downloading));
        builder.setContentText(currentSie * 100 / total + "%");
        builder.setProgress((int) total, (int) currentSie, false);
        notificationManager.notify(notifyId.intValue(), builder.build());

    }

    public final void showMessage(String tickerString, String message) {
        builder.setTicker(tickerString);
        builder.setContentTitle(context.getString(R.string.game_live_download_title));
        builder.setContentText(message);
        notificationManager.notify(notifyId.intValue(), builder.build());
    }

    public final void cancel() {
        notificationManager.cancel(notifyId.intValue());
    }
}
