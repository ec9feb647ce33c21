/*
 * Runs one monthly traffic query when posted and attaches a new QueryRetryPolicy to the request,
 * so each run has its own retry count. A null request, caused by failed key generation, is
 * skipped.
 */
package com.garvato.core.operatorcus;

import com.yy.mobile.http.Request;
import com.yy.mobile.util.log.Logger2;

final class QueryMonthlyTrafficTask implements Runnable {
    final OperatorCustomizationImpl owner;

    QueryMonthlyTrafficTask(OperatorCustomizationImpl rpc) {
        owner = rpc;
    }

    @Override
    public final void run() {
        Logger2.debug(OperatorCustomizationImpl.Debug_prefix, "mQueryMonthlyTrafficInformationTask.run()");
        Request request = owner.createQueryRequest();
        if (request != null) {
            request.setRetryPolicy(new QueryRetryPolicy(this));
        }
    }
}
