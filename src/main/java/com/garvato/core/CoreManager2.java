/*
 * Sets up the app's shared services and core modules at startup and tears them down at exit, and
 * keeps a static registry through which cores call their clients by method name. init points the
 * shared context holder, HTTP, image, media-cache, logging and crash services at directories under
 * one folder, then starts bootstrap and the database before obtaining cores through
 * CoreManager.getCore. Clients join in two ways: through interfaces extending ICoreClient, kept in
 * clientsByInterface and clientMethods, or through ClientEvent/CoreEvent annotated methods, kept
 * in eventClients and eventMethods. notifyClients calls the annotated clients first and the
 * interface clients second, matching on method name and argument count; unregister removes an
 * object from both registries.
 */
package com.garvato.core;

import android.app.Application;
import android.content.Context;

import com.yy.crash.CrashCatch;
import com.yy.mobile.config.AppContextHolder;
import com.yy.mobile.file.FileManagerProvider;
import com.yy.mobile.http.RequestManager;
import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.richtext.media.MediaCache;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.account.IAccountCenterCore;
import com.garvato.core.artist.ArtistCore;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.bootstrap.CoreBootstrap;
import com.garvato.core.channel.ChannelCore;
import com.garvato.core.channel.richesttop.ChannelRichestTopCore;
import com.garvato.core.crash.CrashMonitor;
import com.garvato.core.db.CoreDatabase;
import com.garvato.core.ent.EntCore;
import com.garvato.core.logincheck.UidUpdateCore;
import com.garvato.core.media.MediaCore;
import com.garvato.core.noble.NobleService;
import com.garvato.core.pcu.ITerminalReport;
import com.garvato.core.profile.IProfileCore;
import com.garvato.core.sensitivewords.SensitiveWordsCore;
import com.garvato.core.setting.SettingStore;
import com.garvato.core.song.ISongListProvider;
import com.garvato.core.statistics.StatisticsClient;
import com.garvato.core.updateversion.UpdateVersionCore;
import com.garvato.core.user.UserCore;
import com.garvato.core.utils.IConnectivityCore;
import com.garvato.core.utils.LogConfig;
import com.garvato.core.utils.Logger;

