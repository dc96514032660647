/*
 * Implements AnalyticsApi as one shared instance that turns SDK tracking calls into JSON events
 * and hands them to an AnalyticsQueue. That queue also receives the API key, the batch size, cache
 * clearing and send requests. A device-info object is built once when the instance is created and
 * stored on the queue, and trackDevice later wraps it in a DEVICE_INFO event. Only the device,
 * datetime change, NTP sync, secure view, login, barcode render and screenshot calls add events;
 * the other tracking methods return without touching the queue. Detail specific to an event is
 * packed into a single "el" string, often pipe-separated.
 */
package com.dranotix.presencesdk.eventanalytic;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.dranotix.presencesdk.entry.PresenceEntry;
import com.dranotix.presencesdk.login.TMLoginApi;
import com.dranotix.presencesdk.login.TokenManager;
import com.dranotix.presencesdk.util.CommonUtils;
import com.dranotix.presencesdk.util.Log;

import org.json.JSONObject;

public class TmxProxyAnalyticsApi implements AnalyticsApi {

  private static final String TAG = "AnalyticsQueue";
  /**
   * Shared across the process once it is created; getInstance never replaces it.
   */
  private static AnalyticsApi mAnalyticsApi;
  private final Context mContext;
  private final AnalyticsQueue queue;

  public static AnalyticsApi getInstance(Context context){
    // Only the context from the first call is used. Later calls return the existing instance and
    // ignore their argument.
    if (mAnalyticsApi==null)
      mAnalyticsApi = new TmxProxyAnalyticsApi(context, "");
    return mAnalyticsApi;
  }

  private TmxProxyAnalyticsApi(Context context, String apiKey) {
    // Keeping the application context means the static singleton holds no reference to whatever
    // Activity or Service the first caller passed.
    mContext = context.getApplicationContext();
    queue = new AnalyticsQueue(context);
    TokenManager tokenManager = TokenManager.getInstance(context);
    // The hmac id is read once here, and this class does not rebuild the device info afterwards,
    // so trackDevice reports the id present at construction.
    String hmacId = tokenManager.getHmacId();
    queue.setDeviceInfo(prepareDeviceInfo(hmacId));
  }

