/*
 * Declares the delayed cache cleanup that SettingCoreImpl carries out on a background thread.
 */
package com.garvato.core.setting;

import com.garvato.core.ICoreModule;

public interface SettingStore extends ICoreModule {
    /**
     * Shortly after start, drops the files in the app's cache directory that are older than a week.
     */
    void delayCacheShrink();
}