import java.io.File;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class CoreManager2 {
    /**
     * Cached core references, each filled on the first call of its getter below and then returned
     * without asking CoreManager again.
     */
    private static com.garvato.core.user.UserCore userCore;
    private static com.garvato.core.media.MediaCore mediaCore;
    private static IAuthCore authCore;
    private static ChannelCore channelCore;
    private static IConnectivityCore connectivityCore;
    private static IAccountCenterCore accountCenterCore;
    private static EntCore entCore;
    private static com.garvato.core.logincheck.UidUpdateCore loginCheckCore;
    /**
     * With "/" as the separator these give "garvato_amigo/im", "garvato_amigo/im/image" and
     * "garvato_amigo/im/voice". They are relative paths passed to MediaCache.init.
     */
    public static final String imDir = "garvato_amigo" + File.separator + "im";
    public static final String imageDir = imDir + File.separator + "image";
    public static final String voiceDir = imDir + File.separator + "voice";
    private static Context appContext;
    /**
     * Maps each client interface to the clients registered under it, in registration order;
     * addClient skips any client already in the list, so none appears twice.
     */
    private static Map<Class<? extends ICoreClient>, ArrayList<ICoreClient>> clientsByInterface = new HashMap<>();
    /**
     * Maps the client class named in a ClientEvent or CoreEvent annotation to the objects that
     * have annotated methods for it.
     */
    private static Map<Class<?>, Set<Object>> eventClients = new HashMap<>();
    /**
     * Maps each client interface to its public methods by name. Overloads share one name, so only
     * one of them is kept per name.
     */
    private static Map<Class<? extends ICoreClient>, HashMap<String, Method>> clientMethods = new HashMap<>();
    /**
     * Maps each annotated client object to its annotated methods by name. Lookups use the object's
     * own equals and hashCode.
     */
    private static Map<Object, Map<String, Method>> eventMethods = new HashMap<>();

    /**
     * Must run once before any core or notification is used; every later step relies on the
     * context and directories set here.
     */
    public static void init(Application application) {
        appContext = application;
        AppContextHolder.getInstance().setContext(application);
        // The log and config directories are set before initDirs, so that call works with these
        // paths.
        AppContextHolder.getInstance().setLogDir("garvato_amigo" + File.separator + "logs");
        AppContextHolder.getInstance().setConfigDir("garvato_amigo" + File.separator + "config");
        AppContextHolder.getInstance().initDirs();
        RequestManager.getInstance().init(appContext, "garvato_amigo" + File.separator + "http");
        ImageLoader.getInstance().init(appContext, "garvato_amigo" + File.separator + "image");
        MediaCache.getInstance().init(imageDir, voiceDir);
        FileManagerProvider.get().start();
        LogConfig config = new LogConfig();
        // When the holder has no log directory, logPath is left at the LogConfig default.
        if (AppContextHolder.getInstance().getLogDir() != null) {
            config.logPath = AppContextHolder.getInstance().getLogDir().getAbsolutePath();
        }
        Logger.init(config);
        Logger2.info("CoreManager", "--------------------------------CoreManager init--------------------------------");
        // A CrashCatch failure is logged and startup continues without it.
        try {
            CrashCatch.init();
        } catch (Throwable th) {
            Logger2.error("CoreManager", "CrashCatch init error", th, new Object[0]);
        }
        CrashMonitor.getInstance().init(application);
        // The registrations come before this, from CoreRegistrations.registerCores (YYApp).
        // Bootstrap and database come after all registrations and before any core below is
        // obtained.
        CoreBootstrap.init(application);
        CoreDatabase.init(application);
        // The return values are discarded, so these calls matter only for what obtaining each core
        // does, and they happen in this order.
        CoreManager.getCore(SettingStore.class);
        CoreManager.getCore(UpdateVersionCore.class);
        CoreManager.getCore(UidUpdateCore.class);
        CoreManager.getCore(ISongListProvider.class);
        // Besides obtaining the core, this also fills the entCore cache.
        getEntCore();
        // Env.init runs before Env.apply.
        Env.init();
        Env.apply();
        CoreManager.getCore(StatisticsClient.class).init(application);
        // The carrier-traffic refresh and the gallery core start in CoreRegistrations.startCores.
        // Also fills the connectivityCore cache, which has no lazy getter in this class.
        if (connectivityCore == null) {
            connectivityCore = CoreManager.getCore(IConnectivityCore.class);
        }
        // Also fills the authCore cache.
        getAuthCore();
        CoreManager.getCore(SettingStore.class).delayCacheShrink();
        CoreManager.getCore(NobleService.class);
        CoreManager.getCore(ChannelRichestTopCore.class);
        CoreManager.getCore(IProfileCore.class);
        CoreManager.getCore(ArtistCore.class);
        CoreManager.getCore(SensitiveWordsCore.class);
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Runs roughly in reverse of init: channel and statistics first, then HTTP and the database,
     * with logging and bootstrap released last. The database is closed before the bootstrap is
     * released, the opposite of their start order.
     */
    public static void terminate() {
        CoreManager.getCore(ChannelCore.class).leaveChannel();
        CoreManager.getCore(ITerminalReport.class).endAppStatistic();
        RequestManager.getInstance().shutdown();
        CoreDatabase.close();
        Logger2.debug("zs", "zs---IProtoMgr.instance().deInit()--onTerminate()");
        Logger.shutdown();
        CoreBootstrap.release();
    }

    /**
     * Builds the name table for an interface only once; later calls for the same interface find it
     * and do nothing. With overloads such as onFoo(int) and onFoo(int, String), the last one in
     * getMethods order wins.
     */
    private static void cacheClientMethods(Class<? extends ICoreClient> cls) {
        HashMap<String, Method> method2MethodMap;
        HashMap<String, Method> method2MethodMap2 = clientMethods.get(cls);
        if (method2MethodMap2 == null) {
            method2MethodMap = new HashMap<>();
            Method[] methods = cls.getMethods();
            int length = methods.length;
            for (int i = 0; i < length; i++) {
                Method method = methods[i];
                method2MethodMap.put(method.getName(), method);
            }
            clientMethods.put(cls, method2MethodMap);
        }
    }

    /**
     * Null interface or client is ignored. The method table is cached even when the client is
     * already listed, so a later notifyClients always finds clientMethods.get(cls) for any
     * interface present here.
     */
    public static void addClient(Class<? extends ICoreClient> cls, ICoreClient iCoreClient) {
        if (cls != null && iCoreClient != null) {
            ArrayList<ICoreClient> arrayList = clientsByInterface.get(cls);
            if (arrayList == null) {
                arrayList = new ArrayList<>();
                clientsByInterface.put(cls, arrayList);
            }
            cacheClientMethods(cls);
            if (!arrayList.contains(iCoreClient)) {
                arrayList.add(iCoreClient);
            }
        }
    }

    /**
     * The client class a ClientEvent or CoreEvent names, under whichever element its user wrote;
     * null when none is set.
     */
    private static Class<?> eventClientClass(Annotation event) {
        // The first element whose value is not Void.class is returned, so Void.class works as the
        // "not set" marker for each element.
        for (Method element : event.annotationType().getDeclaredMethods()) {
            try {
                Object value = element.invoke(event);
                if (value != Void.class) {
                    return (Class<?>) value;
                }
            } catch (ReflectiveOperationException e) {
                // A failing element is logged and the loop goes on to the next one.
                Logger2.error("CoreManager_Event", "cannot read " + element, e);
            }
        }
        return null;
    }

    /**
     * Same as register; kept so callers can use either name.
     */
    public static void addClient(Object obj) {
        register(obj);
    }

    /**
     * Indexes obj in two passes. First, if it is an ICoreClient, by every interface extending
     * ICoreClient that its class or any superclass declares directly. Second, by the annotated
     * methods declared on its runtime class itself.
     */
    public static void register(Object obj) {
        Class<?> cls;
        Class<?> cls2;
        if (obj == null) {
            Logger2.warn("CoreManager_Event", "Don't give me a null client");
            return;
        }
        if (!(obj instanceof ICoreClient)) {
            cls2 = null;
        } else {
            ICoreClient iCoreClient = (ICoreClient) obj;
            cls2 = iCoreClient.getClass();
        }
        // getInterfaces returns only interfaces declared directly on each class, so the walk up
        // the superclasses is what catches inherited ones. Example: B extends A implements
        // BarClient, and A implements FooClient; a B is added under BarClient and then FooClient.
        while (cls2 != null) {
            Class<?>[] clsArr = cls2.getInterfaces();
            int length = clsArr.length;
            for (int i = 0; i < length; i++) {
                if (ICoreClient.class.isAssignableFrom(clsArr[i])) {
                    Class<? extends ICoreClient> cls3 = (Class<? extends ICoreClient>) clsArr[i];
                    addClient(cls3, (ICoreClient) obj);
                }
            }
            cls2 = cls2.getSuperclass();
        }
        Class<?> cls4 = obj.getClass();
        if (cls4 == null) {
            Logger2.warn("CoreManager_Event", "Client.getClass() is null");
            return;
        }
        // Only methods declared on the runtime class are scanned, so annotated methods inherited
        // from a superclass are not indexed.
        Method[] declaredMethods = cls4.getDeclaredMethods();
        if (declaredMethods == null || declaredMethods.length <= 0) {
            return;
        }
        int length2 = declaredMethods.length;
        for (int i2 = 0; i2 < length2; i2++) {
            Method method = declaredMethods[i2];
            // When a method carries both annotations, ClientEvent is used.
            Annotation clientEvent = method.getAnnotation(ClientEvent.class) != null
                    ? method.getAnnotation(ClientEvent.class) : method.getAnnotation(CoreEvent.class);
            if (clientEvent != null) {
                cls = eventClientClass(clientEvent);
                Logger2.info("CoreManager_Event", "Client =" + obj + ", event=" + clientEvent + ",method=" + method.getName());
                // A client that already gets cls through its interface is not indexed again, or
                // it would be called twice.
                if (cls != null && clientsByInterface.get(cls) != null && clientsByInterface.get(cls).contains(obj)) {
                    continue;
                }
                if (cls != null) {
                    // The set for this client class is created on first use; being a set, it holds
                    // an object once however many annotated methods it has.
                    Set<Object> objById = eventClients.get(cls);
                    if (objById == null) {
                        objById = new HashSet<>();
                        eventClients.put(cls, objById);
                    }
                    objById.add(obj);
                    // A later annotated method with the same name replaces the earlier one in this
                    // object's table.
                    Map<String, Method> returnExecutorFactory = eventMethods.get(obj);
                    if (returnExecutorFactory == null) {
                        returnExecutorFactory = new HashMap<>();
                        eventMethods.put(obj, returnExecutorFactory);
                    }
                    returnExecutorFactory.put(method.getName(), method);
                } else {
                    // An annotation with no class set is only logged, and its method is never
                    // called by notifyClients.
                    Logger2.info("CoreManager_Event", "Client is nil =" + obj + ", event=" + clientEvent + ",method=" + method.getName());
                }
            }
        }
    }

    /**
     * Removes obj from every interface list and every event set and drops its method table. Empty
     * lists and sets stay in the maps. A null argument does nothing.
     */
    public static void unregister(Object obj) {
        if (obj != null) {
            if (obj instanceof ICoreClient && ((ICoreClient) obj) != null) {
                for (ArrayList<ICoreClient> list : clientsByInterface.values()) {
                    list.remove(obj);
                }
            }
            for (Set<Object> set : eventClients.values()) {
                set.remove(obj);
            }
            eventMethods.remove(obj);
        }
    }

    /**
     * Calls method str on every client of cls with objArr. Example: notifyClients(FooClient.class,
     * "onBar", 1, "x") invokes an annotated onBar with two parameters on each event client, logs
     * and skips one with a single parameter, and then does the same for the interface clients.
     */
    public static void notifyClients(Class<? extends ICoreClient> cls, String str, Object... objArr) {
        ArrayList<ICoreClient> map;
        if (cls != null && str != null && str.length() != 0) {
            Set<Object> set = eventClients.get(cls);
            if (set != null) {
                // Iterating over a copy lets a handler register or unregister during dispatch
                // without disturbing this loop.
                Set<Object> hashSet = new HashSet<>(set);
                // One try covers the whole loop, so an exception from one event client ends this
                // phase for the clients not yet called; the interface phase below still runs.
                try {
                    for (Object next : hashSet) {
                        Map<String, Method> map2 = eventMethods.get(next);
                        if (map2 != null) {
                            Method method = map2.get(str);
                            if (method != null) {
                                if (method.getParameterTypes() == null) {
                                    StringBuilder sb = new StringBuilder();
                                    sb.append("Can't find ");
                                    sb.append(next);
                                    sb.append(" has method param:");
                                    sb.append(method.getParameterTypes());
                                    sb.append(" for args[");
                                    sb.append(objArr.length);
                                    sb.append("]: ");
                                    sb.append(objArr.toString());
                                    Logger2.verbose("CoreManager_Event", sb.toString());
                                } else if (method.getParameterTypes().length != objArr.length) {
                                    StringBuilder sb2 = new StringBuilder();
                                    sb2.append("Can't find ");
                                    sb2.append(next);
                                    sb2.append(" has Method ");
                                    sb2.append(str);
                                    sb2.append(" param number not matched: method(");
                                    sb2.append(method.getParameterTypes().length);
                                    sb2.append("), args(");
                                    sb2.append(objArr.length);
                                    sb2.append(")");
                                    Logger2.verbose("CoreManager_Event", sb2.toString());
                                } else {
                                    // varargs objArr is passed straight through as the method's
                                    // arguments.
                                    method.invoke(next, objArr);
                                }
                            }
                        }
                    }
                } catch (Throwable th) {
                    StringBuilder sb3 = new StringBuilder();
                    sb3.append("Notify core events error class=");
                    sb3.append(cls);
                    sb3.append(",method=");
                    sb3.append(str);
                    sb3.append(",args=");
                    sb3.append(objArr);
                    Logger2.error("CoreManager_Event", sb3.toString(), th, new Object[0]);
                }
            }
        }
        // The interface phase always runs after the annotated phase, whether that phase succeeded
        // or not; register keeps a client out of the event tables when the interface registry
        // already holds it for the same class.
        if (cls != null && str != null && str.length() != 0) {
            if (cls == null) {
                map = null;
            } else {
                map = clientsByInterface.get(cls);
                if (map != null) {
                    // Copied so clients added or removed during dispatch do not affect this round.
                    map = new ArrayList<>(map);
                }
            }
            if (map != null) {
                try {
                    // The method is looked up once on the interface and invoked on each client in
                    // registration order.
                    Method method2 = clientMethods.get(cls).get(str);
                    if (method2 == null) {
                        StringBuilder sb4 = new StringBuilder();
                        sb4.append("cannot find client method ");
                        sb4.append(str);
                        sb4.append(" for args[");
                        sb4.append(objArr.length);
                        sb4.append("]: ");
                        sb4.append(objArr.toString());
                        Logger2.verbose("CoreManager", sb4.toString());
                    } else if (method2.getParameterTypes() == null) {
                        StringBuilder sb5 = new StringBuilder();
                        sb5.append("cannot find client method  param:");
                        sb5.append(method2.getParameterTypes());
                        sb5.append(" for args[");
                        sb5.append(objArr.length);
                        sb5.append("]: ");
                        sb5.append(objArr.toString());
                        Logger2.verbose("CoreManager", sb5.toString());
                    } else if (method2.getParameterTypes().length != objArr.length) {
                        StringBuilder sb6 = new StringBuilder();
                        sb6.append("method ");
                        sb6.append(str);
                        sb6.append(" param number not matched: method(");
                        sb6.append(method2.getParameterTypes().length);
                        sb6.append("), args(");
                        sb6.append(objArr.length);
                        sb6.append(")");
                        Logger2.verbose("CoreManager", sb6.toString());
                    } else {
                        // An exception from one client ends the loop for those after it.
                        for (Object invoke : map) {
                            method2.invoke(invoke, objArr);
                        }
                    }
                } catch (IllegalAccessException e) {
                    Logger2.error("CoreManager", e.getMessage(), e, new Object[0]);
                } catch (IllegalArgumentException e2) {
                    Logger2.error("CoreManager", e2.getMessage(), e2, new Object[0]);
                } catch (InvocationTargetException e3) {
                    Logger2.error("CoreManager", e3.getMessage(), e3, new Object[0]);
                } catch (NullPointerException e4) {
                    Logger2.error("CoreManager", e4.getMessage(), e4, new Object[0]);
                }
            }
        }
    }

    /**
     * Delegates to CoreManager.getCore with no caching.
     */
    public static <T extends ICoreModule> T getCore(Class<T> cls) {
        return CoreManager.getCore(cls);
    }

    /**
     * If CoreManager.getCore returns null, the field stays null and the lookup is repeated on the
     * next call. The other getters below follow the same rule.
     */
    public static IAuthCore getAuthCore() {
        if (authCore == null) {
            authCore = CoreManager.getCore(IAuthCore.class);
        }
        return authCore;
    }

    public static UidUpdateCore getLoginCheckCore() {
        if (loginCheckCore == null) {
            loginCheckCore = CoreManager.getCore(UidUpdateCore.class);
        }
        return loginCheckCore;
    }

    public static ChannelCore getChannelCore() {
        if (channelCore == null) {
            channelCore = CoreManager.getCore(ChannelCore.class);
        }
        return channelCore;
    }

    public static com.garvato.core.media.MediaCore getMediaCore() {
        if (mediaCore == null) {
            mediaCore = CoreManager.getCore(MediaCore.class);
        }
        return mediaCore;
    }

    public static com.garvato.core.user.UserCore getUserCore() {
        if (userCore == null) {
            userCore = CoreManager.getCore(UserCore.class);
        }
        return userCore;
    }

    public static IAccountCenterCore getAccountCenterCore() {
        if (accountCenterCore == null) {
            accountCenterCore = CoreManager.getCore(IAccountCenterCore.class);
        }
        return accountCenterCore;
    }

    /**
     * Also called from init, so after startup this returns the cached core.
     */
    public static EntCore getEntCore() {
        if (entCore == null) {
            entCore = CoreManager.getCore(EntCore.class);
        }
        return entCore;
    }
}
