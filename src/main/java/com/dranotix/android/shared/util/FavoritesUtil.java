/*
 * Sends the user's event, artist and venue favorites to a GraphQL tracking service and mirrors the
 * returned favorite ids into local preference stores. Each request is built the same way: a
 * JSONObject holding a "query" string and a "variables" object made from a map, sent as a UTF-8
 * JSON RequestBody through GraphQLClient with an asynchronous NetworkCallback. Identity fields
 * come from the Android secure id, the stored member hmac id and a token, usually replaced by ""
 * when empty. After a successful push, legacy-id to favorite-id pairs go into the store picked by
 * entity class. If an hmac id is stored, the user's favorites are then queried again to refresh
 * the stored count; otherwise the count is reset to zero. isFavorite and
 * removeFavoriteFromPreference read and delete in those same stores, venues keyed by getId and
 * everything else by getTapId.
 */
package com.dranotix.android.shared.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.obrenor.app.model.AbstractEntity;
import com.obrenor.app.model.Artist;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.Venue;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.dataservices.PresenceTokenManager;
import com.dranotix.android.shared.listeners.UpdatedFavoriteList;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.preferences.FavoriteArtistIDs;
import com.dranotix.android.shared.preferences.FavoriteEventIDs;
import com.dranotix.android.shared.preferences.FavoriteVenueIDs;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.android.shared.preferences.UserPreference;
import com.dranotix.common.TmUtil;
import com.dranotix.voltron.GraphQLClient;
import com.dranotix.voltron.NetworkCallback;
import com.dranotix.voltron.NetworkFailure;
import com.dranotix.voltron.datamodel.DiscoveryAttractionDetailsData;
import com.dranotix.voltron.datamodel.Graphql;
import com.dranotix.voltron.datamodel.GraphqlEnum;
import com.dranotix.voltron.datamodel.GraphqlFavoriteRemove;
import com.dranotix.voltron.datamodel.GraphqlSinglePush;
import com.dranotix.voltron.datamodel.GraphqlUserFavorites;
import com.dranotix.voltron.datamodel.GraphqlUserInfo;
import com.dranotix.voltron.datamodel.TrackingFavoritePushBatch;
import com.dranotix.voltron.datamodel.TrackingFavoritePushV2;
import com.dranotix.voltron.datamodel.UserItem;
import com.dranotix.voltron.datamodel.event.DiscoveryEventDetailsData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import kotlin.jvm.functions.Function2;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Holds only static methods and constants; all lasting state lives in shared preferences and in
 * the remote service, so callers need no instance.
 */
public class FavoritesUtil {

    /**
     * These names double as switch labels in insertFavoritePreference and
     * removeFavoriteFromPreference. The latter compares them against getPreferenceName() from the
     * preference classes, so they must stay equal to what those classes return, or the switch
     * falls to default and nothing is deleted.
     */
    private static final String EVENT_PREFERENCE = "TM_FAVORITE_EVENT_IDS";
    private static final String ARTIST_PREFERENCE = "TM_FAVORITE_ARTIST_IDS";
    private static final String VENUE_PREFERENCE = "TM_FAVORITE_VENUE_IDS";
    public static final String LOAD_FAVORITES_SEARCH = "LOAD_FAVORITES_SEARCH";

    /**
     * True only when a non-empty member hmac id is stored. The push callbacks below make the same
     * check to choose between re-querying favorites and zeroing the count.
     */
    public static boolean hasHmacId() {
        return !TmUtil.isEmpty(MemberPreference.getTmMemberHmacid(SharedToolkit.getApplicationContext()));
    }

