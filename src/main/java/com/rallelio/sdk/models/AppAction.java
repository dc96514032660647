/*
 * Wraps the link the API returns for a merchant URL. invokeAction opens it with an ACTION_VIEW
 * intent, so the system picks the app or browser that handles it.
 */
package com.rallelio.sdk.models;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.rallelio.sdk.internal.ButtonPrivate;

/**
 * An attributed action the API returned for a merchant URL: the link that opens the merchant's app
 * (or page) with the attribution in it.
 */
public class AppAction {

    private final Uri mUri;

    public AppAction(Uri uri) {
        mUri = uri;
    }

    public Uri getUri() {
        return mUri;
    }

    /**
     * Opens the action's link.
     */
    public void invokeAction(Context context) {
        // When nothing handles the link, safelyOpenIntent only logs it, and this method returns
        // normally either way.
        ButtonPrivate.safelyOpenIntent(context, new Intent(Intent.ACTION_VIEW, mUri));
    }
}
