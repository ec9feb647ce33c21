/*
 * Runs a recharge screen where the user picks a payment method and an amount, then places an order
 * through the pay core and completes it through the matching payment channel. onCreate builds both
 * grids and restores the last choices from shared preferences, and onPause saves them again.
 * showRedPoint checks the input, sends the request for the chosen type, and opens a blocking
 * "confirming" dialog with a 10-second timeout. Core callbacks such as onRecharge,
 * onReChargeReDiamodOrder and onReChargeReDiamodPay close that dialog, start the next step or show
 * the result. Balance queries run 300 ms after they are asked for, and their replies update the
 * balance text.
 */
package com.yy.mobile.ui.pay;

import com.duowan.mobile.jlmusic.R;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Html;
import android.widget.Button;
import android.widget.TextView;

import com.obtatec.gsp.AmigoPayer;
import com.obtatec.gsp.AmigoPayer.MyPayCallback;
import com.obtatec.gsp.GnOrderInfo;
import com.yy.mobile.login.LoginStateManager;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.utils.ActivityNavigator;
import com.yy.mobile.ui.widget.NoScrollGridView;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.pref.SharedPrefs;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.ClientEvent;
import com.garvato.core.CoreError;
import com.garvato.core.CoreManager2;
import com.garvato.core.StatsReporter;
import com.garvato.core.auth.AmigoAccountInfo;
import com.garvato.core.auth.IAuthClient;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.statistic.StatisticsClient;
import com.garvato.core.pay.IPayClient;
import com.garvato.core.pay.PayApi;
import com.garvato.core.pay.PayCoreImpl;
import com.garvato.core.pay.PayCoreImpl.PayType;
import com.garvato.core.pay.PayCoreImpl.PayUnit;
import com.garvato.core.pay.ProductInfo;
import com.garvato.core.user.IUserClient;
import com.garvato.core.user.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeActivity extends BaseActivity implements IPayClient {

	private SimpleTitleBar titleBar;
	private TextView userInfoText;
	private TextView balanceText;
	private NoScrollGridView payTypeGrid;
	private NoScrollGridView amountGrid;
	private Button rechargeButton;
	/**
	 * Holds the payment methods; onCreate only ever puts AmigoPay in it, so index 0 is the default
	 * selection.
	 */
	PayItemAdapter<PaymentMethodItem> payTypeAdapter;
	PayItemAdapter<AmountPayItem> amountAdapter;
	PayApi payManager;
	private String returnUri;
	/**
	 * Set after a request is sent and cleared by onRecharge or onKickOff; while it is true,
	 * showRedPoint ignores further taps so no second order can start.
	 */
	boolean isRecharging = false;
	/**
	 * Remembered with pendingProductName so the result toast in onRecharge can name what was
	 * bought.
	 */
	private double pendingAmount = 0;
	private String pendingProductName = "";
	String phoneNumber = "";
	/**
	 * Shared custom-amount entry, always last in the default amount list; the grid shows this same
	 * object, so changing its fields changes what the grid shows.
	 */
	AmountPayItem customAmountItem = new AmountPayItem(null);
	private List<PaymentMethodItem> payTypes = new ArrayList<PaymentMethodItem>();
	private List<AmountPayItem> amountProducts = new ArrayList<AmountPayItem>();
	List<AmountPayItem> smsAmountProducts = new ArrayList<AmountPayItem>();
	/**
	 * Starts true so the first onResume loads the balance; set again after leaving for the web
	 * payment page, so the balance is refreshed on return.
	 */
	boolean needQueryBalance = true;

	private Runnable confirmTimeoutTask = new TimeoutRunnable(this);

	private AmigoPayer amigoPayer;
	private MyPayCallback amigoPayCallback;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_recharge);
		// The payer and its callback are made before any order can arrive, because doPlay needs
		// both.
		amigoPayer = new AmigoPayer(this);
		amigoPayCallback = new AmigoPayCallback(this, amigoPayer);
		titleBar = (SimpleTitleBar) findViewById(R.id.title_bar);
		titleBar.setTitle(getString(R.string.title_recharge));
		titleBar.setLeftButton(R.drawable.titlebar_close_white, new RechargeCloseListener(this));
		userInfoText = (TextView) findViewById(R.id.user_info_text);
		balanceText = (TextView) findViewById(R.id.balance_text);

		// Guard keeps the list from growing if onCreate runs again on the same instance.
		if (payTypes.size() == 0) {
			payTypes.add(new PaymentMethodItem(PayCoreImpl.PayType.AmigoPay, getString(R.string.text_amigo_pay)));
		}
		payTypeAdapter = new PayItemAdapter<PaymentMethodItem>(this, payTypes);
		payTypeGrid = (NoScrollGridView) findViewById(R.id.pay_types);
		payTypeGrid.setSelector(R.drawable.selector_pay);
		payTypeGrid.setAdapter(payTypeAdapter);
		payTypeGrid.setOnItemClickListener(new PayModeItemClickListener(this));
		amountAdapter = new PayItemAdapter<AmountPayItem>(this, getAmountProducts());
		amountGrid = (NoScrollGridView) findViewById(R.id.amount_grid);
		amountGrid.setSelector(R.drawable.selector_pay);
		amountGrid.setAdapter(amountAdapter);
		amountGrid.setOnItemClickListener(new RechargeItemClickListener(this));
		rechargeButton = (Button) findViewById(R.id.button_recharge);
		rechargeButton.setOnClickListener(new RechargeRetryClickListener(this));
		updateUserInfo(CoreManager2.getUserCore().getCacheLoginUserInfo());

		// Restores the saved method index (default 0), which onPause writes only when the method
		// is not Sms.
		payTypeAdapter.setSelectedIndex(SharedPrefs.getInstance().getInt("pref_recharge_way", 0));
		if (getIntent() != null && getIntent().hasExtra("extra_acount_index")) {
			// The intent extra is an index into the amount grid, not an amount.
			int amount = getIntent().getIntExtra("extra_acount_index", 0);
			amountAdapter.setSelectedIndex(amount);
		} else {
			// The saved int means two things: with the custom flag it is an amount, and without it
			// it is a grid index. The default 2 selects the third fixed item, "10".
			boolean custom = SharedPrefs.getInstance().getBoolean("pref_recharge_amount_custom", false);
			int amount = SharedPrefs.getInstance().getInt("pref_recharge_amount", 2);
			if (custom) {
				customAmountItem.bonusIncluded = true;
				customAmountItem.amount = amount;
				// A saved custom amount is put back into customAmountItem, and the last slot
				// (index 5 of six) is selected.
				amountAdapter.setSelectedIndex(getAmountProducts().size() - 1);
			} else {
				amountAdapter.setSelectedIndex(amount);
			}
		}

		payManager = CoreManager2.getCore(PayApi.class);
		if (getIntent() != null && getIntent().hasExtra("extra_return_uri")) {
			String url = getIntent().getStringExtra("extra_return_uri");
			returnUri = url;
		} else {
			// Without an explicit return URI, a bridge URL for this activity is built and passed
			// to the web and SMS recharge calls.
			returnUri = RechargeUrlHandler.getInstance().buildBridgeUrl("recharge_session", RechargeActivity.class);
		}

		if (getIntent() != null && getIntent().getBooleanExtra("extra_auto_recharge", false)) {
			// Auto recharge passes false, so a large custom amount is submitted without the
			// warning dialog.
			showRedPoint(false);
		}
		StatsReporter.getCore(StatisticsClient.class).reportEvent(StatsReporter.getCore(IAuthCore.class).getUserId(), "0702", "0001");

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Forwards the lifecycle to the payer, as onDestroy does.
		amigoPayer.onResume();
		if (needQueryBalance) {
			queryBalance();
			needQueryBalance = false;
		}
		// While this preference flag stays set, which launchAlipay does, every resume shows the
		// follow-up confirm dialog.
		if (SharedPrefs.getInstance().getBoolean("pref_is_alipay_large_amount_recharge", false)) {
			getDialogManager().showColoredConfirmDialog(getString(R.string.text_alipay_temp_title), getString(R.string.text_alipay_temp_msg), getString(R.string.text_alipay_temp_btn),
					getResources().getColor(R.color.color_blue), new AlipayPrefDialogListener(this));
			StatsReporter.getCore(StatisticsClient.class).reportEvent(StatsReporter.getCore(IAuthCore.class).getUserId(), "0701", "04");
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		amigoPayer.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Sms is not saved, so the next launch never opens on the SMS method.
		PaymentMethodItem payType = payTypeAdapter.getSelectedItem();
		if (payType != null && payType.payType != PayCoreImpl.PayType.Sms) {
			SharedPrefs.getInstance().putInt("pref_recharge_way", payTypeAdapter.getSelectedIndex());
		}
		AmountPayItem amountItem = amountAdapter.getSelectedItem();
		if (amountItem != null) {
			// A custom amount saves the amount itself with the flag set; a fixed item saves its
			// index. onCreate reads the two back in the same way.
			if (amountItem.bonusIncluded) {
				SharedPrefs.getInstance().putBoolean("pref_recharge_amount_custom", true);
				SharedPrefs.getInstance().putInt("pref_recharge_amount", amountItem.amount);
			} else {
				SharedPrefs.getInstance().putBoolean("pref_recharge_amount_custom", false);
				SharedPrefs.getInstance().putInt("pref_recharge_amount", amountAdapter.getSelectedIndex());
			}
		}
	}

	@ClientEvent(coreClientClass = IUserClient.class)
	public void onRequestDetailUserInfo(long uid, UserInfo userInfo, boolean jfIsChange, CoreError coreError) {
		// Failed lookups and replies for other users are ignored; this closes the loop that starts
		// when updateUserInfo gets null.
		if (coreError != null) {
			return;
		}
		if (uid == CoreManager2.getAuthCore().getUserId()) {
			updateUserInfo(userInfo);
		}
	}

	@Override
	@ClientEvent(coreClientClass = IAuthClient.class)
	public void onLoginSucceed(long accountId) {
		// After a login the balance and the name shown are reloaded for the new account.
		queryBalance();
		updateUserInfo(CoreManager2.getUserCore().getCacheLoginUserInfo());
	}

	final void queryBalance() {
        Logger2.info(this, "queryBalanceDelay " + 300);
		final long delayTime = 300;
		// The query runs on the handler after 300 ms rather than at once.
		getHandler().postDelayed(new BalanceQueryRunnable(this), delayTime);
	}

	final List<AmountPayItem> getAmountProducts() {
		// Built once: five fixed prices and then the custom entry, so the custom item always sits
		// at index 5.
		if (amountProducts.size() == 0) {
			amountProducts.add(new AmountPayItem(new ProductInfo("", "1")));
			amountProducts.add(new AmountPayItem(new ProductInfo("", "5")));
			amountProducts.add(new AmountPayItem(new ProductInfo("", "10")));
			amountProducts.add(new AmountPayItem(new ProductInfo("", "50")));
			amountProducts.add(new AmountPayItem(new ProductInfo("", "100")));
			amountProducts.add(customAmountItem);
		}
		return amountProducts;
	}

	private void updateUserInfo(UserInfo userInfo) {
		if (userInfo == null) {
			// With no cached info, a detail request is sent; its reply comes back through
			// onRequestDetailUserInfo, which calls this method again.
			CoreManager2.getUserCore().requestDetailUserInfo(CoreManager2.getAuthCore().getUserId(), false);
		} else {
			if (userInfo.userId == CoreManager2.getAuthCore().getUserId()) {
				// The id is wrapped in full-width parentheses after the nickname.
				String yyid = "（" + userInfo.yyId + "）";
				userInfoText.setText(userInfo.nickName + yyid);
			}
		}
	}

	/**
	 * Main confirm path. The checks run in order: a request already in flight, login in progress,
	 * not logged in, no method chosen, no amount chosen. Each one stops the method before anything
	 * is sent.
	 */
	void showRedPoint(boolean showChoseAmountDialog) {
		if (isRecharging) {
			return;
		}
		LoginStateManager.getInstance();
		if (LoginStateManager.isLoggingIn()) {
			toast("正在登录中");
			return;
		}
		if (!isLogined()) {
			showLoginDialog();
			return;
		}
		PaymentMethodItem payType = payTypeAdapter.getSelectedItem();
		if (payType == null) {
			toast(R.string.no_payway_select);
			return;
		}
		AmountPayItem amountItem = amountAdapter.getSelectedItem();
		if (amountItem == null) {
			toast(R.string.no_account_select);
			return;
		}
		long uid = CoreManager2.getAuthCore().getUserId();
		String product_name = null;
		double product_count = 100;
		// For a custom amount the name comes from a string resource and the count is the typed
		// amount; a fixed item parses its price string instead, so "50" gives 50.0.
		if (amountItem.bonusIncluded) {
			double amount = amountItem.amount;
			product_name = getString(R.string.text_custom_amount_product_name, amount + "");
			product_count = amount;

			// Only a custom amount above 2000 can trigger the warning, for example 2500. The
			// dialog then owns the next step, and no request is sent.
			if (showChoseAmountDialog && product_count > 2000) {
				showLargeAmountDialog((int) product_count, payType.payType == PayCoreImpl.PayType.AliAppPay);
				return;
			}

		} else {
			product_name = amountItem.product.name;
			product_count = Double.valueOf(amountItem.product.price);
		}
		Logger2.info(this, "[dev][pay] confirmRecharge uid:" + uid + ", payType:" + payType.payType + ", mProductName:" + product_name + ", mRechargeAmount:" + product_count + ", mPhoneNumber:" + phoneNumber);
		// Each case reports its own statistics event. The AmigoPay case sends the order request
		// with the account's id and token, and the order callback later calls doPlay.
		switch (payType.payType) {
			case AliaPay:
				payManager.rechargeByAlipay(product_name, product_count, PayUnit.CNY, returnUri, uid, "kuainan");
				break;
			case UnionPay:
				StatsReporter.getCore(StatisticsClient.class).reportEvent(StatsReporter.getCore(IAuthCore.class).getUserId(), "0702", "0003");
				AmigoAccountInfo amigoAccountInfoUnion = CoreManager2.getAuthCore().getMiAccountInfo();
				// The account info is checked in addition to isLogined, because the branch needs
				// it and the earlier login check does not cover it.
				if (amigoAccountInfoUnion == null || !isLogined()) {
					showLoginDialog();
					return;
				}
				break;
			case AmigoPay:
				StatsReporter.getCore(StatisticsClient.class).reportEvent(StatsReporter.getCore(IAuthCore.class).getUserId(), "0702", "0005");
				AmigoAccountInfo amigoAccountInfoAMigo = CoreManager2.getAuthCore().getMiAccountInfo();
				if (amigoAccountInfoAMigo == null || !isLogined()) {
					showLoginDialog();
					return;
				}
				payManager.reChareRedDiamondByMi(product_count, CoreManager2.getAuthCore().getUserId(), amigoAccountInfoAMigo.getAmigoUserId(), amigoAccountInfoAMigo.getAmigoToken());
				break;
			case AliAppPay:
				StatsReporter.getCore(StatisticsClient.class).reportEvent(StatsReporter.getCore(IAuthCore.class).getUserId(), "0702", "0002");
				AmigoAccountInfo amigoAccountInfoAli = CoreManager2.getAuthCore().getMiAccountInfo();
				if (amigoAccountInfoAli == null || !isLogined()) {
					showLoginDialog();
					return;
				}
				break;
			case Sms:
				// SMS needs a phone number; an empty one stops here with a hint toast.
				if (phoneNumber == null || phoneNumber.length() == 0) {
					toast(R.string.input_sms_phone_hint);
					return;
				}
				payManager.rechargeBySms(product_name, product_count, PayUnit.CNY, returnUri, uid, "kuainan", phoneNumber);
				break;
			default:
				return;
		}
		// The dialog cannot be dismissed by touching outside it, so the user waits for a reply or
		// for the timeout.
		getDialogManager().setCanceledOnClickOutside(false);
		getDialogManager().showDialog(getString(R.string.text_confirming), false, new RechargeDismissListener(this));
		// Any earlier timeout is removed before a new 10-second one is posted, so only one is ever
		// pending.
		getHandler().removeCallbacks(confirmTimeoutTask);
		getHandler().postDelayed(confirmTimeoutTask, 10000);
		isRecharging = true;
		pendingAmount = product_count;
		pendingProductName = product_name;
		StatsReporter.getCore(StatisticsClient.class).reportEvent(StatsReporter.getCore(IAuthCore.class).getUserId(), "Pay", "PayConfirm");
	}

	public void doPlay(String outOrderNo, String submitTime) {
		Logger2.info(this, "[dev][pay] onReChargeReDiamodOrder outOrderNo = " + outOrderNo + ",submitTime = " + submitTime);
		// Wraps the order number and submit time from the server into the payer's order object and
		// starts payment with the shared callback.
		GnOrderInfo orderInfo = new GnOrderInfo(outOrderNo, submitTime);
		amigoPayer.pay(orderInfo, amigoPayCallback);
	}

	/**
	 * 兑换YY红钻订单回调
	 *
	 * @param result      0:成功
	 * @param payType     支付类型
	 * @param appOrderId  订单数据或错误信息
	 */
	@ClientEvent(coreClientClass = IPayClient.class)
	public void onReChargeReDiamodOrder(int result, PayCoreImpl.PayType payType, String appOrderId) {
        Logger2.info(this, "[dev][pay] onReChargeReDiamodOrder result = " + result + ",appOrderId = " + appOrderId);
		// Stops the confirm timeout and closes the waiting dialog before the result is handled.
		getHandler().removeCallbacks(confirmTimeoutTask);
		if (getDialogManager().isDialogShowing()){
			getDialogManager().dismissDialog();
		}
		if (result == 0){
			if (payType == PayType.AmigoPay){
				try {
					// For AmigoPay, appOrderId is JSON whose "payUrl" field is itself a JSON
					// string with the order number and submit time. A bad parse or a missing key
					// lands in the catch and shows a toast.
					JSONObject jsonObject = new JSONObject(appOrderId);
					String cpData = jsonObject.getString("payUrl");
					int amount = jsonObject.getInt("amount");
					JSONObject cpJson = new JSONObject(cpData);
					String mOutOrderNo = cpJson.getString("mOutOrderNo");
					String mSubmitTime = cpJson.getString("mSubmitTime");
					// An amount of zero or below stops payment with a toast; payment starts only
					// from 1 upward.
					if (amount <= 0) {
						toast("订单最少为1A币");
					} else {
						doPlay(mOutOrderNo, mSubmitTime);
					}
				} catch (Exception e) {
					toast("YY订单数据解析失败");
					e.printStackTrace();
				}

			}else if (payType == PayType.UnionPay){
				// For UnionPay the order data is passed straight to the card payment screen.
				ActivityNavigator.navigateToUnionPay(this, appOrderId, "中国银联");
			}else if (payType == PayType.AliAppPay){
				// 支付宝订单在此无需处理
			}
		}else {
			toast("创建订单失败：" + appOrderId);
		}
	}

	/**
	 * 支付操作
	 * @param result      0:成功
	 * @param payType     支付类型
	 * @param msg       消息对象
	 */
	@ClientEvent(coreClientClass = IPayClient.class)
	public void onReChargeReDiamodPay(int result, PayType payType, String  msg) {
        Logger2.info(this, "[dev][pay] onReChargeReDiamodPay result = " + result + ", msg = " + msg);
		// On success a balance refresh is queued. The message toast is skipped for AmigoPay and
		// UnionPay, so only AliAppPay, and every failure, shows msg.
		if (result == 0){
			toast("充值到账会有延迟，请耐心等待");
			queryBalance();
			if (payType == PayType.AmigoPay){
				return;
			}
			if (payType == PayType.UnionPay){
				return;
			}
			if (payType != PayType.AliAppPay){
				return;
			}
		}
		toast(msg);
	}

	/**
	 * 收到余额查询回复
	 * @param result 查询结果
	 * @param uid 用户id
	 * @param restMoney 红钻余额
	 * @param error 错误信息
	 */
	@Override
	public void onBalance(int result, long uid, double restMoney, String error) {
        Logger2.info(this, "onBalance code: " + result + ", uid: " + uid + ", balance: " + restMoney + ", statusMsg: " + error);
		// Only result 1 counts as success, and only the logged-in user's balance is shown, divided
		// by 1000, so 12500 shows as 12.5.
		if (result == 1) {
			if (uid == CoreManager2.getAuthCore().getUserId()) {
				if (restMoney >= 0) {
					String balanceTemplate = getString(R.string.balance_in_dialy);
					String unit = getString(R.string.rmb);
					balanceText.setText(String.format(balanceTemplate, restMoney / 1000));
				}
			} else {
				Logger2.warn(this, "uid not equal getMyUid");
			}
		}
	}

	/**
	 * 虚拟币产品列表
	 * @param result         结果码
	 * @param list           产品列表
	 * @param error 消息对象
	 */
	@Override
	public void onGetProductList(int result, List<ProductInfo> list, String error) {

	}

	/**
	 * 收到充值请求回复
	 * @param payType      支付类型
	 * @param result       充值结果
	 * @param orderId      订单id
	 * @param payUrl       支付地址
	 * @param error   错误信息
	 */
	@Override
	public void onRecharge(PayCoreImpl.PayType payType, int result, String orderId, String payUrl, String error) {
		Logger2.info(this, "onRecharge payType:" + payType + ", code: " + result + ", orderId: " + orderId + ", payUrl: " + payUrl + ", statusMsg: " + error);
		onRecharge(result, orderId, payUrl, error);
	}

	@Override
	public void onVerifyOrder(int code, String orderId, String msg) {

	}

	@Override
	public void onKickOff(byte[] exception, int retcode) {
		super.onKickOff(exception, retcode);
		// Being kicked off closes the confirm dialog and clears the flag, so a retry is possible
		// after logging in again.
		if (isActivityAlive() && isRecharging) {
			getDialogManager().dismissDialog();
			isRecharging = false;
		}
	}

	/**
	 * 查询余额
	 *
	 * @param res   是否成功
	 * @param temp  红钻余额
	 */
	@ClientEvent(coreClientClass = IPayClient.class)
	public void onQueryRedDiamondAmount(Boolean res, long temp) {
		Logger2.info(this, "[dev][pay] onQueryRedDiamondAmount amount = " + temp);
		if (res){
			String balanceTemplate = getString(R.string.balance_in_dialy);
			String unit = getString(R.string.rmb);
			// Dividing by 1000.0 keeps the fraction: 1500 shows as 1.5, where whole-number
			// division would give 1.
			balanceText.setText(String.format(balanceTemplate, temp / 1000.0));
		}else {
			toast("查询余额失败");
		}

	}

	public void onRecharge(int result, String orderId, String payUrl, String statusMsg) {
		// Every reply ends the in-flight state before its result code is handled.
		getDialogManager().dismissDialog();
		isRecharging = false;
		PaymentMethodItem payType = payTypeAdapter.getSelectedItem();
		// -2 means a payment step follows. For SMS, payUrl holds JSON with "content" and "des",
		// and a dialog offers to text content to des, for example "smsto:123". Other types except
		// AliAppPay open payUrl in a web page and set needQueryBalance.
		if (result == -2) {
			if (payType.payType == PayCoreImpl.PayType.Sms) {
				if (!StringUtils2.isEmpty(payUrl)) {
					String content = parseSmsContent(payUrl);
					String des = parseSmsDes(payUrl);
					if (!StringUtils2.isEmpty(content) && !StringUtils2.isEmpty(des)) {
						String telUri = String.format("smsto:%s", des);
						String text = String.format(getString(R.string.text_sms_invite_msg), phoneNumber, content, des);
						getDialogManager().showConfirmDialog(getString(R.string.sms_invite_dialog_title), text, getString(R.string.btn_ok), false, new SmsInviteDialogListener(this, telUri, content));
					}
				}
			} else if (payType.payType != PayCoreImpl.PayType.AliAppPay) {
				// The order id is stored before the page opens.
				YYPayUtils.getInstance().setOrderId(orderId);
				Intent webPage = new Intent(this, YYPayWebviewActivity.class);
				webPage.putExtra("page_url", payUrl);
				getContext().startActivity(webPage);
				needQueryBalance = true;
			}
		} else if (result == -1) {
			Logger2.debug(this, "code:" + result + " statusMsg:" + statusMsg);
			if (payType.payType != PayCoreImpl.PayType.AliAppPay) {
				Logger2.debug(this, "showMessageDialog:" + statusMsg);
				// This server text is swapped for a localized tip; any other message is shown as
				// it is.
				if (statusMsg != null && statusMsg.equals("ticket verify error")) {
					statusMsg = getString(R.string.text_pay_error_tip);
				}
				getDialogManager().showDialog(statusMsg, true, new DialogDismissCallback(this));
			}
		} else if (result == -3) {
			checkNetToast();
		} else if (result == 1) {
			// Result 1 refreshes the balance and names the pending product only when both an
			// amount and a name were recorded.
			queryBalance();
			if (pendingAmount > 0 && !StringUtils2.isEmpty(pendingProductName)) {
				String toastMsg = getString(R.string.pay_in_progress_tip, pendingProductName);
				toast(toastMsg);
			}
		}
	}

	/**
	 * Returns 0 for any rejected input after showing a toast, so callers treat 0 as "no amount". "
	 * 300 " gives 300, while "0", "abc" and "600000" all give 0.
	 */
	final int popupMessage(String amountText) {
		int amount = 0;
		if (amountText == null) {
			toast(R.string.input_sms_amount_hint);
		} else {
			amountText = amountText.trim();
			int parsedAmount;
			try {
				parsedAmount = Integer.parseInt(amountText);
			} catch (Exception e) {
				toast(R.string.input_sms_amount_hint);
				return amount;
			}
			if (parsedAmount <= 0) {
				toast(R.string.input_sms_amount_hint);
			} else if (parsedAmount > 500000) {
				toast(getString(R.string.input_sms_amount_limit, 500000));
			} else {
				amount = parsedAmount;
			}
		}
		return amount;
	}

	/**
	 * Returns null when the text is not JSON or lacks the key, since getString throws
	 * JSONException for a missing key; the caller checks for empty before using it.
	 */
	private String parseSmsContent(String payUrl) {
		String content = null;
		try {
			JSONObject payUrlJson = new JSONObject(payUrl);
			content = payUrlJson.getString("content");
		} catch (JSONException e) {
			Logger2.error(this, "parseSmsContent error: %s", e);
		}
		return content;
	}

	private String parseSmsDes(String payUrl) {
		String des = null;
		try {
			JSONObject payUrlJson = new JSONObject(payUrl);
			des = payUrlJson.getString("des");
		} catch (JSONException e) {
			Logger2.error(this, "parseSmsDes error: %s", e);
		}
		return des;
	}

	final void showLargeAmountDialog(int amount, boolean isAli) {

		// With isAli the dialog gives cancel/continue; otherwise it gives the 2000 limit together
		// with switch-method/ok choices.
		if (isAli) {
			getDialogManager().showTitledConfirmDialog(getString(R.string.text_warn), Html.fromHtml(getString(R.string.text_ali_large_recharge_amount_warn, amount)), getString(R.string.text_cancel), getString(R.string.text_continue), new RechargeDialogListener(this, amount));
			StatsReporter.getCore(StatisticsClient.class).reportEvent(StatsReporter.getCore(IAuthCore.class).getUserId(), "0701", "01");
		} else {
			getDialogManager().showTitledConfirmDialog(getString(R.string.text_warn), Html.fromHtml(getString(R.string.text_not_ail_large_recharge_amount_warn, 2000, amount)), getString(R.string.text_switch_recharge_way), getString(R.string.text_i_know), new RechargeRetryDialogListener(this, amount));
			StatsReporter.getCore(StatisticsClient.class).reportEvent(StatsReporter.getCore(IAuthCore.class).getUserId(), "0701", "07");
		}
	}

	final boolean isAlipayInstalled() {
		boolean alipayInstalled = false;
		// Reports false when the activity is no longer alive or the package lookup throws
		// NameNotFoundException.
		if (isActivityAlive()) {
			try {
				PackageInfo info = getContext().getPackageManager().getPackageInfo("com.eg.android.AlipayGphone", PackageManager.GET_META_DATA);
				if (info != null) {
					alipayInstalled = true;
				}
			} catch (PackageManager.NameNotFoundException e) {
				// Alipay is not installed
			}
		}
		return alipayInstalled;
	}

	void setCustomAmount(int amount) {
		customAmountItem.bonusIncluded = true;
		customAmountItem.amount = amount;
		// Index 5 is the custom entry's slot in the default list; notifyDataSetChanged makes the
		// grid show the new amount.
		amountAdapter.setSelectedIndex(5);
		amountAdapter.notifyDataSetChanged();
	}

	/**
	 * 根据所选支付方式切换金额列表，短信支付使用单独的金额
	 */
	void refreshAmountList() {
		PaymentMethodItem payType = payTypeAdapter.getSelectedItem();
		if (payType != null) {
			if (payType.payType == PayCoreImpl.PayType.Sms) {
				// The SMS list is built once, has five fixed amounts and no custom entry; every
				// other method uses the shared default list.
				if (smsAmountProducts.size() == 0) {
					smsAmountProducts.add(new AmountPayItem(new ProductInfo("", "5")));
					smsAmountProducts.add(new AmountPayItem(new ProductInfo("", "10")));
					smsAmountProducts.add(new AmountPayItem(new ProductInfo("", "15")));
					smsAmountProducts.add(new AmountPayItem(new ProductInfo("", "20")));
					smsAmountProducts.add(new AmountPayItem(new ProductInfo("", "30")));
				}
				amountAdapter.setItems(smsAmountProducts);
			} else {
				amountAdapter.setItems(getAmountProducts());
			}
			amountAdapter.notifyDataSetChanged();
		}
	}

	void showCustomAmountInput() {
		PaymentMethodItem payType = payTypeAdapter.getSelectedItem();
		// Custom input is offered only for methods other than Sms.
		if (payType != null && customAmountItem != null && payType.payType != PayCoreImpl.PayType.Sms) {
			String hint = getString(R.string.text_custom_amount_hint);
			getDialogManager().showInputDialog(hint, 6, new RechargeConfirmListener(this));
		}
	}

	void launchAlipay() {
		startActivity(getPackageManager().getLaunchIntentForPackage("com.eg.android.AlipayGphone"));
		// The flag makes the next onResume show the follow-up dialog.
		SharedPrefs.getInstance().putBoolean("pref_is_alipay_large_amount_recharge", true);
	}

}
