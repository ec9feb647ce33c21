package com.yy.mobile.ui;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bratevik.protocol.LoginRequest;
import com.bratevik.protocol.ProtocolCodec;
import com.bratevik.protocol.ProtocolFacade;
import com.bratevik.server.HttpStandIn;
import com.bratevik.server.Server;
import com.duowan.mobile.YYApp;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.Env;
import com.garvato.core.auth.AuthCoreImpl;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.ent.EntCore;
import com.garvato.core.ent.EntCoreImpl;
import com.garvato.core.statistics.CoreComponentImpl;
import com.garvato.core.statistics.StatisticsClient;
import com.yy.mobile.config.AppContextHolder;
import com.yy.mobile.http.RequestManager;
import com.yy.mobile.image.ImageLoader;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Map;

/**
 * What the screens of these tests stand on: the server stand-ins (HTTP and the protocol SDK, logged
 * in as demo), the HTTP and image loaders, the ent core, statistics, and an auth core that answers
 * uid 50001, logged in.
 */
public final class UiStandIns {

    @SuppressWarnings("unchecked")
    public static void start() throws Exception {
        Server.reset();
        AppContextHolder.getInstance().setContext(RuntimeEnvironment.getApplication());
        // What YYApp sets (the tests run on a plain Application).
        YYApp.appContext = RuntimeEnvironment.getApplication();
        YYApp.mainHandler = new android.os.Handler(Looper.getMainLooper());
        HttpStandIn.start();
        Env.init();
        RequestManager.getInstance().init(RuntimeEnvironment.getApplication(), "http-ui");
        ImageLoader.getInstance().init(RuntimeEnvironment.getApplication(), "image-ui");
        ProtocolFacade.getInstance().init(RuntimeEnvironment.getApplication(), null, null);
        Object auth = Proxy.newProxyInstance(IAuthCore.class.getClassLoader(), new Class<?>[]{IAuthCore.class},
                (proxy, method, args) -> {
                    Class<?> type = method.getReturnType();
                    if (type == boolean.class) return true;
                    if (type == long.class) return 50001L;
                    if (type == int.class) return 0;
                    return null;
                });
        Field field = CoreManager2.class.getDeclaredField("authCore");
        field.setAccessible(true);
        field.set(null, auth);
        // The same answers for CoreManager.getCore(IAuthCore.class), which the screens ask too.
        CoreManager.registerCore(IAuthCore.class, AuthCoreImpl.class);
        Field cores = CoreManager.class.getDeclaredField("cores");
        cores.setAccessible(true);
        ((Map<Class<?>, Object>) cores.get(null)).put(AuthCoreImpl.class, auth);
        CoreManager.registerCore(StatisticsClient.class, CoreComponentImpl.class);
        CoreManager.registerCore(EntCore.class, EntCoreImpl.class);
        CoreManager.getCore(EntCore.class);
        ProtocolCodec codec = ProtocolFacade.getInstance().getCodec();
        codec.send(new LoginRequest("demo", new String(codec.readResource("demo123"))));
        idle();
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
