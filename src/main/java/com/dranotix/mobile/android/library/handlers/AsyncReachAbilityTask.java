/*
 * Checks in the background whether the device has working internet access by requesting a URL
 * expected to answer with an empty 204 reply. The result and the stored isAutoLocation flag go to
 * the delegate on the main thread. Redirects are not followed, so a network that intercepts the
 * request and redirects it or answers with content counts as unreachable.
 */
package com.dranotix.mobile.android.library.handlers;

import android.os.AsyncTask;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.dranotix.android.shared.listeners.AsyncReachAbilityResponse;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class AsyncReachAbilityTask extends AsyncTask<Void, Void, Boolean> {
    public AsyncReachAbilityResponse asyncResponseDelegate = null;
    private boolean isAutoLocation;

    public AsyncReachAbilityTask(boolean isAutoLocation) {
        this.isAutoLocation = isAutoLocation;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        HttpURLConnection urlConnection = null;

        try {
            urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(M_WALLED_GARDEN_URL).openConnection());
            urlConnection.setInstanceFollowRedirects(false);
            urlConnection.setConnectTimeout(3000);
            urlConnection.setReadTimeout(5000);
            urlConnection.setUseCaches(false);
            // Reading the input stream makes the request happen. Any IOException, including a 3 s
            // connect or 5 s read timeout, yields false.
            urlConnection.getInputStream();

            return urlConnection.getResponseCode() == HttpURLConnection.HTTP_NO_CONTENT;

        } catch (IOException e) {
            return false;
        } finally {
            if (urlConnection != null) urlConnection.disconnect();
        }
    }

    @Override
    protected void onPostExecute(Boolean isReachable) {
        if (isReachable != null)
            asyncResponseDelegate.onPostReachAbilityCheck(isAutoLocation, isReachable);
    }

    private static final String M_WALLED_GARDEN_URL = "https://clients3.google.com/generate_204";
}
