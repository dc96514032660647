/*
 * Relays lifecycle events from the owner to the view: ON_CREATE calls create() and ON_DESTROY
 * calls destroy(), while every other event and the any-event pass are ignored.
 */
package com.dranotix.mobile.android.library.iccp.details;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/** Generated lifecycle adapter dispatching lifecycle events to ICCPEventDetailsViewImpl. */
public class ICCPEventDetailsViewImpl_LifecycleAdapter implements GeneratedAdapter {
    final ICCPEventDetailsViewImpl mReceiver;

    ICCPEventDetailsViewImpl_LifecycleAdapter(ICCPEventDetailsViewImpl receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
            MethodCallsLogger logger) {
        // With a logger, each method runs only if the logger approves the call by name, guarding
        // against duplicate calls for the same event; without one, calls always go through.
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_CREATE) {
            if (!hasLogger || logger.approveCall("create", 1)) {
                mReceiver.create();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall("destroy", 1)) {
                mReceiver.destroy();
            }
            return;
        }
    }
}
