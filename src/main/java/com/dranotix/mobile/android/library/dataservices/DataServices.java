/*
 * Static entry points that each start one data request. A method wraps the caller's callback in a
 * new DataActionHandler, builds the matching action from the given arguments, passes it to
 * execute, and returns the handler that execute gives back. No state is shared between calls, so
 * each call gets its own handler and action. The action classes are what reach the data manager.
 */
package com.dranotix.mobile.android.library.dataservices;

import com.obrenor.app.DataCallback;
import com.obrenor.app.model.Artist;
import com.obrenor.app.model.BoundingBox;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.LatLon;
import com.obrenor.app.model.Market;
import com.obrenor.app.model.Member;
import com.obrenor.app.model.SearchLightConfig;
import com.obrenor.app.model.Venue;
import com.obrenor.app.model.exactTarget.ETAuthTokenResponse;
import com.obrenor.app.model.exactTarget.ETTrackParserResponse;
import com.obrenor.app.model.ui.AdapterListEvent;
import com.obrenor.app.model.ui.EntityList;
import com.dranotix.android.shared.dataservices.DataActionHandler;
import com.dranotix.android.shared.tracking.TrackerParams;

import java.util.List;

public class DataServices {
    /**
     * Starts a light event search for the given config and location, and the list of events found
     * goes to callback.
     */
    public static DataActionHandler<List<Event>> doEventSearchLight(SearchLightConfig config, LatLon latLon, Boolean useWebHistoryCache, DataCallback<List<Event>> callback) {
        DataActionHandler<List<Event>> handler = new DataActionHandler<List<Event>>(callback);
        // The Boolean flag is passed through to the action unchanged as its useWebHistoryCache.
        return handler.execute(new EventSearchLightAction(config, latLon, useWebHistoryCache));
    }

    /**
     * Fetches event details by id through EventDetailAction, with useTAP set to true and
     * returnAvailability set to false.
     */
    public static DataActionHandler<Event> getTAPEventDetails(String eventId, DataCallback<Event> callback){
        DataActionHandler<Event> handler = new DataActionHandler<Event>(callback);
        return handler.execute(new EventDetailAction(eventId, true, false));
    }

    /**
     * Signs in with the given email and password, and the signed-in Member is passed to callback.
     */
    public static DataActionHandler<Member> signIn(String email, String password, DataCallback<Member> callback) {
        DataActionHandler<Member> handler = new DataActionHandler<Member>(callback);
        return handler.execute(new SignInAction(email, password));
    }

    /**
     * Asks whether the artist is a favorite, and callback receives the Boolean answer.
     */
    public static DataActionHandler<Boolean> isArtistFavorite(Artist artist, DataCallback<Boolean> callback) {
        DataActionHandler<Boolean> handler = new DataActionHandler<Boolean>(callback);
        return handler.execute(new IsArtistFavoriteAction(artist));
    }

    /**
     * Loads favorite artists as an EntityList; getFavoriteArtists further down returns a Market
     * instead, through a different action.
     */
    public static DataActionHandler<EntityList> getFavoriteArtistList(DataCallback<EntityList> callback) {
        DataActionHandler<EntityList> handler = new DataActionHandler<EntityList>(callback);
        return handler.execute(new GetFavoriteArtists());
    }

    /**
     * Loads favorite events as an EntityList, whereas getFavoriteEvents yields an AdapterListEvent
     * through another action.
     */
    public static DataActionHandler<EntityList> getFavoriteEventList(DataCallback<EntityList> callback) {
        DataActionHandler<EntityList> handler = new DataActionHandler<EntityList>(callback);
        return handler.execute(new GetFavoriteEvents());
    }

    /**
     * Loads favorite venues as an EntityList, whereas getFavoriteVenues yields a Market through
     * another action.
     */
    public static DataActionHandler<EntityList> getFavoriteVenueList(DataCallback<EntityList> callback) {
        DataActionHandler<EntityList> handler = new DataActionHandler<EntityList>(callback);
        return handler.execute(new GetFavoriteVenues());
    }

    /**
     * Fetches details for the venue id together with the market id, both passed to the action in
     * that order.
     */
    public static DataActionHandler<Venue> getVenueDetails(String id, String marketId, DataCallback<Venue> callback){
        DataActionHandler<Venue> handler = new DataActionHandler<>(callback);
        return handler.execute(new VenueDetailAction(id, marketId));
    }

    /**
     * Fetches details for the given artist, which ArtistDetailAction sends to the data manager
     * along with the current member.
     */
    public static DataActionHandler<Artist> getArtistDetails(Artist artist, DataCallback<Artist> callback) {
        DataActionHandler<Artist> handler = new DataActionHandler<Artist>(callback);
        return handler.execute(new ArtistDetailAction(artist));
    }


