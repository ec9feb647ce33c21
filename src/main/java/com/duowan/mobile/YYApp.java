/*
 * Sets up the process's shared state: start stores the context and a main-thread handler in
 * statics, then registers, initialises and starts the cores in a fixed order. onTerminate shuts
 * the core manager down.
 */
package com.duowan.mobile;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.garvato.core.CoreManager2;
import com.garvato.core.CoreRegistrations;
import com.yy.mobile.login.LoginStateManager;

/**
 * The Application: fills the static context and handler that the code reads, then starts the cores.
 */
public class YYApp extends Application {
    /**
     * Null until start runs; code that reads it earlier gets null.
     */
    public static Context appContext;
    public static Handler mainHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        start(this);
    }

    /** Fills the statics and starts every core on app. */
    public static void start(Application app) {
        appContext = app;
        // Bound to the main looper, so it posts to the main thread whichever thread calls start.
        mainHandler = new Handler(Looper.getMainLooper());
        // Must come first: getCore finds nothing for an unregistered interface, so init and
        // startCores depend on these bindings.
        CoreRegistrations.registerCores();
        CoreManager2.init(app);
        CoreRegistrations.startCores();
        // Runs last, after every core has been started.
        LoginStateManager.init();
    }

    @Override
    public void onTerminate() {
        // Android calls onTerminate only in emulated processes, never on real devices, so this
        // shutdown does not run there.
        CoreManager2.terminate();
        super.onTerminate();
    }
}
