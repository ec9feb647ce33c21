/*
 * Shows a paid-gift picker for the channel screen: a ViewPager of gifts with page-dot indicators,
 * an amount popup, a custom-amount panel and send controls. It switches between a normal portrait
 * layout and a compact full-screen layout. Gifts come from PaidGiftConfig and are reloaded when
 * the core reports that the config has arrived. sendSelectedGift and sendGift ask the 1931 core to
 * send, save the gift and amount to SharedPrefs, report a statistics event and hide the list. Send
 * results and payment confirmations return through the IGift1931Client callbacks, which show
 * dialogs or toasts. onCreateView must run first, because the mode, indicator and adapter methods
 * use the views it looks up.
 */
package com.yy.mobile.ui.sharpgirls.live;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.view.ViewPager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.duowan.mobile.jlmusic.R;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.channel.ChannelActivity;
import com.yy.mobile.ui.channel.ChannelActivityHost;
import com.yy.mobile.ui.channel.ContributionListFragment;
import com.yy.mobile.ui.channel.KeyEventListener;
import com.yy.mobile.ui.widget.dialog.DialogManager;
import com.yy.mobile.util.AccountUtils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.util.pref.SharedPrefs;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.gift.GiftItem;
import com.garvato.core.sharpgirl.protocol.IGift1931Client;
import com.garvato.core.sharpgirl.protocol.MoneyConfirmAction;
import com.garvato.core.sharpgirl.protocol.PayConfirmAction;
import com.garvato.core.sharpgirl.protocol.PayResponse;
import com.garvato.core.sharpgirl.protocol.Rsp1931SendGift;
import com.garvato.core.sharpgirl.protocol.Suite1931Core;
import com.garvato.core.sharpgirl.protocol.Suite1931CoreImpl;
import com.garvato.core.sharpgirl.protocol.Suite1931Protocol;
import com.garvato.core.sharpgirl.protocol.gift.PaidGiftConfig;
import com.garvato.core.sharpgirl.protocol.gift.SharpGiftInfo;
import com.garvato.core.statistic.StatisticsClient;

import java.util.ArrayList;
import java.util.List;

public class GiftList1931Fragment extends BaseFragment implements IGift1931Client {

    /**
     * Gives the view's bounds in screen coordinates. Returns null for a null view, or when
     * getLocationOnScreen throws NullPointerException. For example, a view at screen point (100,
     * 500) that is 80×40 gives left 100, top 500, right 180, bottom 540.
     */
    static Rect getViewRect(View view) {
        int[] lctn = new int[2];
        Rect rect = null;

        if (view != null) {
            try {
                view.getLocationOnScreen(lctn);
            } catch (NullPointerException e) {
                return rect;
            }
            rect = new Rect();
            rect.left = lctn[0];
            rect.top = lctn[1];
            rect.right = rect.left + view.getWidth();
            rect.bottom = rect.top + view.getHeight();
        }
        return rect;
    }

    ChannelActivityHost channelActivity;
    Vibrator vibrator;
    
    /**
     * Holds one dot per gift page. updateIndicatorViews rebuilds it, and the page-change listener
     * refills the dots by position.
     */
    List<ImageView> indicatorViews = new ArrayList<ImageView>();
    private ViewGroup.LayoutParams pagerLayoutParams;
    Gift1931PagerAdapter pagerAdapter;

    View pagerContainer;
    ListView amountListView;
    TextView amountButton;
    GiftAmountAdapter amountHelper;
    EditText customAmountInput;

