/*
 * Dispatches lifecycle events to ForeGroundBackGroundListener by direct calls, with no reflection.
 * ON_START goes to start, ON_RESUME to onResume, ON_STOP to stop and ON_DESTROY to onDestroy.
 * Other events, such as ON_CREATE and ON_PAUSE, match no branch and do nothing.
 */
package com.dranotix.mobile.android.library.listener;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class ForeGroundBackGroundListener_LifecycleAdapter implements GeneratedAdapter {

    /**
     * The observer that receives the calls; it is fixed at construction.
     */
    final ForeGroundBackGroundListener mReceiver;

    ForeGroundBackGroundListener_LifecycleAdapter(ForeGroundBackGroundListener receiver) {
        mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The receiver has no ON_ANY handlers, so the catch-all pass returns without calling
        // anything.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // When a logger is given, approveCall records the method name and returns false if it
            // was already called in this dispatch, so start runs at most once per event.
            if (!hasLogger || logger.approveCall("start", 1)) {
                mReceiver.start();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            if (!hasLogger || logger.approveCall("onResume", 1)) {
                mReceiver.onResume();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall("onDestroy", 1)) {
                mReceiver.onDestroy();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("stop", 1)) {
                mReceiver.stop();
            }
        }
    }
}
