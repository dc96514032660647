/*
 * Supplies a random UUID per app install, stored in private shared preferences and reused on later
 * calls; AnalyticsQueue sends it as the packet's device id.
 */
package com.dranotix.presencesdk.eventanalytic;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;

class AnalyticsUtils {
  private static final String UUID_STORAGE = "presence_sdk_analytics_uuid_storage";
  private static final String UUID_VALUE = "presence_sdk_analytics_uuid_value";

  static String getUniqueDeviceId(Context ctx) {
    final SharedPreferences storage =
        ctx.getSharedPreferences(UUID_STORAGE, Context.MODE_PRIVATE);
    String uuid = storage.getString(UUID_VALUE, "");

    // A missing or empty stored value triggers generation of a new UUID, and apply saves it
    // asynchronously.
    if (TextUtils.isEmpty(uuid)) {
      uuid = UUID.randomUUID().toString();
      storage.edit().putString(UUID_VALUE, uuid).apply();
    }

    return uuid;
  }
}
