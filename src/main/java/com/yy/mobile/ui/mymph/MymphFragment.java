/*
 * Panel fragment for sending the combo gift. The send button checks the network and that someone
 * is on the top mic before asking the gift core to send. Outcomes come back through IGiftClient
 * events: onSendMymphGift turns a result code into a toast, a hide or a top-up prompt, and
 * onSongMoneyMinConfirm feeds gifts into one reused GiftSendDialog. Both handlers stop once the
 * activity is no longer valid. createBaseDialog is a static helper that builds a dimmed,
 * full-width dialog around any content view.
 */
package com.yy.mobile.ui.mymph;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.duowan.mobile.jlmusic.R;
import com.garvato.core.ClientEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.gift.AbstractGiftComponent;
import com.garvato.core.gift.GiftCoreImpl;
import com.garvato.core.gift.GiftErrorCode;
import com.garvato.core.gift.IGiftClient;
import com.garvato.core.gift.IGiftCore;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.pay.YYPayUtils;
import com.yy.mobile.ui.widget.dialog.DialogActionListener;

/**
 * The song-invite combo gift panel of the room: sends the combo gift to the anchor on mic; a paid
 * confirm from the server is asked in GiftSendDialog, too low a balance leads to the top-up.
 */
public class MymphFragment extends BaseFragment {

    /**
     * Created on the first confirm request and then kept, so later confirmations are added to the
     * same dialog.
     */
    private GiftSendDialog sendDialog;

    public static MymphFragment newInstance() {
        return new MymphFragment();
    }

    /** A full-width dialog at the given offsets, dimmed behind. */
    public static Dialog createBaseDialog(Context context, View contentView, int x, int y) {
        // The translucent, title-less theme leaves only the content view visible over the dim
        // layer.
        Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        Window window = dialog.getWindow();
        // FLAG_DIM_BEHIND must be set for dimAmount to apply; 0.6 sits on the scale from 0, no
        // dimming, to 1, fully dark.
        window.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.dimAmount = 0.6f;
        // x and y are offsets from the position that the window's gravity gives it.
        lp.x = x;
        lp.y = y;
        window.setAttributes(lp);
        dialog.setContentView(contentView);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_mymph, container, false);
        root.findViewById(R.id.mymph_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMymphGift();
            }
        });
        root.findViewById(R.id.mymph_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSelf();
            }
        });
        return root;
    }

    void sendMymphGift() {
        if (!checkNetToast()) {
            return;
        }
        // A top mic id of 0 means nobody is on mic, so there is no receiver and no request goes
        // out.
        if (CoreManager2.getChannelCore().getCurrentTopMicId() == 0) {
            toast(getString(R.string.no_anchors_tip));
            return;
        }
        ((GiftCoreImpl) CoreManager.getCore(IGiftCore.class)).sendMymphComboGift();
    }

    void hideSelf() {
        // Hiding instead of removing keeps the fragment and its dialog for the next time it is
        // shown; the checks prevent a transaction on a detached or already hidden fragment.
        if (isAdded() && !isHidden()) {
            getFragmentManager().beginTransaction().hide(this).commitAllowingStateLoss();
        }
    }

    @ClientEvent(client = IGiftClient.class)
    public void onSendMymphGift(int result) {
        // Events can arrive after the user has left; this check keeps toasts and dialogs off an
        // activity that is no longer valid.
        if (!checkActivityValid()) {
            return;
        }
        if (result == GiftErrorCode.SUCCESS) {
            toast(getString(R.string.mymph_send_success));
            hideSelf();
        } else if (result == GiftErrorCode.NOT_SUFFICIENT_FUNDS) {
            getDialogManager().showConfirmDialog(getString(R.string.insufficient_title),
                    getString(R.string.gift_recharge_money), getString(R.string.gift_recharge), false,
                    new DialogActionListener() {
                        @Override
                        public void onOk() {
                            YYPayUtils.startYYPayStoreActivity(getActivity(), getActivity().getClass());
                        }
                    });
        } else {
            // Any other code goes into the error text as a number; a result of 5, for example,
            // fills the string's placeholder with 5.
            toast(getString(R.string.gift_send_error, result));
        }
    }

    @ClientEvent(client = IGiftClient.class)
    public void onSongMoneyMinConfirm(AbstractGiftComponent gift) {
        if (!checkActivityValid()) {
            return;
        }
        if (sendDialog == null) {
            sendDialog = new GiftSendDialog(getActivity());
        }
        // Each request adds its gift before showing, so repeated confirmations share one dialog.
        sendDialog.addGift(gift);
        sendDialog.show();
    }
}
