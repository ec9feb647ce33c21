// Stand-in for the UnionPay payment SDK (billing): startPay records the order and starts nothing,
// so no payment is made and the app gets no paid result (an unpaid order). Tests read the orders.
package com.unionpay;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class UPPayAssistEx {
    public static final List<String> orders = new ArrayList<String>();

    public static int startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        orders.add(orderInfo);
        return 0;
    }
}
