/*
 * Declares a single yes-or-no check of a text against blocked words; the loaded list lives in
 * SensitiveWordsCoreImpl.
 */
package com.garvato.core.sensitivewords;

import com.garvato.core.ICoreModule;

public interface SensitiveWordsCore extends ICoreModule {
    /**
     * Whether the text holds one of the words that may not be sent at all.
     */
    boolean containHighSensitiveWord(String content);
}
