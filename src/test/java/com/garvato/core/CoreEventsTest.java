/*
 * Checks that one connectivity change reaches a client registered by interface and a client for
 * each annotation form the code uses. Each client writes a tagged line into the shared static
 * calls list, and the test sorts that list before comparing. A second test checks that one core
 * instance is returned whichever same-named StatisticsClient interface is asked, through both
 * CoreManager and StatsReporter.
 */
package com.garvato.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.garvato.core.statistics.CoreComponentImpl;
import com.garvato.core.utils.ConnectivityCoreImpl;
import com.garvato.core.utils.IConnectivityClient;
import com.garvato.core.utils.IConnectivityCore.ConnectivityState;
import com.yy.mobile.config.AppContextHolder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CoreEventsTest {
    /**
     * Static so the nested static client classes can all write to it without a reference to the
     * test.
     */
    static final List<String> calls = new ArrayList<String>();

    /**
     * Receives by implementing the interface; every other client relies only on its annotation
     * naming IConnectivityClient.
     */
    public static class ByInterface implements IConnectivityClient {
        @Override
        public void onConnectivityChange(ConnectivityState previous, ConnectivityState current) {
            calls.add("interface " + current);
        }
    }

    public static class ByValue {
        /**
         * Same name and parameters as the interface method that the annotation's class points to.
         */
        @ClientEvent(IConnectivityClient.class)
        public void onConnectivityChange(ConnectivityState previous, ConnectivityState current) {
            calls.add("value " + current);
        }
    }

    public static class ByClient {
        @ClientEvent(client = IConnectivityClient.class)
        public void onConnectivityChange(ConnectivityState previous, ConnectivityState current) {
            calls.add("client " + current);
        }
    }

    public static class ByClientClass {
        @ClientEvent(clientClass = IConnectivityClient.class)
        public void onConnectivityChange(ConnectivityState previous, ConnectivityState current) {
            calls.add("clientClass " + current);
        }
    }

    public static class ByCoreClientClass {
        @ClientEvent(coreClientClass = IConnectivityClient.class)
        public void onConnectivityChange(ConnectivityState previous, ConnectivityState current) {
            calls.add("coreClientClass " + current);
        }
    }

    public static class ByClazz {
        @ClientEvent(clazz = IConnectivityClient.class)
        public void onConnectivityChange(ConnectivityState previous, ConnectivityState current) {
            calls.add("clazz " + current);
        }
    }

    public static class BySee {
        @ClientEvent(_see = IConnectivityClient.class)
        public void onConnectivityChange(ConnectivityState previous, ConnectivityState current) {
            calls.add("_see " + current);
        }
    }

    public static class ByCoreEvent {
        @CoreEvent(IConnectivityClient.class)
        public void onConnectivityChange(ConnectivityState previous, ConnectivityState current) {
            calls.add("CoreEvent " + current);
        }
    }

    public static class ByCoreEventClass {
        @CoreEvent(coreClientClass = IConnectivityClient.class)
        public void onConnectivityChange(ConnectivityState previous, ConnectivityState current) {
            calls.add("CoreEvent.coreClientClass " + current);
        }
    }

    private final List<Object> clients = Arrays.asList(new ByInterface(), new ByValue(), new ByClient(),
            new ByClientClass(), new ByCoreClientClass(), new ByClazz(), new BySee(), new ByCoreEvent(),
            new ByCoreEventClass());

    /**
     * Registration goes through static CoreManager2 calls, so each test removes its clients to
     * leave none behind for the next.
     */
    @After
    public void unregister() {
        for (Object client : clients) {
            CoreManager2.unregister(client);
        }
    }

    @Test
    public void connectivityChangeReachesClientsByInterfaceAndEveryAnnotationForm() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.getInstance().setContext(app);
        // Constructed only for its effects; the reference is not kept.
        new ConnectivityCoreImpl();
        for (Object client : clients) {
            CoreManager2.register(client);
        }
        // Drops anything logged while the clients were registering, so only the broadcast's calls
        // are compared.
        calls.clear();
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Makes the active network a disconnected Wi-Fi one, which every client must then see as
        // NetworkUnavailable.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        // The broadcast is queued; idling the main looper delivers it, along with any posts it
        // leads to, before the check.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();

        // Sorting removes delivery order from the check; String.compareTo puts "CoreEvent" before
        // "_see" and both before the lowercase tags. Nine entries also means each client was
        // called exactly once.
        List<String> sorted = new ArrayList<String>(calls);
        java.util.Collections.sort(sorted);
        assertEquals(Arrays.asList("CoreEvent NetworkUnavailable", "CoreEvent.coreClientClass NetworkUnavailable",
                "_see NetworkUnavailable", "clazz NetworkUnavailable", "client NetworkUnavailable",
                "clientClass NetworkUnavailable", "coreClientClass NetworkUnavailable", "interface NetworkUnavailable",
                "value NetworkUnavailable"), sorted);
    }

    @Test
    public void secondInterfaceNameResolvesToTheRegisteredCore() {
        CoreManager.registerCore(com.garvato.core.statistics.StatisticsClient.class, CoreComponentImpl.class);
        Object registered = CoreManager.getCore(com.garvato.core.statistics.StatisticsClient.class);
        assertEquals(CoreComponentImpl.class, registered.getClass());
        // The statistic and statistics packages each have a StatisticsClient; both lookups must
        // return the very same instance, not a second core.
        assertSame(registered, CoreManager.getCore(com.garvato.core.statistic.StatisticsClient.class));
        assertSame(registered, StatsReporter.getCore(com.garvato.core.statistic.StatisticsClient.class));
    }
}
