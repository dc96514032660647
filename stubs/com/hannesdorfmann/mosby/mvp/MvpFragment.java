/*
 * Stand-in for Mosby 2's MvpFragment (com.hannesdorfmann.mosby:mvp): the served AAR extends the old
 * support library's Fragment, which clashes with androidx. Same role on androidx's Fragment: the
 * fragment creates its presenter and attaches itself as the presenter's view while its view lives.
 * MvpView and MvpPresenter come from the served mvp-common jar.
 */
package com.hannesdorfmann.mosby.mvp;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.hannesdorfmann.mosby.mvp.delegate.FragmentMvpDelegate;

public abstract class MvpFragment<V extends MvpView, P extends MvpPresenter<V>> extends Fragment implements MvpView {

    protected P presenter;
    private FragmentMvpDelegate<V, P> mvpDelegate;

    @NonNull
    public abstract P createPresenter();

    public P getPresenter() {
        return presenter;
    }

    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    protected FragmentMvpDelegate<V, P> getMvpDelegate() {
        if (mvpDelegate == null) {
            // Mosby builds a FragmentMvpDelegateImpl here rather than the delegate type itself.
            mvpDelegate = new FragmentMvpDelegate<>(this);
        }
        return mvpDelegate;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getMvpDelegate().onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getMvpDelegate().onDestroyView();
    }
}
