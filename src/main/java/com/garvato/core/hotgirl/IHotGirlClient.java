/*
 * Callback contract through which pages started by IHotGirlCore.loadPage reach interested clients.
 */
package com.garvato.core.hotgirl;

import com.garvato.core.ICoreClient;

public interface IHotGirlClient extends ICoreClient {
    /** A page of the hot-girls list: code 0 with the page, or an error code with null. */
    void onRefreshList(int code, HotGirlListResult result);
}
