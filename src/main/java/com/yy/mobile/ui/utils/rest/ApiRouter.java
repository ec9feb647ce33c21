/*
 * Process-wide router that turns URI strings into route dispatches. The first getInstance call
 * builds it, and the constructor registers every route provider with the inherited registry.
 * handleUriString wraps the activity, the message and the parsed URI in a RouteRequest and passes
 * it to the inherited handleUri. A URI that no route supports is logged and ignored.
 */
package com.yy.mobile.ui.utils.rest;

import android.app.Activity;
import android.net.Uri;

import com.yy.mobile.ui.utils.js.exception.RestAPINotSupportException;
import com.yy.mobile.ui.utils.rest.base.ExtraRouteProvider;
import com.yy.mobile.ui.utils.rest.base.RouteRequest;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.Logger2;

/**
 * RESTful API Router.
 */
public final class ApiRouter extends RestApiRouter {

    private static ApiRouter instance;

    /**
     * The method is synchronized so concurrent first calls cannot build two routers and register
     * the providers twice.
     */
    public synchronized static ApiRouter getInstance() {
        if (instance == null) {
            instance = new ApiRouter();
        }
        return instance;
    }

    private ApiRouter() {
        // Authentication related APIs
        registerProvider(new LoginRouteProvider());

        // Sharp Gilr Module top level APIs.
        registerProvider(new SharpGirlsRouteProvider());

        registerProvider(new MiscRouteProvider());

        // Web related APIs
        registerProvider(new WebRouteProvider());

        // Live Center Related APIs
        registerProvider(new LiveCenterRouteProvider());


        // Shen qu Related APIs
        registerProvider(new ShenquRouteProvider());

        // Personal Center Related APIs
        registerProvider(new PersonalCenterRouteProvider());

        // IM(Message etc.) Related APIs

        registerProvider(new ImRouteProvider());

        // Common APIs
        registerProvider(new CommonRouteProvider());

        // Discovery APIs
        registerProvider(new DiscoveryRouteProvider());

        registerProvider(new ExtraRouteProvider());
    }

    public final void handleUriString(Activity activity, String uriString, Object msg) {
        RouteRequest request = new RouteRequest();
        request.activity = activity;
        request.data = msg;
        // For an empty string request.uri stays null, and the check below skips routing entirely.
        if (!StringUtils2.isEmpty(uriString)) {
            request.uri = Uri.parse(uriString);
        }
        try {
            if (StringUtils2.isEmpty(uriString)) {
                Logger2.info(this, "handleUriString uriString is NULL");
            } else {
                // The URI is parsed again here, so handleUri receives an equal but separate Uri
                // object from request.uri.
                handleUri(Uri.parse(uriString), request);
            }
        } catch (RestAPINotSupportException e) {
            Logger2.info(this, "devuser, RestAPINotSupportException occurs, e = " + e);
        }
    }

}
