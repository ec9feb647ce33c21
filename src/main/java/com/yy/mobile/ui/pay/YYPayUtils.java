/*
 * Process-wide pay client that registers itself with CoreManager2 when constructed. It caches the
 * user's balance in per-user AccountPrefs and drives order verification after a recharge.
 * setOrderId records which user owns an order, and verifyRechargeOrder posts OrderVerifyTask on
 * the main looper. The result comes back through onVerifyOrder, which either refreshes the balance
 * or schedules another attempt with a longer delay. Most state changes are synchronized on the
 * instance.
 */
package com.yy.mobile.ui.pay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yy.mobile.ui.utils.ActivityNavigator;
import com.yy.mobile.util.pref.AccountPrefs;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.statistic.StatisticsClient;
import com.garvato.core.pay.IPayClient;
import com.garvato.core.pay.PayApi;
import com.garvato.core.pay.PayCoreImpl.PayType;
import com.garvato.core.pay.ProductInfo;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YYPayUtils implements IPayClient {

    private static YYPayUtils instance = null;

    /**
     * Records whether a balance query was already sent for the current uid. getYBValue sets it,
     * and setCurrentUID clears it when the uid changes.
     */
    protected boolean balanceQueried;
    private int uid = 0;

    String orderId = null;
    /**
     * Number of failed verifications for the current order, reset on success or after giving up.
     */
    private int verifyCount = 0;

    /**
     * Delay in milliseconds before the next OrderVerifyTask runs. It starts at 1, so the first
     * check runs almost at once.
     */
    private int retryInterval = 1;

    PayApi payService;
    /**
     * Maps each order id to the user id logged in when the id was set, so late results for an old
     * order or another user are dropped.
     */
    private Map<String, Long> orderUsers = new HashMap<String, Long>();

    /**
     * Bound to the main looper, so verification tasks run on the UI thread whichever thread posts
     * them.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public synchronized int getCurrentRetryInterval() {
        return retryInterval;
    }

    public synchronized void setCurrentRetryInterval(int interval) {
        this.retryInterval = interval;
    }

    /**
     * Creates the instance on first call, which also registers it as a pay client.
     */
    public static YYPayUtils getInstance() {
        if (instance == null) {
            instance = new YYPayUtils();
        }
        return instance;
    }

    public YYPayUtils() {
        CoreManager2.addClient(this);
        payService = CoreManager.getCore(PayApi.class);
    }

    public static void startYYPayStoreActivity(Context context, Class<?> cls) {
        ActivityNavigator.openRecharge(context, false);
    }

    @Override
    public void onVerifyOrder(int code, String orderId, String statusMsg) {
        Logger2.debug(this, "Alex onOrderVerify code: %d, orderId: %s, statusMsg: %s", code, orderId, statusMsg);
        onOrderVerifyAck(code, orderId);
    }

    @Override
    public void onGetProductList(int code, List<ProductInfo> productInfoList, String statusMsg) {

    }

    @Override
    public void onBalance(int code, long uid, double value, String statusMsg) {
        Logger2.debug(this, "onBalance code: %d, uid: %d, balance: %f, statusMsg: %s", code, uid, value, statusMsg);
        // Only code 1 with a uid equal to the logged-in user's is cached. Other answers are only
        // logged.
        if (code == 1) {
          long myUid =  CoreManager2.getAuthCore().getUserId();
          if  (uid == myUid) {
              // Rounding to two decimals half up turns 3.456 into "3.46" and 10 into "10.00".
              // onYBQueryAck then writes the same rounded string under the current user.
              BigDecimal decimal = new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP);
              AccountPrefs.forUid(uid).putString("yb_cache", decimal.toString());
              onYBQueryAck(value);
          } else {
              Logger2.error(this, "uid not equal getMyUid");
          }
        } else {
            Logger2.error(this, "onBalance code: %d, uid: %d, balance: %f, statusMsg: %s",
                code, uid, value, statusMsg);
        }
    }

    @Override
    public void onRecharge(PayType payType, int code, String cmd, String message, String extra) {
        Logger2.info(this, "onRecharge code = " + code);
        // Only codes 1 and -1 are reported. Every other code is only logged.
        if (code == 1) {
            CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "Pay",
                    "PaySucceed");
        } else if (code == -1) {
            CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "Pay",
                    "PayFailure");
        }
    }

    @Override
    public void onQueryRedDiamondAmount(Boolean success, long amount) {
    }

    @Override
    public void onReChargeReDiamodOrder(int result, PayType payType, String order) {
    }

    @Override
    public void onReChargeReDiamodPay(int result, PayType payType, String message) {
    }

    public synchronized void resetRechargeVerifyParam() {
        verifyCount = 0;
        setCurrentRetryInterval(1);
    }

    public synchronized void setCurrentUID(int uid) {
        // Setting the same uid again keeps balanceQueried, so only a real change of uid makes
        // getYBValue query again.
        if (this.uid != uid) {
            this.uid = uid;
            balanceQueried = false;
        }
    }

    public synchronized void setOrderId(String orderId) {
        // Nothing happens when the id is unchanged. Otherwise the new id is mapped to the current
        // user unless already mapped, and the previous id's mapping is removed. For example,
        // setting "B" after "A" drops "A", so a late result for "A" is ignored by
        // onOrderVerifyAck. Passing null removes the old mapping and clears orderId.
        if (this.orderId == null || !this.orderId.equals(orderId)) {
            if (orderId != null && !orderUsers.containsKey(orderId)) {
                orderUsers.put(orderId, CoreManager2.getAuthCore().getUserId());
            }

            if (this.orderId != null) {
                orderUsers.remove(this.orderId);
            }

            this.orderId = orderId;
            Logger2.debug(this, "new order id is " + orderId);
        }
    }

    public synchronized String getOrderId() {
        return this.orderId;
    }

    public synchronized String getYBValue() {
        long cacheUid = CoreManager2.getAuthCore().getUserId();
        // A user id of 0 always yields "0.00" without sending a query.
        if (cacheUid == 0) {
            return "0.00";
        } else {
            String yueValue = AccountPrefs.forUid(cacheUid).getString("yb_cache");
            // A query is sent when none was made for this uid yet or the cache is empty. The
            // cached value, possibly null, is returned at once, and the fresh balance reaches
            // prefs only when onBalance arrives.
            if (!balanceQueried || yueValue == null || yueValue.equals("")) {
                balanceQueried = true;
                Logger2.warn(this, "getYBValue queryBalance = " + cacheUid);
                payService.queryBalance(cacheUid);
            }
            Logger2.debug(this, "getYBValue from pref = " + yueValue);
            return yueValue;
        }
    }

    public void queryMyAccountBalanceImmediately() {
        payService.queryBalance(CoreManager2.getAuthCore().getUserId());
    }

    public void verifyRechargeOrder() {
        // The delay comes from retryInterval: 1 ms at first, then 10, 20 or 30 seconds on retries.
        handler.postDelayed(new OrderVerifyTask(this), getCurrentRetryInterval());
    }

    public void onYBQueryAck(Double value) {
        BigDecimal decimal = new BigDecimal(value.doubleValue()).setScale(2, BigDecimal.ROUND_HALF_UP);
        AccountPrefs.forUid(CoreManager2.getAuthCore().getUserId()).putString("yb_cache", decimal.toString());
        Logger2.debug("jordan", "onBalance save to accountPref = " + decimal);
    }

    public void onOrderVerifyAck(Integer code, String orderId) {
        synchronized (this) {
            // Results for orders no longer in orderUsers, or for orders set while another user was
            // logged in, are dropped without touching the retry count.
            if (!orderUsers.containsKey(orderId)
                    || (orderUsers.get(orderId).longValue() != CoreManager2.getAuthCore().getUserId())) {
                Logger2.debug(this, "invalid order. maybe user generate a new order, or user switched.");
                return;
            }

            if (code.intValue() == 1) {
                resetRechargeVerifyParam();
                // On success the counters reset and a balance query goes out at once; its answer
                // arrives through onBalance.
                queryMyAccountBalanceImmediately();
                Logger2.debug(this, "recharge verify success, query balance now.");
                CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "Pay",
                        "PaySucceed");
            } else if (verifyCount++ < 3) {
                setCurrentRetryInterval(verifyCount * 10000);
                this.verifyRechargeOrder();
                Logger2.debug(this, "retry verify again,current count is " + verifyCount);
            } else {
                resetRechargeVerifyParam();
                orderUsers.remove(orderId);
                Logger2.debug(this, "verify timeout!");
                CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "Pay",
                        "PayFailure");
            }
        }
    }

}
