/*
 * Wraps the Intent that ActivityEventDelegate passes to startActivity when this event is posted.
 */
package com.dranotix.mobile.android.library.ui.event;

import android.content.Intent;

public class StartActivityRequest {
    Intent intent;

    public StartActivityRequest(Intent intent) {
        this.intent = intent;
    }

    public Intent getIntent() {
        return intent;
    }
}
