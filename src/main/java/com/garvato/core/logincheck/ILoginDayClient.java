/*
 * A single callback carries the whole answer, so clients get streak, count and server time
 * together.
 */
package com.garvato.core.logincheck;

import com.garvato.core.ICoreClient;

/** The login days of the logged-in user: days in a row, logins counted, and the server's time (s). */
public interface ILoginDayClient extends ICoreClient {
    void onQueryLoginDay(int day, int count, long timestamp);
}
