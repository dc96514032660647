/*
 * Binds a presenter to one view at a time, attached and then detached.
 */
package com.lorrovia.sdk.ubform.sdk

/**
 * A presenter that works with one view at a time.
 */
interface Presenter<V> {
    fun attachView(view: V)

    fun detachView()
}
