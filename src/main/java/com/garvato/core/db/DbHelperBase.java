/*
 * Adapts ormlite's SQLite helper to two abstract hooks, onDbCreate and onDbUpgrade, that
 * subclasses fill in, and offers a debug logger under the tag DbHelper. The version given to the
 * constructor decides when SQLite calls onUpgrade: when the file's stored version is lower than
 * it.
 */
package com.garvato.core.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.yy.mobile.util.log.Logger2;

/** An ormlite helper over the SQLite database file name; subclasses create and upgrade its tables. */
public abstract class DbHelperBase extends OrmLiteSqliteOpenHelper {
    public DbHelperBase(Context context, String name, int version) {
        // Passes no cursor factory, so SQLite's default cursors are used.
        super(context, name, null, version);
    }

    protected abstract void onDbCreate(SQLiteDatabase db, ConnectionSource connectionSource);

    protected abstract void onDbUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion);

    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
        // Called when the database file is first created, with ormlite's connection source for
        // building tables.
        onDbCreate(db, connectionSource);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // oldVersion is the file's stored version and newVersion the one given to the constructor.
        onDbUpgrade(db, connectionSource, oldVersion, newVersion);
    }

    public static void logDebug(String message) {
        Logger2.debug("DbHelper", message);
    }
}
