/*
 * Logs a failed monthly traffic query and changes nothing else, so the cached state, the proxies
 * and the clients stay as they were.
 */
package com.garvato.core.operatorcus;

import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.util.log.Logger2;

final class MonthlyTrafficErrorCallback implements ErrorListener {
    final OperatorCustomizationImpl owner;

    MonthlyTrafficErrorCallback(OperatorCustomizationImpl aOwner) {
        owner = aOwner;
    }

    @Override
    public final void onErrorResponse(RequestError requestError) {
        Logger2.error(OperatorCustomizationImpl.Debug_prefix, "queryMyMonthlyTrafficInformation error! " + requestError);
    }
}
