/*
 * Tests AccountMigratorImpl's two migrations of login data left by an older install: an accounts
 * SQLite table, and values in an older shared-preferences file. setUp wires the protocol and
 * registers the needed cores by hand. It then logs out, empties the saved accounts and clears both
 * migration flags, since SharedPrefs keeps them from one test to the next. digest holds what the
 * codec reads for "demo123", and serves as the stored password.
 */
package com.garvato.core.override;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.bratevik.protocol.ProtocolFacade;
import com.bratevik.server.Server;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.AuthCoreImpl;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.ent.EntCore;
import com.garvato.core.ent.EntCoreImpl;
import com.garvato.core.logincheck.LoginDayCore;
import com.garvato.core.logincheck.LoginDayCoreImpl;
import com.yy.mobile.config.AppContextHolder;
import com.yy.mobile.util.pref.SharedPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Logins saved by an older version become the app's saved accounts and log in. */
@RunWith(RobolectricTestRunner.class)
public class AccountMigratorImplTest {
    private Application app;
    private IAuthCore auth;
    private String digest;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Server.reset();
        AppContextHolder.getInstance().setContext(app);
        ProtocolFacade.getInstance().init(app, null, null);
        CoreManager.registerCore(EntCore.class, EntCoreImpl.class);
        CoreManager.registerCore(IAuthCore.class, AuthCoreImpl.class);
        CoreManager.registerCore(LoginDayCore.class, LoginDayCoreImpl.class);
        CoreManager.registerCore(AccountMigrator.class, AccountMigratorImpl.class);
        // The auth core starts the migration on its own; it would race this test's on the same file.
        SharedPrefs.getInstance().putBoolean("OVERRIDE_ACCOUNT_LIST_UPDATE_FLAG", true);
        auth = CoreManager2.getAuthCore();
        auth.logout();
        // Runs the work logout posted, so none of it lands after the preferences are reset.
        shadowOf(Looper.getMainLooper()).idle();
        // The preferences outlive a test: start with no saved account and no migration done.
        SharedPrefs.getInstance().putString("auth_accounts", "[]");
        SharedPrefs.getInstance().putBoolean("OVERRIDE_ACCOUNT_LIST_UPDATE_FLAG", false);
        SharedPrefs.getInstance().putBoolean("OVERRIDE_LAST_LOGIN_INFO_UPDATE_FLAG", false);
        digest = new String(ProtocolFacade.getInstance().getCodec().readResource("demo123"));
    }

    @Test
    public void olderAccountTableIsMigratedAndLogsIn() throws Exception {
        SQLiteDatabase db = app.openOrCreateDatabase("accounts", Context.MODE_PRIVATE, null);
        // The table carries the older helper's name and the database version is 7. The expected
        // last account, demo, is the row with the larger timeStamp (2000 against 1000).
        db.execSQL("CREATE TABLE `AccountDBHelper$AccountInfo` (uid INTEGER, username TEXT, password TEXT,"
                + " passport TEXT, portraitFile TEXT, timeStamp INTEGER)");
        db.execSQL("INSERT INTO `AccountDBHelper$AccountInfo` VALUES (50001, 'demo', ?, 'demo', '', 2000)",
                new Object[]{digest});
        db.execSQL("INSERT INTO `AccountDBHelper$AccountInfo` VALUES (200001, 'anchor', 'x', 'anchor', '', 1000)");
        db.setVersion(7);
        db.close();

        // A migrator of its own: the registered one may have run its one migration already.
        new AccountMigratorImpl().checkAuthAccountInfoUpdate();
        // Polls up to 400 × 50 ms for the flag the migration sets when it finishes.
        for (int i = 0; i < 400 && !SharedPrefs.getInstance().getBoolean("OVERRIDE_ACCOUNT_LIST_UPDATE_FLAG", false); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("demo", auth.getLastLoginAccount().name);

        // Auto login uses the migrated account and its digest; two latencies give the server time
        // to answer.
        auth.autoLogin();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2 * com.bratevik.server.Server.LATENCY));
        assertTrue(auth.isLogined());
        assertEquals(50001, auth.getUserId());
    }

    @Test
    public void lastLoginOfTheOlderSettingsBecomesTheLastAccount() {
        // commit writes synchronously, so the migrator reads the values straight away.
        app.getSharedPreferences("com.duowan.mobile.configuration", Context.MODE_PRIVATE).edit()
                .putInt("UID", 50001).putString("USER_NAME", "demo").putString("PASSWORD", digest).commit();
        // This migration runs synchronously: its results are asserted with no idling.
        CoreManager2.getCore(AccountMigrator.class).checkLastLoginInfoUpdate();
        assertEquals(50001, auth.getLastLoginAccount().userId);
        assertTrue(SharedPrefs.getInstance().getBoolean("OVERRIDE_LAST_LOGIN_INFO_UPDATE_FLAG", false));
    }
}
