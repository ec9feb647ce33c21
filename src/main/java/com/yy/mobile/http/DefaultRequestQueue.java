/*
 * add stamps each request with a rising sequence number, gives it the queue's cache when it has
 * none, and tracks it in current until finish. Worker threads loop on the priority queue until the
 * shared cancel flag is set and call process for each request. stop interrupts the workers and
 * forgets them, but requests still waiting stay queued and run once dispatchers start again.
 */
package com.yy.mobile.http;

import android.os.Handler;

import com.yy.mobile.util.log.Logger2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs requests on a fixed number of worker threads named prefix + n, highest priority first.
 * Each worker passes a request through the filters, answers it from the cache while the entry
 * is fresh, and otherwise sends it through its HttpStack.
 */
public final class DefaultRequestQueue implements RequestQueue {
    /**
     * Ordered by Request's natural ordering, since no comparator is given.
     */
    private final PriorityBlockingQueue<Request> waiting = new PriorityBlockingQueue<Request>();
    /**
     * Requests added and not yet finished; guarded by locking on the set itself, both when adding
     * and when cancelling.
     */
    private final Set<Request> current = new HashSet<Request>();
    /**
     * Copy-on-write, so a worker can iterate while another thread adds a filter.
     */
    private final List<RequestFilter> filters = new CopyOnWriteArrayList<RequestFilter>();
    private final AtomicBoolean cancelFlag = new AtomicBoolean(false);
    private final AtomicInteger sequence = new AtomicInteger();
    /**
     * One pool of 64 KB in total shared by all workers and handed out by getNetworkDispatcher.
     */
    private final BufferPool bufferPool = new BufferPool(64 * 1024);
    private final HttpStack httpStack = new HttpStack();
    private final List<Thread> dispatchers = new ArrayList<Thread>();
    private final Cache cache;
    private final int threadCount;
    private final String namePrefix;

    public DefaultRequestQueue(int threadCount, String namePrefix) {
        this(null, threadCount, namePrefix);
    }

    /**
     * The cache serves the requests that come without one of their own.
     */
    public DefaultRequestQueue(Cache cache, int threadCount, String namePrefix) {
        this.cache = cache;
        this.threadCount = threadCount;
        this.namePrefix = namePrefix;
    }

    @Override public void start() {
        // Only the queue's own cache is initialized; caches that requests bring with them are not
        // touched here.
        if (cache != null) {
            cache.initialize();
        }
        startDispatchers();
    }

    @Override public void stop() {
        stopDispatchers();
    }

    @Override public synchronized void startDispatchers() {
        // Cleared before threads start, so a restart after stop does not exit at once.
        cancelFlag.set(false);
        // Each call starts threadCount new threads: with threadCount 2 and prefix "http-" they are
        // http-0 and http-1.
        for (int i = 0; i < threadCount; i++) {
            Thread thread = new Thread(this::dispatch, namePrefix + i);
            dispatchers.add(thread);
            thread.start();
        }
    }

    @Override public synchronized void stopDispatchers() {
        // Set before the interrupts, so a worker woken out of take sees it and leaves its loop; a
        // worker busy in process only checks it after that request.
        cancelFlag.set(true);
        for (Thread thread : dispatchers) {
            thread.interrupt();
        }
        // Threads are forgotten, not joined, so some may still be finishing a request after this
        // returns.
        dispatchers.clear();
    }

    @Override public void addRequestFilter(RequestFilter filter) {
        filters.add(filter);
    }

    @Override public void cancelAllWithFilter(RequestCancelFilter filter) {
        synchronized (current) {
            for (Request request : current) {
                // A null filter cancels every tracked request; process then finishes waiting ones
                // whose isCanceled is true without running them.
                if (filter == null || filter.shouldCancel(request)) {
                    request.cancel();
                }
            }
        }
    }

    @Override public void cancelAllByTag(final Object tag) {
        // A null tag matches nothing, so cancelAllByTag(null) cancels no request.
        cancelAllWithFilter(request -> tag != null && tag.equals(request.getTag()));
    }

    @Override public Request add(Request request) {
        request.setRequestQueue(this);
        // A request's own cache wins; otherwise it takes the queue's cache, which may be null.
        if (request.getCache() == null) {
            request.setCache(cache);
        }
        // Stamped before the request enters waiting, so no worker sees it without its number.
        request.sequence = sequence.incrementAndGet();
        synchronized (current) {
            current.add(request);
        }
        // Tracked in current before it is queued, so a cancel can reach it from the moment a
        // worker could take it.
        waiting.add(request);
        return request;
    }

    @Override public void finish(Request request) {
        synchronized (current) {
            // Only drops tracking; after this no cancel filter sees the request.
            current.remove(request);
        }
    }

    @Override public Handler getDeliveryHandler() {
        return MainHandlerHub.getHandler();
    }

    @Override public BufferPool getNetworkDispatcher() {
        return bufferPool;
    }

    @Override public AtomicBoolean getCancelFlag() {
        return cancelFlag;
    }

    private void dispatch() {
        // Checked once per request, so a set flag ends the loop only after the current request.
        while (!cancelFlag.get()) {
            Request request;
            try {
                request = waiting.take();
            } catch (InterruptedException e) {
                // An interrupt just returns to the flag check; without stop, the worker waits on
                // the queue again.
                continue;
            }
            try {
                process(request);
            } catch (RuntimeException e) {
                // A runtime failure becomes a RequestError for that request, and the worker keeps
                // running.
                HttpLog.logError(e, "Request failed: %s", request);
                request.onError(new RequestError(e));
            }
        }
    }

    private void process(Request request) {
        // A cancelled request leaves current without any listener call here.
        if (request.isCanceled()) {
            finish(request);
            return;
        }
        for (RequestFilter filter : filters) {
            // Every filter must match; the first that does not drops the request without a
            // callback.
            if (!filter.matches(request)) {
                finish(request);
                return;
            }
        }
        // When queryProgress returns true, the request is finished here and never sent.
        if (request.queryProgress()) {
            finish(request);
            return;
        }
        // getCache().get is called directly, so a request with shouldCache true needs a non-null
        // cache.
        if (request.shouldCache()) {
            CacheEntry entry = request.getCache().get(request.getCacheKey());
            // An unexpired entry ends the request only if onCacheHit returns true; otherwise, and
            // for missing or expired entries, it goes to the network.
            if (entry != null && !entry.isExpired() && request.onCacheHit(entry)) {
                return;
            }
        }
        Logger2.debug("HttpLog", "Send %s", request);
        // A request's own stack is used in place of the queue's shared HttpStack.
        HttpStack stack = request.getHttpStack() != null ? request.getHttpStack() : httpStack;
        try {
            // A RequestError from execute goes to onError; other runtime exceptions reach the
            // catch in dispatch.
            request.onResponse(stack.execute(request));
        } catch (RequestError error) {
            request.onError(error);
        }
    }
}
