/*
 * Shows three share channels in a list dialog and passes the chosen one to
 * SocialNetworkSharingDelegate for whichever of event, artist or venue the constructor received.
 * Each public constructor sets exactly one of the three and delegates to the private one. share
 * picks the target by checking event, then artist, then venue. After a share call returns without
 * MalformedURLException, a ShareEventParams naming the channel and the target kind is logged, but
 * only when shared params and an event tracker both exist.
 */
package com.dranotix.mobile.android.library.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.obrenor.app.model.Artist;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.Venue;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.tracking.ShareEventParams;
import com.dranotix.android.shared.tracking.SharedParams;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.socialnetwork.SocialNetworkSharingDelegate;

import java.net.MalformedURLException;

import timber.log.Timber;

/**
 * Lets the user share an event, artist or venue by Twitter, text message or any other app (via
 * SocialNetworkSharingDelegate); the chosen channel is tracked as a "Share Event" with the given
 * shared params. An event shared by a ticket holder is posted without the "Check out" prefix.
 */
public class ShareDialog extends AlertDialog {

    /**
     * These are positions in the option list built in onCreate, and any other position, here the
     * third row, counts as other apps.
     */
    private static final int TWITTER = 0;
    private static final int TEXT = 1;

    private final Activity activity;
    private final Event event;
    private final Artist artist;
    private final Venue venue;
    /**
     * Only the event constructor sets this, and share passes its inverse as the Twitter post's
     * third argument.
     */
    private final boolean hasOrders;
    private final SharedParams sharedParams;

    public ShareDialog(Activity activity, Event event, boolean hasOrders, SharedParams sharedParams) {
        this(activity, event, null, null, hasOrders, sharedParams);
    }

    public ShareDialog(Activity activity, Artist artist, SharedParams sharedParams) {
        this(activity, null, artist, null, false, sharedParams);
    }

    public ShareDialog(Activity activity, Venue venue, SharedParams sharedParams) {
        this(activity, null, null, venue, false, sharedParams);
    }

    /**
     * Through the public constructors exactly one of event, artist and venue is non-null, and
     * share falls back to venue when the other two are null.
     */
    private ShareDialog(Activity activity, Event event, Artist artist, Venue venue, boolean hasOrders,
                        SharedParams sharedParams) {
        super(activity);
        this.activity = activity;
        this.event = event;
        this.artist = artist;
        this.venue = venue;
        this.hasOrders = hasOrders;
        this.sharedParams = sharedParams;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Title and view are set before super.onCreate, because AlertDialog builds its content
        // from them there.
        setTitle(R.string.tm_menu_label_share);
        ListView options = new ListView(getContext());
        options.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1,
                new String[]{getContext().getString(R.string.app_share_via_twitter),
                        getContext().getString(R.string.app_share_via_text),
                        getContext().getString(R.string.app_share_via_other)}));
        // The row position goes straight to share, so the string order above must stay in step
        // with TWITTER, TEXT and the other-apps fallback.
        options.setOnItemClickListener((parent, view, position, id) -> {
            share(position);
            dismiss();
        });
        setView(options);
        super.onCreate(savedInstanceState);
    }

    /**
     * For example, position 1 on a dialog built with an artist sets shareVia to TEXT, calls
     * shareWithDefaultMessengerArtist and logs refer "Artist".
     */
    private void share(int option) {
        SocialNetworkSharingDelegate sharing = SocialNetworkSharingDelegate.getInstance();
        String shareVia;
        try {
            if (option == TWITTER) {
                shareVia = ShareEventParams.ShareVia.TWITTER;
                if (event != null) {
                    sharing.postOnTwitter(activity, event, !hasOrders);
                } else if (artist != null) {
                    sharing.postOnTwitter(activity, artist);
                } else {
                    sharing.postOnTwitter(activity, venue);
                }
            } else if (option == TEXT) {
                shareVia = ShareEventParams.ShareVia.TEXT;
                if (event != null) {
                    sharing.shareWithDefaultMessenger(activity, event);
                } else if (artist != null) {
                    sharing.shareWithDefaultMessengerArtist(activity, artist);
                } else {
                    sharing.shareWithDefaultMessengerVenue(activity, venue);
                }
            } else {
                shareVia = ShareEventParams.ShareVia.OTHER;
                if (event != null) {
                    sharing.shareWithOtherApps(activity, event);
                } else if (artist != null) {
                    sharing.shareArtistWithOtherApps(activity, artist);
                } else {
                    sharing.shareVenueWithOtherApps(activity, venue);
                }
            }
        } catch (MalformedURLException e) {
            Timber.e(e, "ShareDialog could not build the share link");
            return;
        }
        // Tracking is skipped when the caller passed no shared params or no event tracker is set
        // up, and the share itself has already happened by then.
        if (sharedParams != null && SharedToolkit.getEventTracker() != null) {
            // This uses the same precedence as the share branches: event first, then artist,
            // otherwise venue.
            String refer = event != null ? "Event" : artist != null ? "Artist" : "Venue";
            SharedToolkit.getEventTracker().logEvent(new ShareEventParams(sharedParams, shareVia, refer));
        }
    }
}
