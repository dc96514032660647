/*
 * Handles tweet composer broadcasts by comparing the intent action with the composer's upload
 * success, upload failure and compose cancel actions and logging which one arrived. The success
 * branch reads the tweet id extra and the failure branch reads the retry intent extra; any other
 * action is ignored.
 */
package com.dranotix.mobile.android.library.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class TwitterReceiver extends BroadcastReceiver {
    private static final String TAG = "TwitterReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Extras are fetched before the action is checked, but only the success and failure
        // branches read them.
        Bundle extras = intent.getExtras();
        if ("com.twitter.sdk.android.tweetcomposer.UPLOAD_SUCCESS".equals(intent.getAction())) {
            Log.i(TAG,"UPLOAD_SUCCESS");
            // success
            final Long tweetId = extras.getLong("EXTRA_TWEET_ID");
        } else if ("com.twitter.sdk.android.tweetcomposer.UPLOAD_FAILURE".equals(intent.getAction())) {
            Log.i(TAG,"UPLOAD_FAILURE");
            // failure
            final Intent retryIntent = extras.getParcelable("EXTRA_RETRY_INTENT");
        } else if ("com.twitter.sdk.android.tweetcomposer.TWEET_COMPOSE_CANCEL".equals(intent.getAction())) {
            Log.i(TAG,"TWEET_COMPOSE_CANCEL");
            // cancel
        }
    }
}
