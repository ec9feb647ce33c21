/*
 * Bridge handler that, on request, releases the channel's current web client when it is a
 * WVJSBridgeClient and then replies with the integer 2.
 */
package com.yy.mobile.ui.utils.js.bridge;

/**
 * Release javascript webclient.
 */
final class ReleaseWebClientHandler implements JsApiHandler {
    final ApiChannel channel;

    ReleaseWebClientHandler(ApiChannel channel) {
        this.channel = channel;
    }

    // Handle the actual releasing javascript webclient.
    @Override
    public final void handleRequest(Object data, JsApiCallback callback) {
        // With a null callback the whole request is skipped, release included.
        if (callback != null) {
            // instanceof is false for a null referent, so an absent client skips the release but
            // still gets the reply.
            if (channel.webClientRef.get() instanceof WVJSBridgeClient) {
                ((WVJSBridgeClient) channel.webClientRef.get()).release();
            }
            callback.onResult(Integer.valueOf(2));
        }
    }

}
