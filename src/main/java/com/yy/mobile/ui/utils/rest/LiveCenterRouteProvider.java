/*
 * Supplies the LiveCenter routes to the router: the inner menu route, the outer menu route and the
 * new-web route, each holding a back-reference to this provider.
 */
package com.yy.mobile.ui.utils.rest;

import java.util.ArrayList;
import java.util.List;

import com.yy.mobile.ui.utils.rest.base.Route;
import com.yy.mobile.ui.utils.rest.base.RouteProvider;

/**
 * LiveCenter APIs provider.
 */
public final class LiveCenterRouteProvider implements RouteProvider {

    /**
     * 菜单(外部)链接（地址）：
     * http://{APP_HOST}/LiveCenter/Nav/{目标页ID}
     * 跳直播mainActivity
     * <p>
     * 2、菜单（内部）链接（地址）：
     * http://{APP_HOST}/LiveCenter/Nav/New/{目标页ID}
     * 跳其他活动页
     * <p>
     * 3、菜单（弹窗式网页）：
     * http://{APP_HOST}/LiveCenter/Url/{页面url}
     * 跳新弹框式网页
     */
    @Override
    public final List<Route> getRoutes() {
        // Each call builds a fresh list and fresh route objects, so no route instance is shared
        // between calls.
        List<Route> routers = new ArrayList<Route>();
        routers.add(new LiveCenterInnerRoute(this));
        routers.add(new LiveCenterOuterRoute(this));
        routers.add(new NewWebRoute(this));
        return routers;
    }

}
