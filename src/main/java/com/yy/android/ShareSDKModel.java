/*
 * Shows a list dialog of three share targets and, when one is tapped, builds share params from the
 * ShareItem and sends them to that target. init only hands the context to ShareSDK.initSDK; share
 * never calls it. The caller's callback, then the item's own callback, may edit the params before
 * sending, and the optional listener hears the outcome.
 */
package com.yy.android;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.yy.mobile.util.log.Logger2;

/**
 * The app's way into the share SDK: a sheet of the targets (Weibo, WeChat friends, WeChat moments);
 * the chosen one gets the item's params, changed by the customize callbacks, and answers through
 * the listener.
 */
public class ShareSDKModel {
    private static final ShareSDKModel instance = new ShareSDKModel();

    public static ShareSDKModel getInstance() {
        return instance;
    }

    public void init(Context context) {
        ShareSDK.initSDK(context);
    }

    public void share(Context context, ShareItem item, ShareContentCustomizeCallback callback) {
        // Passes a null listener, so the outcome of this share is never reported back.
        share(context, item, callback, null);
    }

    public void share(Context context, final ShareItem item, final ShareContentCustomizeCallback callback,
                      final PlatformActionListener listener) {
        // New platform objects on every call; the dialog rows follow this order, so which = 1
        // picks Wechat and which = 2 picks WechatMoments.
        final Platform[] platforms = {new SinaWeibo(), new Wechat(), new WechatMoments()};
        String[] names = new String[platforms.length];
        for (int i = 0; i < platforms.length; i++) {
            names[i] = platforms[i].getName();
        }
        // The item's iconRes becomes the dialog icon; an item left at 0 shows none.
        new AlertDialog.Builder(context).setIcon(item.iconRes).setTitle("Share to")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Runs on tap with the arrays and arguments captured at share time; the
                        // listener may be null here.
                        shareTo(platforms[which], item, callback, listener);
                    }
                }).show();
    }

    void shareTo(Platform platform, ShareItem item, ShareContentCustomizeCallback callback,
                 PlatformActionListener listener) {
        String name = platform.getName();
        Platform.ShareParams params = new Platform.ShareParams();
        // With a ShareTitleProvider set, item.title is ignored here; the base provider returns
        // title from the item it was built with, which need not be this one.
        params.setTitle(item.listener != null ? item.listener.getTitle() : item.title);
        params.setText(item.text != null ? item.text : item.description);
        // url wins over linkUrl: url null and linkUrl "a" gives "a".
        String url = item.url != null ? item.url : item.linkUrl;
        // Only the two WeChat targets swap in wechatUrl, and only when it is set; Weibo keeps the
        // link chosen above.
        if (item.wechatUrl != null && (Wechat.NAME.equals(name) || WechatMoments.NAME.equals(name))) {
            url = item.wechatUrl;
        }
        params.setUrl(url);
        // Because this reads the final url, a WeChat target without its own titleUrl gets
        // wechatUrl here too.
        params.setTitleUrl(item.titleUrl != null ? item.titleUrl : url);
        params.setSiteUrl(item.siteUrl);
        params.setImageUrl(item.imageUrl);
        params.setImageData(item.imageBitmap);
        // The caller's callback runs before the item's, so where both set the same param the
        // item's callback wins.
        if (callback != null) {
            callback.onShare(platform, params);
        }
        if (item.callback != null) {
            item.callback.onShare(platform, params);
        }
        Logger2.info(this, "share to " + name);
        // A null listener leaves this fresh platform object with none, and the result goes
        // unreported.
        platform.setPlatformActionListener(listener);
        platform.share(params);
    }
}
