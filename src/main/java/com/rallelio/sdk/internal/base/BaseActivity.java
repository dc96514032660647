/*
 * Ties a presenter to an activity's lifetime: attachPresenterToLifecycle stores the presenter and
 * attaches the view controller, and onDestroy detaches it so the presenter stops reaching a
 * destroyed screen.
 */
package com.rallelio.sdk.internal.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Activity that attaches its presenter once created and detaches it when destroyed.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity {

    private P mPresenter;

    @SuppressWarnings("unchecked")
    protected <V extends BaseViewController> void attachPresenterToLifecycle(P presenter, V viewController) {
        mPresenter = presenter;
        presenter.attachView(viewController);
    }

    @Override
    protected void onDestroy() {
        // Null when attachPresenterToLifecycle was never called.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
