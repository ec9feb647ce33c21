package com.garvato.core;

/**
 * Marks a client interface: CoreManager2.register(obj) adds obj under each interface of it that
 * extends this one, and notifyClients(iface, "method", args...) calls that method on them.
 */
public interface ICoreClient {
}
