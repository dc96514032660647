/*
 * Application base class that starts the marketing-cloud push SDK, routes its log output, and
 * answers its registration, geofence and proximity callbacks. It also builds and targets the
 * notifications the SDK shows. onCreate only starts SDK setup; the push module arrives later in a
 * requestSdk callback, which stores it in SharedToolkit and registers this object as listener, so
 * later callbacks read the module from there. Two activity counters, updated by the start and stop
 * lifecycle callbacks, tell whether any activity is visible and decide when the OAuth refresh
 * timer starts or stops.
 */
package com.dranotix.mobile.android;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

import androidx.core.app.NotificationCompat;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.obrenor.app.AppResources;
import com.salesforce.marketingcloud.MCLogListener;
import com.salesforce.marketingcloud.MarketingCloudConfig;
import com.salesforce.marketingcloud.MarketingCloudSdk;
import com.salesforce.marketingcloud.messages.Region;
import com.salesforce.marketingcloud.messages.RegionMessageManager;
import com.salesforce.marketingcloud.messages.geofence.GeofenceMessageResponse;
import com.salesforce.marketingcloud.messages.proximity.ProximityMessageResponse;
import com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions;
import com.salesforce.marketingcloud.notifications.NotificationManager;
import com.salesforce.marketingcloud.notifications.NotificationMessage;
import com.salesforce.marketingcloud.registration.Registration;
import com.salesforce.marketingcloud.registration.RegistrationManager;
import com.salesforce.marketingcloud.sfmcsdk.InitializationStatus;
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk;
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkModuleConfig;
import com.squareup.picasso.Picasso;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.dataservices.OAuthUpdateTimerTask;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.android.shared.preferences.UserPreference;
import com.dranotix.android.shared.resource.AbstractCategoryResource;
import com.dranotix.android.shared.resource.AndroidResources;
import com.dranotix.common.TmUtil;
import com.dranotix.mobile.android.library.AndroidLibToolkit;
import com.dranotix.mobile.android.library.activity.MainActivity;
import com.dranotix.mobile.android.library.checkout.resource.TmCategoryResource;
import com.dranotix.mobile.android.library.dataservices.AppSettingsPersistence;
import com.dranotix.mobile.android.library.dataservices.PushNotificationHelper;
import com.dranotix.mobile.android.library.util.GroupPushNotificationUtils;
import com.dranotix.mobile.android.library.util.NotificationHelper;
import com.dranotix.mobile.locationmanager.MarketLocationManager;

import dagger.hilt.android.HiltAndroidApp;

import io.smooch.core.Smooch;

import java.io.IOException;
import java.util.Map;

import org.json.JSONException;

import timber.log.Timber;

