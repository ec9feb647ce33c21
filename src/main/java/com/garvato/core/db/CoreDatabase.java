/*
 * Owns the app-wide database thread and a cache of database module objects. init starts a
 * DbThreadBase whose createDbHelper runs on that thread and opens the file at version 1, with
 * empty create and upgrade hooks. getDb makes each module class once through its no-arg
 * constructor and binds DatabaseManagerBase subclasses to that thread, so all their queries share
 * one thread and one helper. close ends the thread and empties the cache, after which init can
 * start a new one.
 */
package com.garvato.core.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;

import java.util.HashMap;
import java.util.Map;

/**
 * The cores' SQLite database "garvato_core.db", opened through ormlite on its own thread.
 * getDb hands out one instance of each database module class, bound to this database.
 */
public class CoreDatabase {
    /**
     * Null before init and after close; init and close test it, so repeated calls do nothing.
     */
    private static DbThreadBase thread;
    /**
     * Module instances by class; close clears it so the next getDb binds modules to the new
     * thread.
     */
    private static final Map<Class<?>, Object> dbs = new HashMap<>();

    public static synchronized void init(final Context context) {
        if (thread != null) return;
        thread = new DbThreadBase("CoreDatabase", "garvato_core.db") {
            @Override
            public void createDbHelper(String dbName) {
                dbHelper = new DbHelperBase(context, dbName, 1) {
                    @Override
                    protected void onDbCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
                    }

                    @Override
                    protected void onDbUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
                    }
                };
                // Opens the file, creating it if needed, right away on the database thread, before
                // any posted query runs.
                dbHelper.getWritableDatabase();
            }
        };
        thread.start();
    }

    public static synchronized <T> T getDb(Class<T> cls) {
        Object db = dbs.get(cls);
        if (db == null) {
            try {
                // Needs an accessible no-arg constructor; a reflective failure becomes an
                // IllegalArgumentException naming the class.
                db = cls.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Can't create " + cls, e);
            }
            // A module that already has a thread keeps it; only unbound ones get this one.
            if (db instanceof DatabaseManagerBase && ((DatabaseManagerBase) db).dbThread == null) {
                ((DatabaseManagerBase) db).dbThread = thread;
            }
            dbs.put(cls, db);
        }
        // The cast always holds, because the object under this key was made from this same class.
        return cls.cast(db);
    }

    /** Closes the database on its thread, after the queries already posted, and ends the thread. */
    public static synchronized void close() {
        if (thread == null) return;
        final DbThreadBase t = thread;
        t.getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (t.dbHelper != null) t.dbHelper.close();
            }
        });
        // quitSafely lets the messages already queued, including the close just posted, run before
        // the looper stops; posts made after this are dropped.
        t.quitSafely();
        thread = null;
        dbs.clear();
    }
}