    /**
     * Checks whether the event is a favorite, and callback receives a Boolean.
     */
    public static DataActionHandler<Boolean> isEventFavorite(Event event, DataCallback<Boolean> callback) {
        DataActionHandler<Boolean> handler = new DataActionHandler<Boolean>(callback);
        return handler.execute(new IsEventFavoriteAction(event));
    }

    /**
     * Checks whether the venue is a favorite, and callback receives a Boolean.
     */
    public static DataActionHandler<Boolean> isVenueFavorite(Venue venue, DataCallback<Boolean> callback) {
        DataActionHandler<Boolean> handler = new DataActionHandler<Boolean>(callback);
        return handler.execute(new IsVenueFavoriteAction(venue));
    }


    /**
     * Removes the venue from favorites; the action reads the installation id when it is built
     * here, not when its request runs.
     */
    public static DataActionHandler<Boolean> deleteVenueFavorite(Venue venue, DataCallback<Boolean> callback) {
        DataActionHandler<Boolean> handler = new DataActionHandler<>(callback);
        return handler.execute(new DeleteFavoriteVenueAction(venue));
    }

    /**
     * Removes the event from favorites through the show action, which is keyed by the installation
     * id read at construction.
     */
    public static DataActionHandler<Boolean> deleteEventFavorite(Event event, DataCallback<Boolean> callback) {
        DataActionHandler<Boolean> handler = new DataActionHandler<>(callback);
        return handler.execute(new DeleteFavoriteShowAction(event));
    }

    /**
     * Removes the artist from favorites, keyed by the installation id that the action reads when
     * it is built.
     */
    public static DataActionHandler<Boolean> deleteArtistFavorite(Artist artist, DataCallback<Boolean> callback) {
        DataActionHandler<Boolean> handler = new DataActionHandler<>(callback);
        return handler.execute(new DeleteFavoriteArtistAction(artist));
    }

    /**
     * Adds or updates the artist as a favorite, and callback gets a Boolean outcome.
     */
    public static DataActionHandler<Boolean> upsertArtistFavorite(Artist artist, DataCallback<Boolean> callback) {
        DataActionHandler<Boolean> handler = new DataActionHandler<>(callback);
        return handler.execute(new UpsertFavoriteArtistAction(artist));
    }

    /**
     * Adds or updates the event as a favorite through the show favorite action.
     */
    public static DataActionHandler<Boolean> upsertEventFavorite(Event event, DataCallback<Boolean> callback) {
        DataActionHandler<Boolean> handler = new DataActionHandler<>(callback);
        return handler.execute(new UpsertFavoriteShowAction(event));
    }

    /**
     * Adds or updates the venue as a favorite, and callback gets a Boolean outcome.
     */
    public static DataActionHandler<Boolean> upsertVenueFavorite(Venue venue, DataCallback<Boolean> callback) {
        DataActionHandler<Boolean> handler = new DataActionHandler<>(callback);
        return handler.execute(new UpsertFavoriteVenueAction(venue));
    }

    /**
     * Loads favorite venues with the result typed as a Market.
     */
    public static DataActionHandler<Market> getFavoriteVenues(DataCallback<Market> callback) {
        DataActionHandler<Market> handler = new DataActionHandler<>(callback);
        return handler.execute(new FavoriteVenueAction());
    }

    /**
     * Loads favorite events with the result typed as an AdapterListEvent.
     */
    public static DataActionHandler<AdapterListEvent> getFavoriteEvents(DataCallback<AdapterListEvent> callback) {
        DataActionHandler<AdapterListEvent> handler = new DataActionHandler<>(callback);
        return handler.execute(new FavoriteEventAction());
    }

    /**
     * Loads events from the server for the member passed in, with the result typed as an
     * AdapterListEvent.
     */
    public static DataActionHandler<AdapterListEvent> getMyEventsFromServer(Member member, DataCallback<AdapterListEvent> callback) {
        DataActionHandler<AdapterListEvent> handler = new DataActionHandler<>(callback);
        return handler.execute(new MyEventsFromServerAction(member));
    }

    /**
     * Loads favorite artists as a Market, building the action with all three of its boolean flags
     * set to false.
     */
    public static DataActionHandler<Market> getFavoriteArtists(DataCallback<Market> callback) {
        DataActionHandler<Market> handler = new DataActionHandler<>(callback);
        return handler.execute(new FavoriteArtistAction(false, false, false));
    }

    /**
     * Replaces the stored bounding boxes with the defaults bundled in the app's raw resources, as
     * read by DefaultBoundingBoxesAction.
     */
    public static DataActionHandler<List<BoundingBox>> loadDefaultBoundingBoxes(DataCallback<List<BoundingBox>> callback) {
        DataActionHandler<List<BoundingBox>> handler = new DataActionHandler<>(callback);
        return handler.execute(new DefaultBoundingBoxesAction());
    }

