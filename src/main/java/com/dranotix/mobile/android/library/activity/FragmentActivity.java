/*
 * Trampoline activity: onCreate maps the intent's data URI to a target intent, starts it if there
 * is one, and always finishes. targetFor first checks the host for the three page types, each of
 * which needs an id in the first path segment. Any other host goes to
 * InboxModel.PageType.findType, which picks an app feature.
 */
package com.dranotix.mobile.android.library.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dranotix.mobile.android.library.checkout.util.LoginUtil;
import com.dranotix.mobile.android.library.inbox.mvp.model.InboxModel;
import com.dranotix.mobile.android.library.ui.activity.EventDetailsPageRoutingActivity;
import com.dranotix.mobile.android.library.ui.activity.deeplink.InboxDeeplinkActivity;

/**
 * Opens the app's own scheme links that web pages and pushes carry ("ticketmaster:" or
 * "obrenor:"): //event/{id}, //artist/{id} and //venue/{id} open those pages, any other host is
 * an app feature (inbox, favtab, homepage, myevents, account, signin). It shows nothing itself.
 */
public class FragmentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent target = targetFor(getIntent().getData());
        if (target != null) {
            startActivity(target);
        }
        finish();
    }

    private Intent targetFor(Uri uri) {
        // Only a missing URI or host starts nothing; every other link opens at least the event
        // list.
        if (uri == null || uri.getHost() == null) {
            return null;
        }
        String host = uri.getHost();
        String id = uri.getPathSegments().isEmpty() ? null : uri.getPathSegments().get(0);
        // Host matching ignores case, and the id is passed on unchanged; ArtistDetailActivity
        // sanitizes ARTIST_ID itself.
        if ("event".equalsIgnoreCase(host) && id != null) {
            return new Intent(this, EventDetailsPageRoutingActivity.class).putExtra("EVENT_TAP_ID", id);
        } else if ("artist".equalsIgnoreCase(host) && id != null) {
            return ArtistDetailActivity.prepareActivityIntent(this).putExtra("ARTIST_ID", id);
        } else if ("venue".equalsIgnoreCase(host) && id != null) {
            return VenueDetailActivity.prepareActivityIntent(this).putExtra("VENUE_ID", id);
        }
        // A page host without an id also ends up here.
        switch (InboxModel.PageType.findType(host)) {
            case INBOX:
                return new Intent(this, InboxDeeplinkActivity.class);
            case FAVTAB:
                return MainActivity.prepareIntent(DrawerActivity.DRAWER_MAIN_FAVORITELIST);
            case MYEVENTS:
                return MainActivity.prepareIntent(DrawerActivity.DRAWER_MAIN_ORDERLIST);
            case ACCOUNT:
                return MainActivity.prepareIntent(DrawerActivity.DRAWER_MAIN_ACCOUNTLIST);
            case SIGNIN:
                return LoginUtil.getSignInIntent(this);
            default:
                // Anything findType does not match, including page hosts without an id, opens the
                // event list.
                return MainActivity.prepareIntent(DrawerActivity.DRAWER_MAIN_EVENTLIST);
        }
    }
}