    public static String getAndroidSecureId(){
        return Settings.Secure.getString(SharedToolkit.getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    /**
     * Turns a discovery event into one legacy Event followed by one Artist per attraction, then
     * sends them all in a single batch. A null event sends nothing, and the trigger is never
     * called. Example: an event with two attractions gives a list of three entities, pushed as one
     * batch of three.
     */
    public static void insertFavEventAndAssociatedArtists(DiscoveryEventDetailsData event, final Function2<Boolean, List<TrackingFavoritePushBatch>, Object> trigger) {
        if (event != null) {
            List<AbstractEntity> events = new ArrayList<>();
            Event legacyEvent = new Event();
            // The tap id set here is what getTapID later reads to fill Legacy_Id; the discovery id
            // becomes Entity_Id.
            legacyEvent.setTapId(event.legacyId());
            legacyEvent.setDiscoveryID(event.id());
            events.add(legacyEvent);

            // With no attractions, only the event itself is pushed.
            if (!TmUtil.isEmpty(event.attractionDataList())) {
                List<DiscoveryAttractionDetailsData> artists = event.attractionDataList();
                for (int i = 0; i < artists.size(); i++) {
                    Artist legacyArtist = new Artist();
                    legacyArtist.setTapId(artists.get(i).legacyIdUS());
                    legacyArtist.setDiscoveryID(artists.get(i).id());
                    events.add(legacyArtist);
                }
            }
            insertEventAndArtists(events, trigger);
        }
    }

    /**
     * Pushes a batch of favorites in one mutation. A null or empty list sends no request, and the
     * callback is never called. The callback gets true with the server's list only when that list
     * is non-empty, and false with an empty list on network failure. A success with missing data
     * or an empty list does not call it at all.
     */
    public static void insertEventAndArtists(List<? extends AbstractEntity> events, final Function2<Boolean, List<TrackingFavoritePushBatch>, Object> didAddToPreferenceAPI) {

        if (!TmUtil.isEmpty(events)) {
            final String androidSecureId = Settings.Secure.getString(SharedToolkit.getApplicationContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);

            // Defaulting to "" keeps Hmac_Id present in every batch entry as a string, even for a
            // user who is not signed in.
            final String hmacId = TmUtil.isEmpty(MemberPreference.getTmMemberHmacid(SharedToolkit.getApplicationContext())) ? "" : MemberPreference.getTmMemberHmacid(SharedToolkit.getApplicationContext());
            List<JSONObject> favorites = new ArrayList<>();
            Map<String, Object> map = new HashMap<String, Object>();
            for (AbstractEntity entity : events) {

                JSONObject batch = new JSONObject();
                // Empty entities are skipped, so the batch can be shorter than the input list.
                if(!TmUtil.isEmpty(entity)){
                    try {
                        batch.put("Device_Id",androidSecureId);
                        batch.put("Device_Type",GraphqlEnum.TrackingDeviceType.ANDROID);
                        batch.put("Entity_Id", entity.getDiscoveryID());
                        batch.put("Entity_Id_Source", GraphqlEnum.TrackingEntitySource.DISCOVERY);
                        // The class decides the type: Artist becomes ATTRACTION, Venue becomes
                        // VENUE, and any other entity becomes EVENT.
                        batch.put("Entity_Id_Type", getEntityType(entity));
                        batch.put("Source", GraphqlEnum.TrackingSource.TMAPP);
                        batch.put("Type",GraphqlEnum.TrackingType.FAV);
                        batch.put("Hmac_Id",hmacId);
                        // Goes through getTapID, so a Venue sends its getId while other entities
                        // send their tap id.
                        batch.put("Legacy_Id",getTapID(entity));
                        // Adding only after every put succeeds means a JSONException leaves out
                        // just this entity, not a half-filled entry.
                        favorites.add(batch);

                    } catch(JSONException exception){
                        exception.printStackTrace();
                    }
                }

            }

            // The OAuth token falls back to "" so the securityToken object always has both fields.
            JSONObject userToken = new JSONObject();
            try {
                userToken.put("token", (!TmUtil.isEmpty(MemberPreference.getOAuthToken(SharedToolkit.getApplicationContext()))) ? MemberPreference.getOAuthToken(SharedToolkit.getApplicationContext()) : "");
                userToken.put("tokenType","OAUTH");
            } catch (JSONException ex) {
                Timber.i("FavoritesUtils Token " + ex.getMessage());
            }

            // These keys must match the mutation's $favorite and $token variable names, or the
            // server receives no values for them.
            map.put("favorite", favorites);
            map.put("token", userToken);
            JSONObject jsonObject = new JSONObject();

            try {
                // The mutation asks for Favorite_Id, Legacy_Id and Entity_Id_Type for each pushed
                // item; the success handler needs all three to file event ids.
                jsonObject.put("query", "mutation mutateFavoritePushBatch($favorite: [Tracking_FavoriteInputBatch!], $token: Tracking_TokenInput){trackingFavoritePushBatchV2(input: $favorite, securityToken: $token) {Favorite_Id Legacy_Id Entity_Id_Type }}");
                jsonObject.put("variables", new JSONObject(map));
            } catch (JSONException exception) {
                exception.printStackTrace();
            }

            final RequestBody request = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

            GraphQLClient.getInstance().pushLegacyFavorites(request).execute(new NetworkCallback<Graphql>() {
                @Override
                public void onSuccess(@Nullable Graphql data) {
                    Timber.i("Data Response");
                    if ((data != null) && (data.data() != null) && (data.data().trackingFavoritePushBatch() != null)) {
                        List<TrackingFavoritePushBatch> trackingFavoritePushBatchList = data.data().trackingFavoritePushBatch();
                        // The trigger sees the raw server list before anything is written locally,
                        // so it runs even if saving the ids later fails.
                        if ((didAddToPreferenceAPI != null) && (!trackingFavoritePushBatchList.isEmpty())) {
                            didAddToPreferenceAPI.invoke(true, data.data().trackingFavoritePushBatch());
                        }
                        try {
                            JSONObject eventIds = new JSONObject();
                            // Only rows typed EVENT are kept, keyed by legacy id with the favorite
                            // id as value. Example: rows (EVENT, L1, F1) and (ATTRACTION, L2, F2)
                            // give {"L1":"F1"}; artist and venue rows are not stored here.
                            for (int i = 0; i < trackingFavoritePushBatchList.size(); i++) {
                                TrackingFavoritePushBatch trackingFavoritePushBatch = trackingFavoritePushBatchList.get(i);
                                if (!TmUtil.isEmpty(trackingFavoritePushBatch) && trackingFavoritePushBatch.entityIdType().equals("EVENT")) {
                                    eventIds.put(trackingFavoritePushBatch.legacyId(), trackingFavoritePushBatch.favoriteId());
                                }
                            }
                            // A fresh Event only steers insertFavoritePreference to the event
                            // store. An empty eventIds writes nothing.
                            insertFavoritePreference(new Event(), eventIds);

                            // Re-querying refreshes the stored favorites count for signed-in
                            // users; without an hmac id the count is set to zero instead.
                            if (!TmUtil.isEmpty(MemberPreference.getTmMemberHmacid(SharedToolkit.getApplicationContext()))) {
                                FavoritesUtil.queryUserFavorites(null);
                            } else {
                                UserPreference.setUserFavoritesCount(SharedToolkit.getApplicationContext(), 0);
                            }
                        } catch (JSONException ex) {
                            Timber.i("FavoriteIntentService " + ex.getMessage());
                        }
                    }
                }

                @Override
                public void onFail(NetworkFailure error) {
                    Timber.i("Data Response" + error);
                    if (didAddToPreferenceAPI != null) {
                        didAddToPreferenceAPI.invoke(false, new ArrayList<TrackingFavoritePushBatch>());
                    }
                }
            });
        }
    }

    /**
     * Pushes one favorite and, on success, stores its id in the store that matches the entity's
     * class. The entity must not be null, since getDiscoveryID and getTapID call methods on it.
     * Failures are only logged, and the caller gets no result.
     */
    public static void insertFavorite(final AbstractEntity entity) {

        Map<String, Object> map = new HashMap<String, Object>();
        String androidSecureId = Settings.Secure.getString(SharedToolkit.getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        String hmacId = TmUtil.isEmpty(MemberPreference.getTmMemberHmacid(SharedToolkit.getApplicationContext())) ? "" : MemberPreference.getTmMemberHmacid(SharedToolkit.getApplicationContext());
        if(!TmUtil.isEmpty(MemberPreference.getMemberTapId(SharedToolkit.getApplicationContext()))){
            String tapId = MemberPreference.getMemberTapId(SharedToolkit.getApplicationContext());
        }

        JSONObject batch = new JSONObject();
        try {
            batch.put("Device_Id",androidSecureId);
            batch.put("Device_Type",GraphqlEnum.TrackingDeviceType.ANDROID);
            // Unlike the batch path, the discovery id goes through getDiscoveryID here, so an
            // empty id is sent as "".
            batch.put("Entity_Id", getDiscoveryID(entity));
            batch.put("Entity_Id_Source", GraphqlEnum.TrackingEntitySource.DISCOVERY);
            batch.put("Entity_Id_Type", getEntityType(entity));
            batch.put("Legacy_Id",getTapID(entity));
            batch.put("Source", GraphqlEnum.TrackingSource.TMAPP);
            batch.put("Type",GraphqlEnum.TrackingType.FAV);
            batch.put("Hmac_Id",hmacId);

        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        JSONObject userToken = new JSONObject();
        try {
            userToken.put("token", (!TmUtil.isEmpty(MemberPreference.getOAuthToken(SharedToolkit.getApplicationContext()))) ? (MemberPreference.getOAuthToken(SharedToolkit.getApplicationContext())) : "");
            userToken.put("tokenType","OAUTH");
        } catch (JSONException ex) {
            Timber.i("FavoritesUtils Token " + ex.getMessage());
        }

        map.put("favorite", batch);
        map.put("token", userToken);
        JSONObject jsonObject = new JSONObject();

        try {
            // The single-item mutation returns only Favorite_Id and Legacy_Id, so the entity type
            // comes from the entity passed in, not from the response.
            jsonObject.put("query", "mutation mutateNewFavoritePush($favorite: Tracking_FavoriteInput!, $token: Tracking_TokenInput){trackingFavoritePushV2(input: $favorite, securityToken: $token) {Favorite_Id Legacy_Id}}");
            jsonObject.put("variables", new JSONObject(map));
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        RequestBody request = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        GraphQLClient.getInstance().pushNewFavorite(request).execute(new NetworkCallback<GraphqlSinglePush>() {
            @Override
            public void onSuccess(@Nullable GraphqlSinglePush data) {
                Timber.i("Data Response");
                if ((data != null) && (data.data() != null) && (data.data().trackingFavoritePushV2() != null)) {
                    try {
                        TrackingFavoritePushV2 favorite = data.data().trackingFavoritePushV2();
                        JSONObject eventID = new JSONObject();
                        // One pair: the legacy id maps to the favorite id, the same shape the
                        // batch path writes.
                        eventID.put(favorite.legacyId(), favorite.favoriteId());
                        // Passing the original entity picks the artist, venue or event store,
                        // unlike the batch path, which files everything as events.
                        insertFavoritePreference(entity,eventID);

                        if (!TmUtil.isEmpty(MemberPreference.getTmMemberHmacid(SharedToolkit.getApplicationContext()))) {
                            FavoritesUtil.queryUserFavorites(null);
                        } else {
                            UserPreference.setUserFavoritesCount(SharedToolkit.getApplicationContext(), 0);
                        }
                    } catch (JSONException ex) {
                        Timber.i("FavoritesUtil " + ex.getMessage());
                    }
                }
            }

            @Override
            public void onFail(NetworkFailure error) {
                Timber.i("Data Response" + error);
            }
        });
    }

    /**
     * This will handle all Favorites from Legacy
     */
    public static void uploadSavedFavorites() {
        //check if migration for Legacy Favorites is enabled. If so, check if legacy favorites have been sent to Tracking API.
        if (AppPreference.getEnableLegacyFavoritesExportToTrackingAPI(SharedToolkit.getApplicationContext())
                && !UserPreference.isBulkUploadLegacyFavoritesCompleted(SharedToolkit.getApplicationContext())) {
            //upload saved favorites to Tracking API and update flag
            UserPreference.setBulkUploadLegacyFavoritesCompleted(SharedToolkit.getApplicationContext(), true);
            // The completed flag is set before the upload starts, so later calls do not start it
            // again even if this upload does not finish.
            BulkUploadLegacyFavorites.getInstance().uploadStoredFavorites();
        }
    }

    /**
     * Fetches the signed-in user's favorites, up to the 200 the request asks for, using the access
     * token from PresenceTokenManager plus cookie headers. On a usable response it passes the
     * items to the optional listener and stores their count. The push methods and mutateUserInfo
     * call this with a null listener just to refresh that count.
     */
    public static void queryUserFavorites(@Nullable final UpdatedFavoriteList favoriteListListener) {

        JSONObject jsonObject = buildJSONObjectFavorites();
        RequestBody request = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        GraphQLClient.getInstance().queryUserFavorites(request, CookieUtil.getCookieHeaders()).execute(new NetworkCallback<GraphqlUserFavorites>() {
            @Override
            public void onSuccess(@Nullable GraphqlUserFavorites data) {
                // If any level of the response is null, neither the listener nor the stored count
                // is touched.
                if (data != null
                        && data.data() != null
                        && data.data().trackingFavoritesV2() != null
                        && data.data().trackingFavoritesV2().items() != null) {
                    Timber.i("FavoritesUtil queryUserFavorites onSuccess");
                    if (favoriteListListener != null) {
                        favoriteListListener.getUpdatedUserFavorites(data.data().trackingFavoritesV2().items());
                    }
                    Timber.i("Logged in user has " + data.data().trackingFavoritesV2().items().size() + " favorites");
                    UserPreference.setUserFavoritesCount(SharedToolkit.getApplicationContext(), data.data().trackingFavoritesV2().items().size());
                }

            }

            @Override
            public void onFail(NetworkFailure error) {
                Timber.i("FavoritesUtil queryUserFavorites onFail");
            }
        });
    }

    /**
     * Same service call as queryUserFavorites, but built with the OAuth token from
     * MemberPreference and asking only for ids and dates. The result feeds the inbox favorites
     * count instead of the general favorites count.
     */
    public static void queryUserFavoritesForInboxFavoritesCount() {

        JSONObject jsonObject = buildJSONObjectUserFavorites();
        RequestBody request = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        GraphQLClient.getInstance().queryUserFavorites(request, CookieUtil.getCookieHeaders()).execute(new NetworkCallback<GraphqlUserFavorites>() {
            @Override
            public void onSuccess(@Nullable GraphqlUserFavorites data) {
                if (data != null
                        && data.data() != null
                        && data.data().trackingFavoritesV2() != null
                        && data.data().trackingFavoritesV2().items() != null) {
                    Timber.i("FavoritesUtil queryUserFavorites onSuccess");
                    Timber.i("Logged in user has " + data.data().trackingFavoritesV2().items().size() + " favorites");
                    setNumberOfFavoritesForInboxMessage(data.data().trackingFavoritesV2().items());
                }
            }

            @Override
            public void onFail(NetworkFailure error) {
                Timber.i("FavoritesUtil queryUserFavorites onFail");
            }
        });
    }

    /**
     * Counts favorites created after the app's first-open timestamp and before now. Both bounds
     * are strict, so an item dated exactly at either one is not counted. Example: first open at
     * 1,000,000 ms and an item dated 2,000 s (2,000,000 ms) counts as long as the current time is
     * past 2,000,000 ms.
     */
    private static void setNumberOfFavoritesForInboxMessage(List<UserItem> items) {
        long currentTimestamp = System.currentTimeMillis();
        long appFirstOpenTimestamp = AppPreference.getNewOnBoardingTimestamp(SharedToolkit.getApplicationContext());
        int numberOfFavoritesAfterInstall = 0;
        for (UserItem userItem : items) {
            // Item dates are in seconds and the timestamps in milliseconds. The long literal makes
            // the product use long arithmetic, so large second values cannot overflow an int.
            long itemDate = 1000L * userItem.date();
            if ((appFirstOpenTimestamp < itemDate) && (currentTimestamp > itemDate)) {
                numberOfFavoritesAfterInstall++;
            }
        }

        // Always overwrites the stored count, including with zero when no item falls in the
        // window.
        AppPreference.setCountForInboxFavoritesMessage(SharedToolkit.getApplicationContext(), numberOfFavoritesAfterInstall);

    }

    /**
     * Asks the service to delete one favorite by its favorite id. The outcome is only logged, and
     * the local preference stores are left unchanged, so callers clear them with
     * removeFavoriteFromPreference themselves.
     */
    public static void removeFavEvent(String favoriteID) {
        Map<String, Object> map = new HashMap<String, Object>();

        // The key must match the $favoriteID variable declared in the mutation.
        map.put("favoriteID", favoriteID);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("query", "mutation mutateNewFavoritePush($favoriteID: String!){trackingFavoriteRemove(Favorite_Id: $favoriteID) {Favorite_Id Legacy_Id}}");
            jsonObject.put("variables", new JSONObject(map));
        } catch (JSONException ex) {
            Timber.i("FavoritesUtils removeFavEvent " + ex.getMessage());
        }

        RequestBody request = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        GraphQLClient.getInstance().removeFavoriteID(request).execute(new NetworkCallback<GraphqlFavoriteRemove>() {
            @Override
            public void onSuccess(@Nullable GraphqlFavoriteRemove data) {
                Timber.i("FavoriteID removed onSuccess");
            }

            @Override
            public void onFail(NetworkFailure error) {
                Timber.i("FavoriteID removed onFail");
            }
        });
    }

    /*
     * Queries
     * */
    private static JSONObject buildJSONObjectUserFavorites() {
        // Builds the variables query (holding Hmac_Id), limit 200 and securityToken, using the
        // OAuth token from MemberPreference with a fallback to "".
        JSONObject jsonObject = new JSONObject();
        Map<String, Object> map = new HashMap<String, Object>();
        JSONObject hmacId = new JSONObject();
        try {
            String androidSecureId = Settings.Secure.getString(SharedToolkit.getApplicationContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            hmacId.put("Hmac_Id", TmUtil.isEmpty(MemberPreference.getTmMemberHmacid(SharedToolkit.getApplicationContext())) ? "" : MemberPreference.getTmMemberHmacid(SharedToolkit.getApplicationContext()));
        } catch (JSONException ex) {
            Timber.i("FavoritesUtils UserFavorites" + ex.getMessage());
        }
        map.put("query", hmacId);
        map.put("limit", 200);

        JSONObject userToken = new JSONObject();
        try {
            userToken.put("token", (!TmUtil.isEmpty(MemberPreference.getOAuthToken(SharedToolkit.getApplicationContext()))) ? MemberPreference.getOAuthToken(SharedToolkit.getApplicationContext()) : "");
            userToken.put("tokenType", GraphqlEnum.TokenType.OAUTH);
        } catch (JSONException ex) {
            Timber.i("FavoritesUtils UserFavorites" + ex.getMessage());
        }
        map.put("securityToken", userToken);

        try {
            // Only Favorite_Id and Date are requested, which is all
            // setNumberOfFavoritesForInboxMessage reads.
            jsonObject.put("query", "query getUserFavoritesCount($query: Tracking_QueryInput, $limit: Int, $token: String, $securityToken: Tracking_TokenInput) {trackingFavoritesV2(query: $query, limit: $limit, token: $token, securityToken: $securityToken) {items{Favorite_Id Date}}}");
            jsonObject.put("variables", new JSONObject(map));
        } catch (JSONException ex) {
            Timber.i("FavoritesUtils UserInfo2" + ex.getMessage());
        }
        return jsonObject;
    }

    /**
     * Same shape as buildJSONObjectUserFavorites, but the hmac object goes under hmacInput, the
     * query requests Entity_Id and Entity_Id_Type as well so listeners can tell favorites apart,
     * and the token comes from PresenceTokenManager.
     */
    public static JSONObject buildJSONObjectFavorites() {
        JSONObject jsonObject = new JSONObject();
        Map<String, Object> map = new HashMap<String, Object>();
        JSONObject hmacId = new JSONObject();
        try {
            hmacId.put("Hmac_Id", TmUtil.isEmpty(MemberPreference.getTmMemberHmacid(SharedToolkit.getApplicationContext())) ? "" : MemberPreference.getTmMemberHmacid(SharedToolkit.getApplicationContext()));
        } catch (JSONException ex) {
            Timber.i("FavoritesUtils UserFavorites" + ex.getMessage());
        }
        map.put("hmacInput", hmacId);
        map.put("limit", 200);

        JSONObject userToken = new JSONObject();
        try {
            // Unlike the other builders, this token has no fallback to "".
            userToken.put("token", PresenceTokenManager.getInstance(SharedToolkit.getApplicationContext()).getAccessToken());
            userToken.put("tokenType", GraphqlEnum.TokenType.OAUTH);
        } catch (JSONException ex) {
            Timber.i("FavoritesUtils UserFavorites" + ex.getMessage());
        }
        map.put("securityToken", userToken);

        try {
            jsonObject.put("query", "query getUserFavoritesCount($hmacInput: Tracking_QueryInput, $limit: Int, $token: String, $securityToken: Tracking_TokenInput) {trackingFavoritesV2(query: $hmacInput, limit: $limit, token: $token, securityToken: $securityToken) {items{Favorite_Id Entity_Id Entity_Id_Type Date}}}");
            jsonObject.put("variables", new JSONObject(map));
        } catch (JSONException ex) {
            Timber.i("FavoritesUtils UserInfo2" + ex.getMessage());
        }
        return jsonObject;
    }

    /**
     * Links this device id to the member's hmac id on the service. Only after the response shows
     * the link does it re-query favorites, so the refreshed count includes favorites saved on the
     * device.
     */
    public static void mutateUserInfo() {
        JSONObject jsonObject = buildJSONObjectUserInfo();
        RequestBody request = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        GraphQLClient.getInstance().mutateUserInfo(request).execute(new NetworkCallback<GraphqlUserInfo>() {
            @Override
            public void onSuccess(@Nullable GraphqlUserInfo data) {
                if (data != null
                        && data.data() != null
                        && data.data().trackingFavoriteDeviceLinks() != null) {
                    Timber.i("FavoritesUtil mutateUserInfo onSuccess");
                    queryUserFavorites(null);
                }
            }

            @Override
            public void onFail(NetworkFailure error) {
                Timber.i("FavoritesUtil mutateUserInfo onFail");
            }
        });
    }

    /**
     * The input object pairs Device_Id with Hmac_Id, and the token object is built as in the push
     * methods; both keys match the mutation's $input and $token variables.
     */
    private static JSONObject buildJSONObjectUserInfo() {
        JSONObject jsonObject = new JSONObject();
        Map<String, Object> map = new HashMap<String, Object>();
        JSONObject deviceID = new JSONObject();
        try {
            String androidSecureId = Settings.Secure.getString(SharedToolkit.getApplicationContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            String hmacId = TmUtil.isEmpty(MemberPreference.getTmMemberHmacid(SharedToolkit.getApplicationContext())) ? "" : MemberPreference.getTmMemberHmacid(SharedToolkit.getApplicationContext());
            if(!TmUtil.isEmpty(MemberPreference.getMemberTapId(SharedToolkit.getApplicationContext()))){
                String tapId = MemberPreference.getMemberTapId(SharedToolkit.getApplicationContext());
            }

            deviceID.put("Device_Id",androidSecureId);
            deviceID.put("Hmac_Id",hmacId);
        } catch (JSONException ex) {
            Timber.i("FavoritesUtils UserInfo " + ex.getMessage());
        }

        JSONObject userToken = new JSONObject();
        try {
            userToken.put("token", (!TmUtil.isEmpty(MemberPreference.getOAuthToken(SharedToolkit.getApplicationContext()))) ? (MemberPreference.getOAuthToken(SharedToolkit.getApplicationContext())) : "");
            userToken.put("tokenType","OAUTH");
        } catch (JSONException ex) {
            Timber.i("FavoritesUtils Token " + ex.getMessage());
        }

        map.put("input", deviceID);
        map.put("token", userToken);
        try {
            jsonObject.put("query", "mutation mutateDeviceLink($input: Tracking_DeviceLinkInput!, $token: Tracking_TokenInput){trackingFavoriteDeviceLink(input: $input, securityToken: $token) {Favorite_Id}}");
            jsonObject.put("variables", new JSONObject(map));
        } catch (JSONException ex) {
            Timber.i("FavoritesUtils Token " + ex.getMessage());
        }
        return jsonObject;
    }

    /**
     * Maps Artist to ATTRACTION and Venue to VENUE; anything else, including null because
     * instanceof is false for null, is treated as EVENT.
     */
    private static GraphqlEnum.TrackingEntityType getEntityType(AbstractEntity entity) {

        if (entity instanceof Artist) {
            return GraphqlEnum.TrackingEntityType.ATTRACTION;
        } else if (entity instanceof Venue) {
            return GraphqlEnum.TrackingEntityType.VENUE;
        }

        return GraphqlEnum.TrackingEntityType.EVENT;
    }

    /**
     * Picks the artist, venue or event store by class (null counts as an event) and merges the
     * legacy-id to favorite-id pairs into it. ids must not be null, since its length is read; an
     * empty object writes nothing.
     */
    public static void insertFavoritePreference(AbstractEntity entity, JSONObject ids) {

        String entityType;
        if (entity instanceof Artist) {
            entityType = ARTIST_PREFERENCE;
        } else if (entity instanceof Venue) {
            entityType = VENUE_PREFERENCE;
        } else {
            entityType = EVENT_PREFERENCE;
        }

        if (ids.length() > 0 && !TmUtil.isEmpty(entityType)) {
            switch (entityType) {
                case ARTIST_PREFERENCE:
                    FavoriteArtistIDs.insertFavoriteIDs(SharedToolkit.getApplicationContext(), ids, ARTIST_PREFERENCE);
                    break;
                case VENUE_PREFERENCE:
                    FavoriteVenueIDs.insertFavoriteIDs(SharedToolkit.getApplicationContext(), ids, VENUE_PREFERENCE);
                    break;
                case EVENT_PREFERENCE:
                    FavoriteEventIDs.insertFavoriteIDs(SharedToolkit.getApplicationContext(), ids, EVENT_PREFERENCE);
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Deletes an entity's local favorite marker using the same key rule as isFavorite: venues by
     * getId, artists and events by getTapId. The entity must not be null, since the fallback
     * branch calls getTapId. An empty key deletes nothing.
     */
    public static void removeFavoriteFromPreference(AbstractEntity entity) {
        String favoriteID;
        String preferenceType;
        if (entity instanceof Artist) {
            favoriteID = entity.getTapId();
            preferenceType = FavoriteArtistIDs.getPreferenceName();
        } else if (entity instanceof Venue) {
            favoriteID = entity.getId();
            preferenceType = FavoriteVenueIDs.getPreferenceName();
        } else {
            favoriteID = entity.getTapId();
            preferenceType = FavoriteEventIDs.getPreferenceName();
        }

        if (!TmUtil.isEmpty(favoriteID) && (!TmUtil.isEmpty(preferenceType))) {
            // The switch matches getPreferenceName() results against this class's constants, so a
            // store whose name differs falls to default and keeps its entry.
            switch (preferenceType) {
                case ARTIST_PREFERENCE:
                    FavoriteArtistIDs.deleteFavoriteIDs(SharedToolkit.getApplicationContext(), favoriteID, ARTIST_PREFERENCE);
                    break;
                case VENUE_PREFERENCE:
                    FavoriteVenueIDs.deleteFavoriteIDs(SharedToolkit.getApplicationContext(), favoriteID, VENUE_PREFERENCE);
                    break;
                case EVENT_PREFERENCE:
                    FavoriteEventIDs.deleteFavoriteIDs(SharedToolkit.getApplicationContext(), favoriteID, EVENT_PREFERENCE);
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Returns the entity's discovery id, or "" when it is empty, so the request field is always a
     * string; entity must not be null.
     */
    private static String getDiscoveryID(AbstractEntity entity) {

        String Id = entity.getDiscoveryID();
        Id = !TmUtil.isEmpty(Id) ? Id : "";

        return Id;
    }

    private static String getTapID(AbstractEntity entity) {

        String tapId;

        // venues are keyed by their id, everything else by the tap id
        if (entity instanceof Venue) {
            tapId = entity.getId();
        } else {
            tapId = entity.getTapId();
        }

        // Empty tap ids become "" so Legacy_Id is never left out of the request object.
        tapId = !TmUtil.isEmpty(tapId) ? tapId : "";

        return tapId;
    }

    /**
     * Looks up the entity's key in the store for its class: venues by getId, artists and events by
     * getTapId. Returns true when a non-empty favorite id is stored there. Example: an artist with
     * tap id "123" stored as "F9" gives true; an artist with no entry gives false. A null entity
     * falls into the event branch and calls getTapId on it.
     */
    public static boolean isFavorite(Context appContext, AbstractEntity entity) {
        SharedPreferences prefs;
        String favoriteIDkey = "";
        if (entity instanceof Venue) {
            prefs = FavoriteVenueIDs.getSharedPreferences(appContext, FavoriteVenueIDs.getPreferenceName());
            favoriteIDkey = entity.getId();
        } else if (entity instanceof Artist) {
            prefs = FavoriteArtistIDs.getSharedPreferences(appContext, FavoriteArtistIDs.getPreferenceName());
            favoriteIDkey = entity.getTapId();
        } else {
            prefs = FavoriteEventIDs.getSharedPreferences(appContext, FavoriteEventIDs.getPreferenceName());
            favoriteIDkey = entity.getTapId();
        }
        String id = null;
        // A missing key returns the null default, which TmUtil.isEmpty treats as not a favorite.
        id = prefs.getString(favoriteIDkey, id);
        return !TmUtil.isEmpty(id);
    }
}