    /**
     * Requests an auth token response for the given client id and secret key.
     */
    public static DataActionHandler<ETAuthTokenResponse> getETAuthToken(String clientId, String clientSecretKey, DataCallback<ETAuthTokenResponse> callback) {
        DataActionHandler<ETAuthTokenResponse> handler = new DataActionHandler<ETAuthTokenResponse>(callback);
        // Both values reach ETAuthTokenAction unchanged, in the same order.
        return handler.execute(new ETAuthTokenAction(clientId, clientSecretKey));
    }

    /**
     * Subscribes to an inbox using the database key, access token, subscriber key and device id.
     */
    public static DataActionHandler<ETTrackParserResponse> subscribeInbox(String databaseKey, String accessToken, String subscriberKey, String deviceId, DataCallback<ETTrackParserResponse> callback) {
        DataActionHandler<ETTrackParserResponse> handler = new DataActionHandler<ETTrackParserResponse>(callback);
        // Arguments go on in order to the action.
        return handler.execute(new ETSubscribeInboxAction(databaseKey, accessToken, subscriberKey, deviceId));
    }

    /**
     * Sends an artist tracking call to trackUrl with the oauth key and tracker parameters; each
     * tracking method below follows the same pattern with its own action.
     */
    public static DataActionHandler<ETTrackParserResponse> trackETArtist(String trackUrl, String oauthKey, TrackerParams trackerParams, DataCallback<ETTrackParserResponse> callback) {
        DataActionHandler<ETTrackParserResponse> handler = new DataActionHandler<ETTrackParserResponse>(callback);
        return handler.execute(new TrackETArtistAction(trackUrl, oauthKey, trackerParams));
    }

    /**
     * Sends an event tracking call with the same url, key and parameters pattern.
     */
    public static DataActionHandler<ETTrackParserResponse> trackETEvent(String trackUrl, String oauthKey, TrackerParams trackerParams, DataCallback<ETTrackParserResponse> callback) {
        DataActionHandler<ETTrackParserResponse> handler = new DataActionHandler<ETTrackParserResponse>(callback);
        return handler.execute(new TrackETEventAction(trackUrl, oauthKey, trackerParams));
    }

    /**
     * Sends a cart data tracking call with the same url, key and parameters pattern.
     */
    public static DataActionHandler<ETTrackParserResponse> trackETCartData(String trackUrl, String oauthKey, TrackerParams trackerParams, DataCallback<ETTrackParserResponse> callback) {
        DataActionHandler<ETTrackParserResponse> handler = new DataActionHandler<ETTrackParserResponse>(callback);
        return handler.execute(new TrackETCartDataAction(trackUrl, oauthKey, trackerParams));
    }

    /**
     * Sends an on-sale notification tracking call with the same url, key and parameters pattern.
     */
    public static DataActionHandler<ETTrackParserResponse> trackEOnsaleNotification(String trackUrl, String oauthKey, TrackerParams trackerParams, DataCallback<ETTrackParserResponse> callback) {
        DataActionHandler<ETTrackParserResponse> handler = new DataActionHandler<ETTrackParserResponse>(callback);
        return handler.execute(new TrackETOnsaleNotifyAction(trackUrl, oauthKey, trackerParams));
    }

    /**
     * Sends a purchase-completed tracking call; it alone also takes a send flag and a notification
     * id.
     */
    public static DataActionHandler<ETTrackParserResponse> trackETPurchaseCompleted(String trackUrl, String oauthKey, TrackerParams trackerParams, boolean sendNotification, String notificationId, DataCallback<ETTrackParserResponse> callback) {
        DataActionHandler<ETTrackParserResponse> handler = new DataActionHandler<ETTrackParserResponse>(callback);
        // The sendNotification flag and notification id pass through to the purchase action along
        // with the tracking parameters.
        return handler.execute(new TrackETPurchaseCompletedAction(trackUrl, oauthKey, trackerParams, sendNotification, notificationId));
    }

    /**
     * Sends a search tracking call with the same url, key and parameters pattern.
     */
    public static DataActionHandler<ETTrackParserResponse> trackETSearch(String trackUrl, String oauthKey, TrackerParams trackerParams, DataCallback<ETTrackParserResponse> callback) {
        DataActionHandler<ETTrackParserResponse> handler = new DataActionHandler<ETTrackParserResponse>(callback);
        return handler.execute(new TrackETSearchAction(trackUrl, oauthKey, trackerParams));
    }

    /**
     * Sends a notification click tracking call; the notification id comes before the tracker
     * parameters in both this signature and the action's constructor.
     */
    public static DataActionHandler<ETTrackParserResponse> trackETNotificationClick(String trackUrl, String oauthKey,String notificationId, TrackerParams trackerParams, DataCallback<ETTrackParserResponse> callback) {
        DataActionHandler<ETTrackParserResponse> handler = new DataActionHandler<ETTrackParserResponse>(callback);
        // The notification id travels with the click tracking call in addition to the usual url, key and
        // parameters.
        return handler.execute(new TrackETNotificationClickAction(trackUrl, oauthKey, notificationId, trackerParams));
    }

}
