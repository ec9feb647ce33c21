/*
 * Drives the channel's gift panel: a pager of paid gifts, free gifts and a flower, an amount
 * chooser, and the sending of the chosen gift to the user on the top mic. comboMode is fixed in
 * onAttach and decides where the amount comes from: the amount list (amountSelector) in single
 * mode, or the combo popup's count and group (comboView) in server mode. A send goes through
 * sendGiftToUser, or sendFlower for the flower, to the gift or flower core; results come back
 * through the IGiftClient and IFlowerClient callbacks, which show toasts or dialogs and report
 * statistics events. The sendingGift flag ties a paid-gift result or a money confirmation to a
 * send this panel made, and sentFrom keeps the entry screen after hideGiftList clears from. The
 * static helpers near the end take the fragment as a parameter and work on its package-visible
 * fields.
 */
package com.yy.mobile.ui.gift;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.duowan.mobile.jlmusic.R;
import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.channel.ChannelActivity;
import com.yy.mobile.ui.channel.ChannelActivityHost;
import com.yy.mobile.ui.channel.ContributionListFragment;
import com.yy.mobile.ui.channel.KeyEventListener;
import com.yy.mobile.ui.gift.widget.FixedScrollViewPager;
import com.yy.mobile.ui.gift.widget.GiftNumberPopup;
import com.yy.mobile.ui.widget.dialog.DialogManager;
import com.yy.mobile.ui.widget.dialog.InsufficientDialogListener;
import com.yy.mobile.util.AccountUtils;
import com.yy.mobile.util.ScreenUtils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.util.pref.SharedPrefs;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.Env;
import com.garvato.core.Env.ComboSetting;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.flower.FlowerInfo;
import com.garvato.core.flower.IFlowerClient;
import com.garvato.core.flower.IFlowerCore;
import com.garvato.core.gift.AbstractGiftComponent;
import com.garvato.core.gift.FlowerGiftPropsItem;
import com.garvato.core.gift.FreeGiftSendResult;
import com.garvato.core.gift.GiftChannelMessage;
import com.garvato.core.gift.GiftChannelMessage.GiftType;
import com.garvato.core.gift.GiftConfigManager;
import com.garvato.core.gift.GiftConfirmRequest;
import com.garvato.core.gift.GiftCoreImpl;
import com.garvato.core.gift.GiftErrorCode;
import com.garvato.core.gift.GiftFreePropsItem;
import com.garvato.core.gift.GiftItem;
import com.garvato.core.gift.GiftPaidPropsItem;
import com.garvato.core.gift.IGiftClient;
import com.garvato.core.gift.IGiftComboClient;
import com.garvato.core.gift.IGiftCore;
import com.garvato.core.gift.UrlPayRequest;
import com.garvato.core.noble.NobleConfig;
import com.garvato.core.statistic.StatisticsClient;

import java.util.ArrayList;
import java.util.List;

/**
 * Overrides every callback of both client interfaces; several are left empty because the panel has
 * nothing to show for those events.
 */
public class GiftListFragment extends BaseFragment implements IFlowerClient, IGiftClient {
	
	/**
	 * Single mode: amounts come from amountSelector and the send group is always 1.
	 */
	private static final int COMBO_MODE_SINGLE = 0;
	/**
	 * Server mode: amount and group come from comboView, and the amount shown is its selection
	 * text.
	 */
	private static final int COMBO_MODE_SERVER = 1;
	
	View rootView;
	ViewPager giftPager;
	LinearLayout indicatorLayout;
	/**
	 * One icon per pager page, in page order, so onPageSelected can index it by page position;
	 * rebuilt in full by updateIndicatorViews.
	 */
	List<ImageView> indicatorIcons = new ArrayList<ImageView>();
	GiftPagerAdapter pagerAdapter;
	View emptyView;

	DialogManager dialogManager;
	
	/**
	 * Set only when the host activity implements ChannelActivityHost; otherwise it stays null.
	 */
	ChannelActivityHost callback;
	
	View infoBar;
	private View actionBar;
	TextView amountText;
	View amountArea;
	private TextView helpText;
	
	private View fullScreenBar;
	TextView amountTextLandscape;
	ImageView arrowIcon;
	
	/**
	 * True while the panel is in its full-screen layout; it picks the Land* statistics event names
	 * and the first-tip popup offset.
	 */
	boolean landscape = false;
	
	PopupWindow amountPopup;
	AmountListAdapter amountSelector;
	ListView amountList;
	
	Vibrator vibrator;

	View dragGuideView;
	
	/**
	 * While false, checkGiftBeforeSend refuses to lift a gift for a drag send; it starts as true.
	 */
	boolean animationFinished = true;
	
	GiftNumberPopup comboView;
	
	/**
	 * Defaults to single mode; onAttach may change it, and only when the host is a
	 * ChannelActivity.
	 */
	int comboMode = COMBO_MODE_SINGLE;

	private View bottomBar;
	
	//是否有送礼动作结果返回
	private boolean sendingGift = false;
	
	/**
	 * Loaded once in onCreate and handed back by onCreateAnimation for every show and every hide.
	 */
	private Animation enterAnimation;
	private Animation exitAnimation;
	
	PopupWindow dragGuidePopup;
	private KeyEventListener keyEventListener;
	
	private IFlowerCore flowerCore;
	/**
	 * Last flower state seen; onCreateView reads it from flowerCore and the flower callbacks
	 * replace it.
	 */
	private FlowerInfo flowerInfo;
	
	private GiftCoreImpl giftCore;
	
	/**
	 * Name of the screen the panel was opened from; setFromat turns null into "", and hideGiftList
	 * resets it to "".
	 */
	String from;
	
	/**
	 * Copy of from taken at send time; hideGiftList clears from right after a send, so the result
	 * callbacks read this copy to choose the SecListGift event category.
	 */
	private String sentFrom;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// callback stays null for any other host.
		if (activity instanceof ChannelActivityHost) {
			callback = (ChannelActivityHost) activity;
		}
		if (activity instanceof ChannelActivity) {
			ChannelActivity channelActivity = (ChannelActivity) activity;
			// Custom follows the activity's combo-bar switch, Product forces single and Dev forces
			// server; any other setting leaves the default single mode.
			if (Env.instance().getComboSetting() == ComboSetting.Custom) {
				comboMode = channelActivity.isShowComboBar() ? COMBO_MODE_SERVER : COMBO_MODE_SINGLE;
			} else if (Env.instance().getComboSetting() == ComboSetting.Product) {
				comboMode = COMBO_MODE_SINGLE;
			} else if (Env.instance().getComboSetting() == ComboSetting.Dev) {
				comboMode = COMBO_MODE_SERVER;
			}
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		flowerCore = CoreManager.getCore(IFlowerCore.class);
		// Creating both animations here lets the listeners be attached once, before any transition
		// asks for them.
		enterAnimation = AnimationUtils.loadAnimation(getActivity(),
				R.anim.anim_gift_list_fragment_show);
		enterAnimation.setAnimationListener(new GiftListAnimListener(this));
		
		exitAnimation = AnimationUtils.loadAnimation(getActivity(),
				R.anim.anim_gift_list_fragment_hide);
		exitAnimation.setAnimationListener(new ExitAnimationListener(this));
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// onDestroyView nulls the listener, so a recreated view gets a fresh one here.
		if (null == keyEventListener) {
			keyEventListener = new GiftListBackHandler(this);
		}
		// The cast below needs a ChannelActivity, so the back handler is registered only when
		// checkActivityValid passes.
		if (checkActivityValid()) {
			Logger2.info("qzhen", "GiftListFragmentKey setNormalMode");
			((ChannelActivity) getActivity()).setIKeyEvent(keyEventListener, 0);
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// giftCore is assigned in onCreateView, so this step relies on the view having been
		// created.
		giftCore.getGiftContainer().clearState();
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The reference is dropped only after a successful removal; with no valid activity the
		// listener is kept.
		if (null != keyEventListener) {
			if (checkActivityValid()) {
				((ChannelActivity) getActivity()).removeIKeyEvent(keyEventListener);
				Logger2.info("qzhen", "GiftListFragmentKey removeScreenPortraitKey");
				keyEventListener = null;
			}
		}
	}
	
	@Override
	public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
		// transit and nextAnim are ignored: every enter uses enterAnimation and every exit uses
		// exitAnimation.
		return enter ? enterAnimation : exitAnimation;
	}
	
