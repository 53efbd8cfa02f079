/*
 * Holds one process-wide cached thread pool behind a lazily created singleton, so every caller of
 * getExecutor shares the same executor.
 */
package com.leon.core.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/******************************************************************
 * 类描述:  线程池工具类
 ******************************************************************/
public class ThreadPoolUtils {

    private static ThreadPoolUtils utils;

    private final ExecutorService executor;

    private ThreadPoolUtils() {
        executor = Executors.newCachedThreadPool();
    }

    public static ThreadPoolUtils getInstance() {
        if (utils == null) {
            synchronized (ThreadPoolUtils.class) {
                // The second null check inside the lock stops two threads that both passed the
                // outer check from each building an instance and its own pool.
                if (utils == null) {
                    utils = new ThreadPoolUtils();
                }
            }
        }
        return utils;
    }

    public ExecutorService getExecutor() {
        return executor;
    }
}
