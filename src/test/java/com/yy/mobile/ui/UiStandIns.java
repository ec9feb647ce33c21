package com.yy.mobile.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;

import com.bratevik.protocol.ProtocolFacade;
import com.bratevik.server.HttpStandIn;
import com.bratevik.server.Server;
import com.duowan.mobile.YYApp;
import com.garvato.core.CoreManager2;
import com.garvato.core.Env;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.user.UserInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * What the screens of these tests stand on: the server stand-ins (HTTP and the protocol SDK), the app
 * started as YYApp starts it (every core registered and initialised against the stand-ins), and the
 * demo account logged in through the auth core (uid 50001). A screen test runs either on the plain
 * Application (start() starts the app by hand) or, better, on the real app:
 * {@code @Config(application = YYApp.class)}, {@code @BeforeClass} HttpStandIn.start(), {@code @Before} start().
 */
public final class UiStandIns {

    /**
     * Returns once the auth core reports a login, or after about 10 s because await gives up
     * silently; a failed login therefore surfaces in a later assertion, not here.
     */
    public static void start() throws Exception {
        startApp();
        IAuthCore auth = CoreManager2.getAuthCore();
        auth.login("demo", "demo123", IAuthCore.LoginType.Passport, UserInfo.OnlineState.Online);
        await(auth::isLogined);
    }

    /** The same with another account of the stand-in logged in (e.g. "anchor", "anchor123": uid 200001). */
    public static void start(String account, String password) throws Exception {
        // Goes through startLoggedOut so the login below is made with no session left over from
        // startApp.
        startLoggedOut();
        IAuthCore auth = CoreManager2.getAuthCore();
        auth.login(account, password, IAuthCore.LoginType.Passport, UserInfo.OnlineState.Online);
        await(auth::isLogined);
    }

    /** The same with no one logged in. */
    public static void startLoggedOut() throws Exception {
        startApp();
        // The logout's effects are posted to the main looper, so idle runs them before the caller
        // goes on.
        CoreManager2.getAuthCore().logout();
        idle();
    }

    /**
     * On a test class with @Config(application = YYApp.class), YYApp.onCreate has started the app, so only
     * the server stand-in is renewed (HttpStandIn.start() must run in @BeforeClass, before the app points
     * its URLs at it).
     */
    private static void startApp() throws Exception {
        // Runs before anything else here talks to the server, so every test sees the server state
        // this call leaves, not the one an earlier test left.
        Server.reset();
        Application app = RuntimeEnvironment.getApplication();
        if (app instanceof YYApp) {
            // A probe URL passed through Env.toLoopback must contain what HttpStandIn.start()
            // returns. If it doesn't, the test class ordered its setup wrongly, and this fails
            // loudly instead of letting requests go elsewhere.
            if (!Env.toLoopback("http://a/").contains(HttpStandIn.start())) {
                throw new IllegalStateException("HttpStandIn.start() belongs in @BeforeClass");
            }
            // Inits the protocol facade again on the running app, after the reset above, with null
            // for its other two arguments.
            ProtocolFacade.getInstance().init(app, null, null);
        } else {
            HttpStandIn.start();
            // What YYApp.onCreate does (the tests run on a plain Application).
            YYApp.start(app);
        }
    }

    /** The logged-in user's details, then room sid joined, as the room screen has them. */
    public static void joinRoom(long sid) {
        // Asks for the user's details before the join, as the room screen does; both answers are
        // let in by the looper runs below.
        CoreManager2.getUserCore().requestDetailUserInfo(CoreManager2.getAuthCore().getUserId(), true);
        // Joins sid with 0 and an empty string as the other two arguments.
        CoreManager2.getChannelCore().foceJoinChannel(sid, 0, "");
        idle();
        // The join's answer and those of the queries it makes come Server.LATENCY ms apart.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(4 * Server.LATENCY));
    }

    /** Puts the fragment on a new activity's screen and returns its view. */
    public static View show(Fragment fragment) {
        // setup() drives the activity through create, start and resume, so the fragment is added
        // to a live activity.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        // The transaction below targets the container by id, so it needs one unique within the
        // activity.
        container.setId(View.generateViewId());
        activity.setContentView(container);
        activity.getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commit();
        // Makes the commit happen now instead of later on the looper, so fragment.getView() below
        // has the view.
        activity.getSupportFragmentManager().executePendingTransactions();
        idle();
        return fragment.getView();
    }

    /**
     * Runs only what is already due; the looper clock doesn't move, so delayed posts wait for an
     * idleFor.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (HTTP answers come on other threads), at most 10 s. */
    public static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // At most 1000 rounds of about 10 ms of real sleep, roughly 10 s; when time runs out it
        // returns without failing, and the caller's assertions catch it.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            // The real sleep gives HTTP worker threads time to post their answers; idle then runs
            // what they posted.
            Thread.sleep(10);
            idle();
            // The looper's clock runs on as the real one does (the protocol stand-in's answers come
            // Server.LATENCY ms later), never ahead of the HTTP answers that come on other threads.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
        }
    }
}
