/*
 * Every callback event is routed to the main thread through a wrapper, the same wrapper is given
 * to the action, and the action is started at once on the calling thread. execute returns the
 * handler, so creating and starting a request is one expression, and the stored pending result is
 * what cancel later acts on.
 */
package com.dranotix.android.shared.dataservices;

import android.os.Handler;
import android.os.Looper;

import com.obrenor.app.DataCallback;
import com.obrenor.app.DataOperationException;
import com.obrenor.app.Progress;
import com.obrenor.app.model.PendingResult;

/**
 * Runs a data action for a callback and keeps its pending result so the caller can cancel it.
 * A request that fails to start reports the failure, then the finish, to the callback. The data
 * layer answers on its listener thread; the callback, which updates screens, is called on the
 * main thread.
 */
public class DataActionHandler<T> {

    private final DataCallback<T> callback;
    private PendingResult<T> pendingResult;

    public DataActionHandler(DataCallback<T> callback) {
        // A null callback stays null so the failure path below can skip reporting; any other
        // callback is wrapped so every call is rerouted to the main thread.
        this.callback = callback == null ? null : new MainThreadCallback<>(callback);
    }

    public DataActionHandler<T> execute(DataAction<T> action) {
        // This is assigned before doRequest because actions hand this field to the data layer
        // inside doRequest; a null callback passes through as null.
        action.callback = callback;
        try {
            // doRequest runs synchronously on the caller's thread; only its answer comes later.
            pendingResult = action.doRequest();
        } catch (DataOperationException e) {
            if (callback != null) {
                // Failure is reported before finish, and both pass through the wrapper, so from a
                // background thread they are posted to the main thread in this order.
                callback.onFailure(e);
                callback.onFinish();
            }
        }
        return this;
    }

    public void cancel() {
        if (pendingResult != null) {
            // cancel(true) asks for a running request to be interrupted; before execute has stored
            // a result, this does nothing.
            pendingResult.cancel(true);
        }
    }

    /** Calls the callback at once on the main thread, else posts the call to it in order. */
    private static final class MainThreadCallback<T> implements DataCallback<T> {
        private final DataCallback<T> callback;

        MainThreadCallback(DataCallback<T> callback) {
            this.callback = callback;
        }

        private void run(Runnable call) {
            // On the main thread the call runs at once, so it completes before run returns. From
            // any other thread it is queued on the main looper, and calls posted from one thread
            // run in the order they were posted.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                call.run();
            } else {
                new Handler(Looper.getMainLooper()).post(call);
            }
        }

        @Override
        public void onProgress(Progress progress) {
            run(() -> callback.onProgress(progress));
        }

        @Override
        public void onSuccess(T result) {
            run(() -> callback.onSuccess(result));
        }

        @Override
        public void onFailure(Throwable throwable) {
            run(() -> callback.onFailure(throwable));
        }

        @Override
        public void onFinish() {
            run(callback::onFinish);
        }
    }
}
