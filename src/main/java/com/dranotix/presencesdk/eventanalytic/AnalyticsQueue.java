/*
 * Buffers analytics events in memory and ships them in batches through TmxAnalyticsSender. Callers
 * build events with makeAnalyticsEvent and hand them to putEvent. putEvent drops an event when
 * analytics is disabled in ConfigManager; otherwise it queues the event and calls send once a
 * batch is ready. send wraps up to batchSize events in an AnalyticsEntry packet with the device id
 * and device info. A failed send puts the events back and blocks sending for five minutes, while a
 * successful send clears the block.
 */
package com.dranotix.presencesdk.eventanalytic;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.dranotix.presencesdk.login.ConfigManager;
import com.dranotix.presencesdk.network.TmxNetworkUtil;
import com.dranotix.presencesdk.util.Log;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

import org.json.JSONArray;
import org.json.JSONObject;

class AnalyticsQueue {
  private static final String TAG = AnalyticsQueue.class.getSimpleName();
  private static final String ANALYTICS_FORMAT_VERSION = "1.0.0";

  private static final long TEMPORARY_BLOCK_TIME = 300000L;// 5 minutes to milliseconds

  private Queue<JSONObject> eventsQueue;

  private int batchSize, maxCacheSize;
  /**
   * Time in ms when the current block began; 0 means sending is not blocked.
   */
  private long temporaryBlockedTime;
  private final TmxAnalyticsSender sender;


  private final Context mContext;

  private JSONObject mDeviceInfo = null;

  AnalyticsQueue(Context context) {
    eventsQueue = new ArrayDeque<>();
    batchSize = AnalyticsConstants.DEFAULT_BATCH_SIZE;
    maxCacheSize = AnalyticsConstants.DEFAULT_MAX_CACHE_SIZE;
    temporaryBlockedTime = 0;
    mContext = context;
    sender = new TmxAnalyticsSender(context);
  }

  public void setApiKey(String apiKey) {
    sender.setApiKey(apiKey);
  }

  void setDeviceInfo(JSONObject deviceInfo) {
    mDeviceInfo = deviceInfo;
  }

  JSONObject getDeviceInfo() {
    return mDeviceInfo;
  }

