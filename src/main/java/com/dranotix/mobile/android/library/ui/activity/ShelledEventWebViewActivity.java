/*
 * Extends the web page screen by building a toolbar subtitle from the VENUE_NAME and
 * EVENT_START_DATE extras once the parent has set up the page.
 */
package com.dranotix.mobile.android.library.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

/**
 * The web page of a shell event (an event sold outside the app's event page), opened by
 * WebViewDelegate with the page's "URL" and "PAGE_TITLE"; the venue and start date given with it
 * show under the title.
 */
public class ShelledEventWebViewActivity extends WebViewActivity {

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        super.onCreated(savedInstanceState);
        String venueName = getIntent().getStringExtra("VENUE_NAME");
        String startDate = getIntent().getStringExtra("EVENT_START_DATE");
        // With venue V and date D the subtitle reads "V, D". With only one of them it shows just
        // that one. With neither, the subtitle is left unset.
        if (!TextUtils.isEmpty(venueName) && !TextUtils.isEmpty(startDate)) {
            setSubtitle(venueName + ", " + startDate);
        } else if (!TextUtils.isEmpty(venueName)) {
            setSubtitle(venueName);
        } else if (!TextUtils.isEmpty(startDate)) {
            setSubtitle(startDate);
        }
    }
}
