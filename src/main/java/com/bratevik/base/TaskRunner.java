/*
 * Runs submitted tasks one at a time, in the order submitted, on a single background thread shared
 * by the whole process.
 */
package com.bratevik.base;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the SDK's background tasks (such as url pings) on one worker thread.
 */
public final class TaskRunner {
    private static final TaskRunner instance = new TaskRunner();
    /**
     * The executor is never shut down in this code, so its thread lives as long as the process.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static TaskRunner getInstance() {
        return instance;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
