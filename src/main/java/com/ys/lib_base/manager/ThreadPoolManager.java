/*
 * Created eagerly as one shared instance around a cached thread pool. execute hands each Runnable
 * to an idle thread or starts a new one, with no upper bound on threads, and this class never
 * shuts the pool down.
 */
package com.ys.lib_base.manager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Process-wide pool for background work of the ys libraries.
 */
public class ThreadPoolManager {

    private static final ThreadPoolManager INSTANCE = new ThreadPoolManager();

    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static ThreadPoolManager getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
