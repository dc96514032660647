/*
 * Stand-in for Play services App Indexing's AppIndex (com.google.android.gms.appindexing), which no
 * registry serves. AppIndex.API is an Api with no client of its own. AppIndexApi keeps the views
 * that were started and not yet ended, in memory. Each call completes at once with a SUCCESS
 * status, and nothing is sent.
 */
package com.google.android.gms.appindexing;

import android.app.Activity;
import android.net.Uri;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;

public final class AppIndex {

    public static final Api<Api.ApiOptions.NoOptions> API = new Api<>("AppIndex.API",
            new Api.AbstractClientBuilder<Api.Client, Api.ApiOptions.NoOptions>() {
            }, new Api.ClientKey<Api.Client>());

    public static final AppIndexApi AppIndexApi = new AppIndexApi();

    private AppIndex() {
    }

    public static final class AppIndexApi {
        private final List<Uri> viewed = new ArrayList<>();

        AppIndexApi() {
        }

        /**
         * Ignores client, activity, title, webUrl and outLinks and only records appUri; Play
         * services sends the view through the connected client, and there its result can fail.
         */
        public synchronized PendingResult<Status> view(GoogleApiClient client, Activity activity, Uri appUri,
                                                       String title, Uri webUrl, List<?> outLinks) {
            viewed.add(appUri);
            return PendingResults.immediatePendingResult(new Status(CommonStatusCodes.SUCCESS));
        }

        public synchronized PendingResult<Status> viewEnd(GoogleApiClient client, Activity activity, Uri appUri) {
            viewed.remove(appUri);
            return PendingResults.immediatePendingResult(new Status(CommonStatusCodes.SUCCESS));
        }

        public synchronized List<Uri> getOpenViews() {
            return new ArrayList<>(viewed);
        }
    }
}
