/*
 * A lazily built singleton owns one HandlerThread and a Handler on that thread's looper. execute,
 * schedule and postDelayed are the same call, and tasks run one at a time in due-time order.
 */
package com.yy.mobile.util.async;

import android.os.Handler;
import android.os.HandlerThread;

/** Runs tasks in order on one background thread, now, after a delay or at an uptime. */
public class TaskScheduler {
    private static TaskScheduler instance;
    private final Handler handler;

    private TaskScheduler() {
        HandlerThread thread = new HandlerThread("TaskScheduler");
        thread.start();
        // The thread is started before its looper is taken, because getLooper returns null for a
        // thread that isn't alive. The thread is never quit.
        handler = new Handler(thread.getLooper());
    }

    public static synchronized TaskScheduler getInstance() {
        if (instance == null) instance = new TaskScheduler();
        return instance;
    }

    public void execute(Runnable task, long delayMillis) {
        // Handler treats a negative delay as zero. With zero, the task queues behind tasks that
        // are already due.
        handler.postDelayed(task, delayMillis);
    }

    public void schedule(Runnable task, long delayMillis) {
        execute(task, delayMillis);
    }

    public void postDelayed(Runnable task, long delayMillis) {
        execute(task, delayMillis);
    }

    /** uptimeMillis is on the SystemClock.uptimeMillis() base. */
    public void postAtTime(Runnable task, long uptimeMillis) {
        handler.postAtTime(task, uptimeMillis);
    }

    public void removeTask(Runnable task) {
        // Removes only pending posts of this same Runnable object; a run already in progress
        // finishes.
        handler.removeCallbacks(task);
    }
}
