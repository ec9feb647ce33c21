package com.garvato.core;

/**
 * Marks a core interface, registered with CoreManager.registerCore and fetched with getCore.
 */
public interface ICoreModule {
}
