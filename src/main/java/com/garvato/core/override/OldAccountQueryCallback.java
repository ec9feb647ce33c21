/*
 * Reads every account row from a legacy table and re-saves each as an AccountInfo through the auth
 * core. query runs first and stores the rows in the inherited result field; onSuccess or onFailure
 * then receives the outcome. fromVersion, the database's stored version, picks one of three row
 * layouts in both methods. The two must therefore keep the same thresholds, or the cast in
 * onSuccess will not match the list query produced.
 */
package com.garvato.core.override;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.table.DatabaseTableConfig;
import com.yy.mobile.util.SecureValueReader;
import com.yy.mobile.util.pref.SharedPrefs;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreError;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.AccountInfo;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.db.DbQueryCallback;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

final class OldAccountQueryCallback extends DbQueryCallback {
  final OldAccountDbHelper dbHelper;
  final int fromVersion;

  OldAccountQueryCallback(OldAccountDbHelper dbHelper, int fromVersion) {
    this.dbHelper = dbHelper;
    this.fromVersion = fromVersion;
  }

  @Override
  public final void query() throws SQLException {
    // Versions below 6 map to OlderAccountInfo, and 6 and 7 to OldAccountInfo, both in table
    // AccountDBHelper$AccountInfo. Version 8 or more maps to OldEncryptAccountInfo in
    // AccountDBHelper$AccountEncryptInfo; for example, fromVersion 7 takes the middle branch.
    if (fromVersion < 6) {
      // old old table structure, retrieve old data of class name OlderAccountInfo
      DatabaseTableConfig<OlderAccountInfo> config =
          new DatabaseTableConfig<OlderAccountInfo>();
      config.setDataClass(OlderAccountInfo.class);
      config.setTableName("AccountDBHelper$AccountInfo");
      // The DAO comes from AccountMigratorImpl through the helper's thread, and queryForAll
      // returns every row of the configured table.
      Dao<OlderAccountInfo, Long> dao =
          (Dao<OlderAccountInfo, Long>) dbHelper.dbThread.manager.createDao(config);
      result = dao.queryForAll();
    } else if (fromVersion < 8) {
      // old table structure, retrieve old data of class name OldAccountInfo
      DatabaseTableConfig<OldAccountInfo> config =
          new DatabaseTableConfig<OldAccountInfo>();
      config.setDataClass(OldAccountInfo.class);
      config.setTableName("AccountDBHelper$AccountInfo");
      Dao<OldAccountInfo, Long> dao =
          (Dao<OldAccountInfo, Long>) dbHelper.dbThread.manager.createDao(config);
      result = dao.queryForAll();
    } else {
      // new table structure, retrieve encrypted data of class name OldEncryptAccountInfo
      DatabaseTableConfig<OldEncryptAccountInfo> config =
          new DatabaseTableConfig<OldEncryptAccountInfo>();
      config.setDataClass(OldEncryptAccountInfo.class);
      config.setTableName("AccountDBHelper$AccountEncryptInfo");
      Dao<OldEncryptAccountInfo, Long> dao =
          (Dao<OldEncryptAccountInfo, Long>) dbHelper.dbThread.manager.createDao(config);
      result = dao.queryForAll();
    }
  }

  @Override public final void onSuccess(Object result) {
    // A null result stores no flag, so the next checkAuthAccountInfoUpdate starts the copy again.
    if (result == null) {
      Logger2.e(this, "query old account info success. result is empty!");
    } else {
      List<AccountInfo> list = new ArrayList<>();
      // Plain-text layouts copy fields straight across; older rows use portraitfile and timestamp,
      // newer ones portraitFile and timeStamp.
      if (fromVersion < 6) {
        List<OlderAccountInfo> accountList = (List<OlderAccountInfo>) result;
        Logger2.e(this, "OlderAccountInfo list = " + accountList);
        // convert and save account list
        for (OlderAccountInfo old : accountList) {
          AccountInfo info = new AccountInfo();
          info.userId = old.uid;
          info.name = old.username;
          info.encryptedPassword = old.password;
          info.passport = old.passport;
          info.iconUrl = old.portraitfile;
          info.loginTime = old.timestamp;
          // Every migrated account is marked as a Passport login.
          info.loginType = IAuthCore.LoginType.Passport;
          list.add(info);
          // Each account is saved one at a time as it is converted; list only collects them for
          // the log lines below.
          CoreManager2.getCore(IAuthCore.class).saveAccountInfo(info);
        }
      } else if (fromVersion < 8) {
        List<OldAccountInfo> accountList = (List<OldAccountInfo>) result;
        Logger2.e(this, "OldAccountInfo list = " + accountList);
        // convert and save account list
        for (OldAccountInfo old : accountList) {
          AccountInfo info = new AccountInfo();
          info.userId = old.uid;
          info.name = old.username;
          info.encryptedPassword = old.password;
          info.passport = old.passport;
          info.iconUrl = old.portraitFile;
          info.loginTime = old.timeStamp;
          info.loginType = IAuthCore.LoginType.Passport;
          list.add(info);
          CoreManager2.getCore(IAuthCore.class).saveAccountInfo(info);
        }
      } else {
        List<OldEncryptAccountInfo> accountList = (List<OldEncryptAccountInfo>) result;
        Logger2.e(this, "OldEncryptAccountInfo list = " + accountList);
        // convert and save account list
        for (OldEncryptAccountInfo old1 : accountList) {
          AccountInfo info = new AccountInfo();
          try {
            // Every field is stored encrypted, and a failing decrypt stops the rest. For instance,
            // a bad password leaves passport, iconUrl, loginTime and loginType unset, yet the
            // partly filled info is still added and saved.
            info.userId = SecureValueReader.getInstance().decryptInt(old1.uid);
            info.name = SecureValueReader.getInstance().decryptString(old1.username);
            info.encryptedPassword =
                SecureValueReader.getInstance().decryptString(old1.password);
            info.passport = SecureValueReader.getInstance().decryptString(old1.passport);
            info.iconUrl = SecureValueReader.getInstance().decryptString(old1.portraitFile);
            info.loginTime = SecureValueReader.getInstance().decryptLong(old1.timeStamp);
            info.loginType = IAuthCore.LoginType.Passport;
          } catch (Exception e) {
            Logger2.i(this, "update old account info error! " + e);
          }
          list.add(info);
          CoreManager2.getCore(IAuthCore.class).saveAccountInfo(info);
        }
      }
      Logger2.e(this, "AccountInfo list = " + list);
      // Set after all rows are saved, so with three rows the log below reports size 3 and the copy
      // never repeats; an empty table also sets it.
      SharedPrefs.getInstance().putBoolean("OVERRIDE_ACCOUNT_LIST_UPDATE_FLAG", true);
      Logger2.e(this, "save old account info size = " + list.size());
    }
  }

  @Override public final void onFailure(CoreError error) {
    Logger2.i(this,
        "queryForAll OldAccountInfo failed! code = " + error.code + ", message = "
            + error.message + ", throwable = " + error.throwable);
    // A failed query also sets the flag, so old accounts that could not be read are not retried.
    SharedPrefs.getInstance().putBoolean("OVERRIDE_ACCOUNT_LIST_UPDATE_FLAG", true);
  }
}
