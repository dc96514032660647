/*
 * Keeps the game-day state for the current team, whether the flow is enabled and which page to
 * open, in static fields mirrored to a private preferences file under keys suffixed with the team
 * name. Server response headers update that state through processHeadersForGameDay,
 * loadFromStorage restores it, and launchGameDayIfEnabled opens the page in an external browser.
 * Two synchronized flags track whether the flow is on screen and whether it was dismissed, so the
 * page is not opened while already shown and not at all after a dismissal, because nothing in this
 * class clears the dismissed flag.
 */
package com.dranotix.presencesdk.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.dranotix.presencesdk.R;
import com.dranotix.presencesdk.login.TMLoginApi;
import com.dranotix.presencesdk.network.TmxNetworkUtil;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

public final class GameDayHelper {

  private static final String TAG = GameDayHelper.class.getSimpleName();

  private static final String TMX_HEADER_GAMEDAY = "game_day";

  static final String HEADER_GAME_DAY_ENABLED = "GameDayEnabled";
  static final String HEADER_GAME_DAY_URL = "GameDayUrl";

  private static String gameDayURL;
  private static boolean sGameDayEnabled;

  private static boolean gameDayFlowInForeground;
  private static boolean gameDayFlowDismissed;

  private static final String PREF_GAME_DAY_ENABLED = "game_day_enabled_";
  private static final String PREF_GAME_DAY_URL = "game_day_url_";

  private static final String GAME_DAY_STORAGE = "Gameday_storage.dat";

  /**
   * Restores the saved values for the current team, defaulting to disabled and no URL; both
   * setters write the values straight back to the same keys.
   */
  public static void loadFromStorage(Context context) {
    String teamName = CommonUtils.getTeamName(context);

    SharedPreferences pref = getGameDayPreferences(context);

    setGameDayEnabled(pref.getBoolean(PREF_GAME_DAY_ENABLED + teamName, false), context);
    setGameDayUrlIfValidOrNull(pref.getString(PREF_GAME_DAY_URL + teamName, null), context);
  }

  public static boolean isGameDayEnabled() {
    return sGameDayEnabled;
  }

  public static void setGameDayEnabled(boolean isGameDay, Context context) {
    sGameDayEnabled = isGameDay;
    String teamName = CommonUtils.getTeamName(context);
    SharedPreferences pref = getGameDayPreferences(context);
    pref.edit().putBoolean(PREF_GAME_DAY_ENABLED + teamName, isGameDay).apply();
  }

  /**
   * With no stored URL, builds a default address whose client_id query parameter is the team name.
   */
  public static String getGameDayUrl(Context context) {
    if (gameDayURL == null) {
      return "https://gameday.example/?client_id=" + CommonUtils.getTeamName(context);
    } else {
      return gameDayURL;
    }
  }

  private static void setGameDayUrl(String gameDayUrl, Context context) {
    gameDayURL = gameDayUrl;
    String teamName = CommonUtils.getTeamName(context);
    SharedPreferences pref = getGameDayPreferences(context);
    pref.edit().putString(PREF_GAME_DAY_URL + teamName, gameDayUrl).apply();
  }

  /**
   * A value that parses as a URL is stored; null or the text "null" in any case clears it; any
   * other malformed value is dropped and the previous URL is kept.
   */
  public static void setGameDayUrlIfValidOrNull(String gameDayUrl, Context context) {
    try {
      new URL(gameDayUrl);
      GameDayHelper.setGameDayUrl(gameDayUrl, context);
    } catch (MalformedURLException e) {
      if (gameDayUrl == null || gameDayUrl.equalsIgnoreCase("null")) {
        GameDayHelper.setGameDayUrl(null, context);
      } else {
        Log.e(TAG, "Unable to set Game Day URL - URL is malformed: " + gameDayUrl);
      }
    }
  }

  public static void launchGameDayIfEnabledAndArchticsSignedIn(Context context) {
    if (TMLoginApi.getInstance(context).isLoggedIn(TMLoginApi.BackendName.ARCHTICS)) {
      launchGameDayIfEnabled(context);
    } else {
      Log.d(TAG, "GameDay dialog is not shown because not logged to Archtics");
    }
  }

  /**
   * Opens the page only if enabled, not dismissed and not already in the foreground; then a
   * browser must resolve the intent and the device must be online, and a failed check shows a
   * toast instead.
   */
  public static synchronized void launchGameDayIfEnabled(Context context) {
    if (sGameDayEnabled && !gameDayFlowDismissed && !gameDayFlowInForeground) {
      Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse(getGameDayUrl(context)));
      browser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

      if (browser.resolveActivity(context.getPackageManager()) != null) {
        if (TmxNetworkUtil.isDeviceConnected(context)) {
          // marked before launching so a second concurrent call does not open the flow again
          gameDayFlowInForeground = true;
          context.startActivity(browser);
        } else {
          TmxToast.showShort(context, R.string.presence_sdk_error_no_connection);
        }
      } else {
        TmxToast.showShort(context, "Web browser is not installed");
      }
    }
  }

  /**
   * The message must be non-null; matching is by substring anywhere in it.
   */
  public static boolean shouldLaunchGameDay(String tmxResponseErrorMessage) {
    return tmxResponseErrorMessage.contains("UNKNOWN_ERROR") ||
        tmxResponseErrorMessage.contains("SERVICE_NOT_RECOGNIZED");
  }

  /**
   * Returns the enabled flag carried by this response, not the stored one: with the header absent
   * it returns false and leaves the stored flag alone. Boolean.valueOf is true only for "true"
   * ignoring case, so a value such as "1" or "yes" disables the flow.
   */
  public static boolean processHeadersForGameDay(Map<String, String> responseHeaders, Context context) {
    if (responseHeaders == null) {
      return false;
    }
    boolean isGameDayEnabled = false;
    if (responseHeaders.containsKey(HEADER_GAME_DAY_ENABLED)) {
      isGameDayEnabled = Boolean.valueOf(responseHeaders.get(HEADER_GAME_DAY_ENABLED));
      GameDayHelper.setGameDayEnabled(isGameDayEnabled, context);
    }
    if (responseHeaders.containsKey(HEADER_GAME_DAY_URL)) {
      GameDayHelper.setGameDayUrlIfValidOrNull(responseHeaders.get(HEADER_GAME_DAY_URL), context);
    }

    return isGameDayEnabled;
  }

  /**
   * Only a flow marked as in the foreground can be dismissed, and the dismissal then blocks every
   * later launch.
   */
  public static synchronized void gameDayFlowIsDismissed() {
    if (gameDayFlowInForeground) {
      gameDayFlowDismissed = true;
      gameDayFlowInForeground = false;
    }
  }

  public static synchronized boolean isGameDayFlowInForeground() {
    return gameDayFlowInForeground;
  }

  public static synchronized void setGameDayFlowInForeground() {
    gameDayFlowInForeground = true;
  }

  private static SharedPreferences getGameDayPreferences(Context context) {
    return context.getSharedPreferences(GAME_DAY_STORAGE, Context.MODE_PRIVATE);
  }

}
