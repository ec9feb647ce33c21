/*
 * Retry policy for the monthly traffic query, with a fixed timeout and a counter kept per policy
 * instance. Each retry call increments the counter and rethrows the error once the counter exceeds
 * 3, so a request is retried at most three times.
 */
package com.garvato.core.operatorcus;

import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.RetryPolicy2;
import com.yy.mobile.util.log.Logger2;

final class QueryRetryPolicy implements RetryPolicy2 {
    final QueryMonthlyTrafficTask owner;
    private int retryCount;

    QueryRetryPolicy(QueryMonthlyTrafficTask task) {
        owner = task;
    }

    @Override
    public final int getCurrentTimeout() {
        return 0x2bf20;
    }

    @Override
    public final int getCurrentRetryCount() {
        return retryCount;
    }

    @Override
    public final void retry(RequestError requestError) throws RequestError {
        retryCount = 1 + retryCount;
        Logger2.info(OperatorCustomizationImpl.Debug_prefix, "mQueryMonthlyTrafficInformationTask retry " + retryCount);
        if (retryCount > 3) {
            throw requestError;
        }

    }
}
