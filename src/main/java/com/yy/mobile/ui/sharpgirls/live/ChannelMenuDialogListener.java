/*
 * Confirms a gift sent from the channel-menu prompt: it optionally records that the prompt should
 * not return, sends the selected gift with the selected amount, and reports a Confirm statistic.
 */
package com.yy.mobile.ui.sharpgirls.live;

import com.yy.mobile.ui.widget.dialog.CheckboxDialogListener;
import com.yy.mobile.util.pref.SharedPrefs;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.statistic.StatisticsClient;

/**
 * channel menu 弹出框中的的监听。
 *
 */
final class ChannelMenuDialogListener implements CheckboxDialogListener {
    final GiftList1931Fragment fragment;

    ChannelMenuDialogListener(GiftList1931Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm(final boolean noTipsCheckBox) {
        // A ticked box writes false under the fragment's drag-notice key and reports NotTips; the
        // send below happens either way.
        if (noTipsCheckBox) {
            SharedPrefs.getInstance().putBoolean(fragment.getDragNoticeKey(), false);
            CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "ChannelMenu", "NotTips");
        }
        // getSelectedAmount may fall back to the saved last amount, and it is capped by the
        // selected gift type's limit.
        fragment.sendGift(fragment.pagerAdapter.getSelectedGift(), fragment.amountHelper.getSelectedAmount());
        // The event category follows the panel's context: SecListGift from the contribution list,
        // ListGift in normal mode, LandListGift in full screen.
        if (fragment.isFromContributionList()) {
            CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager2.getAuthCore().getUserId(), "SecListGift", "Confirm");
        } else if(!fragment.fullScreenMode){
            CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager2.getAuthCore().getUserId(), "ListGift", "Confirm");
        } else {
            CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager2.getAuthCore().getUserId(), "LandListGift", "Confirm");
        }
    }
}
