// Stand-in for the Alipay SDK's PayTask (billing): pay answers "unpaid" (status 6001, the user left
// the payment) unless a test has called setPaid(true); then it answers 9000 with the order's text.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static volatile boolean paid;

    public static void setPaid(boolean paid) {
        PayTask.paid = paid;
    }

    /**
     * The activity is ignored: no payment page ever opens.
     */
    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo) {
        if (paid) {
            return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
        }
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
