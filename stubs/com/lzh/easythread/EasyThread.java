// Stand-in for the EasyThread library (com.lzh.easythread): a thread-pool wrapper; here
// Builder.createSingle().build() gives a single-thread executor whose idle thread ends itself.
package com.lzh.easythread;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class EasyThread {

    private final ThreadPoolExecutor pool;

    private EasyThread() {
        pool = new ThreadPoolExecutor(1, 1, 10, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        pool.allowCoreThreadTimeOut(true);
    }

    public void execute(Runnable runnable) {
        pool.execute(runnable);
    }

    public static class Builder {

        public static Builder createSingle() {
            return new Builder();
        }

        public EasyThread build() {
            return new EasyThread();
        }
    }
}
