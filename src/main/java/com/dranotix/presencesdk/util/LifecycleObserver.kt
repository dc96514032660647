/*
 * Callers on any thread may use this; off the main thread the observer is added later by a posted
 * task, so it may not be registered yet when the call returns.
 */
package com.dranotix.presencesdk.util

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner

/**
 * Adds the observer to the app's process lifecycle, on the main thread as the lifecycle requires.
 */
fun addObserverOnMainThread(observer: LifecycleObserver) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        ProcessLifecycleOwner.get().lifecycle.addObserver(observer)
    } else {
        Handler(Looper.getMainLooper()).post { ProcessLifecycleOwner.get().lifecycle.addObserver(observer) }
    }
}
