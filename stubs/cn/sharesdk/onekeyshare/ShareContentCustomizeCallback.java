// Stand-in for the share SDK's onekeyshare ShareContentCustomizeCallback: lets the app change the
// params for the chosen platform just before the share.
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {
    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
