/*
 * Background thread that builds OldAccountDbHelper for the named table and keeps the owning
 * AccountMigratorImpl so the helper can reach its query and DAO methods.
 */
package com.garvato.core.override;

import com.yy.mobile.config.AppContextHolder;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.db.DbThreadBase;

final class OldAccountDbThread extends DbThreadBase {
  final AccountMigratorImpl manager;

  OldAccountDbThread(AccountMigratorImpl manager, String threadName, String tableName) {
    super(threadName, tableName);
    this.manager = manager;
  }

  @Override
  public final void createDbHelper(String tableName) {
    OldAccountDbHelper.logDebug("DbManager createDbHelper for " + tableName);
    dbHelper =
        new OldAccountDbHelper(this, AppContextHolder.getInstance().getContext(),
            tableName);

    try {
      // Opening the writable database is what lets the helper's create or upgrade hook run; a
      // failure is only logged.
      dbHelper.getWritableDatabase();
    } catch (Exception e) {
      Logger2.i(this, "getWritableDatabase error! " + e);
    }
  }
}
