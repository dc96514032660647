package com.dranotix.mobile.android.library.iccp;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.browser.customtabs.CustomTabsIntent;

import com.obrenor.app.model.Artist;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.Order;
import com.obrenor.app.model.Venue;
import com.dranotix.android.shared.Constants;
import com.dranotix.common.TmUtil;
import com.dranotix.mobile.android.library.R;
import com.dranotix.voltron.datamodel.event.DiscoveryEventDetailsData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IntentHelper {
    private static final String DEEP_LINK_URI = "deep_link_uri";
    private static final String LAUNCHED_BY_DEEP_LINK = "launchedByDeepLink";
    private static final String DRAWER_MAIN_EVENTLIST = "DRAWER_MAIN_EVENTLIST";
    private static final String HTTP = "http";
    private static final String HTTPS = "https";
    private static final int EXPECTED_SEGMENT_SIZE = 3;

    private IntentHelper(){

    }

    /**
     * Always sets launchedByDeepLink to false first, then true only for an http or https link with
     * exactly three path segments. The third segment becomes the event tap id. A null intent is
     * returned as is.
     */
    public static Intent processDeepLink(Intent intent){
        if (intent==null){
            return intent;
        }
        intent.putExtra(LAUNCHED_BY_DEEP_LINK, false);
        Uri uri = intent.getData();
        if (uri==null){
            return intent;
        }
        String scheme = uri.getScheme();
        if (HTTP.equalsIgnoreCase(scheme) || HTTPS.equalsIgnoreCase(scheme)){

            List<String> segments = uri.getPathSegments();
            // For example, a path "/a/b/123" gives segments [a, b, 123], and 123 is used as the
            // event id.
            if (segments.size() == EXPECTED_SEGMENT_SIZE) {
                String eventId = segments.get(2); //expecting the event id as the last path segment
                intent.putExtra("EVENT_TAP_ID", eventId);
                intent.putExtra("TAP_GROUP_ID", DRAWER_MAIN_EVENTLIST);
                intent.putExtra(LAUNCHED_BY_DEEP_LINK, true);
            }
        }

        return intent;
    }

    /**
     * Tells whether the intent has been launched by the deep linking solution.
     * @param intent the intent, that might be launched by a deep link
     * @return true if it is launched by a deep link.
     */
    @Deprecated
    public static boolean isLaunchedByDeepLink(Intent intent){
        if (intent==null){
            return false;
        }
        if (intent.hasExtra(LAUNCHED_BY_DEEP_LINK)){
            return intent.getBooleanExtra(LAUNCHED_BY_DEEP_LINK, false);
        } else {
            // When the flag is absent, this runs processDeepLink, which writes the extras into the
            // given intent as a side effect.
            return processDeepLink(intent).getBooleanExtra(LAUNCHED_BY_DEEP_LINK, false);
        }
    }


    /**
     * Convenience method allowing to extract discovery data from an intent
     *
     * @param intent The intent
     * @return The discovery data
     */
    public static DiscoveryEventDetailsData getDiscoveryEvent(Intent intent) {
        return intent != null && intent.hasExtra("DISCOVERY_DATA_PARCELABLE") ?
                intent.getParcelableExtra("DISCOVERY_DATA_PARCELABLE")
                : null;
    }

    /**
     * Convenience method allowing to extract event information from an intent
     *
     * @param intent The intent
     * @return The event information
     */
    public static Event getEvent(Intent intent) {
        if (intent == null) {
            return new Event();
        }

        // A serialized event must be present for the extra to be used. If the extra's value is
        // null, the calls below throw.
        Event event = intent.hasExtra("EVENT_DATA_SERIALIZABLE") ?
                (Event) intent.getSerializableExtra("EVENT_DATA_SERIALIZABLE") : new Event();
        // Tap id sources are tried in order: eventIdentifier, then EVENT_TAP_ID, then EVENT_ID.
        // The first non-empty one wins.
        if (TextUtils.isEmpty(event.getTapId()) && intent.hasExtra("eventIdentifier")) {
            event.setTapId(intent.getStringExtra("eventIdentifier"));
        }

        if (TextUtils.isEmpty(event.getTapId()) && intent.hasExtra("EVENT_TAP_ID")) {
            event.setTapId(intent.getStringExtra("EVENT_TAP_ID"));
        }

        // EVENT_ID fills both the tap id and the id when they are empty.
        if (TextUtils.isEmpty(event.getTapId()) && intent.hasExtra("EVENT_ID")) {
            event.setTapId(intent.getStringExtra("EVENT_ID"));
        }

        if (TextUtils.isEmpty(event.getId()) && intent.hasExtra("EVENT_ID")) {
            event.setId(intent.getStringExtra("EVENT_ID"));
        }

        if (TextUtils.isEmpty(event.getTitle()) && intent.hasExtra("EVENT_TITLE")) {
            event.setTitle(intent.getStringExtra("EVENT_TITLE"));
        }

        if (TextUtils.isEmpty(event.getDiscoveryID()) && intent.hasExtra(Constants.DISCOVERY_ID)) {
            event.setDiscoveryID(intent.getStringExtra(Constants.DISCOVERY_ID));
        }

        if (TextUtils.isEmpty(event.hasGoogleAwtrc()) && intent.hasExtra("awtrc")) {
            event.setGoogleAwtrc(intent.getStringExtra("awtrc"));
        }

        // When present, the shell flag from the intent overrides whatever the serialized event
        // held.
        if (intent.hasExtra("EVENT_IS_SHELL")) {
            event.setShellEvent(intent.getBooleanExtra("EVENT_IS_SHELL", false));
        }

        if (TmUtil.isEmpty(event.getVenue())) {
            event.setVenue(getVenue(intent));
        }

        if (TmUtil.isEmpty(event.getArtists())) {
            event.setArtists(getArtists(intent));
        }

        if (TmUtil.isEmpty(event.getOrders())) {
            event.setOrders(getOrders(intent));
        }
        return event;
    }

    /**
     * Convenience method used to extract venue information from an intent
     *
     * @param intent The intent
     * @return The venue information
     */
    private static Venue getVenue(Intent intent) {
        if (intent == null) {
            return new Venue();
        }

        Venue venue = new Venue();

        if (intent.hasExtra("VENUE_NAME")) {
            venue.setVenueName(intent.getStringExtra("VENUE_NAME"));
        }

        if (intent.hasExtra("VENUE_ID")) {
            venue.setId(intent.getStringExtra("VENUE_ID"));
        }

        return venue;
    }

    /**
     * Convenience method used to extract, from the intent, the list of related artists
     *
     * @param intent The intent
     * @return The list of all related artists
     */
    private static List<Artist> getArtists(Intent intent) {
        if (intent == null) {
            return Arrays.asList(new Artist());
        }

        Artist artist = new Artist();
        if (intent.hasExtra("ARTIST_NAME")) {
            artist.setArtistName(intent.getStringExtra("ARTIST_NAME"));
        }
        if (intent.hasExtra("ARTIST_ID")) {
            artist.setTapId(intent.getStringExtra("ARTIST_ID"));
        }

        return Arrays.asList(artist);
    }

    /**
     * Convenience method used to extract from the intent activity the list of related orders
     *
     * @param intent The intent
     * @return The list of the orders
     */
    private static List<Order> getOrders(Intent intent) {
        // A missing or null ORDERS extra yields a new empty list, never null.
        if (intent != null && intent.hasExtra("ORDERS")) {
            ArrayList<Order> orders = (ArrayList<Order>) intent.getSerializableExtra("ORDERS");
            if (orders != null) {
                return orders;
            }
        }
        return new ArrayList<>();
    }

    /**
     *
     * @param intent The intent
     * @return Returns a discrete Identifier or null if the extra doesn't exist.
     */
     public static String getDiscreteIdentifier(Intent intent) {
        if (intent != null && intent.hasExtra("did")) {
            return intent.getStringExtra("did");
        }
        return null;
    }

    /**
     *
     * @param intent The intent
     * Returns a DEEP_LINK_URI or null if the extra doesn't exist.
     */
    public static String getDeepLinkURL(Intent intent) {
        if (intent != null && intent.hasExtra(DEEP_LINK_URI)) {
            return intent.getStringExtra(DEEP_LINK_URI);
        }
        return null;
    }

    public static String getOriginalUrl(Intent intent) {
        if (intent != null && intent.hasExtra("original_url")) {
            return intent.getStringExtra("original_url");
        }
        return null;
    }

    /**
     * Convenience method used to extract discovery data from
     * the bundle if extra exists in bundle
     *
     * @param intent The intent
     * @return discovery event details object
     */
    public static DiscoveryEventDetailsData getEventDetails(Intent intent) {
        // Same result as getDiscoveryEvent.
        return intent == null ? null : intent.hasExtra("DISCOVERY_DATA_PARCELABLE") ?
                intent.getParcelableExtra("DISCOVERY_DATA_PARCELABLE") : null;
    }

    /**
     * Creates an intent which opens the specified url with any available application that
     * can handle that type of url, excluding any application from the Ticketmaster Mobile app
     *
     * @param context
     *      the current context
     * @param url
     *      The url you would like to open
     * @return
     *      null if nothing is found
     */
    public static Intent createApplicationLaunchingIntent(Context context, String url) {
        // Unlike the browser variant, this always wraps the intents in a chooser, even when only
        // one app matches. It returns null when no app outside the Ticketmaster packages can open
        // the url.
        List<ResolveInfo> activities = getViewUrlSupportingApplications(context, url);
        List<Intent> intents = createLaunchIntents(createViewUrlIntent(url), activities, false);
        Intent intent = null;
        if (!intents.isEmpty()) {
            // The chooser takes the first intent as its target, and the others are offered as
            // initial intents. The first is removed so it is not listed twice.
            intent = Intent.createChooser(intents.get(0), context.getString(R.string.open_with));
            intents.remove(0);
            intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents.toArray(new Parcelable[intents.size()]));
        }
        return intent;
    }
    /**
     * Convenience method for creating an intent to open the given url
     * with an available option for the user to choose to open in the browser
     *
     * @param context
     *      the current context
     * @param uri
     *      The uri you would like to open
     * @return
     *      null if nothing is found, or if only the ticketmaster app is found, otherwise
     *      the intent chooser if there are multiple options, or a specific intent.
     */
    public static Intent createBrowserLaunchingIntent(Context context, String uri){
        return createBrowserLaunchingIntent(context, uri, false);
    }

    /**
     * Convenience method for creating an intent to open the given url with an available
     * option for the user to choose to open in the browser.  This exists, because some of the
     * apps offering viewing the url are not really applications to view the url but just a way to
     * share it.
     * @param context
     * @param uri
     * @param chrome set true to prioritize the chrome browser.  If not installed or available
     *               it will return the same result as chrome == false.
     * @return
     */
    public static Intent createBrowserLaunchingIntent(Context context, String uri, boolean chrome){
        //we are going to query two things first to make sure what applications we should use, then we'll build our list
        List<ResolveInfo> activities = getViewUrlSupportingApplications(context, uri);
        // Custom tabs are used only if at least one viewer also exposes the custom tabs service.
        // Otherwise a plain view intent is used for all viewers.
        List<ResolveInfo> customTabsActivities = getCustomTabsSupportingApplications(context, activities);
        List<Intent> intents = null;
        if(customTabsActivities.isEmpty()){
            intents = createLaunchIntents(createViewUrlIntent(uri), activities, chrome);
        } else{
            intents = createLaunchIntents(createCustomTabsIntent(context, uri), customTabsActivities, chrome);
        }
        Intent browserIntent = null;
        if(!intents.isEmpty()){
            // A single match is returned directly, so no chooser is shown.
            if(intents.size() > 1){
                browserIntent = Intent.createChooser(intents.get(0), context.getString(R.string.open_with));
                intents.remove(0);
                browserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents.toArray(new Parcelable[intents.size()]));
            } else{
                browserIntent = intents.get(0);
            }
        }
        return browserIntent;
    }

    private static Intent createViewUrlIntent(String uri){
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
    }

    private static Intent createCustomTabsIntent(Context context, String url) {
        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder()
                .setToolbarColor(context.getResources().getColor(R.color.tm_rebrand_status_bar_color))
                .build();

        customTabsIntent.intent.setData(Uri.parse(url));
        return customTabsIntent.intent;
    }

    /**
     * Given an context it returns a list of applications that can open the given url.
     * But it does not remove applications in Ticketmaster package.
     *
     * @param context
     * @param uri
     * @return
     */
    private static List<ResolveInfo> getViewUrlSupportingApplications(Context context, String uri){
        return context
                .getPackageManager()
                .queryIntentActivities(createViewUrlIntent(uri), 0);
    }

    private static List<ResolveInfo> getCustomTabsSupportingApplications(Context context,
                                                                         List<ResolveInfo> activityList) {
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> customTabsSupportingApps = new ArrayList<>();
        // The same intent is reused, and setPackage is reset per app before each resolveService
        // lookup.
        Intent customTabServiceIntent = new Intent()
                .setAction("android.support.customtabs.action.CustomTabsService")
                .setPackage(null);
        for (ResolveInfo info : activityList) {
            ResolveInfo matchInfo = packageManager.resolveService(customTabServiceIntent
                    .setPackage(info.activityInfo.packageName), 0);
            if (matchInfo != null) {
                customTabsSupportingApps.add(info);
            }
        }
        return customTabsSupportingApps;
    }

    private static List<Intent> createLaunchIntents(
            Intent uriIntent,
            List<ResolveInfo> activities,
            boolean chrome
    ){
        List<Intent> idealIntents = new ArrayList<>(activities.size());
        List<Intent> chromeIntents = new ArrayList<>(1);
        for(ResolveInfo info : activities){
            // Any package whose name contains the app's base package is excluded, so the url never
            // reopens inside this app.
            if(!info.activityInfo.packageName.contains("com.dranotix.mobile.android")){
                // Each target gets its own clone, because setPackage and setClassName would
                // otherwise overwrite one shared intent.
                Intent finalIntent = ((Intent) uriIntent.clone())
                        .setPackage(info.activityInfo.packageName)
                        .setClassName(info.activityInfo.packageName, info.activityInfo.name);
                idealIntents.add(finalIntent);
                // Only the first package whose name contains "chrome" is kept. When one is found,
                // the result holds only that intent.
                if (chrome && chromeIntents.isEmpty() && info.activityInfo.packageName.contains("chrome")) {
                    chromeIntents.add(finalIntent);
                }
            }
        }
        return chrome && !chromeIntents.isEmpty() ? chromeIntents : idealIntents;
    }

}
