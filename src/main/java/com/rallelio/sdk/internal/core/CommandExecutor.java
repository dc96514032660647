/*
 * Runs AuthenticatedCommands on a background thread and reports back on the main thread. dispatch
 * queues a command; the worker calls execute, and the result or exception is posted to the
 * command's receiver through a main-looper Handler. With the default single-thread executor,
 * commands run strictly one after another in dispatch order, so a session opened by one command is
 * stored before the next one starts.
 */
package com.rallelio.sdk.internal.core;

import android.os.Handler;
import android.os.Looper;

import com.rallelio.sdk.internal.commands.AuthenticatedCommand;
import com.rallelio.sdk.internal.util.ButtonLog;
import com.rallelio.sdk.internal.util.ButtonThreadFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs commands one at a time, in dispatch order, on a worker thread, and hands each result to the
 * command's receiver on the main thread.
 */
public class CommandExecutor {

    private static final String TAG = "CommandExecutor";

    private final ExecutorService mExecutor;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public CommandExecutor() {
        // One worker thread named by ButtonThreadFactory, e.g. "Button-Commands-1".
        this(Executors.newSingleThreadExecutor(new ButtonThreadFactory("Commands")));
    }

    public CommandExecutor(ExecutorService executor) {
        mExecutor = executor;
    }

    public <T> void dispatch(final AuthenticatedCommand<T> command) {
        mExecutor.submit(new Runnable() {
            @Override
            public void run() {
                final FailableReceiver<T> receiver = command.getReceiver();
                try {
                    final T result = command.execute();
                    // A command without a receiver runs only for its side effects, and its result
                    // is dropped.
                    if (receiver != null) {
                        mMainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                receiver.onResult(result);
                            }
                        });
                    }
                } catch (final Exception e) {
                    ButtonLog.infoFormat(TAG, "Command %s failed: %s", command.key(), e);
                    if (receiver != null) {
                        mMainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                receiver.onError(e);
                            }
                        });
                    }
                }
            }
        });
    }
}
