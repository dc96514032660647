/*
 * Uploads favorite artists and venues kept from the older favorites store to a GraphQL tracking
 * service in one batch, then records the legacy-to-new ID pairs that come back. A caller gets the
 * shared instance and calls uploadStoredFavorites, which passes this object to DataServices as the
 * callback. onSuccess then builds one JSON entry per usable artist or venue, caps the batch at
 * MAX_UPLOAD_SIZE and sends it through queryGraphQL. The outcome is written to UserPreference as a
 * completed flag: true once the service returns a batch result, and false on a fetch failure, a
 * network failure or a JSON error while storing the result.
 */
package com.dranotix.android.shared.util;

import android.os.Looper;

import com.obrenor.app.DataCallback;
import com.obrenor.app.Progress;
import com.obrenor.app.model.Market;
import com.obrenor.app.model.ui.AdapterItemArtist;
import com.obrenor.app.model.ui.AdapterItemVenue;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.dataservices.DataServices;
import com.dranotix.android.shared.preferences.LegacyFavoriteIDs;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.android.shared.preferences.UserPreference;
import com.dranotix.common.TmUtil;
import com.dranotix.voltron.GraphQLClient;
import com.dranotix.voltron.NetworkCallback;
import com.dranotix.voltron.NetworkFailure;
import com.dranotix.voltron.datamodel.Graphql;
import com.dranotix.voltron.datamodel.GraphqlEnum;
import com.dranotix.voltron.datamodel.TrackingFavoritePushBatch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class BulkUploadLegacyFavorites implements DataCallback<Market> {

    /**
     * Static so the constructor of the eagerly built singleton fills it once; every entry built
     * later carries this value as Device_Id.
     */
    private static String androidSecureID;
    /**
     * Holds the list from the last successful fetch; onSuccess overwrites it only when the market
     * supplies a non-null list, so otherwise the earlier value remains.
     */
    private List<AdapterItemArtist> artistList;
    private List<AdapterItemVenue> venueList;
    private static BulkUploadLegacyFavorites bulkUploadLegacyFavorites = new BulkUploadLegacyFavorites();
    /**
     * Upper bound on entries in one request; entries past it are dropped from that call and not
     * sent.
     */
    private static final int MAX_UPLOAD_SIZE = 100;


    public static BulkUploadLegacyFavorites getInstance() {
        return bulkUploadLegacyFavorites;
    }

    /**
     * Reads the device ID once, when the class initialises the singleton; if it is empty,
     * onSuccess returns without uploading.
     */
    private BulkUploadLegacyFavorites() {
        androidSecureID = FavoritesUtil.getAndroidSecureId();
    }

    public void uploadStoredFavorites() {
        // Looper.prepare throws when the thread already has a Looper, so one is prepared only on a
        // thread that lacks it, before the fetch is started from that thread.
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        DataServices.getFavoriteArtistsAndVenue(this);
    }


    @Override
    public void onProgress(Progress progress)  {

    }

    @Override
    public void onSuccess(Market market) {
        Timber.i("BulkUploadLegacyFavorites getFavorites onSuccess");
        if (market != null && market.getArtistList() != null &&
                market.getArtistList().getList() != null) {
            artistList = market.getArtistList().getList();
        }
        if (market != null && market.getVenuesList() != null &&
                market.getVenuesList().getList() != null) {
            venueList = market.getVenuesList().getList();
        }
        // Both lists empty or null means there is nothing to upload; returning here leaves the
        // completed flag as it was.
        if (TmUtil.isEmpty(artistList) && TmUtil.isEmpty(venueList)) {
            return;
        }

        if (TmUtil.isEmpty(androidSecureID)) {
            return;
        }

        // Example: 70 usable artists and 50 usable venues give 120 entries with the artists first;
        // subList(0, 100) keeps all 70 artists and the first 30 venues, and the last 20 venues are
        // not sent. subList is a view backed by the built list, not a copy.
        List<JSONObject> jsonObjectList = buildJSONObjectList();
        List<JSONObject> uploadJsonObjectList;
        if(jsonObjectList.size() > MAX_UPLOAD_SIZE) {
            uploadJsonObjectList = jsonObjectList.subList(0, MAX_UPLOAD_SIZE);
        }else {
            uploadJsonObjectList = jsonObjectList;
        }
        queryGraphQL(uploadJsonObjectList);
    }

    @Override
    public void onFailure(Throwable throwable) {
        // A failed fetch marks the upload as not completed.
        UserPreference.setBulkUploadLegacyFavoritesCompleted(
                SharedToolkit.getApplicationContext(), false);
    }

    @Override
    public void onFinish() {

    }

    /**
     * Builds the request body and runs the pushLegacyFavorites call; the result arrives in the
     * callback below, and neither branch retries.
     */
    private void queryGraphQL(List<JSONObject> jsonObjectList) {
        RequestBody requestBody = buildRequestBody (jsonObjectList);
        GraphQLClient
                .getInstance()
                .pushLegacyFavorites(requestBody)
                .execute(new NetworkCallback<Graphql>() {
                    @Override
                    public void onSuccess(final Graphql data) {
                        // A response without the batch result changes nothing, so the completed
                        // flag keeps its prior value.
                        if (data != null && data.data() != null &&
                                data.data().trackingFavoritePushBatch() != null) {
                            Timber.i("BulkUploadLegacyFavorites onsuccess");
                            // The flag is set before the pairs are stored; a JSONException below
                            // sets it back to false.
                            UserPreference.setBulkUploadLegacyFavoritesCompleted(SharedToolkit.
                                    getApplicationContext(), true);
                            List<TrackingFavoritePushBatch> trackingFavoritePushBatchList =
                                    data.data().trackingFavoritePushBatch();
                            try {
                                JSONObject json = new JSONObject();
                                for (int i = 0; i < trackingFavoritePushBatchList.
                                        size(); i++) {

                                    TrackingFavoritePushBatch trackingFavoritePushBatch =
                                            trackingFavoritePushBatchList.get(i);
                                    // Entries with no legacy ID are skipped; if two entries share
                                    // a legacy ID, the later favoriteId replaces the earlier one
                                    // in the object.
                                    if (!TmUtil.isEmpty(trackingFavoritePushBatch) && !TmUtil.isEmpty(trackingFavoritePushBatch.legacyId())) {
                                        json.put(
                                                trackingFavoritePushBatch.legacyId(),
                                                trackingFavoritePushBatch.favoriteId());
                                    }

                                }
                                // All pairs are saved as one JSON string keyed by legacy ID, e.g.
                                // {"123":"f9"} when legacy ID 123 maps to favorite f9.
                                LegacyFavoriteIDs
                                        .setLegacyIdBatch(SharedToolkit.getApplicationContext(), json.toString());
                            } catch (JSONException e) {
                                Timber.i("BulkUploadLegacyFavorites " + e.getMessage());
                                UserPreference.setBulkUploadLegacyFavoritesCompleted(
                                        SharedToolkit.getApplicationContext(), false);
                            }
                           }
                    }

                    @Override
                    public void onFail(NetworkFailure failure) {
                        // Any network failure marks the upload as not completed.
                        Timber.i("Data Response" + failure);
                        UserPreference.setBulkUploadLegacyFavoritesCompleted(
                                SharedToolkit.getApplicationContext(), false);
                    }
                });

    }

    /**
     * Builds the entries, artists first and then venues. Each has the same eight keys: a fixed
     * device type, source and type, the device ID and the member's HMAC ID, plus an entity type
     * and a Legacy_Id that differ by kind.
     */
    private List<JSONObject> buildJSONObjectList() {
        List<JSONObject> jsonObjectsList = new ArrayList<>();
        List<JSONObject> venueObjectsList = new ArrayList<>();
        // Stays empty when no member HMAC ID is stored, and is then sent as an empty string in
        // every entry.
        String hmacID = "";
        JSONObject jsonObject;
        if (!TmUtil.isEmpty(MemberPreference.getTmMemberHmacid(SharedToolkit.getApplicationContext()))) {
            hmacID = MemberPreference.getTmMemberHmacid(SharedToolkit.getApplicationContext());
        }
        if (!TmUtil.isEmpty(artistList)) {
            for (int i = 0; i < artistList.size(); i++) {
                jsonObject = new JSONObject();
                AdapterItemArtist adapterViewArtistItem = artistList.get(i);
                // An artist with no item, no artist object or no tap ID is skipped rather than
                // sent with a blank Legacy_Id.
                if(TmUtil.isEmpty(adapterViewArtistItem) || adapterViewArtistItem.getArtist() == null
                        || TmUtil.isEmpty(adapterViewArtistItem.getArtist().getTapId())) {
                    continue;
                }
                try {
                    jsonObject.put("Device_Id", androidSecureID);
                    jsonObject.put("Device_Type", GraphqlEnum.TrackingDeviceType.ANDROID);
                    jsonObject.put("Entity_Id_Type", GraphqlEnum.TrackingEntityType.ATTRACTION);
                    jsonObject.put("Entity_Id_Source", GraphqlEnum.TrackingEntitySource.DISCOVERY);
                    jsonObject.put("Legacy_Id", adapterViewArtistItem.getArtist().getTapId());
                    jsonObject.put("Source", GraphqlEnum.TrackingSource.TMAPP);
                    jsonObject.put("Type", GraphqlEnum.TrackingType.FAV);
                    jsonObject.put("Hmac_Id", hmacID);
                    jsonObjectsList.add(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
        if (!TmUtil.isEmpty(venueList)) {
            for (int i = 0; i < venueList.size(); i++) {
                jsonObject = new JSONObject();
                AdapterItemVenue adapterItemVenue = venueList.get(i);
                // Venues need a non-empty venue ID, which becomes the Legacy_Id.
                if(TmUtil.isEmpty(adapterItemVenue) || adapterItemVenue.getVenue() == null
                        || TmUtil.isEmpty(adapterItemVenue.getVenue().getId())) {
                    continue;
                }
                try {
                    jsonObject.put("Device_Id", androidSecureID);
                    jsonObject.put("Device_Type",
                            GraphqlEnum.TrackingDeviceType.ANDROID);
                    jsonObject.put("Entity_Id_Type",
                            GraphqlEnum.TrackingEntityType.VENUE);
                    jsonObject.put("Entity_Id_Source",
                            GraphqlEnum.TrackingEntitySource.DISCOVERY);
                    jsonObject.put("Legacy_Id",
                            adapterItemVenue.getVenue().getId());
                    jsonObject.put("Source",
                            GraphqlEnum.TrackingSource.TMAPP);
                    jsonObject.put("Type",
                            GraphqlEnum.TrackingType.FAV);
                    jsonObject.put("Hmac_Id", hmacID);
                    venueObjectsList.add(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Venues are appended after all artists, so when the batch is capped, venues are cut
            // first.
            jsonObjectsList.addAll(venueObjectsList);
        }
        return jsonObjectsList;
    }

    /**
     * Wraps the entries in a GraphQL mutation request: the query text plus a variables object
     * holding $favorite and $token.
     */
    private RequestBody buildRequestBody(List<JSONObject> favoritesList) {

        Map<String, Object> dataMap = new HashMap<>();

        JSONObject jsonObject = new JSONObject();
        JSONObject tokenJsonObject = new JSONObject();
        try {
            // An empty string is sent when no OAuth token is stored, so the token key is still
            // present.
            tokenJsonObject.put("token",
                    TmUtil.isEmpty(MemberPreference.getOAuthToken(
                            SharedToolkit.getApplicationContext())) ? "" :
                            MemberPreference.getOAuthToken(SharedToolkit.getApplicationContext()));
            tokenJsonObject.put("tokenType", "OAUTH");
        } catch (JSONException e) {
            Timber.i("BulkUploadLegacyFavorites" + " Token " + e.getMessage());
        }

        // These key names must match the $favorite and $token variables declared in the query
        // string.
        dataMap.put("favorite", favoritesList);
        dataMap.put("token", tokenJsonObject);

        try {
            // The mutation asks only for Favorite_Id and Legacy_Id per result, which the callback
            // reads back as favoriteId and legacyId.
            jsonObject.put("query",
                    "mutation mutateFavoritePushBatch($favorite: [Tracking_FavoriteInputBatch!], $token: Tracking_TokenInput){trackingFavoritePushBatchV2(input: $favorite, securityToken: $token) {Favorite_Id Legacy_Id }}");
            jsonObject.put("variables",
                    new JSONObject(dataMap));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
    }


}