    PopupWindow amountPopup;
    /**
     * Starts false. onCreateView sets it back to false before calling setFullScreenMode(true), so
     * that the change guard in setFullScreenMode lets the layout switch run.
     */
    boolean fullScreenMode = false;
    boolean firstShow = true;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof ChannelActivityHost) {
            channelActivity = (ChannelActivityHost) activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2.info(this, "qinbo, onCreate()");
    }

    private KeyEventListener channelKeyEvent;
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (channelKeyEvent == null) {
            channelKeyEvent = new GiftListBackListener(this);
        }
        if (isNormalMode()) {
            Logger2.info("hjinw", "GiftListFragmentKey setNormalMode");
            ((ChannelActivity) getActivity()).setIKeyEvent(channelKeyEvent, 0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the listener only while the host is still valid. Nulling it lets a recreated
        // view register a fresh listener.
        if (channelKeyEvent != null && isNormalMode()) {
            ((ChannelActivity) getActivity()).removeIKeyEvent(channelKeyEvent);
            Logger2.info("hjinw", "GiftListFragmentKey removeScreenPortraitKey");
            channelKeyEvent = null;
        }
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Logger2.info("ly", "ly--onCreateAnimation");
        Animation animation;
        if (enter) {
            animation = AnimationUtils.loadAnimation(getActivity(), R.anim.push_down_in);
        } else {
            animation = AnimationUtils.loadAnimation(getActivity(), R.anim.push_down_out);
        }

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
            if(getView().isHardwareAccelerated()){
                getView().setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }
        }

        animation.setAnimationListener(new AnimationEndListener(this, enter));
        return animation;
    }

    private View.OnClickListener onCloseClick = new SendToggleClickListener(this);

    private View amountRow;
    private View normalModeView, fullScreenView;
    private TextView fullScreenAmountText;
    ImageView amountIcon;
    private DialogManager dialogManager;
    private Suite1931CoreImpl giftCore;

    View sendButton;
    private TextView moreLink;
    TextView hintView;
    View customAmountPanel;
    private ViewPager giftPager;

    private View.OnClickListener onSendClick = new GiftConfirmClickListener(this);
    Runnable hideHintRunnable = new EmptyHintRunnable(this);
    private LinearLayout indicatorLayout;

    /**
     * Builds the popup lazily on first use and reuses it afterwards. It is focusable and closes on
     * an outside touch; the empty BitmapDrawable background is set alongside setOutsideTouchable.
     * Picking a list item goes to GiftItemClickListener, and closing goes to PopupDismissListener.
     */
    void showAmountPopup(View anchor) {
        if (amountPopup == null) {
            amountListView = (ListView) getActivity().getLayoutInflater().inflate(R.layout.gift_amount_list, null);
            amountListView.setAdapter(amountHelper);
            amountListView.setOnItemClickListener(new GiftItemClickListener(this));
            amountPopup = new PopupWindow(getActivity());
            amountPopup.setContentView(amountListView);
            amountPopup.setBackgroundDrawable(new BitmapDrawable());
            amountPopup.setOutsideTouchable(true);
            amountPopup.setFocusable(true);
            amountPopup.setWidth(getActivity().getResources().getDimensionPixelSize(R.dimen.gift_amount_popup_width));
            amountPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            amountPopup.setOnDismissListener(new PopupDismissListener(this));
        }
        Rect rect = getViewRect(anchor);
        Logger2.error(this, "showPopupAmountList mAmountButton :" + rect);
        // If the anchor has no screen rect, nothing is shown and the button keeps its normal look.
        if (rect != null) {
            // centre the popup horizontally over the anchor
            int x = rect.left - (amountPopup.getWidth() - rect.width()) / 2;
            // The y value is an offset from the bottom because of Gravity.BOTTOM. For example, a
            // parent 120 px high and an anchor 40 px high place the popup 80 px above the bottom
            // edge.
            int y = (((View) anchor.getParent()).getHeight() + rect.height()) / 2;
            amountPopup.showAtLocation(anchor, Gravity.LEFT | Gravity.BOTTOM, x, y);
            // Marks the amount button as open: a selected background and a down arrow, while the
            // popup is showing.
            amountButton.setBackgroundResource(R.drawable.gift_amount_bg_selected);
            amountIcon.setImageResource(R.drawable.gift_amount_arrow_down);
        }
    }

    /**
     * Unlike updateGiftItems, this still rebuilds the indicators, notifies the adapter and moves
     * to the last-sent page when the config list is empty. In that case the adapter keeps the
     * gifts it already had.
     */
    void refreshGiftItems() {
        List<SharpGiftInfo> paidGiftItems = PaidGiftConfig.getInstance().getPaidGiftItems();
        if (!StringUtils2.isListEmpty(paidGiftItems)) {
            pagerAdapter.setGifts(paidGiftItems);
        }
        updateIndicatorViews();
        pagerAdapter.notifyDataSetChanged();
        switchToSelectedItemPage();
    }

    /**
     * Checks run in order, and the first failure ends the call: network, then a selected gift,
     * then the one-time drag notice. checkDragNotice is true only for a drop (see switchGiftPage).
     */
    void sendSelectedGift(boolean checkDragNotice) {
        if (!checkNetToast()) {
            return;
        }
        if (pagerAdapter.getSelectedGift() == null) {
            showToast(getActivity().getString(R.string.gift_not_selected));
            // The statistics category depends on where the list was opened: "SecListGift" when
            // fromSource is the contribution list, "ListGift" in normal mode, "LandListGift" in
            // full screen. The same split is repeated for Send, Succeed and
            // FailureNotSufficientFunds.
            if (isFromContributionList()) {
                CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager2.getAuthCore().getUserId(), "SecListGift", "FailureNoSelect");
            } else if (!fullScreenMode) {
                CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager2.getAuthCore().getUserId(), "ListGift", "FailureNoSelect");
            } else {
                CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager2.getAuthCore().getUserId(), "LandListGift", "FailureNoSelect");
            }
            return;
        }
        // The notice flag is stored per user (see getDragNoticeKey) and counts as true until it is
        // stored. While it is true, a drop opens a confirm dialog instead of sending at once.
        if (checkDragNotice && SharedPrefs.getInstance().getBoolean(getDragNoticeKey(), true)) {
            // ask once before sending by drag; the confirm listener does the sending
            int amount = amountHelper.getSelectedAmount();
            String giftName = pagerAdapter.getSelectedGift().name;
            SpannableStringBuilder builder = new SpannableStringBuilder(getString(R.string.drag_send_confirm,
                    Integer.valueOf(amount), giftName));
            // Assumes the formatted text puts the amount at index 4. For amount 10, characters 4
            // to 6 get the highlight colour.
            builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gift_amount_highlight)), 4,
                    String.valueOf(amount).length() + 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            getDialogManager().showConfirmDialog(builder, getString(R.string.drag_send_ok), new ChannelMenuDialogListener(this));
            return;
        }
        sendGift(pagerAdapter.getSelectedGift(), amountHelper.getSelectedAmount());
    }

    /**
     * Caches the Vibrator from the context and vibrates for 100 ms. Returns false only if the
     * system service lookup gives null.
     */
    boolean vibrate() {
        if (vibrator == null) {
            vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        }
        if (vibrator != null) {
            vibrator.vibrate(100L);
            return true;
        }
        return false;
    }

    void hideHint() {
        // Acts only while the hint is visible and at least one gift page exists. It also cancels
        // the pending 30-second auto-hide so that it cannot fire later.
        if (hintView != null && hintView.getVisibility() == View.VISIBLE && pagerAdapter.getCount() > 0) {
            getHandler().removeCallbacks(hideHintRunnable);
            hintView.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger2.info(this, "qinbo, onCreateView()");
        View view = inflater.inflate(R.layout.gift_list_fragment_v2, container, false);
        if (dialogManager == null) {
            dialogManager = getDialogManager();
        }
        giftCore = (Suite1931CoreImpl) CoreManager.getCore(Suite1931Core.class);
        pagerContainer = view.findViewById(R.id.pager_container);
        giftPager = (ViewPager) view.findViewById(R.id.gift_pager);
        // Keeps two pages on each side of the current page alive, so flipping between nearby gift
        // pages does not rebuild them.
        giftPager.setOffscreenPageLimit(2);
        giftPager.setAdapter(pagerAdapter);
        giftPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            // Fills the dot at the new page index and empties the others. The loop is bounded by
            // the list size, so a missing dot is skipped.
            @Override public void onPageSelected(int pos) {
                for (int i = 0; i < indicatorViews.size(); ++i) {
                    if (i == pos) {
                        indicatorViews.get(i).setImageResource(R.drawable.shape_dot_white);
                    } else {
                        indicatorViews.get(i).setImageResource(R.drawable.shape_dot_white_empty);
                    }
                }
            }
        });

        // The adapter is built with the current mode and the root view. Its listeners carry
        // selection, drop, long-press drag and data-change events back to this fragment.
        pagerAdapter = new Gift1931PagerAdapter(getActivity(), fullScreenMode, view);
        pagerAdapter.setPageListener(new GiftSelectedListener(this));
        pagerAdapter.setSelectListener(new GiftDropCallbackImpl(this));
        pagerAdapter.setItemLongClickListener(new GiftDragLongClickListener(this));
        pagerAdapter.registerDataSetObserver(new GiftDataObserver(this));

        amountHelper = new GiftAmountAdapter(getActivity());
        // Starts from the amount saved by the last successful sendGift call, or 1 if none has been
        // saved.
        amountHelper.setCurrentAmount(SharedPrefs.getInstance().getInt("gift_last_amount", 1));
        view.findViewById(R.id.top_panel).setOnClickListener(new GiftListToggleListener(this));

        hintView = (TextView) view.findViewById(R.id.hint);
        // The hint hides itself after 30 seconds unless onEmptyGiftList restarts the timer or
        // hideHint cancels it.
        getHandler().postDelayed(hideHintRunnable, 30000);
        indicatorLayout = (LinearLayout) view.findViewById(R.id.indicator_layout);

        updateIndicatorViews();
        switchToSelectedItemPage();
        normalModeView = view.findViewById(R.id.normal_mode);
        amountRow = view.findViewById(R.id.amount_row);
        amountButton = (TextView) view.findViewById(R.id.amount_id);
        sendButton = view.findViewById(R.id.send_button);
        sendButton.setOnClickListener(onSendClick);
        view.findViewById(R.id.close_button).setOnClickListener(onCloseClick);

        customAmountPanel = view.findViewById(R.id.custom_amount_panel);
        customAmountPanel.findViewById(R.id.custom_amount_ok).setOnClickListener(new CustomAmountListener(this));

        customAmountInput = (EditText) customAmountPanel.findViewById(R.id.custom_amount_input);
        moreLink = (TextView) view.findViewById(R.id.more_link);
        // Underlines the "more" link by replacing the paint flags with UNDERLINE_TEXT_FLAG.
        moreLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        moreLink.setOnClickListener(new PayStoreClickListener(this));

        fullScreenView = view.findViewById(R.id.full_screen_view);
        fullScreenAmountText = (TextView) view.findViewById(R.id.full_amount_text);
        amountIcon = (ImageView) view.findViewById(R.id.amount_icon);
        // In full screen the send button uses the close/toggle listener, and the amount text uses
        // the send listener.
        view.findViewById(R.id.full_send_button).setOnClickListener(onCloseClick);
        view.findViewById(R.id.full_amount_text).setOnClickListener(onSendClick);
        updateAmountText();
        updateGiftItems();
        // A fragment already flagged full screen, or created in landscape, is switched to the
        // compact layout. The flag is cleared first so that setFullScreenMode sees a real change.
        if (fullScreenMode || getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            fullScreenMode = false;
            setFullScreenMode(true);
        }
        return view;
    }

    /**
     * Rebuilds one dot per adapter page, and fills the dot for the pager's current item. When the
     * fragment has no context, dots are skipped, so the list can hold fewer entries than there are
     * pages.
     */
    public void updateIndicatorViews() {
        indicatorLayout.removeAllViews();
        indicatorViews.clear();
        for(int i = 0; i< pagerAdapter.getCount(); i++) {
            if (getContext() == null) {
                continue;
            }
            ImageView imageView = new ImageView(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );

            imageView.setPadding(5, 0, 5, 0);
            imageView.setLayoutParams(layoutParams);
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            if (i == giftPager.getCurrentItem()) {
                imageView.setImageResource(R.drawable.shape_dot_white);
            } else {
                imageView.setImageResource(R.drawable.shape_dot_white_empty);
            }
            indicatorViews.add(imageView);
            indicatorLayout.addView(imageView);
        }
    }

    public void switchToSelectedItemPage() {
        // A null page from the adapter leaves the pager where it is. Otherwise it scrolls with
        // animation to the page of the last-sent gift.
        Integer pageNum = pagerAdapter.getLastSentPage();
        if (pageNum != null) {
            giftPager.setCurrentItem(pageNum, true);
        }
    }

    final void updateAmountText() {
        amountButton.setText(String.valueOf(amountHelper.getSelectedAmount()));
        fullScreenAmountText.setText(String.valueOf(amountHelper.getSelectedAmount()));
    }

    private String fromSource;
    public void setFrom(String from) {
        // Null is stored as "", so isFromContributionList can compare without a null check.
        fromSource = from == null ? "" : from;
    }

    private long selectedYYNum;
    public void setSelectedYYNum(long yyNum) {
        // Zero and negative numbers are ignored. The value is passed to the adapter only if the
        // adapter already exists, so a call before onCreateView only updates the field.
        if (yyNum > 0) {
            selectedYYNum = yyNum;
            if (pagerAdapter != null) {
                pagerAdapter.setSentGiftId(yyNum);
            }
        }
    }

    private String lastSendSource;
    /**
     * True only when the list was opened from ContributionListFragment, matched by its class name.
     */
    final boolean isFromContributionList() {
        return StringUtils2.isEmpty(fromSource) ?
                false :
                fromSource.equals(ContributionListFragment.class.getName());
    }
    /**
     * Uses the source saved at send time. hideGiftList clears fromSource right after sending, so
     * the asynchronous result callback can still report the right category.
     */
    private boolean isFromLandContributionList() {
        return StringUtils2.isEmpty(lastSendSource) ?
                false :
                lastSendSource.equals(ContributionListFragment.class.getName());
    }

    public void setFullScreenMode(boolean fullScreenMode) {
        // Acts only on a change, and only after the adapter exists. The adapter, pager height,
        // amount row rule, indicator visibility and container bottom alignment all switch
        // together.
        if (this.fullScreenMode != fullScreenMode) {
            this.fullScreenMode = fullScreenMode;
            if (pagerAdapter != null) {
                pagerAdapter.setCompactMode(fullScreenMode);
                pagerLayoutParams = giftPager.getLayoutParams();
                if (fullScreenMode) {
                    pagerLayoutParams.height = (int) getActivity().getResources().getDimension(R.dimen.gift_pager_height_full);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) amountRow.getLayoutParams();
                    // Clears the LEFT_OF rule, so the amount row is no longer bounded by the close
                    // button in full screen.
                    layoutParams.addRule(RelativeLayout.LEFT_OF, 0);
                    indicatorLayout.setVisibility(View.GONE);
                    normalModeView.setVisibility(View.GONE);
                    fullScreenView.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams containerLayoutParams = (RelativeLayout.LayoutParams) pagerContainer.getLayoutParams();
                    // Pins the pager container to the parent's bottom in full screen. The normal
                    // branch removes this rule again.
                    containerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                } else {
                    pagerLayoutParams.height = (int) getActivity().getResources().getDimension(R.dimen.gift_pager_height);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) amountRow.getLayoutParams();
                    layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.close_button);
                    indicatorLayout.setVisibility(View.VISIBLE);
                    normalModeView.setVisibility(View.VISIBLE);
                    fullScreenView.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams containerLayoutParams = (RelativeLayout.LayoutParams) pagerContainer.getLayoutParams();
                    containerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                }
                giftPager.setLayoutParams(pagerLayoutParams);
                updateIndicatorViews();
                switchToSelectedItemPage();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape turns on the compact layout and portrait turns it off. Any other orientation
        // leaves the mode unchanged.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Logger2.info("hjinw", "landscape");
            setFullScreenMode(true);
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            Logger2.info("hjinw", "portrait");
            setFullScreenMode(false);
        }
    }

    final void dismissAmountPopup() {
        if (amountPopup != null && amountPopup.isShowing()) {
            amountPopup.dismiss();
        }
    }

    /**
     * Reattaches the adapter so the pager drops its cached pages. giftPager must already be set by
     * onCreateView.
     */
    public void setGiftAdapter(Gift1931PagerAdapter giftAdapter) {
        this.pagerAdapter = giftAdapter;
        giftPager.setAdapter(pagerAdapter);
    }

    public void updateSelectedGiftAmount(String amount) {
        // Parses the typed amount and caps it at the amount the helper returns for index 1. For
        // example, if getAmountAt(1) is 99, the input "150" becomes 99 and "20" stays 20.
        Integer newAmount = Integer.valueOf(amount);
        if (newAmount > amountHelper.getAmountAt(1)) {
            newAmount = amountHelper.getAmountAt(1);
        }

        if (newAmount != null) {
            // Applies the amount, closes the popup and refreshes both the normal and full-screen
            // amount labels.
            amountHelper.setCurrentAmount(newAmount);
            dismissAmountPopup();
            updateAmountText();
        }
    }

    final void sendGift(GiftItem gift, int amount) {
        Logger2.info(this, "send gift, name: %s, type: %d, amount: %d", gift.name, gift.giftId, amount);
        // Only a SharpGiftInfo is sent, together with its extendInfo. Any gift still closes the
        // confirm dialog and hides the list.
        if (gift instanceof SharpGiftInfo) {
            giftCore.req1931SendGift(gift.giftId, amount, ((SharpGiftInfo) gift).extendInfo);
            // Saves the opening source before hideGiftList clears fromSource, so onSendGiftResult
            // can still attribute the result.
            lastSendSource = fromSource;

            // The saved amount seeds the amount helper the next time the view is created.
            SharedPrefs.getInstance().putInt("gift_1931_last_sent_type", gift.giftId);
            SharedPrefs.getInstance().putInt("gift_last_amount", amount);

            if (isFromContributionList()) {
                CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager2.getAuthCore().getUserId(), "SecListGift", "Send");
            } else if (!fullScreenMode) {
                CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager2.getAuthCore().getUserId(), "ListGift", "Send");
            } else {
                CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager2.getAuthCore().getUserId(), "LandListGift", "Send");
            }
        }
        hide();
        hideGiftList();
    }

    public void onSendGiftResult(int resultCode) {
        Logger2.info(this, "qinbo, onSendGiftResult: " + resultCode);
        // Ignores results that arrive while the activity is finishing, so no dialog or toast is
        // shown on a closing screen.
        if (getActivity().isFinishing()) {
            return;
        }
        if (resultCode == Rsp1931SendGift.resultSuccess.intValue()) {
            Logger2.error(this, "qinbo, send gift successful");
            if (isFromLandContributionList()) {
                CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager2.getAuthCore().getUserId(), "SecListGift", "Succeed");
            } else if (!fullScreenMode) {
                CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager2.getAuthCore().getUserId(), "ListGift", "Succeed");
            } else {
                CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager2.getAuthCore().getUserId(), "LandListGift", "Succeed");
            }
        } else if (resultCode == Rsp1931SendGift.resultNotEnough.intValue()) {
            if (dialogManager == null) {
                dialogManager = getDialogManager();
            }
            // Not-enough-balance shows a confirm dialog built lazily from getDialogManager. Its
            // confirmation is handled by InsufficientFundsListener.
            dialogManager.showConfirmDialog(getString(R.string.send_Error),
                    getString(R.string.note_cash),
                    getString(R.string.ok),
                    false,
                    new InsufficientFundsListener(this));

            if (isFromLandContributionList()) {
                CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager2.getAuthCore().getUserId(), "SecListGift", "FailureNotSufficientFunds");
            } else if (!fullScreenMode) {
                CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager2.getAuthCore().getUserId(), "ListGift", "FailureNotSufficientFunds");
            } else {
                CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager2.getAuthCore().getUserId(), "LandListGift", "FailureNotSufficientFunds");
            }
        } else {
            // Any other result code is shown in a toast with the raw code.
            showToast(getString(R.string.unknown_error_with_code, resultCode));
        }
    }

    private GiftSendDialog keyEventHandler;
    /**
     * If the stored "gift_dialog_show" flag is set and the action is not a MoneyConfirmAction, the
     * action is confirmed at once without a dialog. Otherwise one lazily created GiftSendDialog is
     * reused to show it.
     */
    private void showMakeMoneyDialog(PayConfirmAction confirmAction) {
        if (SharedPrefs.getInstance().getBoolean("gift_dialog_show", false) &&
                !(confirmAction instanceof MoneyConfirmAction)) {
            confirmAction.onConfirm(true, false);
        } else {
            if (keyEventHandler == null) {
                keyEventHandler = new GiftSendDialog(getActivity());
            }
            keyEventHandler.showAction(confirmAction);
            keyEventHandler.show();
        }
    }

    /**
     * Does nothing beyond logging when the config list is empty. Otherwise it loads the gifts,
     * reattaches the adapter, rebuilds the indicators and returns to the last-sent page.
     */
    public void updateGiftItems() {
        List<SharpGiftInfo> paidGiftItems = PaidGiftConfig.getInstance().getPaidGiftItems();
        if (StringUtils2.isListEmpty(paidGiftItems)) {
            Logger2.error(this, "qinbo, updateGiftItems paidGiftItems is empty!");
        } else {
            Logger2.error(this, "qinbo, updateGiftItems: " + paidGiftItems.toString());
            pagerAdapter.setGifts(paidGiftItems);
            setGiftAdapter(pagerAdapter);
            updateIndicatorViews();
            switchToSelectedItemPage();
        }
    }

    @Override
    public void on1931MoneyConfirmReqReceive(PayConfirmAction confirmAction) {
        Logger2.info(this, "qinbo, onMoneyMinConfirm()");
        onMakeMoneyConfirmShow(confirmAction);
    }

    @Override
    public void on1931SendGiftRspReceive(int result, int balance, long curTime, long pegBalance) {
        Logger2.info(this, "qinbo, on1931SendGiftRspReceive()");
        onSendGiftResult(result);
    }

    @Override
    public void on1931GiftConfigGet() {
        Logger2.info(this, "qinbo, on1931GiftConfigGet()");
        updateGiftItems();
    }

    private void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    public void hideGiftList() {
        // Does nothing once the fragment is detached. Clearing fromSource makes the next opening
        // count as a normal list unless setFrom is called again.
        if (getActivity() != null) {
            ((ChannelActivity) getActivity()).hideGiftList();
            fromSource = "";
        }
    }

    public void hide() {
        if (keyEventHandler != null) {
            keyEventHandler.dismiss();
        }
    }

    @Override
    public void onBc1931GiftMessage(List<Suite1931Protocol.PBroadCastGiftMessage> broadCastGiftMessageList) {

    }

    public void onMakeMoneyConfirmShow(PayConfirmAction confirmAction) {
        // A PayResponse opens the dialog only when it reports success with code 1; any other
        // response shows its title as a toast. A MoneyConfirmAction always goes to the dialog, and
        // other action types are ignored.
        if (confirmAction instanceof PayResponse) {
            PayResponse r = (PayResponse) confirmAction;
            if (r.success && r.code == 1) {
                showMakeMoneyDialog(r);
            } else {
                showToast(r.title);
            }
        } else if (confirmAction instanceof MoneyConfirmAction) {
            showMakeMoneyDialog(confirmAction);
        }
    }

    /**
     * Builds a full-width, wrap-height dialog with the translucent no-title theme. The background
     * is dimmed to 0.6, and x and y are used as window offsets.
     */
    public static Dialog createBaseDialog(Context context, View view, final int dialogGravityX, final int dialogGravityY) {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        Window window = dialog.getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams layout = window.getAttributes();
        layout.width = WindowManager.LayoutParams.MATCH_PARENT;
        layout.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layout.dimAmount = 0.6f;
        layout.x = dialogGravityX;
        layout.y = dialogGravityY;
        window.setAttributes(layout);
        dialog.setContentView(view);
        return dialog;
    }

    /** The back key is handled by the list only while the channel screen hosting it is valid. */
    final boolean isNormalMode() {
        return checkActivityValid();
    }

    void onEmptyGiftList() {
        // No gifts yet: the hint shows while the config loads and hides itself after 30 seconds.
        if (hintView != null) {
            hintView.setVisibility(View.VISIBLE);
            // Cancels any pending hide before posting a new one, so only one timer runs and the 30
            // seconds restart from now.
            getHandler().removeCallbacks(hideHintRunnable);
            getHandler().postDelayed(hideHintRunnable, 30000);
        }
    }

    boolean handleGiftDrag() {
        // A drag needs a selected gift; the phone vibrates as the gift lifts.
        if (pagerAdapter.getSelectedGift() == null) {
            return false;
        }
        vibrate();
        return true;
    }

    /** Leaves the gift pages: a drop sends the selected gift (asking once first), the close button only hides the list. */
    void switchGiftPage(boolean send) {
        if (send) {
            sendSelectedGift(true);
        } else {
            hideGiftList();
        }
    }

    /**
     * Adds the current account's user id to the key, so each account keeps its own drag-notice
     * flag.
     */
    final String getDragNoticeKey() {
        return "pref_drag_send_need_notice_" +
                AccountUtils.getInstance(getContext()).getUserId();
    }
}
