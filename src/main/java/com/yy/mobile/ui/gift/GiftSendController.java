/*
 * Sends one fixed gift from an activity and turns the gift core's asynchronous replies into
 * toasts, a pay dialog or a confirm dialog. The constructor registers the instance with
 * CoreManager2 so the @ClientEvent methods receive IGiftClient events, and it derives comboMode
 * from the environment's combo setting. sendGift sets sendPending before sending. onSendPaidGift
 * and onMoneyMinConfirm act only while the flag is set and clear it, so one reply is handled per
 * send. destroy unregisters the instance and releases the activity.
 */
package com.yy.mobile.ui.gift;

import com.duowan.mobile.jlmusic.R;
import android.app.Activity;
import android.widget.Toast;

import com.yy.mobile.ui.channel.ChannelActivity;
import com.yy.mobile.ui.widget.dialog.DialogManager;
import com.yy.mobile.util.NetworkUtils;
import com.yy.mobile.util.log.Logger;
import com.yy.mobile.util.pref.SharedPrefs;
import com.garvato.core.ClientEvent;
import com.garvato.core.CoreManager2;
import com.garvato.core.Env;
import com.garvato.core.gift.AbstractGiftComponent;
import com.garvato.core.gift.GiftConfigManager;
import com.garvato.core.gift.GiftConfirmRequest;
import com.garvato.core.gift.GiftErrorCode;
import com.garvato.core.gift.GiftItem;
import com.garvato.core.gift.IGiftClient;
import com.garvato.core.gift.IGiftComboClient;
import com.garvato.core.gift.IGiftCore;
import com.garvato.core.gift.UrlPayRequest;

/**
 * 送礼控制器
 */
public final class GiftSendController {

    /**
     * Read by GiftPayDialogListener; null after destroy.
     */
    Activity activity;
    IGiftCore giftSender;
    GiftSendCallback callback;

    private GiftConfirmDialog confirmDialog;
    private DialogManager fundsDialog;
    private int comboMode = 0;
    /**
     * Set by sendGift and cleared by the first reply callback that sees it, so later or unrelated
     * replies are ignored.
     */
    private boolean sendPending;

    public GiftSendController(Activity activity) {
        CoreManager2.register(this);
        this.activity = activity;
        if (activity instanceof ChannelActivity) {
            ChannelActivity channelActivity = (ChannelActivity) activity;
            // comboMode is only derived for a ChannelActivity; other activities keep 0. Custom
            // follows whether the activity shows the combo bar, so a shown bar gives 1. Product
            // gives 0 and Dev gives 1.
            if (Env.getInstance().getComboSetting() == Env.ComboSetting.Custom) {
                comboMode = channelActivity.isShowComboBar() ? 1 : 0;
            } else if (Env.getInstance().getComboSetting() == Env.ComboSetting.Product) {
                comboMode = 0;
            } else if (Env.getInstance().getComboSetting() == Env.ComboSetting.Dev) {
                comboMode = 1;
            }
        }
        giftSender = CoreManager2.getCore(IGiftCore.class);
    }

    public final void sendGift(long userID) {

        // The checks run in order: network, anchor on mic, gift config. Each failure returns
        // before sendPending is set, so no reply is awaited.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            showToast("网络不给力");
            return;
        }

        // 麦上无人时提示并不送礼
        if (CoreManager2.getChannelCore().getCurrentTopMicId() == 0L) {
            showMessageRes(R.string.gift_no_anchor_on_mic);
            return;
        }

        // The gift is always the configured item with id 1006; if the config has no such entry,
        // nothing is sent and no message is shown.
        GiftItem mSelectGift = GiftConfigManager.getInstance().getGift(1006);
        if (mSelectGift == null) {
            return;
        }

        Logger.info(this, "send gift, to: %d, name: %s, type: %d, amount: %d", userID, mSelectGift.name, mSelectGift.giftId, 1);

        // Set before the send call so that the reply to this send is matched.
        sendPending = true;
        // 连击信息通知
        CoreManager2.notifyClients(IGiftComboClient.class, "onSend", mSelectGift, 1);
        giftSender.fastSendGift(mSelectGift.giftId, userID, 1, 1);

