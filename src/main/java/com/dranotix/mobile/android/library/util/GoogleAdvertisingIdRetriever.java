/*
 * Looks up the Google advertising ID on a background thread and delivers it to a listener on the
 * main thread. The context and the listener are held weakly, so the task never keeps them alive.
 */
package com.dranotix.mobile.android.library.util;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.lang.ref.WeakReference;

public class GoogleAdvertisingIdRetriever extends AsyncTask<Void, Void, String> {

    private WeakReference<AdvertisingIdListener> listenerRef;
    private WeakReference<Context> contextRef;

    public GoogleAdvertisingIdRetriever(WeakReference<Context> contextRef, WeakReference<AdvertisingIdListener> listenerRef) {
        this.contextRef = contextRef;
        this.listenerRef = listenerRef;
    }

    @Override
    protected String doInBackground(Void... voids) {

        // An empty string is the result when no context is available or the lookup throws.
        String token = "";
        AdvertisingIdClient.Info adInfo;

        try {
            if (contextRef == null || contextRef.get() == null) {
                return token;
            }
            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(contextRef.get());
        } catch (Exception e) {
            return token;
        }

        token = adInfo.getId();
        return token;
    }

    @Override
    protected void onPostExecute(String token) {
        super.onPostExecute(token);
        // The callback is dropped silently if the listener was never given or has been collected.
        if (listenerRef != null && listenerRef.get() != null) {
            listenerRef.get().onAdvertisingIdRetrieved(token);
        }
    }

    public interface AdvertisingIdListener {
        void onAdvertisingIdRetrieved(String token);
    }
}
