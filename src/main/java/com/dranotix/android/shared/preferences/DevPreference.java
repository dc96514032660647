/*
 * Reads and writes a few debug switches in one private SharedPreferences file: three boolean
 * CCPA-related flags and an integer environment index. Every accessor is static and opens the file
 * through the application context from SharedToolkit, so callers need no Context of their own.
 * Each setter writes one key with apply().
 */
package com.dranotix.android.shared.preferences;

import android.content.SharedPreferences;

import com.dranotix.android.shared.SharedToolkit;

/**
 * Developer settings of the debug screen: simulated CCPA flags and the Divolte environment.
 */
public class DevPreference {

    static final String PREFERENCE_NAME = "tm_dev_preferences";

    private static final String KEY_CCPA_FLAGS_SIMULATION = "ccpa_flags_simulation_enabled";
    private static final String KEY_CCPA_DO_NOT_SELL = "ccpa_do_not_sell";
    private static final String KEY_USER_DELETED = "user_deleted";
    private static final String KEY_DIVOLTE_ENV_INDEX = "selected_divolte_env_index";

    /**
     * Looked up on each call rather than cached. The platform returns the same instance for the
     * same name, so a getter sees a setter's value at once, even while apply() is still writing to
     * disk.
     */
    private static SharedPreferences getSharedPreferences() {
        return SharedToolkit.getApplicationContext().getSharedPreferences(PREFERENCE_NAME, android.content.Context.MODE_PRIVATE);
    }

    public static boolean isCcpaFlagsSimulationEnabled() {
        // All three flags read false until a setter has stored a value.
        return getSharedPreferences().getBoolean(KEY_CCPA_FLAGS_SIMULATION, false);
    }

    public static void setCcpaFlagsSimulationEnabled(boolean enabled) {
        getSharedPreferences().edit().putBoolean(KEY_CCPA_FLAGS_SIMULATION, enabled).apply();
    }

    public static boolean isCcpaDoNotSell() {
        return getSharedPreferences().getBoolean(KEY_CCPA_DO_NOT_SELL, false);
    }

    public static void setCcpaDoNotSell(boolean doNotSell) {
        getSharedPreferences().edit().putBoolean(KEY_CCPA_DO_NOT_SELL, doNotSell).apply();
    }

    public static boolean isUserDeleted() {
        return getSharedPreferences().getBoolean(KEY_USER_DELETED, false);
    }

    public static void setUserDeleted(boolean deleted) {
        getSharedPreferences().edit().putBoolean(KEY_USER_DELETED, deleted).apply();
    }

    public static int getIndexForSelectedDivolteEnv() {
        // Reads 0 until an index has been saved; the stored number is returned as given, with no
        // range check.
        return getSharedPreferences().getInt(KEY_DIVOLTE_ENV_INDEX, 0);
    }

    public static void setIndexForSelectedDivolteEnv(int index) {
        getSharedPreferences().edit().putInt(KEY_DIVOLTE_ENV_INDEX, index).apply();
    }
}
