/*
 * Entry point that starts loading one page of the hot-girls list. Results arrive later through
 * IHotGirlClient.
 */
package com.garvato.core.hotgirl;

import com.garvato.core.ICoreModule;

public interface IHotGirlCore extends ICoreModule {

    void loadPage(int page);
}
