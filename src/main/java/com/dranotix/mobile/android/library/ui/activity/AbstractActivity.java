package com.dranotix.mobile.android.library.ui.activity;

import com.dranotix.mobile.android.library.checkout.activity.TmAbstractActivity;

/**
 * Base of the app's plain (drawer-less) screens: the checkout module's TmAbstractActivity, whose
 * subclasses set themselves up in onCreated and stop their requests in cancelRequest.
 */
public abstract class AbstractActivity extends TmAbstractActivity {
}
