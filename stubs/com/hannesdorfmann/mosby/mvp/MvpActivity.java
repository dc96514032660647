/*
 * Stand-in for Mosby 2's MvpActivity (com.hannesdorfmann.mosby:mvp): the served AAR extends the old
 * support library, which clashes with androidx. Same role on androidx's AppCompatActivity: the
 * activity creates its presenter and attaches itself as the presenter's view while it lives.
 * MvpView and MvpPresenter come from the served mvp-common jar.
 */
package com.hannesdorfmann.mosby.mvp;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

public abstract class MvpActivity<V extends MvpView, P extends MvpPresenter<V>> extends AppCompatActivity implements MvpView {

    protected P presenter;

    @NonNull
    public abstract P createPresenter();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        presenter.attachView((V) this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Always false here; Mosby passes true while a retained presenter outlives a configuration
        // change.
        presenter.detachView(false);
    }
}
