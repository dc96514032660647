/*
 * Uploads the device's favorite artists and venues as legacy favorites through a GraphQL batch
 * mutation, then stores the favorite ids it gets back. onHandleWork starts an artist fetch and
 * keeps the worker thread in a Looper loop. onSuccess(Market) receives the artists, asks for the
 * venues, and once they arrive turns both lists into one JSON object per favorite. These are sent
 * ten at a time: each GraphQL response saves its id map and sends the next slice, sharing
 * iteration, iterations, start and end. After the last slice is answered, onFinish stops the job
 * and quitLooper ends the loop so onHandleWork returns.
 */
package com.dranotix.mobile.android.library.dataservices;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.JobIntentService;

import com.obrenor.app.DataCallback;
import com.obrenor.app.Progress;
import com.obrenor.app.model.Market;
import com.obrenor.app.model.ui.AdapterItemArtist;
import com.obrenor.app.model.ui.AdapterItemVenue;
import com.dranotix.android.shared.preferences.LegacyFavoriteIDs;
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

public class FavoritesIntentService  extends JobIntentService implements DataCallback<Market> {

    /**
     * Used both when enqueueing the work and when stopping the service in onFinish.
     */
    public static final int LEGACY_JOB_ID = 1111;
    public static final int UUID_JOB_ID = 2222;

    private List<AdapterItemVenue> venueList;
    private List<AdapterItemArtist> artistList;
    /**
     * Set once a venue list has arrived; it gates building and sending the batches, and is cleared
     * right after so that a later callback does not start a second upload.
     */
    private boolean isQueryVenuesDone = false;
    /**
     * Becomes true once the final slice has been requested; until then onFinish does nothing.
     */
    private boolean isGraphqlQueryDone = false;
    /**
     * Counts the calls to queryNextBatch, including those that send nothing. iterations is the
     * number of full slices of ten.
     */
    private int iteration = 0;
    private int iterations = 0;
    /**
     * Bounds of the current slice of batches as a half-open range. They are static, so all
     * instances share them.
     */
    private static int start, end;
    private String androidSecureID;
    private String hmacID;
    private String identityToken;
    private Looper looper;

    /**
     * One JSON object per favorite, artists first and then venues, as produced by
     * buildJSONObjectList.
     */
    private List<JSONObject> batches = new ArrayList<>();

    private final int LEGACY_ID_BATCH_SIZE_TEN = 10;


    public FavoritesIntentService() {
        venueList = new ArrayList<>();
        artistList = new ArrayList<>();
    }

    /**
     * JobIntentService then runs onHandleWork on a background thread.
     */
    public static void enqueueWork(Context context, Intent work) {
        JobIntentService.enqueueWork(context, FavoritesIntentService.class, LEGACY_JOB_ID, work);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        // A Looper is prepared only if this worker thread has none yet, so a reused thread does
        // not call prepare twice.
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        looper = Looper.myLooper();
        boolean fetching = false;

        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // Only the value "favorites" starts a fetch. The three ids are read from the same
            // extras whenever the key is present, and are used later when the batches are built.
            if (bundle.getString("userFavorites") != null) {
                if("favorites".equals(bundle.getString("userFavorites"))){
                    fetching = true;
                    DataServices.getFavoriteArtists(this);
                }
                androidSecureID = bundle.getString("ANDROID_SECURE_ID");
                hmacID = bundle.getString("HMAC_ID");
                identityToken = bundle.getString("IDENTITY_SECURE_TOKE");

            }
        }

