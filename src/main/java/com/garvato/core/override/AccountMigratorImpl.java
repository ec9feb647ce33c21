/*
 * Moves login data left by an earlier app layout into the auth core. The last-login check reads a
 * legacy preferences file directly on the calling thread. The account-list check instead starts
 * OldAccountDbThread, which opens the old accounts database and lets OldAccountQueryCallback copy
 * its rows. Each path is gated by its own boolean in SharedPrefs, so once that flag is stored true
 * the method only logs.
 */
package com.garvato.core.override;

import android.content.Context;
import android.content.SharedPreferences;

import com.yy.mobile.config.AppContextHolder;
import com.yy.mobile.util.SecureValueReader;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.pref.SharedPrefs;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.AccountInfo;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.db.DatabaseManagerBase;

public class AccountMigratorImpl extends DatabaseManagerBase
    implements AccountMigrator {

  @Override public final void checkLastLoginInfoUpdate() {
    Logger2.e(this, "checkLastLoginInfoUpdate");
    // Skips all work once a previous run has stored this flag true.
    if (!SharedPrefs.getInstance().getBoolean("OVERRIDE_LAST_LOGIN_INFO_UPDATE_FLAG", false)) {
      SharedPreferences flagsSharedPreferences = AppContextHolder.getInstance().getContext()
          .getSharedPreferences("com.duowan.mobile.configuration",
              Context.MODE_PRIVATE);
      // A null file ends the method without setting the flag, so the next call tries again.
      if (flagsSharedPreferences != null) {
        if (flagsSharedPreferences.contains("UID")) {
          Logger2.e(this, "checkLastLoginInfoUpdate should update");
          AccountInfo accountInfo = new AccountInfo();
          String name = null;
          // E_FLAG picks how stored values are read. True means each value, including UID, is a
          // string passed through SecureValueReader; false means UID is a plain int and the rest
          // are plain strings. LOGIN_AS_MOBILE then picks the mobile keys over the user-name keys.
          boolean encryptFlag = flagsSharedPreferences.getBoolean("E_FLAG", false);
          boolean loginAsMobile = flagsSharedPreferences.getBoolean("LOGIN_AS_MOBILE", false);
          if (encryptFlag) {
            try {
              accountInfo.userId = SecureValueReader.getInstance()
                  .decryptInt(flagsSharedPreferences.getString("UID", ""));
              if (loginAsMobile) {
                name = SecureValueReader.getInstance()
                    .decryptString(flagsSharedPreferences.getString("USER_MOBILE", ""));
                accountInfo.encryptedPassword = SecureValueReader.getInstance()
                    .decryptString(flagsSharedPreferences.getString("PASSWORD_MOBILE", ""));
              } else {
                name = SecureValueReader.getInstance()
                    .decryptString(flagsSharedPreferences.getString("USER_NAME", ""));
                accountInfo.encryptedPassword = SecureValueReader.getInstance()
                    .decryptString(flagsSharedPreferences.getString("PASSWORD", ""));
              }
            } catch (Exception e) {
              // A decryption failure keeps whatever was set before it, for example a decoded
              // userId with a null name, which then fails the check below.
              Logger2.i(this, "get old account encrypt info error! " + e);
            }
          } else {
            accountInfo.userId = flagsSharedPreferences.getInt("UID", 0);
            if (loginAsMobile) {
              name = flagsSharedPreferences.getString("USER_MOBILE", "");
              accountInfo.encryptedPassword = flagsSharedPreferences.getString("PASSWORD_MOBILE", "");
            } else {
              name = flagsSharedPreferences.getString("USER_NAME", "");
              accountInfo.encryptedPassword = flagsSharedPreferences.getString("PASSWORD", "");
            }
          }
          accountInfo.name = name;
          // Only an entry with both a non-empty name and password is passed on as a Passport
          // login; otherwise nothing is saved, yet the flag below is still set.
          if (!StringUtils2.isEmpty(name) && !StringUtils2.isEmpty(accountInfo.encryptedPassword)) {
            accountInfo.loginType = IAuthCore.LoginType.Passport;
            CoreManager2.getCore(IAuthCore.class).updateLastLoginInfo(accountInfo);
            Logger2.e(this, "update old last login info, name = " + name);
          }
        } else {
          Logger2.e(this, "no UID found, do not update");
        }
        // Set whether or not UID existed or the entry was usable, so the legacy file is read at
        // most once after it opens.
        SharedPrefs.getInstance().putBoolean("OVERRIDE_LAST_LOGIN_INFO_UPDATE_FLAG", true);
      } else {
        // 如果获取不了旧的配置文件，那就不用处理了
        Logger2.i(this, "get old last login info sharedPreference null!");
      }
    }
  }

  @Override
  public final void checkAuthAccountInfoUpdate() {
    Logger2.e(this, "checkAuthAccountInfoUpdate");
    if (!SharedPrefs.getInstance().getBoolean("OVERRIDE_ACCOUNT_LIST_UPDATE_FLAG", false)) {
      Logger2.e(this, "checkAuthAccountInfoUpdate, should update");
      // The thread is built lazily in the inherited dbThread field for the accounts database. Its
      // helper's upgrade hook runs the copy, and the list flag is stored only by
      // OldAccountQueryCallback, not here.
      if (dbThread == null) {
        dbThread = new OldAccountDbThread(this, "OldAccountDbThread", "accounts");
      }
      dbThread.start();
    }
  }
}
