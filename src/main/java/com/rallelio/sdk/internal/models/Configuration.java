/*
 * Immutable holder of the server's SDK settings: whether crash reporting is on, and its interval
 * in seconds. fromJson and toJson use the same shape, so a configuration that Storage saves as
 * text reads back with the same values.
 */
package com.rallelio.sdk.internal.models;

import org.json.JSONObject;

/**
 * SDK settings the API hands out with a session. Crash reporting is off until a configuration
 * turns it on.
 */
public class Configuration {

    private final Parameters mParameters;

    public Configuration(Parameters parameters) {
        mParameters = parameters;
    }

    /**
     * Crash reporting off with a zero interval; fromJson also gives this when "parameters" is
     * absent.
     */
    public static Configuration emptyConfiguration() {
        return new Configuration(new Parameters(false, 0));
    }

    /**
     * Reads {"parameters":{"crash_reporter_enabled":true,"crash_reporting_interval_seconds":60}};
     * missing values give the empty configuration's.
     */
    public static Configuration fromJson(JSONObject json) {
        JSONObject parameters = json.optJSONObject("parameters");
        if (parameters == null) {
            return emptyConfiguration();
        }
        // Each value falls back on its own, e.g. {"parameters":{"crash_reporter_enabled":true}}
        // gives enabled with an interval of 0. A value that optBoolean or optLong cannot read also
        // falls back.
        return new Configuration(new Parameters(parameters.optBoolean("crash_reporter_enabled", false),
                parameters.optLong("crash_reporting_interval_seconds", 0)));
    }

    public JSONObject toJson() {
        try {
            JSONObject parameters = new JSONObject();
            parameters.put("crash_reporter_enabled", mParameters.isCrashReporterEnabled());
            parameters.put("crash_reporting_interval_seconds", mParameters.getCrashReportingIntervalSeconds());
            return new JSONObject().put("parameters", parameters);
        } catch (org.json.JSONException e) {
            // Both keys are constant names, so the checked exception is rethrown unchecked instead
            // of passed to callers.
            throw new IllegalStateException(e);
        }
    }

    public Parameters getParameters() {
        return mParameters;
    }

    public static class Parameters {
        private final boolean mCrashReporterEnabled;
        private final long mCrashReportingIntervalSeconds;

        public Parameters(boolean crashReporterEnabled, long crashReportingIntervalSeconds) {
            mCrashReporterEnabled = crashReporterEnabled;
            mCrashReportingIntervalSeconds = crashReportingIntervalSeconds;
        }

        public boolean isCrashReporterEnabled() {
            return mCrashReporterEnabled;
        }

        public long getCrashReportingIntervalSeconds() {
            return mCrashReportingIntervalSeconds;
        }
    }
}
