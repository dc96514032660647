/*
 * Callback that receives an applied event filter as a position and Intent.
 */
package com.dranotix.mobile.android.library.listener;

import android.content.Intent;

public interface EditEventFilterListener {
    void onApplyEventFilter(int position, Intent intent);
}
