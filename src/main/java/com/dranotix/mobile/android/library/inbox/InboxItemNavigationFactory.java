/*
 * Maps an inbox item to the Intent that opens its destination, or to null when it has none. The
 * single static method checks target kinds in a fixed priority order: event, artist, venue, web
 * link, then app feature, so an item carrying several kinds of id only ever navigates to the first
 * match. Within each id pair the V2 value wins when non-empty, otherwise the legacy value is used.
 * Event and web intents are built from the context; artist, venue and sign-in intents are built
 * from the activity.
 */
package com.dranotix.mobile.android.library.inbox;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.dranotix.common.TmUtil;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.activity.ArtistDetailActivity;
import com.dranotix.mobile.android.library.activity.MainActivity;
import com.dranotix.mobile.android.library.activity.VenueDetailActivity;
import com.dranotix.mobile.android.library.checkout.util.LoginUtil;
import com.dranotix.mobile.android.library.delegate.IndexingDelegate;
import com.dranotix.mobile.android.library.inbox.mvp.model.InboxModel;
import com.dranotix.mobile.android.library.ui.activity.EventDetailsPageRoutingActivity;
import com.dranotix.mobile.android.library.ui.activity.WebViewActivity;

/**
 * Class use to prepare intent navigation for given Inbox Item Model
 */
public final class InboxItemNavigationFactory {

    private InboxItemNavigationFactory() {
        // Constructor of factory class has to be private
    }

    /**
     * Util method use to compose intent with given Context, Activity & InboxItemModel model
     * @param context composing context
     * @param activity composing activity
     * @param model specific model
     * @return composed Intent Object or null if no pre-defined navigation exists by give model
     */
    public static Intent getIntent(@Nullable Context context, @Nullable FragmentActivity activity,  @NonNull InboxModel.InboxItemModel model) {
        if (!TmUtil.isEmpty(model.getEventId()) || !TmUtil.isEmpty(model.getEventIdV2())) {
            Intent intent = new Intent(context, EventDetailsPageRoutingActivity.class);
            // Example: eventId "A" with eventIdV2 "B" puts "B" in the extra; with eventIdV2 empty,
            // "A" is sent instead.
            intent.putExtra("EVENT_TAP_ID", TmUtil.isEmpty(model.getEventIdV2()) ? model.getEventId() : model.getEventIdV2());
            return intent;

        } else if (!TmUtil.isEmpty(model.getArtistId()) || !TmUtil.isEmpty(model.getArtistIdV2())) {
            Intent intent = ArtistDetailActivity.prepareActivityIntent(activity);
            intent.putExtra("ARTIST_ID", TmUtil.isEmpty(model.getArtistIdV2()) ? model.getArtistId() : model.getArtistIdV2());
            return intent;

        } else if (!TmUtil.isEmpty(model.getVenueId()) || !TmUtil.isEmpty(model.getVenueIdV2())) {
            Intent intent = VenueDetailActivity.prepareActivityIntent(activity);
            intent.putExtra("VENUE_ID", TmUtil.isEmpty(model.getVenueIdV2()) ? model.getVenueId() : model.getVenueIdV2());
            return intent;

        } else if (!TmUtil.isEmpty(model.getCustomLink()) || !TmUtil.isEmpty(model.getOpenWebViewLink())) {
            Intent intent = new Intent(context, WebViewActivity.class);
            // The web-view link takes priority over the custom link when both are present.
            intent.putExtra("URL", TmUtil.isEmpty(model.getOpenWebViewLink()) ? model.getCustomLink() : model.getOpenWebViewLink());
            // A title from the model is used as is; the string-resource fallback needs a non-null
            // context with resources, and otherwise no PAGE_TITLE extra is added at all.
            if (!TmUtil.isEmpty(model.getWebviewTitle())) {
                intent.putExtra("PAGE_TITLE", model.getWebviewTitle());
            } else if (context != null && context.getResources() != null) {
                intent.putExtra("PAGE_TITLE", context.getResources().getString(R.string.inbox_ticketmaster));
            }
            return intent;

        } else if (!TmUtil.isEmpty(model.getAppFeature() ) && model.getAppFeature() != InboxModel.PageType.NONE) {
            switch (model.getAppFeature()) {
                case FAVTAB:
                    return MainActivity.prepareIntent("DRAWER_MAIN_FAVORITELIST");
                case HOMEPAGE:
                    return MainActivity.prepareIntent("DRAWER_MAIN_EVENTLIST");
                // An INBOX target returns null, the same "no navigation" result as an item with no
                // target at all.
                case INBOX:
                    return null;
                case MYEVENTS:
                    return MainActivity.prepareIntent("DRAWER_MAIN_ORDERLIST");
                case ACCOUNT:
                    return MainActivity.prepareIntent("DRAWER_MAIN_ACCOUNTLIST");
                case SIGNIN:
                    // Clears the shared static deep-link flag before building the sign-in intent,
                    // so this side effect happens whenever a SIGNIN item is resolved, even if the
                    // intent is never started.
                    IndexingDelegate.isAppLaunchedByDeepLink = false;
                    return LoginUtil.getSignInIntent(activity);
                default:
                    return MainActivity.prepareIntent("DRAWER_MAIN_EVENTLIST");
            }

        } else {
            return null;

        }
    }

}
