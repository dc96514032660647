/*
 * A checkout card builds its own view with createView and fills it with bindView. It carries a
 * fixed key that a CardList uses to find, replace or remove it. The checkout reference is set from
 * outside through setCheckout.
 */
package com.rallelio.sdk.checkout;

import android.view.View;
import android.view.ViewGroup;

/**
 * One card of a checkout: it makes and binds its own view, and knows the checkout it is shown in
 * (null once removed from it).
 */
public abstract class Card {

    private final Object mKey;
    private CheckoutInterface mCheckout;

    protected Card(Object key) {
        mKey = key;
    }

    public Object getKey() {
        return mKey;
    }

    public CheckoutInterface getCheckout() {
        return mCheckout;
    }

    public void setCheckout(CheckoutInterface checkout) {
        mCheckout = checkout;
    }

    public abstract View createView(ViewGroup parent);

    public abstract void bindView(View view);
}