  /**
   * Builds an event with a "ts" timestamp, the type name under "et" and, only when params is
   * non-null, params under "p". If a put fails, the error is logged and the partly filled object
   * is still returned.
   */
  static JSONObject makeAnalyticsEvent(AnalyticsEventType analyticsEventType, JSONObject params) {
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("ts", System.currentTimeMillis());
      jsonObject.put("et", analyticsEventType.name);
      if (params != null) {
        jsonObject.put("p", params);
      }
    } catch (Exception e) {
      Log.e(TAG, "error creating Analytics event");
    }
    return jsonObject;
  }

  static JSONObject makeAnalyticsEvent(AnalyticsEventType analyticsEventType) {
    return makeAnalyticsEvent(analyticsEventType, null);
  }


  void putEvent(JSONObject event) {

    if (!ConfigManager.getInstance(mContext).mIsAnalyticsEnabled) {
      return;
    }
    eventsQueue.add(event);

    // A send needs all four conditions: a full batch, an API key, a network connection and no
    // active block. Otherwise the event waits in the queue.
    if (eventsQueue.size() >= batchSize && sender.getApiKey() != null
        && TmxNetworkUtil.isDeviceConnected(mContext) && !isTemporaryBlocked()) {
      send();
    } else {
      Log.d(TAG, "Analytics event is added to queue, size is " + eventsQueue.size() + ", ApiKey="
          + (sender.getApiKey() != null ? "set" : "null"));
      // Trimming runs only when the event is not sent, and it drops the oldest events first; e.g.
      // with the cap at 500, adding a 501st event discards the first one queued.
      while (eventsQueue.size() > maxCacheSize) {
        eventsQueue.poll();
      }
    }
  }


  public void send() {
    if (eventsQueue.size() == 0) {
      Log.d(TAG, "Nothing to send");
      return;
    }

    // Takes events in arrival order, at most batchSize per packet; the rest remain for later
    // calls.
    final AnalyticsEntry packet =
        AnalyticsEntry.makeEntry(mContext, mDeviceInfo);
    int counter = 0;
    while (eventsQueue.size() > 0 && counter < batchSize) {
      packet.addEvent(eventsQueue.poll());
      counter++;
    }
    sender.send(packet.toJSONString(), new TmxAnalyticsSender.AnalyticsResultListener() {
      @Override
      public void onSuccess() {
        temporaryUnblock();
        temporaryBlockedTime = 0;
      }

      @Override
      public void onError() {
        temporaryBlock();
        // Failed events are appended after any events queued in the meantime, so they lose their
        // original position.
        eventsQueue.addAll(packet.events);
      }
    });
  }


  /**
   * Clears the block once it has lasted the full period; e.g. after a block at time t, a check at
   * t+200000 ms still blocks and a check at t+300000 ms resets it to 0.
   */
  private boolean isTemporaryBlocked() {
    if (temporaryBlockedTime == 0) {
      return false;
    }
    final long timeFromBlock = System.currentTimeMillis() - temporaryBlockedTime;
    if (timeFromBlock < TEMPORARY_BLOCK_TIME) {
      Log.d(TAG, "sending Analytics is temporary blocked");
      return true;
    } else {
      temporaryBlockedTime = 0;
      return false;
    }
  }


  private void temporaryUnblock() {
    temporaryBlockedTime = 0;
  }


  private void temporaryBlock() {
    Log.d(TAG, "sending Analytics set blocked for 5 minutes");
    temporaryBlockedTime = System.currentTimeMillis();
  }


  void clearCache() {
    eventsQueue.clear();
  }


  void setBatchSize(int size) {
    this.batchSize = size;
  }


  /**
   * Packet sent to the server, holding the format version, persistent device id, packet timestamp,
   * device info and events. toJSONString writes these keys directly with org.json.
   */
  static class AnalyticsEntry {
    @SerializedName("v") String formatVersion;
    @SerializedName("aid") String deviceId;
    @SerializedName("ts") long timestamp;
    @SerializedName("di") private JSONObject deviceInfo;
    @SerializedName("e") List<JSONObject> events;

    static AnalyticsEntry makeEntry(Context ctx, JSONObject deviceInfo) {
      AnalyticsEntry instance = new AnalyticsEntry();
      instance.formatVersion = ANALYTICS_FORMAT_VERSION;
      instance.deviceId = AnalyticsUtils.getUniqueDeviceId(ctx);
      instance.timestamp = System.currentTimeMillis();
      instance.deviceInfo = deviceInfo;

      return instance;
    }

    /**
     * Creates the list lazily, so events stays null until the first event is added.
     */
    void addEvent(JSONObject event) {
      if (events == null) {
        events = new ArrayList<>();
      }
      events.add(event);
    }

    String toJSONString() {
      JSONObject packetJson = new JSONObject();
      try {

        packetJson.put("v", formatVersion);
        packetJson.put("aid", deviceId);
        packetJson.put("ts", timestamp);
        packetJson.put("di", deviceInfo);

        JSONArray eventsArray = new JSONArray();
        for (JSONObject event : events) {
          eventsArray.put(event);
        }
        packetJson.put("e", eventsArray);
      } catch (Exception e) {
        Log.e(TAG, "error exporting AnalyticsEvents to JSON");
      }
      return packetJson.toString();
    }
  }


  /**
   * Event type codes; the name string, not the constant, goes into each event's "et" field.
   */
  enum AnalyticsEventType {
    DATETIME_CHANGED("datetime_changed"),
    NTP_SYNC("Time Sync"),

    PASS_ADD_FAILURE("pass_add_failure"),
    DEVICE_INFO("device_info"),
    LOGIN("login"),
    RENDER_BARCODE("render_barcode"),
    RET_SCREENSHOT("ret_screenshot"),
    SECURE_VIEW_NOT_REFRESHED("secureview_not_refreshed");

    String name;

    AnalyticsEventType(String name) {
      this.name = name;
    }
  }
}
