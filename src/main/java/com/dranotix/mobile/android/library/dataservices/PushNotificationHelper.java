/*
 * Turns the text payload of a push notification bundle into a new bundle of known fields.
 * parseNotificationMessage splits the payload into key="value" pairs and looks each key up in
 * PushNotificationEnum by case-insensitive tag. It then stores non-empty values under that entry's
 * bundle key. Unknown keys, malformed pairs and empty values are dropped, so the result may be
 * empty but is never null.
 */
package com.dranotix.mobile.android.library.dataservices;

import android.os.Bundle;

import com.dranotix.common.TmUtil;

import timber.log.Timber;

/**
 * Utilities for push notification message decoding
 *
 */
public class PushNotificationHelper {
    public static String MESSAGE_BUNDLE_KEY = "data.payload";
    public static String MESSAGE_BUNDLE_VALUE_PREFIX = ":";
    public static String ANDROID_O_TM_NOTIFICATION_CHANNEL = "tm_notif_channel_01";

    /**
     * Parse the message property from a push notification bundle into several bundle properties.
     *
     * @param bundle push notification bundle
     * @return bundle holding the parsed properties
     */
    public static Bundle parseNotificationMessage(Bundle bundle) {

        Bundle bundleValue = new Bundle();
        // A null or empty payload skips parsing and yields an empty bundle.
        final String messageValue = bundle.getString(MESSAGE_BUNDLE_KEY);


        Timber.i("gcm PushNotificationHelper.parseNotificationMessage() messageValue empty=" + TmUtil.isEmpty(messageValue));


        if (!TmUtil.isEmpty(messageValue)) {

            // Pairs are separated by a closing quote followed by a comma. For
            // alert_text="Hi",path="/e/1" the tokens are alert_text="Hi and path="/e/1".
            final String delim = "\",";

            String [] tokens = messageValue.split(delim);

            for (String token : tokens) {
                Timber.i("gcm PushNotificationHelper.parseNotificationMessage() token");

                // Each token is split on =" into key and value. A value that itself contains ="
                // gives three parts and the pair is dropped. key=" with nothing after splits to
                // one part, since split drops trailing empty strings.
                final String keyValueDelim = "=\"";
                String[] keyValue = token.split(keyValueDelim);

                if (keyValue != null && keyValue.length == 2) {
                    final String key = keyValue[0];
                    // Leftover quotes are stripped, which removes the last pair's trailing quote:
                    // /e/1" becomes /e/1. Keys are not trimmed, so a space after the comma stays
                    // in the key and keeps it from matching a tag.
                    final String value = keyValue[1].replace("\"", "");
                    Timber.d("gcm PushNotificationHelper.parseNotificationMessage() key=" + key);
                    PushNotificationEnum pushNotificationEnum = PushNotificationEnum.getPushNotificationEnum(key);

                    if (pushNotificationEnum != null) {
                        // Empty values, such as a pair that held only quotes, are not written.
                        if (!TmUtil.isEmpty(value)) {
                            Timber.d("gcm PushNotificationHelper.parseNotificationMessage() bundle key=" + pushNotificationEnum.getBundleKey());
                            bundleValue.putString(pushNotificationEnum.getBundleKey(), value);
                        }

                    }
                }

            }

        }

        return bundleValue;
    }

    /**
     * Each entry pairs the bundle key written into the parsed bundle with the tag expected in the
     * payload; the constructor takes the bundle key first.
     */
    public enum PushNotificationEnum {

        PUSH_NOTIFICATION_ALERT_TEXT("BUNDLE_KEY_ALERT_TEXT", "alert_text"),
        PUSH_NOTIFICATION_EVENT_ID("BUNDLE_KEY_EVENT_ID", "event_tap_id"),
        PUSH_NOTIFICATION_PATH("BUNDLE_KEY_PATH", "path"),
        PUSH_NOTIFICATION_TRACKING_CODE("BUNDLE_KEY_TRACKING_CODE", "tracking_code"),
        SERVICE_TOKEN_REQUEST_ID("BUNDLE_KEY_SERVICE_TOKEN_REQUEST_ID", "id"),
        SERVICE_TOKEN("BUNDLE_KEY_SERVICE_TOKEN", "service_token"),
        SERVICE_TOKEN_TTL("BUNDLE_KEY_SERVICE_TOKEN_TTL", "ttl");

        String tag;
        String bundlekey;

        PushNotificationEnum(String bundlekey, String tag) {
            this.bundlekey = bundlekey;
            this.tag = tag;
        }

        /**
         * Checks tags in declaration order and returns the first match. An unknown or null tag
         * gives null, since equalsIgnoreCase(null) is false.
         */
        public static PushNotificationEnum getPushNotificationEnum(String tagName) {
            PushNotificationEnum match = null;
            if (PUSH_NOTIFICATION_ALERT_TEXT.isTagEqual(tagName)) {
                match = PUSH_NOTIFICATION_ALERT_TEXT;
            } else if (PUSH_NOTIFICATION_EVENT_ID.isTagEqual(tagName)) {
                match = PUSH_NOTIFICATION_EVENT_ID;
            } else if (PUSH_NOTIFICATION_PATH.isTagEqual(tagName)) {
                match = PUSH_NOTIFICATION_PATH;
            } else if (PUSH_NOTIFICATION_TRACKING_CODE.isTagEqual(tagName)) {
                match = PUSH_NOTIFICATION_TRACKING_CODE;
            } else if (SERVICE_TOKEN_REQUEST_ID.isTagEqual(tagName)) {
                match = SERVICE_TOKEN_REQUEST_ID;
            } else if (SERVICE_TOKEN.isTagEqual(tagName)) {
                match = SERVICE_TOKEN;
            } else if (SERVICE_TOKEN_TTL.isTagEqual(tagName)) {
                match = SERVICE_TOKEN_TTL;
            }

            return match;
        }

        public String getBundleKey() {
            return bundlekey;
        }

        public String getTag() {
            return tag;
        }

        /**
         * Case-insensitive, so ALERT_TEXT in a payload matches the alert_text tag.
         */
        public boolean isTagEqual(String theTag) {

            boolean isEqual = false;
            if (tag.equalsIgnoreCase(theTag)) {
                isEqual = true;
            }

            return isEqual;
        }

    }

}
