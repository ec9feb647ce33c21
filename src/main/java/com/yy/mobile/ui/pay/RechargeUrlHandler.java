package com.yy.mobile.ui.pay;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class RechargeUrlHandler {
    private static RechargeUrlHandler instance = null;

    /**
     * Last class passed to buildBridgeUrl. Each call overwrites it, and handleUrl never clears it.
     */
    private Class<?> pendingActivity = null;

    private RechargeUrlHandler(){
        super();
    }

    public static synchronized RechargeUrlHandler getInstance(){
        if (instance == null) {
            instance = new RechargeUrlHandler();
        }

        return instance;
    }

    public final boolean handleUrl(String url, Context context) {
        boolean result = false;

        Uri uri = Uri.parse(url);
        if (uri.getScheme().equalsIgnoreCase("yybridge")
                && uri.getHost().equalsIgnoreCase("recharge_session")) {
            result = true;

            if (null != pendingActivity) {
                try {
                    Intent intent = new Intent(context, pendingActivity);
                    intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                    context.startActivity(intent);
                } catch (Exception e){e.printStackTrace();}
            }

            YYPayUtils.getInstance().verifyRechargeOrder();
        }

        return result;
    }

    public final String buildBridgeUrl(String url, Class<?> classToClose) {
        this.pendingActivity = classToClose;
        return "yybridge://" + url;
    }
}
