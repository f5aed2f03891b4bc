/*
 * Runs submitted tasks on one background thread, one at a time and in submission order, so a later
 * task never starts before an earlier one ends.
 */
package com.sdk.bds.threadpool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * @Description 后台任务线程池, one thread so that its tasks run in order
 */
public class ThreadManager {

    private static ThreadManager mInstance;

    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();

    private ThreadManager() {
    }

    public static ThreadManager getInstance() {
        if (mInstance == null) {
            synchronized (ThreadManager.class) {
                if (mInstance == null) {
                    mInstance = new ThreadManager();
                }
            }
        }
        return mInstance;
    }

    public void execute(Runnable runnable) {
        // A task that throws ends its worker thread, and the executor starts a new one for the
        // next task.
        mExecutor.execute(runnable);
    }
}
