/*
 * Runs one NetworkExecutor either on the calling thread or in the background, where the
 * ResponseHolder is posted through a Handler on the main looper and routed to onSuccess or onFail.
 * Background work goes to a static cached pool shared by all calls, or to a new thread per call
 * when the Voltron config disables the pool.
 */
package com.dranotix.voltron;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One request to a Voltron unit. {@link #execute()} runs it on the calling thread (refused on the
 * main thread in strict mode); {@link #execute(NetworkCallback)} runs it in the background and
 * reports to the callback on the main thread, unless the call was cancelled first.
 */
public class NetworkCall<D> {

    private static ExecutorService threadPool;

    private final NetworkExecutor<?, D> executor;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Volatile so that cancel() on any thread is seen by the delivery check that runs on the main
     * thread.
     */
    private volatile boolean canceled;

    public NetworkCall(NetworkExecutor<?, D> executor) {
        this.executor = executor;
    }

    public ResponseHolder<D> execute() {
        Voltron.throwOnMainThread();
        return executor.onExecute();
    }

    public void execute(final NetworkCallback<D> callback) {
        Runnable request = new Runnable() {
            @Override
            public void run() {
                final ResponseHolder<D> response = executor.onExecute();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Read on the main thread at delivery, so a cancel made on the main thread
                        // before this runs always drops the result; a null callback also drops it.
                        if (canceled || callback == null) {
                            return;
                        }
                        if (response.hasFailed()) {
                            callback.onFail(response.getFailure());
                        } else {
                            callback.onSuccess(response.getSuccessResponse());
                        }
                    }
                });
            }
        };

        // The config is read on every call, so switching the pool setting affects later calls
        // only.
        if (Voltron.getConfig().isThreadPoolEnabled()) {
            getThreadPool().execute(request);
        } else {
            new Thread(request).start();
        }
    }

    /**
     * Cancels the request; a callback not yet called is never called.
     */
    public void cancel() {
        // Set before the executor is cancelled, so a failure the cancellation causes finds the
        // flag already set.
        canceled = true;
        executor.cancel();
    }

    public boolean isCanceled() {
        return canceled;
    }

    private static synchronized ExecutorService getThreadPool() {
        if (threadPool == null) {
            threadPool = Executors.newCachedThreadPool();
        }
        return threadPool;
    }
}
