/*
 * Owns one database file: the thread builds its helper before looping, and getHandler hands out
 * one Handler that posts work onto the thread.
 */
package com.garvato.core.db;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * The thread that owns one database: once started it creates its helper (createDbHelper), then
 * runs the queries posted to it one after another.
 */
public abstract class DbThreadBase extends HandlerThread {
    protected DbHelperBase dbHelper;
    private final String dbName;
    private Handler handler;

    public DbThreadBase(String threadName, String dbName) {
        super(threadName);
        this.dbName = dbName;
    }

    /** Sets dbHelper to a helper over the database dbName; runs on this thread. */
    public abstract void createDbHelper(String dbName);

    @Override
    protected void onLooperPrepared() {
        // Runs on this thread before the looper starts, so the helper exists before any posted
        // query runs.
        createDbHelper(dbName);
    }

    synchronized Handler getHandler() {
        // getLooper waits until the thread's looper exists, so the first call blocks until the
        // thread has started; synchronized keeps it to a single Handler.
        if (handler == null) handler = new Handler(getLooper());
        return handler;
    }
}