        // Closes any confirm dialog left open from an earlier request.
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
    }


    // =====================================
    // 下面是回调的响应
    // =====================================

    @ClientEvent(IGiftClient.class)
    public final void onSendPaidGift(int code, int uid, int chargeId) {
        // The flag is cleared before the finishing check, so a reply that arrives while the
        // activity is finishing is still consumed.
        if (sendPending) {
            sendPending = false;
            Logger.info(this, "huiping, onSendPaidGift()");
            Logger.info(this, "huiping, onSendGiftResult: " + code);

            if (activity.isFinishing()) {
                return;
            }

            // SUCCESS and NOT_ENOUGH_MONEY show no toast, and every other code maps to a message.
            // For example, WRONG_TIME shows gift_msg_wrong_time, and an unlisted code shows
            // gift_unknown_error formatted with that code.
            if (code == GiftErrorCode.SUCCESS) {
                Logger.debug(this, "huiping, send gift successful");
                if (callback != null) {
                    GiftSendCallback sendCallback = callback;
                }
            } else if (code == GiftErrorCode.NOT_ENOUGH_MONEY) {
                if (activity != null && !activity.isFinishing()) {
                    // The DialogManager is built once and reused; its OK button opens the pay
                    // store through GiftPayDialogListener.
                    if (fundsDialog == null) {
                        fundsDialog = new DialogManager(activity);
                    }
                    fundsDialog.showOkCancelDialog(activity.getString(R.string.gift_count_not_enough_title), activity.getString(R.string.gift_count_not_enough_sub_title), activity.getString(R.string.cancel), false, new GiftPayDialogListener(this));
                    if (callback != null) {
                        GiftSendCallback sendCallback = callback;
                    }
                }
            } else {
                if (code == GiftErrorCode.USER_ABNORMAL_INVALID_MONEY) {
                    showMessageRes(R.string.gift_msg_user_abnormal_invalid_money);
                } else if (code == GiftErrorCode.WRONG_TIME) {
                    showMessageRes(R.string.gift_msg_wrong_time);
                } else if (code == GiftErrorCode.WRONG_TIME_LONG) {
                    showMessageRes(R.string.gift_msg_wrong_time_long);
                } else if (code == GiftErrorCode.GIFT_CANNOT_BE_GET) {
                    showMessageRes(R.string.gift_msg_gift_cannot_be_get);
                } else if (code == GiftErrorCode.CHANNEL_NUMBER_NOT_MATCH) {
                    showMessageRes(R.string.gift_msg_channel_number_not_match);
                } else if (code == GiftErrorCode.NOT_JOIN_IN_CHANNEL) {
                    showMessageRes(R.string.gift_msg_not_join_in_channel);
                } else if (code == GiftErrorCode.NOT_OWNER) {
                    showMessageRes(R.string.gift_msg_not_owner);
                } else if (code == GiftErrorCode.NOT_EXIST) {
                    showMessageRes(R.string.gift_msg_not_exist);
                } else if (code == GiftErrorCode.ERROR_USER) {
                    showMessageRes(R.string.gift_error_user);
                } else if (code == GiftErrorCode.INSUFFICIENT_MONEY) {
                    showMessageRes(R.string.gift_msg_insufficient_money);
                } else if (code == GiftErrorCode.FREE_GIFT_NOT_ENOUGH) {
                    showMessageRes(R.string.gift_msg_freegift_not_enough);
                } else {
                    showToast(activity.getString(R.string.gift_unknown_error, code));
                }

                if (callback != null) {
                    GiftSendCallback sendCallback = callback;
                }
            }
        }
    }


    @ClientEvent(IGiftClient.class)
    public final void onMoneyMinConfirm(AbstractGiftComponent gift) {
        Logger.info(this, "huiping, onMoneyMinConfirm()");
        // In comboMode 0, a UrlPayRequest opens the confirm dialog only when success is true and
        // code is 1, and otherwise shows its name as a toast. A GiftConfirmRequest always opens
        // the dialog, and other component types are dropped. comboMode 1 shows no dialog.
        if (sendPending) {
            sendPending = false;
            if (comboMode == 0) {
                if (gift instanceof UrlPayRequest) {
                    UrlPayRequest urlRequest = (UrlPayRequest) gift;
                    if (urlRequest.success && (urlRequest.code == 1)) {
                        showConfirmDialog(urlRequest);
                    } else {
                        showToast(urlRequest.name);
                    }
                } else if (gift instanceof GiftConfirmRequest) {
                    showConfirmDialog(gift);
                }
            } else if (comboMode == 1) {
                if (callback != null) {
                    GiftSendCallback sendCallback = callback;
                }
            }

        }
    }

    /*============================================================
    * 送礼确认弹窗，根据配置展示不同弹窗
    */
    private void showConfirmDialog(AbstractGiftComponent giftItem) {
        if (activity != null && !activity.isFinishing()) {
            // When gift_dialog_show is true, any item that is not a GiftConfirmRequest is
            // confirmed at once, as if the confirm button were tapped. The preference defaults to
            // false and is written by the dialog's checkbox, so the dialog keeps showing until
            // that box is toggled on.
            if (SharedPrefs.getInstance().getBoolean("gift_dialog_show", false) && !(giftItem instanceof GiftConfirmRequest)) {
                // 已经设置了不再提示，则直接向CallBack发消息
                giftItem.onStatusChanged(true, false);
            } else {
                if (confirmDialog == null) {
                    confirmDialog = new GiftConfirmDialog(activity);
                }
                confirmDialog.bindItem(giftItem);
                confirmDialog.show();
            }
        }
    }

    private void showMessageRes(int messageResourceId) {
        showToast(activity.getString(messageResourceId));
    }

    private void showToast(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Dismisses the funds dialog, unregisters so no more replies arrive, and drops the activity
     * reference; call it when the hosting activity is torn down.
     */
    public final void destroy() {
        if (fundsDialog != null) {
            fundsDialog.dismissDialog();
        }
        CoreManager2.unregister(this);
        activity = null;
    }
}
