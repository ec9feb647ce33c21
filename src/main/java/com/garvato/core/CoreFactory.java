/*
 * getCore looks the class up in CoreManager's registry, while getAccountCenterCore asks
 * CoreManager2; both only forward.
 */
package com.garvato.core;

import com.garvato.core.account.IAccountCenterCore;

/**
 * The core registry under the name some callers use.
 */
public final class CoreFactory {
    public static <T> T getCore(Class<T> cls) {
        return CoreManager.getCore(cls);
    }

    public static IAccountCenterCore getAccountCenterCore() {
        return CoreManager2.getAccountCenterCore();
    }
}
