package com.yy.mobile.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.bratevik.server.HttpStandIn;
import com.bratevik.server.Server;
import com.duowan.mobile.YYApp;
import com.garvato.core.CoreManager2;
import com.garvato.core.CoreRegistrations;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.user.UserInfo;
import com.yy.mobile.login.LoginStateManager;

import org.robolectric.RuntimeEnvironment;

/**
 * What the screens of these tests stand on: the server stand-ins (HTTP and the protocol SDK), the app
 * started as YYApp starts it (every core registered and initialised against the stand-ins), and the
 * demo account logged in through the auth core (uid 50001).
 */
public final class UiStandIns {

    public static void start() throws Exception {
        Server.reset();
        HttpStandIn.start();
        Application app = RuntimeEnvironment.getApplication();
        // What YYApp.onCreate does (the tests run on a plain Application).
        YYApp.appContext = app;
        YYApp.mainHandler = new Handler(Looper.getMainLooper());
        CoreRegistrations.registerCores();
        CoreManager2.init(app);
        CoreRegistrations.startCores();
        LoginStateManager.init();
        IAuthCore auth = CoreManager2.getAuthCore();
        auth.login("demo", "demo123", IAuthCore.LoginType.Passport, UserInfo.OnlineState.Online);
        await(auth::isLogined);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (HTTP answers come on other threads), at most 5 s. */
    public static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
    }
}
