/*
 * Base of the database modules. runQuery hands a DbQueryCallback to the database thread, where
 * query() runs. It then posts to the main thread either onSuccess with the callback's result or
 * onFailure with a CoreError built from the SQLException. createDao builds ormlite DAOs over the
 * same helper. CoreDatabase.getDb sets dbThread, and both methods need it set.
 */
package com.garvato.core.db;

import android.os.Handler;
import android.os.Looper;

import com.garvato.core.CoreError;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.table.DatabaseTableConfig;

import java.sql.SQLException;

/** Runs queries on the database that dbThread owns and reports them on the main thread. */
public abstract class DatabaseManagerBase {
    /**
     * One handler for all modules, tied to the main looper, so the callbacks always run on the
     * main thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    protected DbThreadBase dbThread;

    public void runQuery(final DbQueryCallback callback) {
        dbThread.getHandler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Runs on the database thread; the value it leaves in callback.result is read
                    // later on the main thread.
                    callback.query();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(callback.result);
                        }
                    });
                } catch (SQLException e) {
                    // The SQLException's error code becomes the CoreError code in the User domain,
                    // and its message and the exception itself are kept.
                    final CoreError error = new CoreError(CoreError.Domain.User, e.getErrorCode());
                    error.message = e.getMessage();
                    error.throwable = e;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(error);
                        }
                    });
                }
            }
        });
    }

    /** A DAO over the table that config describes, in dbThread's database. */
    public <T> Dao<T, ?> createDao(DatabaseTableConfig<T> config) throws SQLException {
        // dbHelper is set only once the thread has run onLooperPrepared, so this works only after
        // the thread has started.
        return DaoManager.createDao(dbThread.dbHelper.getConnectionSource(), config);
    }
}
