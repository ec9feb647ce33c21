/*
 * Changes share parameters per platform just before sharing. For Sina Weibo, the title, text and
 * shareUrl are put into the text, the title is cleared, and both URL fields are set to shareUrl.
 * For WeChat Moments only the title is rewritten, and other platforms are left as they are.
 */
package com.yy.mobile.ui.channel;

import com.duowan.mobile.jlmusic.R;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.yy.android.ShareItem;
import com.yy.mobile.util.log.Logger2;

final class ChannelVideoShareCustomizer implements ShareContentCustomizeCallback  {
    final String shareUrl;
    final String shareText;
    final ShareItem shareItem;
    final ChannelVideoFragment fragment;

    ChannelVideoShareCustomizer(ChannelVideoFragment fragment, String shareUrl, String shareText, ShareItem shareItem) {
        this.fragment = fragment;
        this.shareUrl = shareUrl;
        this.shareText = shareText;
        this.shareItem = shareItem;
    }

    @Override
    public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
        String platformName = platform.getName();
        Logger2.info(this, "platformName="+platformName);
        if (SinaWeibo.NAME.equals(platformName)) {
            // With title "A", text "B" and shareUrl "U", the text becomes "//ABU".
            String content = "//" + paramsToShare.getTitle() + paramsToShare.getText() + this.shareUrl;
            Logger2.info(this, "SinaWeibo:" + content);
            paramsToShare.setText(content);
            paramsToShare.setTitle("");
            paramsToShare.setUrl(this.shareUrl);
            paramsToShare.setTitleUrl(this.shareUrl);
        } else if (WechatMoments.NAME.equals(platformName)) {
            String shareTitle = this.shareText;
            // A non-empty shareText only picks the branch: the title becomes the item's title and
            // content joined by a space. Otherwise subscribe_share_id_title is formatted with the
            // item title and an empty second argument.
            if ((shareTitle != null) && (shareTitle.length() > 0)) {
                shareTitle = this.shareItem.title + " " + this.shareItem.content;
            } else {
                shareTitle = String.format(this.fragment.getString(R.string.subscribe_share_id_title), new Object[]{this.shareItem.title, ""});
            }
            paramsToShare.setTitle(shareTitle);
        }
    }
}
