/*
 * Lazily creates one lenient Gson, which is pretty-printed when Voltron logging is enabled.
 */
package com.dranotix.voltron;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class GsonProvider {
  private static Gson gson;

  private GsonProvider() {
    // prevent instantiation.
  }

  static Gson getGson() {
    // The logging flag is read only on the first call, and later config changes do not rebuild the
    // instance.
    if (gson == null) {
      if (Voltron.getConfig().isLoggingEnabled()) {
        gson =
            new GsonBuilder()
                .setPrettyPrinting()
                .setLenient()
                .create();
      } else {
        gson = new GsonBuilder().setLenient().create();
      }
    }
    return gson;
  }
}
