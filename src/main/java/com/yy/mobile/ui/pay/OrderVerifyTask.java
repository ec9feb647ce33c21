/*
 * Runnable posted by YYPayUtils that asks the pay service to verify the current order. It reads
 * orderId when it runs, not when it was posted, and does nothing if the id is empty.
 */
package com.yy.mobile.ui.pay;

import com.yy.mobile.util.StringUtils2;

final class OrderVerifyTask implements Runnable {
	final YYPayUtils utils;
	
	OrderVerifyTask(YYPayUtils utils) {
		this.utils = utils;
	}

    @Override
    public final void run(){
        if (!StringUtils2.isEmpty(utils.orderId)) {
            utils.payService.verifyOrder(utils.orderId);
        }
    }
}
