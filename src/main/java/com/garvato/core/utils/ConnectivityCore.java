package com.garvato.core.utils;

/**
 * The connectivity core under the name some callers use; they use it to tell clients.
 */
public interface ConnectivityCore extends ClientNotifier {
}
