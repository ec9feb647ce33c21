/*
 * Core module contract for asking the service for login-day data.
 */
package com.garvato.core.logincheck;

import com.garvato.core.ICoreModule;

public interface LoginDayCore extends ICoreModule {
    void requestLoginDay();
}