  private JSONObject prepareDeviceInfo(String hmacId) {
    JSONObject deviceInfo = new JSONObject();
    // All fields share one try block. An exception at any step, for example from getPackageInfo,
    // leaves every key after it missing, and the partly filled object is still returned.
    try {
      deviceInfo.put("did", AnalyticsUtils.getUniqueDeviceId(mContext));
      deviceInfo.put("db", Build.BRAND);
      deviceInfo.put("dm", Build.MODEL);
      deviceInfo.put("ot", "Android");
      deviceInfo.put("ov", Build.VERSION.RELEASE);
      deviceInfo.put("apn", mContext.getApplicationInfo().name);
      deviceInfo.put("apid", mContext.getPackageName());
      deviceInfo.put("hhmac", hmacId);
      String appVersion = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
      deviceInfo.put("apv", appVersion);
      deviceInfo.put("sv", CommonUtils.getPsdkVersionString());

      WindowManager windowManager = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE));
      if (windowManager != null) {
        // Sizes come from the display metrics of the system resources; the window manager serves
        // only as a presence check. Example: a 2400 by 1080 pixel display at density 2.75 gives
        // rpx "2400x1080" and rdp "872x392", since the int casts truncate 2400/2.75 = 872.7 and
        // 1080/2.75 = 392.7.
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        int heightPixels = displayMetrics.heightPixels;
        int widthPixels = displayMetrics.widthPixels;
        int heightDp = (int) (heightPixels / displayMetrics.density);
        int widthDp = (int) (widthPixels / displayMetrics.density);
        deviceInfo.put("rpx", heightPixels + "x" + widthPixels);
        deviceInfo.put("rdp", heightDp + "x" + widthDp);
      }
      deviceInfo.put("nfc", PresenceEntry.shared.isNfcSupported(mContext));
    }catch (Exception e){
      Log.e(TAG, "Error building analytics Event for DEVICE_INFO type");
    }
    return deviceInfo;
  }

  @Override
  public void setApiKey(String apiKey) {
    queue.setApiKey(apiKey);
  }

  @Override
  public void trackDevice() {
    // Each call queues a new event built around the same stored device-info object.
    JSONObject deviceInfoEvent = AnalyticsQueue.makeAnalyticsEvent(AnalyticsQueue.AnalyticsEventType.DEVICE_INFO, queue.getDeviceInfo());
    queue.putEvent(deviceInfoEvent);
  }

  @Override
  public void trackDatetimeChanged() {
    JSONObject dateTimeChangedEvent = AnalyticsQueue.makeAnalyticsEvent(AnalyticsQueue.AnalyticsEventType.DATETIME_CHANGED);
    queue.putEvent(dateTimeChangedEvent);
  }

  @Override
  public void trackNtpTimeSync(String tag, boolean isTimeApiSuccessful, boolean isBackUpTimeUsed, long timeDiff) {
    JSONObject eventObject = new JSONObject();
    try{
      // Packs the four values in order into one string. For example, tag "boot", true, false and
      // 120 give "boot|true|false|120".
      eventObject.put("el", tag+"|"+isTimeApiSuccessful+"|"+isBackUpTimeUsed+"|"+timeDiff);
    } catch (Exception e){
      Log.e(TAG, "Error building analytics Event for DEVICE_INFO type");
    }
    JSONObject dateTimeChangedEvent = AnalyticsQueue.makeAnalyticsEvent(AnalyticsQueue.AnalyticsEventType.NTP_SYNC, eventObject);
    queue.putEvent(dateTimeChangedEvent);
  }

  @Override
  public void trackSecureViewNotRefreshed() {
    JSONObject refreshEvent = AnalyticsQueue.makeAnalyticsEvent(AnalyticsQueue.AnalyticsEventType.SECURE_VIEW_NOT_REFRESHED);
    queue.putEvent(refreshEvent);
  }

  @Override
  public void trackAccountDetails(AnalyticsConstants.AccountDetails accountDetails) {
    return;
  }

  @Override
  public void trackLogin(TMLoginApi.BackendName backendName, String errorType, boolean isFatal) {
    JSONObject loginEventObject = new JSONObject();
    try{
      // errorType becomes the event label. A null value makes JSONObject.put remove the key, so
      // the event then carries no "el".
      loginEventObject.put("el", errorType);
    }catch(Exception e){
      Log.e(TAG, "Error building analytics Event");
    }
    JSONObject loginEvent = AnalyticsQueue.makeAnalyticsEvent(AnalyticsQueue.AnalyticsEventType.LOGIN, loginEventObject);
    queue.putEvent(loginEvent);
  }

  @Override
  public void trackLogout(String ticketingId, TMLoginApi.BackendName backendName) {
    return;
  }

  @Override
  public void trackEventDetails(AnalyticsConstants.EventDetails eventDetails) {
    return;
  }

  @Override
  public void trackEntryMethod(String eticketBarcodeId, AnalyticsConstants.EntryType type) {
    return;
  }

  @Override
  public void renderBarcode(boolean isSuccessful, String barcodeId, String formatId) {
    JSONObject renderBarcodeEventObject = new JSONObject();
    try{
      // A null barcode id or format id is written as "-1", so the label always has three fields.
      // For example, true, null and "qr" give "true|-1|qr".
      String barcodeId_ = barcodeId==null?"-1":barcodeId;
      String finalMessage = isSuccessful+"|"+barcodeId_+"|"+(formatId==null?"-1":formatId);
      renderBarcodeEventObject.put("el",finalMessage);
    }catch(Exception e){
      Log.e(TAG, "Error building analytics Event");
    }
    JSONObject renderBarcodeEvent = AnalyticsQueue.makeAnalyticsEvent(AnalyticsQueue.AnalyticsEventType.RENDER_BARCODE, renderBarcodeEventObject);
    queue.putEvent(renderBarcodeEvent);
  }

  @Override
  public void trackPostingInitiated(AnalyticsConstants.PostingDetails postingDetailsBuilder) {
    return;
  }

  @Override
  public void trackPostingCancelled(int resalePostingID, String resaleSelectedSection) {
    return;
  }

  @Override
  public void trackPostingEdit(AnalyticsConstants.PostingDetails resalePostingDetailsBuilder) {
    return;
  }

  @Override
  public void trackTicketDetails(String eticketBarcodeId) {
    return;
  }

  @Override
  public void trackTransferInit(int numberOfTickets) {
    return;
  }

  @Override
  public void trackTransferCancel(int pendingTransferCount) {
    return;
  }

  @Override
  public void trackWallet(String eticketBarcodeId) {
    return;
  }

  @Override
  public void screenshotTaken() {
    JSONObject analyticsEvent = AnalyticsQueue.makeAnalyticsEvent(AnalyticsQueue.AnalyticsEventType.RET_SCREENSHOT);
    queue.putEvent(analyticsEvent);
  }

  @Override
  public void clearCache() {
    queue.clearCache();
  }

  @Override
  public void setBatchSize(int size) {
    queue.setBatchSize(size);
  }

  @Override
  public void forceSend() {
    queue.send();
  }
}
