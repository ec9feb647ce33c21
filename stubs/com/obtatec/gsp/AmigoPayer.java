// Stand-in for the vendor pay SDK's AmigoPayer (billing): pay answers "unpaid" (code 6000, the user
// left the payment) unless a test has called setPaid(true); then it answers 9000. The answer comes
// on the main thread after pay returns.
package com.obtatec.gsp;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class AmigoPayer {
    private static volatile boolean paid;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static void setPaid(boolean paid) {
        AmigoPayer.paid = paid;
    }

    public AmigoPayer(Activity activity) {
    }

    public void pay(GnOrderInfo orderInfo, final MyPayCallback callback) {
        final String code = paid ? "9000" : "6000";
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.payEnd(code);
            }
        });
    }

    /** No vendor pay screen is shown, so there is nothing to come back from. */
    public void onResume() {
    }

    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
    }

    public class MyPayCallback {
        /** msg is the result code: 9000 paid, 6000 or 6003 cancelled, others failed. */
        public void payEnd(String msg) {
        }
    }
}
