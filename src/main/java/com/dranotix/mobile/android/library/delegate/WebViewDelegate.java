/*
 * Builds intents for ShelledEventWebViewActivity from three event models or from bare URLs, and
 * opens URLs in an external browser. The no-context start methods launch from the application
 * context, so they add FLAG_ACTIVITY_NEW_TASK. Every start method does nothing when its builder
 * returns null, which happens for Event and SearchResultsEventData when the URL is empty. The
 * Event, DiscoveryEventDetailsData and ByUrl builders pass the URL through
 * appendTrackingParameter. The String and SearchResultsEventData builders keep the URL as given.
 */
package com.dranotix.mobile.android.library.delegate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.obrenor.app.model.Event;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.util.DateFormatter;
import com.dranotix.common.TmUtil;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.ui.activity.EventDetailsPageRoutingActivity;
import com.dranotix.mobile.android.library.ui.activity.ShelledEventWebViewActivity;
import com.dranotix.voltron.datamodel.DiscoveryVenueDetailsData;
import com.dranotix.voltron.datamodel.SearchResultsEventData;
import com.dranotix.voltron.datamodel.event.DiscoveryEventDetailsData;

import java.util.ArrayList;

public class WebViewDelegate {

    /**
     * This query fragment is appended last to every URL that goes through appendTrackingParameter.
     */
    private static final String TICKETMASTER_PLATFORM = "tmplatform=android-tm";

