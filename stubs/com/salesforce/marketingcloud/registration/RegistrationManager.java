/*
 * Stand-in for the Salesforce Marketing Cloud SDK, which no registry serves.
 * Keeps the device's registration attributes in shared preferences. An edit takes effect on
 * commit(), which tells the registered listeners the new registration; nothing is sent.
 */
package com.salesforce.marketingcloud.registration;

import android.content.Context;
import android.content.SharedPreferences;

import com.salesforce.marketingcloud.messages.push.PushMessageManager;
import com.salesforce.marketingcloud.sfmcsdk.modules.ModuleIdentity;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public final class RegistrationManager {

    private static final String PREFS = "sfmc_registration_standin";
    private static final String ATTRIBUTE_PREFIX = "attr.";

    private final SharedPreferences prefs;
    private final PushMessageManager pushMessageManager;
    private final ModuleIdentity moduleIdentity;
    private final List<RegistrationEventListener> listeners = new CopyOnWriteArrayList<>();

    public RegistrationManager(Context context, PushMessageManager pushMessageManager, ModuleIdentity moduleIdentity) {
        this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        this.pushMessageManager = pushMessageManager;
        this.moduleIdentity = moduleIdentity;
    }

    public void registerForRegistrationEvents(RegistrationEventListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public Editor edit() {
        return new Editor();
    }

    public Map<String, String> getAttributes() {
        Map<String, String> attributes = new HashMap<>();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            if (entry.getKey().startsWith(ATTRIBUTE_PREFIX)) {
                attributes.put(entry.getKey().substring(ATTRIBUTE_PREFIX.length()), String.valueOf(entry.getValue()));
            }
        }
        return attributes;
    }

    /** The current registration; the device id is made once and kept. */
    public Registration getRegistration() {
        String deviceId = prefs.getString("device_id", null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            prefs.edit().putString("device_id", deviceId).apply();
        }
        // Tags are always an empty set here, while the SDK's registration carries the tags added
        // through its editor.
        return new Registration(deviceId, pushMessageManager.getPushToken(), moduleIdentity.getProfileId(),
                getAttributes(), Collections.<String>emptySet(), Locale.getDefault().toString());
    }

    public final class Editor {
        private final Map<String, String> changes = new HashMap<>();

        public Editor setAttribute(String key, String value) {
            changes.put(key, value);
            return this;
        }

        public boolean commit() {
            SharedPreferences.Editor editor = prefs.edit();
            for (Map.Entry<String, String> change : changes.entrySet()) {
                editor.putString(ATTRIBUTE_PREFIX + change.getKey(), change.getValue());
            }
            boolean saved = editor.commit();
            Registration registration = getRegistration();
            for (RegistrationEventListener listener : listeners) {
                listener.onRegistrationReceived(registration);
            }
            return saved;
        }
    }

    public interface RegistrationEventListener {
        void onRegistrationReceived(Registration registration);
    }
}
