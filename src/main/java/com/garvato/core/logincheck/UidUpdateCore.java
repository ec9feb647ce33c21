/*
 * Core module contract for starting the repeating uid report.
 */
package com.garvato.core.logincheck;

import com.garvato.core.ICoreModule;

public interface UidUpdateCore extends ICoreModule {
    void requestUid();
}
