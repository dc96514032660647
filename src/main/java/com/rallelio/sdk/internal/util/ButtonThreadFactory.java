/*
 * ThreadFactory for the SDK's executors. It names threads "Button-<name>-<n>" and wraps each task
 * so that the thread registers itself with RemoteLogger before running it.
 */
package com.rallelio.sdk.internal.util;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names the SDK's worker threads and registers each one for remote logging of uncaught exceptions.
 */
public class ButtonThreadFactory implements ThreadFactory {

    private final String mName;
    private final AtomicInteger mCount = new AtomicInteger();

    public ButtonThreadFactory(String name) {
        mName = name;
    }

    @Override
    public Thread newThread(final Runnable runnable) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Must run on the new thread itself, since it registers the current thread;
                // calling it in newThread would register the caller instead.
                RemoteLogger.registerCurrentThread();
                runnable.run();
            }
        }, "Button-" + mName + "-" + mCount.incrementAndGet());
        // Daemon threads do not keep the process alive on their own.
        thread.setDaemon(true);
        return thread;
    }
}
