/*
 * Wraps a Future so callers can block for the result or cancel the job without seeing the Future
 * itself.
 */
package com.obrenor.app.model;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * The handle a DataManager request returns: the result of the web-service job it queued.
 */
public class PendingResult<T> {

    private final Future<T> future;

    public PendingResult(Future<T> future) {
        this.future = future;
    }

    /** Waits for the job and returns its result. */
    public T get() throws InterruptedException, ExecutionException {
        // Blocks the calling thread. A job that threw shows up as ExecutionException carrying its
        // cause, and a cancelled job as CancellationException.
        return future.get();
    }

    /** Cancels the job; its callback then gets no result. */
    public boolean cancel(boolean mayInterruptIfRunning) {
        return future.cancel(mayInterruptIfRunning);
    }
}
