/*
 * Keeps the view behind a weak reference, so getView returns null once the view has been
 * collected.
 */
package com.dranotix.presencesdk.base;

import java.lang.ref.WeakReference;

public abstract class BasePresenter<V> {

    private WeakReference<V> view;

    public void setView(final V view) {
        this.view = new WeakReference<V>(view);
    }

    protected V getView() {
        return view.get();
    }

}