@HiltAndroidApp
public abstract class BaseTicketmasterApp extends Hilt_BaseTicketmasterApp implements
  RegistrationManager.RegistrationEventListener,
  RegionMessageManager.GeofenceMessageResponseListener,
  Application.ActivityLifecycleCallbacks,
  NotificationManager.NotificationBuilder,
  NotificationManager.NotificationLaunchIntentProvider,
  NotificationManager.NotificationChannelIdProvider,
  RegionMessageManager.ProximityMessageResponseListener {

  /**
   * Both counters only ever grow; the app counts as foregrounded while starts exceed stops, e.g. 3
   * starts and 2 stops means one activity is still visible.
   */
  private int activitiesStartedCount = 0;
  private int activitiesStoppedCount = 0;

  /**
   * Created on the first getCategoryResource call and reused after that.
   */
  AbstractCategoryResource categoryResource;

  @Override
  public void onCreate() {
    super.onCreate();
    // setDataDirectorySuffix exists only from API 28 and must run before any WebView is created in
    // the process, which is why it comes first in onCreate.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      WebView.setDataDirectorySuffix("ccp");
    }
    // Setup here is asynchronous, so nothing later in onCreate can count on SharedToolkit already
    // holding the push module.
    initSfmcSdk();
    // Tracking stays on unless the app preference disables it.
    SharedToolkit.getExactTargetTracker().setExactTargetTrackingEnabled(!AppPreference.isDisableExactTarget(BaseTicketmasterApp.this));
    FirebaseCrashlytics.getInstance().setCustomKey("BaseTicketmasterApp-OnCreate", true);
    MarketLocationManager.INSTANCE.with(this, AndroidLibToolkit.getInstance().getGeoCoderLocale());
    // No settings stored yet (none downloaded): the bundled copy stands in until a download succeeds.
    if (!AppPreference.isAppSettingsDownloaded(this)) {
      // The bundled copy is used until a download succeeds.
      AppSettingsPersistence.INSTANCE.loadDefaultAppSettings(this);
    }
    // Registered last, with both counters at zero, so the first activity start is seen as coming
    // from the background.
    registerActivityLifecycleCallbacks(this);
  }

  /**
   * Fetches the messaging token asynchronously and, on success, gives the same token to Smooch
   * and, if one is stored, to the push module. A failed task is ignored; only exceptions thrown
   * while making the request are logged.
   */
  private void setFirebaseToken() {
    try {
      FirebaseMessaging.getInstance().getToken()
        .addOnCompleteListener(new OnCompleteListener<String>() {
          @Override
          public void onComplete(Task<String> task) {
            if (task.isSuccessful()) {
              Smooch.setFirebaseCloudMessagingToken(task.getResult());
              // The push module may not be stored yet when the token arrives; in that case only
              // Smooch receives it.
              if (SharedToolkit.getTmPushModuleInterface() != null) {
                SharedToolkit.getTmPushModuleInterface().getPushMessageManager().setPushToken(task.getResult());
              }
            }
          }
        });
    } catch (Exception e) {
      Timber.e("Failed to retrieve InstanceId from Firebase."+e.getMessage());
    }
  }


  private void initSfmcSdk() {
    // Verbose logging for debuggable builds, errors only otherwise.
    MarketingCloudSdk.setLogLevel(SharedToolkit.isDebuggable() ? Log.VERBOSE : Log.ERROR);
    MarketingCloudSdk.setLogListener(getMcLogListener());

    // configure takes the module configuration plus a completion callback; both lambdas return
    // null only to satisfy the callback return type.
    SFMCSdk.configure(getApplicationContext(),
      SFMCSdkModuleConfig.build(builder -> {
        builder.setPushModuleConfig(
          MarketingCloudConfig.builder()
            .setApplicationId(getString(R.string.et_app_id))
            .setAccessToken(getString(R.string.et_access_token))
            .setSenderId(getString(R.string.tm_gcm_sender_id))
            .setAnalyticsEnabled(true)
            .setGeofencingEnabled(SharedToolkit.isInternationalBuild())
            .setPiAnalyticsEnabled(false)
            .setProximityEnabled(SharedToolkit.isInternationalBuild())
            .setInboxEnabled(true)
            .setMarketingCloudServerUrl(getString(R.string.et_app_server_url))
            .setMid(getString(R.string.et_mid))
            .setNotificationCustomizationOptions(
              NotificationCustomizationOptions.create(R.drawable.tm_app_icon,this,this )
            )
            .build(getApplicationContext())
        );
        return null;
      })
      , initStatus -> {
        handleSfmcInitializationComplete(initStatus);
        return null;
      }
    );

    // Runs once the SDK is ready. The SDK and push module are stored in SharedToolkit before
    // listeners are registered, so callbacks that read them find them set.
    SFMCSdk.requestSdk(sfmcSdk -> sfmcSdk.mp(pushModuleInterface -> {
      setFirebaseToken();
      SharedToolkit.setSFMCSdk(sfmcSdk);
      SharedToolkit.setTmPushModuleInterface(pushModuleInterface);
      pushModuleInterface.getRegistrationManager()
        .registerForRegistrationEvents(BaseTicketmasterApp.this);
      pushModuleInterface.getRegionMessageManager()
        .registerGeofenceMessageResponseListener(BaseTicketmasterApp.this);
      pushModuleInterface.getRegionMessageManager()
        .registerProximityMessageResponseListener(BaseTicketmasterApp.this);
      // Debug-only dump; looking up the PUSH state in the SDK's JSON can throw, and that is only
      // printed.
      if (SharedToolkit.isDebuggable()) {
        try {
          String sdkState = sfmcSdk.getSdkState().get("PUSH").toString();
          Timber.i("SFMC SDK Token: %s", pushModuleInterface.getPushMessageManager().getPushToken());
          Timber.i("SFMC SDK State: %s", sdkState);
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
    }));
  }

  /**
   * If the stored push module reports a location error, the Play Services status is logged, and a
   * system notification is posted when the user can fix the error. After that, status -1 is logged
   * as a failed init and any other status is tracked as completed.
   */
  private void handleSfmcInitializationComplete(InitializationStatus initStatus) {

    if (SharedToolkit.getTmPushModuleInterface() != null && SharedToolkit.getTmPushModuleInterface().getInitializationStatus().locationsError()) {
      Integer playServicesStatus = SharedToolkit.getTmPushModuleInterface().getInitializationStatus().playServicesStatus();
      GoogleApiAvailability google = GoogleApiAvailability.getInstance();
      Timber.i(String.format("Google Play Services Availability: %1s", google.getErrorString(playServicesStatus)));
      if (google.isUserResolvableError(playServicesStatus)) {
        google.showErrorNotification(this, playServicesStatus);
      }
    }

    if (initStatus.getStatus() == -1) {
      Timber.e("Marketing Cloud Sdk init failed." + initStatus);
    } else {
      SharedToolkit.getExactTargetTracker().trackPageView("data://ReadyAimFireCompleted", "Marketing Cloud SDK Initialization Complete");
    }
  }

  /**
   * Sends each SDK log line to the matching android Log method. Levels not listed, including
   * VERBOSE, fall to the default branch and log as verbose; a throwable is also written to
   * Crashlytics as a string.
   */
  private MCLogListener getMcLogListener() {
    return (level, tag, message, t) -> {
      switch (level) {
        default:
          if (t == null) {
            Log.v(tag, message);
          } else {
            Log.v(tag, message, t);
          }
          break;
        case Log.DEBUG:
          if (t == null) {
            Log.d(tag, message);
          } else {
            Log.d(tag, message, t);
          }
          break;
        case Log.INFO:
          if (t == null) {
            Log.i(tag, message);
          } else {
            Log.i(tag, message, t);
          }
          break;
        case Log.WARN:
          if (t == null) {
            Log.w(tag, message);
          } else {
            Log.w(tag, message, t);
          }
          break;
        case Log.ERROR:
          if (t == null) {
            Log.e(tag, message);
          } else {
            Log.e(tag, message, t);
          }
          break;
      }
      if (t != null) {
        FirebaseCrashlytics.getInstance().log(t.toString());
      }
    };
  }

  /**
   * True only while more activities have started than stopped.
   */
  private boolean isAppInForegorund() {
    return activitiesStartedCount > activitiesStoppedCount;
  }

  /**
   * Tracks the event and stores the device id. It then brings push on or off in line with the
   * master toggle preference and mirrors the choice into a profile attribute as "Yes" or "No".
   * Detailed registration fields are logged only when the SDK log level is DEBUG or lower.
   */
  @Override
  public void onRegistrationReceived(Registration registration) {
    SharedToolkit.getExactTargetTracker().trackPageView("data://RegistrationEvent", "Registration Event Completed");
    if (MarketingCloudSdk.getLogLevel() <= Log.DEBUG) {
      Timber.d("SFMC Marketing Cloud Registration occurred.");
      Timber.d("SFMC Device ID:" + registration.deviceId());
      Timber.d("SFMC Device Token:" + registration.systemToken());
      Timber.d("SFMC Subscriber Key:" + registration.contactKey());

      Map<String, String> attributes = registration.attributes();
      for (final String key : attributes.keySet())
        Timber.d("SFMC Attribute " + key + ": [" + attributes.get(key) + "]");

      Timber.d("SFMC Tags: " + registration.tags());
      Timber.d("SFMC Language: " + registration.locale());
      Timber.d(String.format("SFMC Last sent: %1$d", System.currentTimeMillis()));
    }
    Timber.d("SFMC ConfigurationSuccess:  Device ID: " + registration.deviceId());
    // Kept in user preferences so other code can read the registered device id.
    UserPreference.setExactTargetRegistrationDeviceId(getApplicationContext(), registration.deviceId());

    // Asks for the SDK again rather than using a stored field, so this work waits until the SDK is
    // ready.
    SFMCSdk.requestSdk (sfmcSdk -> {

      String masterToggleKey = getString(R.string.tm_master_toggle);
      // clear existing PI Profile Attributes for the master toggle
      sfmcSdk.identity.clearProfileAttribute(masterToggleKey);

      sfmcSdk.mp(pushModuleInterface -> {
        String masterToggleState;
        // The master toggle preference alone decides whether push is enabled or disabled at the
        // SDK.
        if (isPushNotificationEnabled()) {
          pushModuleInterface.getPushMessageManager().enablePush();
          Timber.d("SFMC Registration opted in to Push");
          masterToggleState = "Yes";
        } else {
          pushModuleInterface.getPushMessageManager().disablePush();
          Timber.d("SFMC Registration opted out of Push");
          masterToggleState = "No";
        }
        // set PI Profile Attribute for the master toggle
        sfmcSdk.identity.setProfileAttribute(masterToggleKey, masterToggleState);
        Timber.d("SFMC Push token: " + pushModuleInterface.getPushMessageManager().getPushToken());
        Timber.i("SFMC Status: " + pushModuleInterface.getState().toString());
      });
    });

    // Location-based push is changed only when push is on and the build is international;
    // otherwise its current state is left as it is.
    if (isPushNotificationEnabled() && SharedToolkit.isInternationalBuild()) {
      NotificationHelper notificationhelper = new NotificationHelper();
      // With permission it is enabled, without permission it is disabled, so it never stays on
      // without permission.
      if (notificationhelper.hasLocationBasedPushNotificationPermissions()) {
        notificationhelper.enableLocationBasedPushNotification();
      } else {
        notificationhelper.disableLocationBasedPushNotification();
      }
    }
  }

  private boolean isPushNotificationEnabled() {
    // Reads through the shared application context rather than this instance.
    return UserPreference.getMasterToggle(SharedToolkit.getApplicationContext());
  }

  /**
   * Only logs each fence region. Proximity regions print "proximity, " with no message count;
   * every other region prints "fence, " and its message count.
   */
  @Override
  public void onGeofenceMessageResponse(GeofenceMessageResponse fences) {
    for (Region region : fences.fences()) {
      Timber.d("SFMC Fence region id: " + region.id() + ", " +
        "name: " + region.name() + ", " +
        "desc.: " + region.description() + ", " +
        "uuid: " + region.proximityUuid() + ", " +
        "major: " + region.major() + ", " +
        "minor: " + region.minor() + ", " +
        "center: (" + region.center().latitude() + "," + region.center().longitude()
        + ", " + "radius: " + region.radius() + ", " +
        (region.regionType() == Region.REGION_TYPE_PROXIMITY ? "proximity, " :
          "fence, " + "num. of message(s): " + region.messages().size()));
    }
  }

  /**
   * Logs each beacon region in the same format as the geofence callback.
   */
  @Override
  public void onProximityMessageResponse(ProximityMessageResponse beaconResponse) {
    for (Region region : beaconResponse.beacons()) {
      Timber.d("SFMC Beacon region id: " + region.id() + ", " +
        "name: " + region.name() + ", " +
        "desc.: " + region.description() + ", " +
        "uuid: " + region.proximityUuid() + ", " +
        "major: " + region.major() + ", " +
        "minor: " + region.minor() + ", " +
        "center: (" + region.center().latitude() + "," + region.center().longitude()
        + ", " + "radius: " + region.radius() + ", " +
        (region.regionType() == Region.REGION_TYPE_PROXIMITY ? "proximity, " :
          "fence, " + "num. of message(s): " + region.messages().size()));
    }

  }

  /**
   * Foreground tracking uses only start and stop; the other lifecycle callbacks do nothing.
   */
  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

  }

  @Override
  public void onActivityStarted(Activity activity) {
    // Checked before the counter moves, so it sees the state before this activity. E.g. with
    // counts 2/2 the app was in the background, and a signed-in member with tap OAuth enabled gets
    // the refresh timer started, unless presence login is on.
    if (!isAppInForegorund() && MemberPreference.isSignedIn(activity) && (!AppPreference.isTapOauthDisabled(SharedToolkit.getApplicationContext()))) {
      Timber.i("Starting timer because app was previously in background");
      if (!AppPreference.isPresenceLoginEnabled(SharedToolkit.getApplicationContext())) {
        OAuthUpdateTimerTask.getInstance().onOAuthFetched("BaseTicketmasterApp");
      }
    }
    // Increments after the check, e.g. to 3 starts against 2 stops.
    activitiesStartedCount++;
  }

  @Override
  public void onActivityResumed(Activity activity) {

  }

  @Override
  public void onActivityPaused(Activity activity) {

  }

  @Override
  public void onActivityStopped(Activity activity) {
    // Increments before the check: once stops catch up with starts (e.g. 3/3) no activity is
    // visible and the refresh timer is stopped, unless presence login is on.
    activitiesStoppedCount++;
    if (!isAppInForegorund()) {
      Timber.i("App being backgrounded");
      if (!AppPreference.isPresenceLoginEnabled(SharedToolkit.getApplicationContext())) {
        OAuthUpdateTimerTask.getInstance().onStopOauthUpdate();
      }
    }
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

  }

  @Override
  public void onActivityDestroyed(Activity activity) {

  }

  /**
   * Starts from the SDK default builder on the app's single channel. Each notification alerts
   * once, is dismissed on tap and joins a fixed group. A picture from the payload is added when it
   * loads, and a group summary notification is created.
   */
  @Override
  public NotificationCompat.Builder setupNotificationBuilder(Context context, NotificationMessage notificationMessage) {
    NotificationCompat.Builder builder = NotificationManager.getDefaultNotificationBuilder(context, notificationMessage, PushNotificationHelper.ANDROID_O_TM_NOTIFICATION_CHANNEL, R.drawable.tm_app_icon);
    builder.setOnlyAlertOnce(true).setAutoCancel(true).setGroup("com.salesforce.marketingcloud.ticketmaster");
    showImage(notificationMessage, builder);
    GroupPushNotificationUtils.createGroupSummaryNotificationIfDeviceIsGreaterThanM(this, R.drawable.tm_app_icon);
    return builder;
  }

  /**
   * Picasso's get() blocks until the image has downloaded. An IO failure or a missing "_mediaUrl"
   * leaves the notification without a picture.
   */
  private void showImage(NotificationMessage notificationMessage, NotificationCompat.Builder builder) {
    if (notificationMessage != null && notificationMessage.payload() != null) {
      String imageUrl = notificationMessage.payload().get("_mediaUrl");
      Bitmap bigPictureBitmap = null;

      if (imageUrl != null) {
        try {
          bigPictureBitmap = Picasso.get().load(imageUrl).get();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
      if (bigPictureBitmap != null) {
        builder.setLargeIcon(bigPictureBitmap)
          .setStyle(new NotificationCompat.BigPictureStyle()
            .bigPicture(bigPictureBitmap)
            .bigLargeIcon((Bitmap) null));
      }
    }
  }

  @Override
  public AbstractCategoryResource getCategoryResource() {
    // Created on first use and returned again on later calls.
    if (null == categoryResource) {
      categoryResource = new TmCategoryResource();
    }
    return categoryResource;
  }

  @Override
  public AppResources getAppResource() {
    // A new instance is returned on every call.
    return new AndroidResources();
  }


  /**
   * Opens MainActivity with the message attached. The first custom-key group that is non-empty
   * decides how it is flagged. A tap-id or open-id key makes it browsable. Otherwise open_url sets
   * a flag. After that, exact_target "Y", customLink or open_webview makes it browsable and passes
   * the web view title. Finally app_feature makes it browsable with a flag. E.g. keys with both
   * open_url and customLink take only the open_url branch.
   */
  @Override
  public PendingIntent getNotificationPendingIntent(Context context, NotificationMessage notificationMessage) {
    Intent intent = new Intent(context, MainActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.putExtra("com.salesforce.marketingcloud.notifications.EXTRA_MESSAGE", notificationMessage);
    Map<String, String> keys = notificationMessage.customKeys();
    if (!TmUtil.isEmpty(keys.get("event_tap_id")) ||
      !TmUtil.isEmpty(keys.get("artist_tap_id")) ||
      !TmUtil.isEmpty(keys.get("venue_tap_id")) ||
      !TmUtil.isEmpty(keys.get("open_artist_id")) ||
      !TmUtil.isEmpty(keys.get("open_venue_id")) ||
      !TmUtil.isEmpty(keys.get("open_event_id"))) {
      intent.addCategory(Intent.CATEGORY_BROWSABLE);
    } else if (!TmUtil.isEmpty(keys.get("open_url"))) {
      intent.putExtra("open_url",true);
    } else if ((!TmUtil.isEmpty(keys.get("exact_target")) && keys.get("exact_target").equalsIgnoreCase("Y"))
      || !TmUtil.isEmpty(keys.get("customLink"))
      || !TmUtil.isEmpty(keys.get("open_webview"))) {
      intent.addCategory(Intent.CATEGORY_BROWSABLE);
      intent.putExtra("customLink", true);
      intent.putExtra("webview_title_v2", keys.get("webview_title"));
    } else if (!TmUtil.isEmpty(keys.get("app_feature"))) {
      intent.addCategory(Intent.CATEGORY_BROWSABLE);
      intent.putExtra("app_feature", true);
    }

    // The request code comes from the current time cut to an int, so successive notifications get
    // distinct PendingIntents instead of FLAG_UPDATE_CURRENT overwriting the extras of an earlier
    // one.
    PendingIntent pendingIntent = PendingIntent.getActivity(
      context,
      (int) System.currentTimeMillis(),
      intent,
      PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    // Wrapped by the SDK so that opening the notification is recorded before the app launches.
    return NotificationManager.redirectIntentForAnalytics(getApplicationContext(), pendingIntent, notificationMessage, false);
  }

  @Override
  public String getNotificationChannelId(Context context, NotificationMessage handsfreeNotificationMessage) {
    // Every message uses the same channel, whatever its content.
    return PushNotificationHelper.ANDROID_O_TM_NOTIFICATION_CHANNEL;
  }

}