        // Looper.loop blocks until quitLooper calls quitSafely, which keeps the job from ending
        // before the callbacks finish. It is entered only when a fetch was started, because
        // otherwise nothing would ever quit it.
        if (fetching) {
            Looper.loop();
        }
    }

    @Override
    public void onSuccess(Market result) {
        Timber.i("Favorites getFavorites onSuccess");
        boolean pending = false;

        // The first callback, carrying the artists, keeps the looper alive (pending) and requests
        // the venues with this same object as callback.
        if (result != null && result.getArtistList() != null && result.getArtistList().getList() != null) {
            artistList = result.getArtistList().getList();
            pending = true;
            DataServices.getFavoriteVenues(this);
        }

        // The arrival of a venue list marks the point where both fetches are done.
        if (result != null && result.getVenuesList() != null && result.getVenuesList().getList() != null) {
            venueList = result.getVenuesList().getList();
            isQueryVenuesDone = true;
        }

        // The upload starts only when at least one of the two lists has items and an Android
        // secure id was passed in the intent.
        if (isQueryVenuesDone && (!TmUtil.isEmpty(artistList) || !TmUtil.isEmpty(venueList))) {

            List<JSONObject> batches;

            if (!TmUtil.isEmpty(androidSecureID)) {
                batches = buildJSONObjectList();
                this.batches = batches;
                // With 25 favorites: start 0, end 10, iterations 25/10 = 2, and the first slice
                // goes out at once. The iteration == 0 check means only the first round starts the
                // chain.
                if ((iteration == 0) && (batches.size() >= LEGACY_ID_BATCH_SIZE_TEN)) {
                    start = iteration * LEGACY_ID_BATCH_SIZE_TEN;
                    end = start + LEGACY_ID_BATCH_SIZE_TEN;

                    iterations = this.batches.size()/LEGACY_ID_BATCH_SIZE_TEN;
                    queryNextBatch();
                    pending |= start != end;
                } else if ((iteration == 0) && (batches.size() < LEGACY_ID_BATCH_SIZE_TEN)) {
                    start = 0;
                    end = batches.size()%LEGACY_ID_BATCH_SIZE_TEN;
                    queryNextBatch();
                    pending |= start != end;
                }
            }

            isQueryVenuesDone = false;
        }

        // Quit when no venue request or GraphQL push is outstanding; otherwise a later callback
        // quits the loop.
        if (!pending) {
            quitLooper();
        }
    }

    /**
     * Sends one slice and, in the response callback, chains the next slice, so only one request is
     * in flight at a time.
     */
    private void queryGraphql(List<JSONObject> batchSubList) {
        RequestBody requestBody = buildRequestBody(batchSubList);

        GraphQLClient.getInstance().pushLegacyFavorites(requestBody).execute(new NetworkCallback<Graphql>() {
            @Override
            public void onSuccess(@Nullable Graphql requestResponse) {
                // A null response, or one without push results, saves nothing but still advances
                // the batch loop below.
                if((requestResponse != null) && (requestResponse.data() != null) &&
                        requestResponse.data().trackingFavoritePushBatch() != null){
                    Timber.i("FavoritesIntentService batchupload onsuccess");
                    List<TrackingFavoritePushBatch> trackingFavoritePushBatch = requestResponse.data().trackingFavoritePushBatch();
                    try {
                        JSONObject favoriteIds = new JSONObject();
                        for (int i = 0; i<trackingFavoritePushBatch.size();i++){
                            TrackingFavoritePushBatch trackingFavoritePB = trackingFavoritePushBatch.get(i);
                            // Entries that are empty or lack a legacy id are skipped; the rest map
                            // legacy id to favorite id.
                            if((!TmUtil.isEmpty(trackingFavoritePB)) && (!TmUtil.isEmpty(trackingFavoritePB.legacyId()))){
                                favoriteIds.put(trackingFavoritePB.legacyId(), trackingFavoritePB.favoriteId());
                            }
                        }
                        // The map from this slice alone is passed to
                        // LegacyFavoriteIDs.setLegacyIdBatch.
                        LegacyFavoriteIDs.setLegacyIdBatch(getApplicationContext(), favoriteIds.toString());
                    } catch (JSONException e) {
                        Timber.i("FavoritesIntentService "+e.getMessage());
                    }
                }

                // Trace for 25 favorites: after slice 1 (iteration 1 < 2) it sends 10..20. After
                // slice 2 (iteration 2 == 2) it sends the remainder 20..25 and marks done. After
                // slice 3 the else branch finishes.
                if((iteration < iterations)){
                    start = iteration * LEGACY_ID_BATCH_SIZE_TEN;
                    end = start + LEGACY_ID_BATCH_SIZE_TEN;
                    queryNextBatch();
                }
                else if(iteration == iterations){
                    start = iteration * LEGACY_ID_BATCH_SIZE_TEN;
                    end = start + (batches.size()%LEGACY_ID_BATCH_SIZE_TEN);
                    queryNextBatch();
                    isGraphqlQueryDone = true;
                    Timber.i("FavoritesIntentService isGraphqlQueryDone "+isGraphqlQueryDone);
                    // With an exact multiple of ten, for example 20, the remainder slice is
                    // 20..20; queryNextBatch sends nothing, so finishing has to happen here.
                    if (start == end) {
                        onFinish();
                    }
                }
                else{
                    // Reached after the response to the last real slice, or after the single slice
                    // of a list shorter than ten.
                    isGraphqlQueryDone = true;
                    Timber.i("FavoritesIntentService isGraphqlQueryDone "+isGraphqlQueryDone);
                    onFinish();
                }
            }

            @Override
            public void onFail(@Nullable NetworkFailure failure) {
                Timber.i("Data Response"+failure);
                // Inside this anonymous class the name resolves to its own onSuccess(Graphql), so
                // a failed push is handled like an empty response and the loop still moves on.
                onSuccess(null);
            }
        });
    }

    /**
     * iteration is incremented before the empty-range check, so an empty remainder slice still
     * counts as a round.
     */
    private void queryNextBatch() {
        iteration++;
        if(start == end){
            return;
        }
        if(batches != null){
            List<JSONObject> batchesSubList = batches.subList(start, end);
            queryGraphql(batchesSubList);
        }
    }

    @Override
    public void onFailure(Throwable exception) {
        Timber.i( "FavoritesIntentService getFavorites onFailure");
        quitLooper();
    }

    @Override
    public void onProgress(Progress progress) {
        Timber.i("FavoritesIntentService getFavorites onProgress");
    }

    @Override
    public void onFinish() {
        if(isGraphqlQueryDone){
            Timber.i( "FavoritesIntentService getFavorites onFinish");
            stopSelf(LEGACY_JOB_ID);
            Timber.i("FavoriteIntentService stopped");
            quitLooper();
        }
    }

    /**
     * quitSafely lets messages already due be handled before the loop returns. The null check
     * covers a call made before onHandleWork has stored the looper.
     */
    private void quitLooper() {
        if (looper != null) {
            looper.quitSafely();
        }
    }

    /**
     * Every entry carries the same device, source and type fields; only the entity type and the
     * legacy id differ between artists and venues.
     */
    private List<JSONObject> buildJSONObjectList() {
        List<JSONObject> batchList = new ArrayList<>();

        List<JSONObject> venueBatchList = new ArrayList<>();
        JSONObject favorite;
        boolean hmacIdCheck = false;

        // Hmac_Id is only attached when both an identity token and an hmac id are available
        if(!TmUtil.isEmpty(identityToken) && (!TmUtil.isEmpty(hmacID))){
            hmacIdCheck = true;
        }

        // Items that are empty or have no artist are skipped. An item whose JSON put fails is left
        // out.
        if (!TmUtil.isEmpty(artistList)) {
            for (int i = 0; i < artistList.size(); i++) {
                favorite = new JSONObject();
                AdapterItemArtist favoriteArtist = artistList.get(i);
                if (!TmUtil.isEmpty(favoriteArtist) && favoriteArtist.getArtist() != null) {
                    try {
                        favorite.put("Device_Id", androidSecureID);
                        favorite.put("Device_Type", GraphqlEnum.TrackingDeviceType.ANDROID);
                        favorite.put("Entity_Id_Type", GraphqlEnum.TrackingEntityType.ATTRACTION);
                        favorite.put("Entity_Id_Source", GraphqlEnum.TrackingEntitySource.DISCOVERY);
                        // For artists the legacy id is the artist's tap id; for venues it is the
                        // venue id.
                        favorite.put("Legacy_Id", favoriteArtist.getArtist().getTapId());
                        favorite.put("Source", GraphqlEnum.TrackingSource.TMAPP);
                        favorite.put("Type", GraphqlEnum.TrackingType.FAV);

                        if(hmacIdCheck){
                            favorite.put("Hmac_Id", hmacID);

                        }
                        batchList.add(favorite);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        if (!TmUtil.isEmpty(venueList)) {

            for (int i = 0; i < venueList.size(); i++) {
                favorite = new JSONObject();
                AdapterItemVenue favoriteVenue = venueList.get(i);
                if (!TmUtil.isEmpty(favoriteVenue) && favoriteVenue.getVenue() != null) {
                    try {
                        favorite.put("Device_Id", androidSecureID);
                        favorite.put("Device_Type", GraphqlEnum.TrackingDeviceType.ANDROID);
                        favorite.put("Entity_Id_Type", GraphqlEnum.TrackingEntityType.VENUE);
                        favorite.put("Entity_Id_Source", GraphqlEnum.TrackingEntitySource.DISCOVERY);
                        favorite.put("Legacy_Id", favoriteVenue.getVenue().getId());
                        favorite.put("Source", GraphqlEnum.TrackingSource.TMAPP);
                        favorite.put("Type", GraphqlEnum.TrackingType.FAV);
                        if(hmacIdCheck) {
                            favorite.put("Hmac_Id", hmacID);

                        }
                        venueBatchList.add(favorite);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Venues are appended after all artists, so slices of ten follow that order.
            batchList.addAll(venueBatchList);
        }


        return  batchList;
    }

    /**
     * Wraps one slice as the "favorite" variable of the GraphQL mutation and sends it as a JSON
     * body. If a put fails, the body is sent with whatever was added before the failure.
     */
    private RequestBody buildRequestBody(List<JSONObject> batch){
        Map<String, Object> variables = new HashMap<>();
        variables.put("favorite", batch);
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("query", "mutation mutateFavoritePushBatch($favorite: [Tracking_FavoriteInputBatch!], $token: Tracking_TokenInput)" +
                    "{trackingFavoritePushBatchV2(input: $favorite, securityToken: $token) " +
                    "{Favorite_Id Legacy_Id }}");

            jsonBody.put("variables", new JSONObject(variables));

        } catch (JSONException e) {
            e.printStackTrace();

        }
        // The body is declared as UTF-8 JSON.
        final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
        return RequestBody.create(MEDIA_TYPE, jsonBody.toString());
    }
}
