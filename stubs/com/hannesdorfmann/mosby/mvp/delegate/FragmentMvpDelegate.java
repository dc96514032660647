/*
 * Stand-in for Mosby 2's fragment delegate (com.hannesdorfmann.mosby:mvp), on androidx: it creates
 * the fragment's presenter once and attaches the fragment as its view; detaches it with the view.
 */
package com.hannesdorfmann.mosby.mvp.delegate;

import android.os.Bundle;
import android.view.View;

import com.hannesdorfmann.mosby.mvp.MvpFragment;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * Mosby declares this type as an interface implemented by FragmentMvpDelegateImpl; here it is a
 * concrete class.
 */
public class FragmentMvpDelegate<V extends MvpView, P extends MvpPresenter<V>> {

    private final MvpFragment<V, P> fragment;
    private boolean attached;

    public FragmentMvpDelegate(MvpFragment<V, P> fragment) {
        this.fragment = fragment;
    }

    @SuppressWarnings("unchecked")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (fragment.getPresenter() == null) {
            fragment.setPresenter(fragment.createPresenter());
        }
        if (!attached) {
            fragment.getPresenter().attachView((V) fragment);
            attached = true;
        }
    }

    public void onDestroyView() {
        if (attached) {
            fragment.getPresenter().detachView(fragment.getRetainInstance());
            attached = false;
        }
    }
}