	final void showFirstTip(View v) {
		// Shown at most once: the flag under this key is written right after the popup appears.
		final String key = GiftListFragment.class.getSimpleName() + "_casey";
		boolean has = SharedPrefs.instance().getBoolean(key, false);
		if (!has) {
			View tipView = View.inflate(getActivity(), R.layout.layout_gift_first_tip, null);
			// Measuring up front gives the tip's width and height used for the offsets below,
			// before it is ever laid out.
			tipView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			dragGuidePopup = new PopupWindow(tipView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			// A non-null background lets the PopupWindow close on an outside touch.
			dragGuidePopup.setBackgroundDrawable(new ColorDrawable());
			dragGuidePopup.setOutsideTouchable(true);
			dragGuidePopup.setFocusable(true);
			tipView.setOnTouchListener(new FirstTipTouchListener(this));
			dragGuidePopup.setOnDismissListener(new FirstTipDismissListener(this));
			Rect vr = getViewScreenRect(v);
			Logger2.info(this, "tk--rect:" + vr);
			// Landscape puts the tip's three-quarter point over the view's centre; portrait
			// centres it and moves it 30 px left. Example: centerX 400, tip width 200 gives 250 in
			// landscape and 400 - 100 - 30 = 270 in portrait.
			int xoffset = landscape ? (vr.centerX() - tipView.getMeasuredWidth() * 3 / 4) : (vr.centerX() - tipView.getMeasuredWidth()/2 - 30);
	    	// y is the view's top minus the tip height, so the tip sits right above v.
	    	dragGuidePopup.showAtLocation(v, Gravity.NO_GRAVITY, xoffset, vr.top - tipView.getMeasuredHeight());
	    	SharedPrefs.instance().putBoolean(key, true);
		}
	}
	
	/**
	 * Returns null for a null view or when getLocationOnScreen throws a NullPointerException, so
	 * callers must check. Example: location (100, 200) and size 50x40 give Rect(100, 200, 150,
	 * 240).
	 */
	static Rect getViewScreenRect(View v) {
		if (v != null) {
			int location[] = new int[2];
			try {
				v.getLocationOnScreen(location);
			} catch (NullPointerException npe) {
				return null;
			}
			Rect rect = new Rect();
			rect.left = location[0];
			rect.top = location[1];
			rect.right = rect.left + v.getWidth();
			rect.bottom = rect.top + v.getHeight();
			return rect;
		}
		return null;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Logger2.info("tk", "tk--onCreateView()");
		rootView = inflater.inflate(R.layout.fragment_gift_list, container, false);
		if (null == dialogManager) {
			dialogManager = getDialogManager();
		}
		// Cast to the implementation because getGiftContainer is needed for the free-gift
		// countdown and for clearing state in onDestroy.
		giftCore = (GiftCoreImpl) CoreManager.getCore(IGiftCore.class);
		// The combo popup is built for each new view, whatever the mode; only server mode reads
		// its selection.
		comboView = new GiftNumberPopup(getActivity(), new ComboAmountListener(this), new ComboGroupListener(this));
		comboView.setTouchInterceptor(new ComboSelectListener(this));
		comboView.setOnDismissListener(new ComboDismissListener(this));
		View root = rootView;
		bottomBar = root.findViewById(R.id.bottom_bar);
		giftPager = (FixedScrollViewPager) root.findViewById(R.id.pager);
		// Keeps up to five pages on each side of the current one alive, so swiping does not
		// rebuild nearby grids.
		giftPager.setOffscreenPageLimit(5);
		pagerAdapter = new GiftPagerAdapter(getActivity(), landscape, root);
		giftPager.setAdapter(pagerAdapter);
		giftPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Relies on indicatorIcons having one entry per page; a shorter list just leaves
				// the later pages without an icon.
				for (int i = 0; i < indicatorIcons.size(); i++) {
					if (i == position) {
						indicatorIcons.get(i).setImageResource(R.drawable.indicator_now);
					} else {
						indicatorIcons.get(i).setImageResource(R.drawable.indicator_normal);
					}
				}
			}
		});
		// Restores the last sent gift as the pending selection; 1003 is the id used when nothing
		// was saved.
		int pendingGiftId = SharedPrefs.instance().getInt("gift_last_sent_type", 1003);
		pagerAdapter.setPendingGiftId(pendingGiftId);
		pagerAdapter.setSelectionListener(new GiftSelectListener(this));
		pagerAdapter.setGiftListener(new GiftListAnimationListener(this));
		pagerAdapter.setOnItemLongClickListener(new DragLongClickListener(this));
		pagerAdapter.registerDataSetObserver(new GiftDataObserver(this));
		
		emptyView = root.findViewById(R.id.text_empty);
		amountSelector = new AmountListAdapter(getActivity());
		// Restores the last paid amount saved by sendGiftToUser, or 1 when none was saved.
		int lastCount = SharedPrefs.instance().getInt("gift_last_amount", 1);
		amountSelector.setCurrentAmount(lastCount);
		
		root.findViewById(R.id.amount_container).setOnClickListener(new AmountContainerClickListener(this));
		
		indicatorLayout = (LinearLayout) root.findViewById(R.id.indicator);
		// Indicators are built before the page switch, so the page change that follows can mark
		// the current icon.
		updateIndicatorViews();
		switchToSelectedItemPage();
		
		infoBar = root.findViewById(R.id.bar);
		actionBar = root.findViewById(R.id.action_bar);
		
		amountText = (TextView) root.findViewById(R.id.amount);
		amountArea = root.findViewById(R.id.amount_switch);
		// Portrait wiring: a tap on the amount area calls increaseListener and up_arrow calls
		// decreaseListener; landscape wires down_arrow and amount_landscape the same way below.
		amountArea.setOnClickListener(increaseListener);
		root.findViewById(R.id.up_arrow).setOnClickListener(decreaseListener);

		helpText = (TextView) root.findViewById(R.id.help);
		helpText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 设置显示下划线
		helpText.setOnClickListener(new HelpClickListener(this));
		
		fullScreenBar = root.findViewById(R.id.full_screen_bar);
		amountTextLandscape = (TextView) root.findViewById(R.id.amount_landscape);
		arrowIcon = (ImageView) root.findViewById(R.id.arrow_icon);
		root.findViewById(R.id.down_arrow).setOnClickListener(decreaseListener);
		root.findViewById(R.id.amount_landscape).setOnClickListener(increaseListener);
		root.findViewById(R.id.send_gift).setOnClickListener(new SendClickListener(this));
		updateAmountText();
		
		if (comboMode == COMBO_MODE_SERVER) {
			amountText.setText(comboView.getSelectionText());
		}
		
		// Seeds flowerInfo so sendFlower has a value before any flower callback arrives.
		flowerInfo = flowerCore.getCurrentFlowerInfo();
		
		return rootView;
	}
	
	public void updateIndicatorViews() {
		indicatorLayout.removeAllViews();
		indicatorIcons.clear();
		// One icon per adapter page; the icon of the pager's current item gets the "now" drawable.
		for (int i = 0; i < pagerAdapter.getCount(); i++) {
			// With no context no icon is made, so the list can end up shorter than the page count.
			if (getContext() == null) {
				// 如果上下文为空，则不提示了。
				continue;
			}
			ImageView image = new ImageView(getContext());
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			image.setPadding(5, 0, 5, 0);
			image.setLayoutParams(layoutParams);
			image.setScaleType(ImageView.ScaleType.CENTER);
			if (i == giftPager.getCurrentItem()) {
				image.setImageResource(R.drawable.indicator_now);
			} else {
				image.setImageResource(R.drawable.indicator_normal);
			}
			indicatorIcons.add(image);
			indicatorLayout.addView(image);
		}
	}
	
	public void switchToSelectedItemPage() {
		// A null position means the adapter has no page for the last sent gift, and the pager
		// stays where it is.
		Integer pageNumber = pagerAdapter.getLastSentGiftPosition();
		if (pageNumber != null) {
			giftPager.setCurrentItem(pageNumber, true);
		}
	}
	
	final void updateAmountText() {
		// Portrait and landscape texts are always set together, so a rotation shows the same
		// amount.
		if (comboMode == COMBO_MODE_SINGLE) {
			amountText.setText(String.valueOf(amountSelector.getSendAmount()));
			amountTextLandscape.setText(String.valueOf(amountSelector.getSendAmount()));
		} else if (comboMode == COMBO_MODE_SERVER) {
			amountText.setText(String.valueOf(comboView.getSelectionText()));
			amountTextLandscape.setText(String.valueOf(comboView.getSelectionText()));
		}
	}
	
	/**
	 * Returns a 50x50 icon span for the gift. The load into a throwaway RecycleImageView fills the
	 * image cache, then the cached drawable is read back; while nothing is cached, or for a null
	 * gift, the default icon is used.
	 */
	private ImageSpan createGiftSpan(GiftItem gift) {
		BitmapDrawable iconDrawable = null;
		if (gift != null) {
			if (gift instanceof FlowerGiftPropsItem) {
				// A flower's picUrl holds a drawable resource id as text (sendFlower sets it that
				// way), so it is parsed to an int before loading.
				ImageLoader.getInstance().loadImage(Integer.valueOf(gift.picUrl), new RecycleImageView(getActivity()),
						ImageOptions.giftIcon());
			} else {
				ImageLoader.getInstance().loadImage(gift.picUrl, new RecycleImageView(getActivity()), ImageOptions.giftIcon(),
						R.drawable.icon_bz_default);
			}
			iconDrawable = ImageLoader.getInstance().getCachedDrawable(gift.picUrl, ImageOptions.giftIcon());
		}
		if (iconDrawable == null) {
			iconDrawable = ImageLoader.getInstance().getDefaultDrawable(50, 50, R.drawable.icon_bz_default);
		}
		iconDrawable.setBounds(0, 0, 50, 50);
		ImageSpan span = new ImageSpan(iconDrawable, DynamicDrawableSpan.ALIGN_BASELINE);
		return span;
	}
	
	final void sendGift() {
		// Both checks show their own toast on failure, so nothing else is needed here.
		if (checkNetToast() && hasCurrentMic()) {
			if (pagerAdapter.getSelectedGift() instanceof FlowerGiftPropsItem) {
				sendFlower();
			} else {
				Logger2.info("tk", "sendGiftNew-->");
				GiftItem gift = pagerAdapter.getSelectedGift();
				ImageSpan span = createGiftSpan(gift);
				// The "{a}" marker starts after a seven-character prefix, so characters 7 to 10
				// are exactly "{a}" and get replaced by the gift icon.
				String text = "单次最高连击送{a}" + comboView.getSelectionText() + "\n" + comboView.updateGradeText();
				SpannableString str = new SpannableString(text);
				str.setSpan(span, 7, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				// Nothing is sent here; the send waits for the user's answer, which goes to
				// GiftListConfirmListener.
				dialogManager.showTitledConfirmDialog(null, str, "取消", "确认赠送", new GiftListConfirmListener(this));
			}
		}
	}
	
	public void setFrom(String from) {
		// Null is stored as "", so the equals check in isFromContributionList never sees null.
		if (from == null) {
			this.from = "";
		} else {
			this.from = from;
		}
	}
	
	/**
	 * Reads the live from value, which is only good until hideGiftList clears it; result callbacks
	 * use isSentFromContributionList instead.
	 */
	final boolean isFromContributionList() {
		if (StringUtils2.isEmpty(from)) {
			return false;
		}
		return from.equals(ContributionListFragment.class.getName());
	}
	
	private boolean isSentFromContributionList() {
		if (StringUtils2.isEmpty(sentFrom)) {
			return false;
		}
		return sentFrom.equals(ContributionListFragment.class.getName());
	}
	
	public void setFullScreenMode(boolean fullScreen) {
		// Calling it again with the same value does nothing. Before the view exists only the flag
		// is stored; onCreateView then builds the adapter in that mode.
		if (landscape != fullScreen) {
			landscape = fullScreen;
			if (pagerAdapter != null) {
				pagerAdapter.setLandscape(fullScreen);
				pagerLayoutParams = giftPager.getLayoutParams();
				if (fullScreen) {
					// Landscape layout: the pager gets the landscape grid height, the action bar's
					// LEFT_OF rule is cleared with 0, indicator and info bars are hidden, the
					// full-screen bar is shown and the bottom bar is pinned to the parent's
					// bottom.
					pagerLayoutParams.height = (int) (getActivity().getResources().getDimension(R.dimen.gift_grid_height_landscape));
					
					RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) actionBar.getLayoutParams();
					lp.addRule(RelativeLayout.LEFT_OF, 0);
					indicatorLayout.setVisibility(View.GONE);
					infoBar.setVisibility(View.GONE);
					fullScreenBar.setVisibility(View.VISIBLE);
					
					lp = (RelativeLayout.LayoutParams) bottomBar.getLayoutParams();
					lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
				} else {
					// Portrait reverses every landscape change: grid height, LEFT_OF up_arrow,
					// bars visible, bottom-bar pin removed.
					pagerLayoutParams.height = (int) (getActivity().getResources().getDimension(R.dimen.gift_grid_height));
					RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) actionBar.getLayoutParams();
					lp.addRule(RelativeLayout.LEFT_OF, R.id.up_arrow);
					indicatorLayout.setVisibility(View.VISIBLE);
					infoBar.setVisibility(View.VISIBLE);
					fullScreenBar.setVisibility(View.GONE);
					lp = (RelativeLayout.LayoutParams) bottomBar.getLayoutParams();
					lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
				}
				// Setting the params again makes the pager lay out with the new height; the page
				// count may change with the layout, so indicators are rebuilt.
				giftPager.setLayoutParams(pagerLayoutParams);
				updateIndicatorViews();
				switchToSelectedItemPage();
			}
		}
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Reads the fragment's current resources rather than newConfig; orientations other than
		// landscape and portrait leave the mode unchanged.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			Logger2.info("qzhen", "landscape");
			setFullScreenMode(true);
		} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			Logger2.info("qzhen", "portrait");
			setFullScreenMode(false);
		}
	}
	
	/**
	 * Working copy of the pager's layout params, used only inside setFullScreenMode.
	 */
	private ViewGroup.LayoutParams pagerLayoutParams;
	
	private View.OnClickListener decreaseListener = new DecreaseClickListener(this);
	
	private View.OnClickListener increaseListener = new IncreaseClickListener(this);
	
	final void dismissAmountPopup() {
		// Does nothing when the popup was never built or is already closed.
		if (amountPopup != null && amountPopup.isShowing()) {
			amountPopup.dismiss();
		}
	}
	
	final void openNumberInputDialog() {
		// The entered text goes to GiftAmountInputListener.
		getDialogManager().showInputDialog(getString(R.string.gift_amount_input_hint), 4, new GiftAmountInputListener(this));
	}
	
	final void resetNumberInputDialog() {
		getDialogManager().dismissDialog();
	}
	
	final int getMaxAmount() {
		// 1314 is the cap used before the adapter and amount list exist.
		if (pagerAdapter == null || amountSelector == null) {
			return 1314;
		} else {
			// Otherwise the amount list's entry at index 1 is the cap, and a free gift is capped
			// further by how many are owned. Example: entry 99 and 30 owned gives 30; 150 owned
			// gives 99.
			int initMax = amountSelector.getAmountAt(1);
			GiftItem gift = pagerAdapter.getSelectedGift();
			if (gift instanceof GiftFreePropsItem) {
				if (((GiftFreePropsItem) gift).num < initMax) {
					return ((GiftFreePropsItem) gift).num;
				} else {
					return initMax;
				}
			} else {
				return initMax;
			}
		}
	}
	
	public void updateSelectedGiftAmount(String num) {
		// Integer.valueOf throws NumberFormatException on text that is not a number; larger values
		// are cut to 1314, so "2000" is stored as 1314.
		Integer amount = Integer.valueOf(num);
		if (amount > 1314) {
			amount = 1314;
		}
		if (amount != null) {
			// The new amount also closes the amount popup and refreshes both amount texts.
			amountSelector.setCurrentAmount(amount);
			dismissAmountPopup();
			updateAmountText();
		}
	}
	
	InsufficientDialogListener insufficientDialogListener = new AmountLimitDialogListener(this);
	
	/**
	 * Sends to uid. sendingGift is set first so that onSendPaidGift and onMoneyMinConfirm act only
	 * on a send this panel made.
	 */
	final void sendGiftToUser(long uid, GiftItem gift, int amount) {
		sendingGift = true;
		// In server mode the combo popup's count replaces the amount passed in.
		if (comboMode == COMBO_MODE_SERVER) {
			amount = (int) comboView.getSelectedCount();
		}
		Logger2.info(this, "send gift, to: %d, name: %s, type: %d, amount: %d", uid, gift.name, gift.giftId,
				amount);
		// Combo clients get "onSend" before the core is asked to send, for paid and free gifts
		// alike.
		CoreManager2.notifyClients(IGiftComboClient.class, "onSend", gift, amount);
		if (gift instanceof GiftPaidPropsItem) {
			// Group 1 in single mode; server mode uses the group picked in the combo popup.
			int group = 1;
			if (comboMode == COMBO_MODE_SERVER) {
				group = (int) comboView.getSelectedGroup();
			}
			giftCore.sendGift(gift.giftId, uid, amount, group);
			this.sentFrom = from;
			//送礼物打点,但普通礼物分横屏和竖屏打点
			//发送礼物
			SharedPrefs.instance().putInt("gift_last_sent_type", pagerAdapter.getSelectedGift().giftId);
			SharedPrefs.instance().putInt("gift_last_amount", amountSelector.getSendAmount());
			// Event category: SecListGift when opened from the contribution list, else ListGift in
			// portrait and LandListGift in landscape; the same split recurs in every report below.
			if (isFromContributionList()) {
				CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager2.getAuthCore().getUserId(),
						"SecListGift", "Send");
			} else {
				if (!landscape) {
					CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager2.getAuthCore().getUserId(),
							"ListGift", "Send");
				} else {
					CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager2.getAuthCore().getUserId(),
							"LandListGift", "Send");
				}
			}
		} else {
			// A free gift still counting down is refused with a wait toast and no send. Example:
			// countdown 30, computeCountDown 20, gift countDown 5 gives leftTime 15 and a toast of
			// 30 - 15 = 15.
			int waitTime = giftCore.getGiftContainer().getCountDown();
			if (waitTime > 0 && !((GiftFreePropsItem) gift).isCountDown) {
				int leftTime = CoreManager2.getCore(IGiftCore.class).getGiftContainer().computeCountDown()
						- ((GiftFreePropsItem) gift).countDown;
				toast(String.format(getString(R.string.free_gift_wait_to_send), waitTime - leftTime));
				// Returning here keeps the panel open, unlike the paths that send.
				return;
			}
			giftCore.sendFreeGift(gift.giftId, uid, amount);
			// Snapshot taken before hideGiftList resets from.
			this.sentFrom = from;
			//发送免费礼物
			if (isFromContributionList()) {
				CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager2.getAuthCore().getUserId(),
						"SecListGift", "Send");
			} else {
				if (!landscape) {
					CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager2.getAuthCore().getUserId(),
							"ListGift", "Send");
				} else {
					CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager2.getAuthCore().getUserId(),
							"LandListGift", "Send");
				}
			}
		}
		// Closes the confirm dialog, then the whole panel, after any send that went out.
		hide();
		hideGiftList();
	}
	
	public void onSendGiftResult(int res) {
		Logger2.info(this, "taolin, onSendGiftResult: " + res);
		// A result that arrives while the activity is finishing is dropped, with no toast or
		// event.
		if (getActivity().isFinishing()) {
			return;
		}
		if (res == GiftErrorCode.SUCCESS) {
			Logger2.error(this, "taolin, send gift successful");
			if (isSentFromContributionList()) {
				CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager2.getAuthCore().getUserId(),
						"SecListGift", "Succeed");
			} else {
				if (!landscape) {
					CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager2.getAuthCore().getUserId(),
							"ListGift", "Succeed");
				} else {
					CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager2.getAuthCore().getUserId(),
							"LandListGift", "Succeed");
				}
			}
		} else if (res == GiftErrorCode.NOT_SUFFICIENT_FUNDS) {
			// The dialog manager is fetched again if none was set, since this callback may run
			// before onCreateView has stored one.
			if (null == dialogManager) {
				dialogManager = getDialogManager();
			}
			// Only insufficient funds gets a dialog; its recharge answer goes to
			// GiftListPayListener.
			dialogManager.showConfirmDialog(getString(R.string.insufficient_title),
					getString(R.string.gift_recharge_money), getString(R.string.gift_recharge),
					false, new GiftListPayListener(this));
			if (isSentFromContributionList()) {
				CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager2.getAuthCore().getUserId(),
						"SecListGift", "FailureNotSufficientFunds");
			} else {
				if (!landscape) {
					CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager2.getAuthCore().getUserId(),
							"ListGift", "FailureNotSufficientFunds");
				} else {
					CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager2.getAuthCore().getUserId(),
							"LandListGift", "FailureNotSufficientFunds");
				}
			}
		} else {
			// Known codes map to their own messages; any other code is shown with its number
			// through gift_send_error.
			if (res == GiftErrorCode.GROUP_NOT_FOUND) {
				toast(R.string.group_not_found_error);
			}
			else if (res == GiftErrorCode.GIFT_NOT_FOUND) {
				toast(R.string.gift_not_found_error);
			}
			else if (res == GiftErrorCode.ONLY_ONCE_TO_ANCHOR) {
				toast(R.string.gift_only_send_paid_gift_to_anchor_once);
			}
			else if (res == GiftErrorCode.RMB_PROPS_NO_AUTH) {
				toast(R.string.gift_send_rmb_props_no_auth);
			}
			else if (res == GiftErrorCode.REQUEST_DUPLICATED) {
				toast(R.string.gift_gift_request_duplicated);
			}
			else if (res == GiftErrorCode.CHANNEL_INFO_NOT_FOUND) {
				toast(R.string.gift_channel_info_not_found);
			}
			else if (res == GiftErrorCode.INVALID_AMOUNT) {
				toast(R.string.gift_gift_request_invalid_amount);
			}
			else if (res == GiftErrorCode.YYNO_NOT_FOUND) {
				toast(R.string.gift_yyno_not_found);
			}
			else if (res == GiftErrorCode.TOPSID_SUBSID_NOT_FOUND) {
				toast(R.string.gift_topsid_subsid_not_found);
			}
			else if (res == GiftErrorCode.FROMCID_NOT_FOUND) {
				toast(R.string.gift_fromcid_not_found);
			}
			else if (res == GiftErrorCode.FROMSRC_NOT_FOUND) {
				toast(R.string.gift_fromsrc_not_found);
			} else {
				toast(getString(R.string.gift_send_error, res));
			}
			// Failure events carry the raw code, so a result of 7 is reported as "Failure_7".
			if (isSentFromContributionList()) {
				CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager2.getAuthCore().getUserId(),
						"SecListGift", "Failure_" + res);
			} else {
				if (!landscape) {
					CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager2.getAuthCore().getUserId(),
							"ListGift", "Failure_" + res);
				} else {
					CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager2.getAuthCore().getUserId(),
							"LandListGift", "Failure_" + res);
				}
			}
		}
	}
	
	/**
	 * The free-gift version of onSendGiftResult: same finishing check and event categories, its
	 * own code set, some mapped to _v2 texts, and no insufficient-funds dialog.
	 */
	public void onSendFreeGiftResult(int res) {
		Logger2.info(this, "taolin, onSendFreeGiftResult: " + res);
		if (getActivity().isFinishing()) {
			return;
		}
		if (res == FreeGiftSendResult.SUCCESS) {
			Logger2.error(this, "taolin, send free gift successful");
			if (isSentFromContributionList()) {
				CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager2.getAuthCore().getUserId(),
						"SecListGift", "Succeed");
			} else {
				if (!landscape) {
					CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager2.getAuthCore().getUserId(),
							"ListGift", "Succeed");
				} else {
					CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager2.getAuthCore().getUserId(),
							"LandListGift", "Succeed");
				}
			}
		} else {
			if (res == FreeGiftSendResult.GROUP_NOT_FOUND) {
				toast(R.string.group_not_found_error);
			} else if (res == FreeGiftSendResult.GIFT_NOT_FOUND) {
				toast(R.string.gift_not_found_error);
			} else if (res == FreeGiftSendResult.ONLY_ONCE_TO_ANCHOR) {
				toast(R.string.gift_only_send_paid_gift_to_anchor_once);
			} else if (res == FreeGiftSendResult.RMB_PROPS_NO_AUTH) {
				toast(R.string.gift_send_rmb_props_no_auth_v2);
			} else if (res == FreeGiftSendResult.REQUEST_DUPLICATED) {
				toast(R.string.gift_gift_request_duplicated_v2);
			} else if (res == FreeGiftSendResult.CHANNEL_INFO_NOT_FOUND) {
				toast(R.string.gift_channel_info_not_found_v2);
			} else if (res == FreeGiftSendResult.FROMCID_NOT_FOUND) {
				toast(R.string.gift_fromcid_not_found);
			} else if (res == FreeGiftSendResult.TOPSID_SUBSID_NOT_FOUND) {
				toast(R.string.gift_topsid_subsid_not_found);
			} else {
				toast(getString(R.string.gift_send_error, res));
			}
			if (isSentFromContributionList()) {
				CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager2.getAuthCore().getUserId(),
						"SecListGift", "Failure_" + res);
			} else {
				if (!landscape) {
					CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager2.getAuthCore().getUserId(),
							"ListGift", "Failure_" + res);
				} else {
					CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager2.getAuthCore().getUserId(),
							"LandListGift", "Failure_" + res);
				}
			}
		}
	}
	
	/**
	 * Built on first use and reused; hide() closes it.
	 */
	private GiftConfirmDialog confirmDialog;
	
	private void showMoneyConfirm(AbstractGiftComponent gift) {
		// With the gift_dialog_show preference on, any request other than a GiftConfirmRequest
		// skips the dialog and goes straight to gift.onStatusChanged(true, false); a
		// GiftConfirmRequest always gets the dialog.
		boolean isEnable = SharedPrefs.instance().getBoolean("gift_dialog_show", false);
		if (isEnable && (!(gift instanceof GiftConfirmRequest))) {
			gift.onStatusChanged(true, false);
		} else {
			if (confirmDialog == null) {
				confirmDialog = new GiftConfirmDialog(getActivity());
			}
			confirmDialog.bindItem(gift);
			confirmDialog.show();
		}
	}
	
	public void updateGiftItems() {
		// A null or empty list leaves the current pages untouched.
		List<GiftPaidPropsItem> paidGifts = GiftConfigManager.getInstance().getPaidGifts();
		if (StringUtils2.isEmpty(paidGifts)) {
			Logger2.error(this, "taolin, updateGiftItems paidGiftItems is empty!");
			return;
		}
		Logger2.error(this, "taolin, updateGiftItems: " + paidGifts.toString());
		// After the data changes the page count can differ, so indicators are rebuilt and the
		// pager goes back to the last sent gift's page.
		pagerAdapter.setGifts(paidGifts);
		pagerAdapter.notifyDataSetChanged();
		updateIndicatorViews();
		switchToSelectedItemPage();
	}
	
	public void updateFreeGiftItems() {
		// Null leaves the free gifts as they are; otherwise the adapter gets a new ArrayList
		// filled by StringUtils2.copyInto.
		List<GiftFreePropsItem> flowers = CoreManager.getCore(IGiftCore.class).getGiftContainer().getFreeGiftList();
		if (flowers != null) {
			ArrayList<GiftFreePropsItem> freeGiftItems = new ArrayList<GiftFreePropsItem>();
			StringUtils2.copyInto(flowers, freeGiftItems);
			Logger2.error(this, "taolin, updateFreeGiftItems: " + freeGiftItems.toString());
			pagerAdapter.setFlowers(freeGiftItems);
			pagerAdapter.notifyDataSetChanged();
			updateIndicatorViews();
			switchToSelectedItemPage();
		}
	}
	
	public void updateFreeGiftStatus(int status) {
		pagerAdapter.updateCountdown(status);
	}
	
	final boolean hasCurrentMic() {
		// A top-mic id of 0 means nobody is on the mic: toast and refuse the send.
		if (CoreManager2.getChannelCore().getCurrentTopMicId() == 0) {
			toast(R.string.no_anchors_tip);
			return false;
		}
		return true;
	}
	
	public void toast(int msgId) {
		// Both toast helpers need an attached activity.
		toast(getActivity().getString(msgId));
	}
	
	public void toast(String msg) {
		Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
	}
	
	public void hideGiftList() {
		// from is cleared only when an activity is present.
		if (getActivity() != null) {
			((ChannelActivity) getActivity()).hideGiftList();
			this.from = "";
		}
	}
	
	public void hide() {
		if (confirmDialog != null) {
			confirmDialog.dismiss();
		}
	}
	
	/**
	 * Confirmation path for server combo mode. A UrlPayRequest that needs confirming with payType
	 * 1 gets the type 0 priced dialog, any other UrlPayRequest falls back to the plain dialog for
	 * its originRequest, and a GiftConfirmRequest gets the type 1 priced dialog; other types are
	 * ignored.
	 */
	public void onMakeMoneyConfirmShowNew(AbstractGiftComponent gift) {
		if (gift instanceof UrlPayRequest) {
			UrlPayRequest dgift = (UrlPayRequest) gift;
			if (dgift.needConfirm && dgift.payType == 1) {
				showMoneyConfirmWithType((UrlPayRequest) gift, 0);
			} else {
				showMoneyConfirm(dgift.originRequest);
			}
		} else if (gift instanceof GiftConfirmRequest) {
			showMoneyConfirmWithType(gift, 1);
		}
	}
	
	private void showMoneyConfirmWithType(AbstractGiftComponent gift, int type) {
		// All four values come from the gift's extendInfo map; a missing one turns on the fallback
		// below.
		String yb_price = gift.giftConfig.extendInfo.get("Y_Price");
		String hz_price = gift.giftConfig.extendInfo.get("HZ_Price");
		String number = gift.giftConfig.extendInfo.get("gift_num");
		String gift_type = gift.giftConfig.extendInfo.get("gift_type");
		Logger2.info("tk", "tk--yb_price=" + yb_price + ",hz_price=" + hz_price + ",number=" + number + ",gift_type=" + gift_type);
		GiftItem mCurrentSelected = pagerAdapter.getSelectedGift();
		float money = 0;
		// With all four present, the item is looked up by gift_type and money = price / 100 ×
		// gift_num, using the type 0 or type 1 price. Example: Y_Price "500" and gift_num "3" give
		// 15.0; Integer.parseInt throws on non-numeric text.
		if (!StringUtils2.isEmpty(yb_price) && !StringUtils2.isEmpty(number) && !StringUtils2.isEmpty(hz_price) && !StringUtils2.isEmpty(gift_type)) {
			mCurrentSelected = GiftConfigManager.getInstance().getGiftItem(Integer.parseInt(gift_type));
			if (type == 0) {// Y币
				money = (Integer.parseInt(yb_price) / 100.0f) * (Integer.parseInt(number));
			} else {
				money = (Integer.parseInt(hz_price) / 100.0f) * (Integer.parseInt(number));
			}
			
		}else{
			// Fallback: the selected paid gift's price / 100 × the combo count, times 1000 for
			// type 1. Example: price 1000 and count 10 give 100.0, or 100000 for type 1; a
			// selected gift that is not paid leaves 0.
			if (mCurrentSelected instanceof GiftPaidPropsItem) {
				money = (((GiftPaidPropsItem) mCurrentSelected).price / 100.0f) * comboView.getSelectedCount();
				if (type == 0) {
				} else if (type == 1) {
					money *= 1000;
				}
			}
		}
		ImageSpan span = createGiftSpan(mCurrentSelected);
		// 10000 or more is shown divided by 10000 with the ten-thousand suffix, so 100000 becomes
		// "10.0万"; smaller values keep one decimal, as "15.0".
		String num = money >= 10000 ? String.format("%.1f", money / 10000) + "万" : String.format("%.1f",
				money);
		String rmb = "";
		// Type 0 is labelled in Y coins; every other type in the second currency.
		if (type == 0) {
			rmb = "Y币";
		} else {
			rmb = "红钻";
		}
		String tips = "送1组{a}" + comboView.getSelectedCount() + "将消耗" + num + rmb + "\n";
		tips = tips + "因你开启了支付确认,请确认是否赠送并关闭支付确认";
		// The span is placed on "{...}" found by position, so the prefix length does not matter;
		// index2 steps past the closing brace.
		int index = tips.indexOf("{");
		int index2 = tips.indexOf("}") + 1;
		SpannableString str = new SpannableString(tips);
		str.setSpan(span, index, index2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// The answer goes to MoneyConfirmDialogListener, which gets the gift and the type.
		dialogManager.showTitledConfirmDialog(null, str, "退出", "确认赠送", new MoneyConfirmDialogListener(this, gift, type));
		
	}
	
	/**
	 * Single-mode counterpart of onMakeMoneyConfirmShowNew: every branch uses the plain confirm
	 * dialog, and other request types are ignored.
	 */
	public void onMakeMoneyConfirmShow(AbstractGiftComponent gift) {
		if (gift instanceof UrlPayRequest) {
			UrlPayRequest dgift = (UrlPayRequest) gift;
			if (dgift.needConfirm && dgift.payType == 1) {
				showMoneyConfirm(dgift);
			} else {
				showMoneyConfirm(dgift.originRequest);
			}
		} else if (gift instanceof GiftConfirmRequest) {
			showMoneyConfirm(gift);
		}
	}
	
	public static Dialog createBaseDialog(Context context, View contentView, int x, int y) {
		// Builds a translucent, untitled dialog as wide as the screen and as tall as its content,
		// dimming 60% of what is behind it and offset by x and y.
		Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
		final Window window = dialog.getWindow();
		window.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
				WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = WindowManager.LayoutParams.FILL_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.dimAmount = 0.6f;
		lp.x = x;
		lp.y = y;
		window.setAttributes(lp);
		dialog.setContentView(contentView);
		return dialog;
	}
	
	final String getDragSendNoticeKey() {
		// The notice flag is kept per account, so each account is asked about drag sends on its
		// own.
		return "pref_drag_send_need_notice_" + AccountUtils.getInstance(getContext()).getAccountKey();
	}
	
	@Override
	public void onGiftConfigGet() {
		Logger2.info(this, "taolin, onGiftConfigGet()");
		// New paid-gift config rebuilds the paid pages.
		updateGiftItems();
	}
	
	@Override
	public void onFreeGiftGet() {
		Logger2.info(this, "taolin, onFreeGiftGet()");
		// A new free-gift list rebuilds the free pages.
		updateFreeGiftItems();
	}
	
	@Override
	public void onSendPaidGift(int retCode, int giftId, int amount) {
		// Handled only after this panel sent; the flag is cleared first, so a second result for
		// the same send is ignored. Only retCode is used.
		if (sendingGift) {
			sendingGift = false;
			Logger2.info(this, "taolin, onSendPaidGift()");
			onSendGiftResult(retCode);
		}
	}
	
	@Override
	public void onSendFreeGift(int retCode, int giftId, int amount) {
		Logger2.info(this, "taolin, onSendFreeGift()");
		// Unlike paid results, free-gift results do not look at sendingGift.
		onSendFreeGiftResult(retCode);
	}
	
	@Override
	public void onFreeGiftStatusUpdate(int payAmount) {
		// The value is handed to the adapter's countdown as it arrives.
		updateFreeGiftStatus(payAmount);
	}
	
	/**
	 * Combo, union and combo-end events need nothing from this panel, so these callbacks are left
	 * empty.
	 */
	@Override
	public void onSendComboGift(int retCode, int giftId, int groupId, int amount, int comboId) {
	}
	
	@Override
	public void onUnionStatusGet(int unreadMsg, long appId) {
	}
	
	@Override
	public void onComboTimeout() {
	}
	
	@Override
	public void onMoneyMinConfirm(AbstractGiftComponent gift) {
		// Consumes the same sendingGift flag as onSendPaidGift, then picks the dialog path by
		// combo mode.
		if (sendingGift) {
			sendingGift = false;
			Logger2.info(this, "taolin, onMoneyMinConfirm()");
			if (comboMode == COMBO_MODE_SINGLE) {
				onMakeMoneyConfirmShow(gift);
			} else {
				onMakeMoneyConfirmShowNew(gift);
			}
		}
	}
	
	@Override
	public void onComboFinished() {
	}
	
	@Override
	public void onSendUnionGift(int retCode, int giftId, long uid, long amount) {
	}
	
	@Override
	public void onFreeGiftCountChange(int count) {
		Logger2.info(this, "taolin, onFreeGiftCountChange count = " + count);
	}
	
	@Override
	public void onGetFlowerInfo(FlowerInfo info) {
		// Logs the old flowerInfo before replacing it, then refreshes the free pages and the
		// owned-flower count.
		Logger2.info("qzhen", "onGetFlowerInfo: flowerInfo = " + flowerInfo);
		flowerInfo = info;
		updateFreeGiftItems();
		if (pagerAdapter != null) {
			pagerAdapter.updateFreeFlowerCount(flowerInfo.getFlowerOwnedNums());
		}
	}
	
	@Override
	public void onFlowerRemained(FlowerInfo info, int remainTime) {
		if (pagerAdapter != null) {
			flowerInfo = info;
			Logger2.info("qzhen", "onFlowerRemained: info = " + flowerInfo + " time = " + remainTime);
			// -1 is the value sendFlower treats as a timed-out info query, so no progress is shown
			// for it.
			if (flowerInfo.getHasIncreasedSecs() != -1) {
				pagerAdapter.updateFlowerProgress(remainTime, flowerInfo.getFlowerOwnedNums(),
						flowerInfo.getFlowerIncInterval(), flowerInfo.hasMaxOwnerNums());
			}
		}
	}
	
	@Override
	public void onFlowerNumChange(int getNum, int remainNum) {
	}
	
	@Override
	public void onFlowerSendResult(int result, FlowerInfo info) {
		// Only result 0 updates the state; other results change nothing here.
		if (result == 0) {
			flowerInfo = info;
			if (pagerAdapter != null) {
				Logger2.info("qzhen", "onFlowerSendResult: flowerInfo = " + flowerInfo);
				pagerAdapter.updateFreeFlowerCount(flowerInfo.getFlowerOwnedNums());
			}
		}
	}
	
	@Override
	public void onFlowerGuideFinish() {
	}
	
	final void sendFlower() {
		// Asks the flower core when no info is cached yet; without any, nothing happens and no
		// toast is shown.
		if (flowerInfo == null) {
			flowerInfo = flowerCore.getCurrentFlowerInfo();
			if (flowerInfo == null) {
				return;
			}
		}
		if (flowerInfo.getFlowerOwnedNums() > 0) {
			long topMicUid = CoreManager2.getChannelCore().getCurrentTopMicId();
			if (topMicUid > 0) {
				// Landscape adds a local channel message for the flower; with no cached login info
				// the nickname is "" and the uid -1.
				if (landscape) {
					Logger2.info("tk", "tk--送鲜花了");
					GiftChannelMessage giftMessage = new GiftChannelMessage(GiftType.FreeGift);
					giftMessage.nickname = CoreManager2.getUserCore().getCacheLoginUserInfo() == null ? ""
							:
							CoreManager2.getUserCore().getCacheLoginUserInfo().nickName;
					giftMessage.uid = CoreManager2.getUserCore().getCacheLoginUserInfo() == null ? -1
							:
							CoreManager2.getUserCore().getCacheLoginUserInfo().userId;
					giftMessage.text = giftMessage.nickname + "送 {-1000} 1朵";
					giftMessage.sid = CoreManager2.getChannelCore().getCurrentChannelInfo().topSid;
					giftMessage.nobleLevel = NobleConfig.loginState;
					CoreManager.getCore(IGiftCore.class).getGiftContainer().addChannelMessage(giftMessage);
				}
				// A stand-alone flower item for the combo clients; createGiftSpan later reads its
				// picUrl as a resource id.
				FlowerGiftPropsItem info = new FlowerGiftPropsItem();
				info.num = flowerInfo.getFlowerOwnedNums();
				info.picUrl = String.valueOf(R.drawable.icon_flower);
				CoreManager2.notifyClients(IGiftComboClient.class, "onSend", info, 1);
				// Always exactly one flower per send.
				flowerCore.sendFlower(topMicUid, 1);
				CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(),
						"LiveFlowerClick");
			} else {
				if (checkActivityValid()) {
					Toast.makeText(getActivity(), getString(R.string.no_anchor_send_flower_tip), Toast.LENGTH_SHORT)
							.show();
				}
			}
			Logger2.info("qzhen", "send flower: topMicUid = " + topMicUid);
			// The panel closes whether or not an anchor was found.
			hide();
			hideGiftList();
		} else {
			int remainTime = flowerInfo.getHasIncreasedSecs();
			Logger2.info("qzhen", "flower getHasIncreasedSecs = " + remainTime);
			// -1 means the info query timed out: the info is requested again and a failure toast
			// shown; otherwise the toast gives the seconds until the next flower.
			if (remainTime == -1) {
				Logger2.error("qzhen", "flower info query time out");
				flowerCore.requestFlowerInfo();
				if (checkActivityValid()) {
					Toast.makeText(getActivity(), getString(R.string.get_flower_info_failure),
							Toast.LENGTH_SHORT).show();
				}
			} else {
				if (checkActivityValid()) {
					Toast.makeText(getContext(),
							getString(R.string.no_gift_tips, flowerInfo.getFlowerRemainedSecs()),
							Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
	
	// 在锚点视图上方弹出数量选择列表
	static void showAmountPopup(GiftListFragment fragment, View anchor) {
		// The popup and its list are built on first use and kept for later opens, sharing
		// amountSelector with the rest of the panel.
		if (fragment.amountPopup == null) {
			fragment.amountList = (ListView) fragment.getActivity().getLayoutInflater().inflate(R.layout.gift_amount_list, null);
			fragment.amountList.setAdapter(fragment.amountSelector);
			fragment.amountList.setOnItemClickListener(new GiftItemSelectListener(fragment));
			fragment.amountPopup = new PopupWindow(fragment.getActivity());
			fragment.amountPopup.setContentView(fragment.amountList);
			// A non-null background lets the popup close on an outside touch.
			fragment.amountPopup.setBackgroundDrawable(new BitmapDrawable());
			fragment.amountPopup.setOutsideTouchable(true);
			fragment.amountPopup.setFocusable(true);
			fragment.amountPopup.setWidth(fragment.getActivity().getResources().getDimensionPixelSize(R.dimen.gift_amount_popup_width));
			fragment.amountPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			fragment.amountPopup.setOnDismissListener(new PopupDismissListener(fragment));
		}
		Rect rect = getViewScreenRect(anchor);
		Logger2.error(fragment, "showPopupAmountList mAmountButton :" + rect);
		// Without a screen position for the anchor the popup is not shown.
		if (rect != null) {
			// Centres the popup over the anchor. Example: anchor left 300 and width 100 with a
			// popup width of 200 gives 300 - 50 = 250.
			int x = rect.left - (fragment.amountPopup.getWidth() - rect.width()) / 2;
			// Measured up from the screen's bottom because of Gravity.BOTTOM. Example: parent
			// height 120 and anchor height 40 give 80.
			int y = (((View) anchor.getParent()).getHeight() + rect.height()) / 2;
			fragment.amountPopup.showAtLocation(anchor, Gravity.BOTTOM | Gravity.LEFT, x, y);
			fragment.amountText.setBackgroundResource(R.drawable.bg_gift_amount_pressed);
			fragment.arrowIcon.setImageResource(R.drawable.icon_amount_arrow_pressed);
		}
	}
	
	/** Sends the selected gift as a drop does (checkDragNotice: ask on the first drag); the list then hides, and its exit closes the popups. */
	final void hideGiftListAndHintPopups(boolean checkDragNotice) {
		sendSelectedGift(this, checkDragNotice);
	}
	
	/** Whether a gift may be lifted for a drag send: not while the list animates; the phone buzzes as it lifts. */
	final boolean checkGiftBeforeSend() {
		if (!animationFinished) {
			return false;
		}
		vibrate(this);
		return true;
	}
	
	/** The same check for a send that starts at the gift cell v. */
	final boolean checkGiftBeforeSend(View v) {
		// v is not looked at: the result, and the vibration, match the no-argument version.
		return checkGiftBeforeSend();
	}
	
	/** Once the list has opened: the gift cells are rebuilt from the current lists (a tap selects, a long press lifts), and in single mode the drag guide follows. */
	final void setChildSelectListener() {
		if (pagerAdapter != null) {
			reloadGiftItems(this);
		}
		if (comboMode != COMBO_MODE_SERVER) {
			postDragGuide(this);
		}
	}
	
	/** The panel's loading is its empty text (text_empty), hidden once the pages have gifts. */
	final void hideLoading() {
		hideEmptyView(this);
	}
	
	// checkDragNotice 为 true 时，首次拖拽送礼先弹出确认框
	static void sendSelectedGift(GiftListFragment fragment, boolean checkDragNotice) {
		// Both checks toast on their own failure, and nothing is sent.
		if (fragment.checkNetToast() && fragment.hasCurrentMic()) {
			// No selection: toast, and a FailureNoSelect event in the category that matches where
			// the panel was opened from.
			if (fragment.pagerAdapter.getSelectedGift() == null) {
				fragment.toast(R.string.gift_not_selected_tip);
				if (fragment.isFromContributionList()) {
					CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager2.getAuthCore().getUserId(),
							"SecListGift", "FailureNoSelect");
				} else if (!fragment.landscape) {
					CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager2.getAuthCore().getUserId(),
							"ListGift", "FailureNoSelect");
				} else {
					CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager2.getAuthCore().getUserId(),
							"LandListGift", "FailureNoSelect");
				}
			} else {
				if (checkDragNotice) {
					// The notice shows while the per-account flag is true, and also when it was
					// never stored; the method then returns without sending, leaving the answer to
					// TipsConfirmListener.
					if (SharedPrefs.instance().getBoolean(fragment.getDragSendNoticeKey(), true)) {
						String amount = "" + fragment.amountSelector.getSendAmount();
						if (fragment.comboMode == COMBO_MODE_SERVER) {
							amount = fragment.comboView.getSelectionText();
						}
						String giftName = fragment.pagerAdapter.getSelectedGift().name;
						SpannableStringBuilder builder = new SpannableStringBuilder(
								fragment.getString(R.string.gift_drag_send_notice, amount, giftName));
						// The highlight assumes the amount starts at character 4 of the formatted
						// notice. Example: amount "10" colours characters 4 to 6.
						builder.setSpan(new ForegroundColorSpan(fragment.getResources().getColor(R.color.gift_amount_highlight)),
								4, amount.length() + 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
						fragment.getDialogManager().showOkDialog(builder, fragment.getString(R.string.gift_drag_send_confirm),
								new TipsConfirmListener(fragment));
						return;
					}
				}
				if (fragment.pagerAdapter.getSelectedGift() instanceof FlowerGiftPropsItem) {
					fragment.sendFlower();
				} else {
					// The amount list's value is passed; in server mode sendGiftToUser swaps in
					// the combo count.
					fragment.sendGiftToUser(CoreManager2.getChannelCore().getCurrentTopMicId(),
							fragment.pagerAdapter.getSelectedGift(), fragment.amountSelector.getSendAmount());
				}
			}
		}
	}
	
	static void reloadGiftItems(GiftListFragment fragment) {
		// Like updateGiftItems and updateFreeGiftItems together, but with a single adapter
		// refresh; an empty paid list or a null free list keeps what the adapter holds.
		List<GiftPaidPropsItem> paidGifts = GiftConfigManager.getInstance().getPaidGifts();
		if (!StringUtils2.isEmpty(paidGifts)) {
			fragment.pagerAdapter.setGifts(paidGifts);
		}
		List<GiftFreePropsItem> flowers = CoreManager.getCore(IGiftCore.class).getGiftContainer().getFreeGiftList();
		if (flowers != null) {
			ArrayList<GiftFreePropsItem> freeGiftItems = new ArrayList<GiftFreePropsItem>();
			StringUtils2.copyInto(flowers, freeGiftItems);
			fragment.pagerAdapter.setFlowers(freeGiftItems);
		}
		fragment.pagerAdapter.notifyDataSetChanged();
		fragment.updateIndicatorViews();
		fragment.switchToSelectedItemPage();
	}
	
	static void postDragGuide(GiftListFragment fragment) {
		// The guide is posted 500 ms later, and only while its preference is true or not yet
		// stored.
		if (SharedPrefs.instance().getBoolean("pref_drag_guid_need_show", true)) {
			fragment.getHandler().postDelayed(new DragGuideRunnable(fragment), 500L);
		}
	}
	
	static void showAmountLimitDialog(GiftListFragment fragment) {
		// The message gives the current cap from getMaxAmount.
		String text = String.format(fragment.getString(R.string.gift_amount_limit_tip), fragment.getMaxAmount());
		fragment.getDialogManager().showMessageDialog(text, 4, fragment.insufficientDialogListener);
		// The panel closes behind the dialog in portrait only; in landscape it stays open.
		if (!fragment.landscape) {
			fragment.hideGiftList();
		}
	}
	
	static boolean vibrate(GiftListFragment fragment) {
		// The system service is fetched once and cached; returns false when none is available,
		// true after a 100 ms buzz.
		if (fragment.vibrator == null) {
			fragment.vibrator = (Vibrator) fragment.getContext().getSystemService(Context.VIBRATOR_SERVICE);
		}
		if (fragment.vibrator != null) {
			fragment.vibrator.vibrate(100L);
			return true;
		}
		return false;
	}
	
	static void hideEmptyView(GiftListFragment fragment) {
		// Hides the empty text only once the adapter has pages; nothing here shows it again.
		if (fragment.emptyView != null && fragment.emptyView.getVisibility() == View.VISIBLE
				&& fragment.pagerAdapter.getCount() > 0) {
			fragment.emptyView.setVisibility(View.GONE);
		}
	}
	
	// 按横竖屏计算拖拽引导图的位置
	static void showDragGuide(GiftListFragment fragment) {
		// Shows the drag-guide overlay; a tap on it goes to GuideDismissClickListener.
		if (fragment.rootView != null && SharedPrefs.instance().getBoolean("pref_drag_guid_need_show", true)) {
			fragment.dragGuideView = fragment.rootView.findViewById(R.id.drag_guide);
			fragment.dragGuideView.setVisibility(View.VISIBLE);
			fragment.dragGuideView.setOnClickListener(new GuideDismissClickListener(fragment));
			ImageView guideImage = (ImageView) fragment.dragGuideView.findViewById(R.id.drag_guide_image);
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) guideImage.getLayoutParams();
			// 468 px is the width assumed when the image has no drawable.
			int imageWidth = guideImage.getDrawable() != null ? guideImage.getDrawable().getIntrinsicWidth() : 468;
			// Centres the image on the screen. Example: screen 1080 and image 468 give (1080 -
			// 468) / 2 = 306.
			int leftMargin = (ScreenUtils.getScreenWidth(fragment.getContext()) - imageWidth) / 2;
			Logger2.info(fragment, "checkDragGuide leftMargin = " + leftMargin);
			if (fragment.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				// Landscape moves it right by one twelfth of the pager's width, so a 1920-px pager
				// adds 160.
				int landscapeLeftMargin = leftMargin + getViewScreenRect(fragment.giftPager).width() / 12;
				Logger2.info(fragment, "checkDragGuide leftMargin = " + landscapeLeftMargin);
				layoutParams.setMargins(landscapeLeftMargin, 0, 0, 20);
			} else {
				// Portrait lifts it above the info bar, the indicator row, a landscape grid height
				// and 20 more px.
				int bottomMargin = getViewScreenRect(fragment.infoBar).height()
						+ getViewScreenRect(fragment.indicatorLayout).height()
						+ fragment.getResources().getDimensionPixelSize(R.dimen.gift_grid_height_landscape) + 20;
				Logger2.info(fragment, "checkDragGuide bottomMargin = " + bottomMargin);
				layoutParams.setMargins(leftMargin, 0, 0, bottomMargin);
			}
		}
	}
	
	static void reshowGiftList(GiftListFragment fragment) {
		// Closes any open dialog and opens the panel again with the same orientation and entry
		// screen; server mode also posts GuideClickRunnable 500 ms later.
		if (fragment.checkActivityValid()) {
			fragment.getDialogManager().dismissDialog();
			((ChannelActivity) fragment.getActivity()).showGiftList(fragment.landscape, fragment.from);
			if (fragment.comboMode == COMBO_MODE_SERVER) {
				Logger2.info("tk", "tk--其他完成:" + fragment.landscape);
				fragment.getHandler().postDelayed(new GuideClickRunnable(fragment), 500L);
			}
		}
	}
	
}
