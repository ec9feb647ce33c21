/*
 * Re-sends the gift-config query that Suite1931CoreImpl.req1931GetGiftConfig schedules five
 * seconds after each query. It shares the core's retryCount with cancelGiftConfigRetry.
 */
package com.garvato.core.sharpgirl.protocol;

import com.yy.mobile.util.log.Logger2;

final class QueryGiftConfigRetryTask
  implements Runnable
{
  final Suite1931CoreImpl coreImpl;
  
  QueryGiftConfigRetryTask(Suite1931CoreImpl coreImpl)
  {
    this.coreImpl = coreImpl;
  }
  
  @Override
  public final void run()
  {
    Logger2.debug(this, "rowan, mQueryGiftConfigRetryTask run(), count = " + this.coreImpl.retryCount);
    this.coreImpl.uiHandler.removeCallbacks(this.coreImpl.retryTask);
    // Post-increment: the runs at counts 0 and 1 each query again, and that query re-arms this
    // task. The run at count 2 stops, so at most three queries go out until cancelGiftConfigRetry
    // resets the count.
    if (this.coreImpl.retryCount++ < 2) {
      this.coreImpl.req1931GetGiftConfig();
    }
  }
}
