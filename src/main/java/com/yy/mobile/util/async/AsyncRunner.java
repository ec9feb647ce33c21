/*
 * Every task goes to the shared TaskScheduler with no delay, so tasks run in submission order on
 * its one thread.
 */
package com.yy.mobile.util.async;

/** Runs a task on TaskScheduler's background thread. */
public class AsyncRunner {
    public void execute(Runnable task) {
        TaskScheduler.getInstance().execute(task, 0);
    }
}
