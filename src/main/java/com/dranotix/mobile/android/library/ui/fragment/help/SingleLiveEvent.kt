/*
 * Each registered observer is wrapped in a PendingObserver whose flag setValue raises and delivery
 * lowers, so a value reaches each wrapper at most once. A set of wrappers mirrors the LiveData's
 * own observer list.
 */
package com.dranotix.mobile.android.library.ui.fragment.help

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * Live data that hands each value set (or posted) once to every observer registered when it was
 * set: an observer added later (a recreated view) does not get the last value again, so a
 * progress state or an "open chat" request is not replayed. The value stays readable through
 * [getValue].
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val observers = mutableSetOf<PendingObserver<T>>()

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val wrapper = PendingObserver<T>(observer)
        observers.add(wrapper)
        super.observe(owner, wrapper)
    }

    @MainThread
    override fun removeObserver(observer: Observer<in T>) {
        // Matching the wrapper itself covers LiveData removing a destroyed owner's observer, which
        // passes the wrapper rather than the caller's observer.
        val wrapper = observers.firstOrNull { it === observer || it.observer === observer }
        if (wrapper != null) {
            observers.remove(wrapper)
            super.removeObserver(wrapper)
        } else {
            super.removeObserver(observer)
        }
    }

    @MainThread
    override fun setValue(value: T?) {
        // Flags are raised before super.setValue dispatches. With A and B registered, setValue(x)
        // gives each of them x once, while a C added afterwards gets nothing on its first
        // delivery.
        observers.forEach { it.pending = true }
        super.setValue(value)
    }

    private class PendingObserver<T>(val observer: Observer<in T>) : Observer<T> {
        var pending = false

        override fun onChanged(value: T) {
            if (pending) {
                pending = false
                observer.onChanged(value)
            }
        }
    }
}
