/*
 * Single-method callback fired when the intro video completes.
 */
package com.dranotix.mobile.android.library.listener;

public interface IntroVideoCompletionListener {
    public void onCompletion();
}
