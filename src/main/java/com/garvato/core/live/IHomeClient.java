/*
 * Receives the home screen results: the menu lists, and each home feed page with its page number
 * and flags. Implementors must handle the null data that failure answers carry.
 */
package com.garvato.core.live;

import com.garvato.core.ICoreClient;
import com.garvato.core.live.gson.HomeItem;
import com.garvato.core.live.gson.MenuInfo;

import java.util.ArrayList;
import java.util.List;

public interface IHomeClient extends ICoreClient {

    /**
     * outer: the nav bar menus; inner: the further menus of the category panel (may be null).
     */
    void onGetMenuInfos(List<MenuInfo> outer, List<MenuInfo> inner);

    /**
     * code 0 with the page's sections; -1 with null data on failure.
     */
    void onGetHomeInfo(int code, ArrayList<HomeItem> data, boolean isLastPage, int currentPage, boolean isNovice);
}