    public static void startShellEventWebviewActivity(SearchResultsEventData eventData) {
        Context context = SharedToolkit.getApplicationContext();
        Intent intent = getShellEventWebviewActivityIntentRequest(eventData);
        if (intent != null) {
            // Starting an activity from the application context, which is not an Activity,
            // requires the new-task flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static void startShellEventWebviewActivity(DiscoveryEventDetailsData eventData) {
        Context context = SharedToolkit.getApplicationContext();
        Intent intent = getShellEventWebviewActivityIntentRequest(eventData);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Unlike the overload below, this one starts from the application context and does not wait
     * for a result.
     */
    public static void startShellEventWebviewActivity(Event event) {
        Context context = SharedToolkit.getApplicationContext();
        Intent intent = getShellEventWebviewActivityIntentRequest(event);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Starts the shelled event web view for result from the given routing activity.
     *
     * @param activity current activity context
     * @param event    event parcel object
     */
    public static void startShellEventWebviewActivity(Context activity, Event event) {
        // The context must be an EventDetailsPageRoutingActivity, or the cast throws
        // ClassCastException. The result comes back to that activity under request code 221.
        Intent intent = getShellEventWebviewActivityIntentRequest(event);
        if (intent != null) {
            ((EventDetailsPageRoutingActivity) activity).startActivityForResult(intent, 221);
        }
    }

    public static Intent getShellEventWebviewActivityIntentRequest(Event event) {
        Context context = SharedToolkit.getApplicationContext();
        // Without a shell URL no intent is built and null is returned. The venue getters are
        // called without a null check, so the event must have a venue.
        if (!TmUtil.isEmpty(event.getShellURL())) {
            Intent intent = new Intent(context, ShelledEventWebViewActivity.class);
            intent.putExtra("URL", appendTrackingParameter(event.getShellURL()));
            intent.putExtra("PAGE_TITLE", event.getShortTitle());
            intent.putExtra("EVENT_ID", event.getTapId());
            intent.putExtra("VENUE_NAME", event.getVenue().getVenueName());
            // The start date is formatted from the whole Event by DateFormatter rather than copied
            // from a single field.
            intent.putExtra("EVENT_START_DATE", DateFormatter.getFormattedDate(event));
            intent.putExtra("VENUE_TIMEZONE", event.getVenue().getTimeZone());

            return intent;
        }
        return null;
    }

    public static Intent getShellEventWebviewActivityIntentRequest(String url) {
        Context context = SharedToolkit.getApplicationContext();
        Intent intent = new Intent(context, ShelledEventWebViewActivity.class);
        intent.putExtra("URL", url);
        // This builder sets only the URL and the app-name title. No event extras are added and no
        // tracking parameters are appended.
        intent.putExtra("PAGE_TITLE", context.getString(R.string.tm_app_name));

        return intent;
    }

    public static Intent getShellEventWebviewActivityIntentRequest(SearchResultsEventData eventData) {
        Context context = SharedToolkit.getApplicationContext();
        // With an empty external URL the result is null. That URL is passed through unchanged, and
        // the attractions list is added as a parcelable "ARTIST" extra.
        if (!TmUtil.isEmpty(eventData.externalUrl())) {
            Intent intent = new Intent(context, ShelledEventWebViewActivity.class);
            intent.putExtra("URL", eventData.externalUrl());
            intent.putExtra("PAGE_TITLE", eventData.name());
            intent.putExtra("EVENT_ID", eventData.id());
            intent.putExtra("VENUE_NAME", eventData.venue().name());
            intent.putExtra("EVENT_START_DATE", eventData.startDate());
            intent.putExtra("VENUE_TIMEZONE", eventData.venue().timezone());
            intent.putParcelableArrayListExtra("ARTIST", (ArrayList) eventData.attractions());

            return intent;
        }
        return null;
    }

    public static Intent getShellEventWebviewActivityIntentRequestByUrl(String url) {
        Context context = SharedToolkit.getApplicationContext();
        Intent intent = new Intent(context, ShelledEventWebViewActivity.class);
        intent.putExtra("URL", appendTrackingParameter(url));
        // The title here is a fixed literal and not a string resource.
        intent.putExtra("PAGE_TITLE", "Ticketmaster");

        return intent;
    }

    public static Intent getShellEventWebviewActivityIntentRequest(DiscoveryEventDetailsData eventData) {
        Context context = SharedToolkit.getApplicationContext();

        Intent intent = new Intent(context, ShelledEventWebViewActivity.class);
        intent.putExtra("URL", appendTrackingParameter(eventData.url()));
        intent.putExtra("PAGE_TITLE", eventData.name());
        intent.putExtra("EVENT_ID", eventData.id());

        // Only the first venue in the list is used, and the venue extras are left out when the
        // list is empty.
        DiscoveryVenueDetailsData venue = !TmUtil.isEmpty(eventData.venueDataList()) ?
                eventData.venueDataList().get(0) : null;

        if (venue != null) {
            intent.putExtra("VENUE_NAME", venue.name());
            intent.putExtra("VENUE_TIMEZONE", venue.timezone());
        }
        // Every level of the start-date chain is checked, so a missing date leaves the extra out
        // and no exception is thrown.
        if (eventData.dates() != null && eventData.dates().eventStartData() != null && !TmUtil.isEmpty(eventData.dates().eventStartData().dateTime())) {
            intent.putExtra("EVENT_START_DATE", eventData.dates().eventStartData().dateTime());
        }
        // Unlike the Event and search-result builders, this one never returns null, even when
        // eventData.url() is empty.
        return intent;
    }

    private static String appendTrackingParameter(String url) {
        String initializedUrl = url;
        String trackingQuery;

        if (initializedUrl.endsWith("/")) {
            initializedUrl = initializedUrl.substring(0, initializedUrl.length() - 1);
        }

        // The "?" check reads the original url. Trimming only ever removes a trailing "/", so the
        // outcome is the same as checking the trimmed string.
        if (url.contains("?")) {
            trackingQuery = initializedUrl.concat("&").concat("&tm_link=tm_android");
        } else {
            trackingQuery = initializedUrl.concat("?").concat("&tm_link=tm_android");
        }

        trackingQuery += "&" + TICKETMASTER_PLATFORM;

        return trackingQuery;
    }

    public static void showInExternalBrowser(Activity activity, String url) {
        // The URL goes out as an ACTION_VIEW intent with no explicit target, so the system picks
        // the app that handles it.
        activity.startActivity(getExternalBrowserIntent(url));
    }

    private static Intent getExternalBrowserIntent(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        return intent;
    }
}
