/*
 * Stand-in for the Salesforce Marketing Cloud SDK, which no registry serves.
 * A push notification as the app sees it: id, title, alert, open-direct URL, custom keys and the
 * whole payload; it travels in intents (Parcelable).
 */
package com.salesforce.marketingcloud.notifications;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class NotificationMessage implements Parcelable {

    private final String id;
    private final String title;
    private final String alert;
    private final String url;
    private final Map<String, String> customKeys;
    private final Map<String, String> payload;

    public NotificationMessage(String id, String title, String alert, String url,
                               Map<String, String> customKeys, Map<String, String> payload) {
        this.id = id;
        this.title = title;
        this.alert = alert;
        this.url = url;
        this.customKeys = Collections.unmodifiableMap(new HashMap<>(customKeys));
        this.payload = Collections.unmodifiableMap(new HashMap<>(payload));
    }

    /**
     * Reads a push's data: "_m" id, "title", "alert", "_od" URL; keys not starting with "_" and
     * not title/alert are custom keys.
     */
    public static NotificationMessage fromData(Map<String, String> data) {
        Map<String, String> custom = new HashMap<>();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            String key = entry.getKey();
            if (!key.startsWith("_") && !key.equals("title") && !key.equals("alert")) {
                custom.put(key, entry.getValue());
            }
        }
        String id = data.get("_m");
        return new NotificationMessage(id != null ? id : String.valueOf(data.hashCode()), data.get("title"),
                data.get("alert"), data.get("_od"), custom, data);
    }

    public String id() {
        return id;
    }

    public String title() {
        return title;
    }

    public String alert() {
        return alert;
    }

    public String url() {
        return url;
    }

    public Map<String, String> customKeys() {
        return customKeys;
    }

    public Map<String, String> payload() {
        return payload;
    }

    public static final Creator<NotificationMessage> CREATOR = new Creator<NotificationMessage>() {
        @Override
        @SuppressWarnings("unchecked")
        public NotificationMessage createFromParcel(Parcel in) {
            return new NotificationMessage(in.readString(), in.readString(), in.readString(), in.readString(),
                    (Map<String, String>) in.readHashMap(String.class.getClassLoader()),
                    (Map<String, String>) in.readHashMap(String.class.getClassLoader()));
        }

        @Override
        public NotificationMessage[] newArray(int size) {
            return new NotificationMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(alert);
        dest.writeString(url);
        dest.writeMap(new HashMap<>(customKeys));
        dest.writeMap(new HashMap<>(payload));
    }
}
