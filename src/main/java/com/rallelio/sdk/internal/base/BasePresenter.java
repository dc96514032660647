/*
 * Keeps a view controller between attachView and detachView. Subclasses read it through
 * getViewController and react to a new one in onViewAttached.
 */
package com.rallelio.sdk.internal.base;

/**
 * Presenter that holds its view controller while the view is attached.
 */
public abstract class BasePresenter<V extends BaseViewController> {

    private V mViewController;

    public void attachView(V viewController) {
        mViewController = viewController;
        // Runs after the field is set, so getViewController already returns the new controller
        // inside onViewAttached.
        onViewAttached();
    }

    public void detachView() {
        mViewController = null;
    }

    /**
     * @return the attached view controller, or null when none is attached
     */
    protected V getViewController() {
        return mViewController;
    }

    /**
     * Called once a view controller is attached.
     */
    protected void onViewAttached() {
    }
}
