/*
 * Opens the old accounts database at schema version 9. When it is upgraded from an earlier
 * version, it queues the account copy with that earlier version.
 */
package com.garvato.core.override;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.db.DbHelperBase;

final class OldAccountDbHelper extends DbHelperBase {
  final OldAccountDbThread dbThread;

  OldAccountDbHelper(OldAccountDbThread dbThread, Context context, String tableName) {
    super(context, tableName, 9);
    this.dbThread = dbThread;
  }

  @Override protected final void onDbCreate(final SQLiteDatabase db, ConnectionSource connectionSource) {
    Logger2.e(this, "onDbCreate database = " + db);
  }

  @Override protected final void onDbUpgrade(SQLiteDatabase db, ConnectionSource connectionSource,
      int oldVersion, int newVersion) {
    Logger2.e(this,
        "onDbUpgrade database = " + db + ", oldVersion = " + oldVersion + ", newVersion = "
            + newVersion);
    // oldVersion decides which legacy table and row class the callback reads; onDbCreate runs no
    // query, so a fresh database copies nothing.
    dbThread.manager.runQuery(new OldAccountQueryCallback(this, oldVersion));
  }
}
