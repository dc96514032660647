/*
 * Holds settings that only its Builder can set. The Builder changes a private working instance,
 * and build() returns a reflective copy of it, so a built config does not change when the same
 * Builder is used again: build(), then setLoggingEnabled(true), leaves the first result with
 * logging off.
 */
package com.dranotix.voltron;

import com.dranotix.voltron.exception.InitializationException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

@SuppressWarnings({"WeakerAccess", "UnusedReturnValue"})
public class VoltronConfig {
    // These defaults hold for any config from an untouched Builder, including the one
    // Voltron.with(context, units) builds.
    private boolean isThreadPoolEnabled = true;
    private boolean isLoggingEnabled = false;
    private boolean isStrictModeEnabled = true;

    private VoltronConfig() {
    }

    // Copies every non-static, non-final field by reflection, so a new mutable field is copied
    // without changing this constructor; a failed access becomes an InitializationException naming
    // the field.
    private VoltronConfig(VoltronConfig voltronConfig) {
        Field[] fields = VoltronConfig.class.getDeclaredFields();

        for (Field field : fields) {
            try {
                if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                    field.set(this, field.get(voltronConfig));
                }
            } catch (IllegalAccessException e) {
                throw new InitializationException("Unable to copy the following field: " + field.getName(), e);
            }
        }
    }

    public static class Builder {
        private VoltronConfig config;

        public Builder() {
            this.config = new VoltronConfig();
        }

        /**
         * Default is true.
         */
        public Builder setThreadPoolEnabled(boolean isThreadPoolEnabled) {
            this.config.isThreadPoolEnabled = isThreadPoolEnabled;

            return this;
        }

        /**
         * If set to true, logging will be enabled. Currently this involves the HTTP requests and
         * responses and Voltron logs. Default is false.
         */
        public Builder setLoggingEnabled(boolean isLoggingEnabled) {
            this.config.isLoggingEnabled = isLoggingEnabled;

            return this;
        }

        /**
         * StrictMode throws an IllegalThreadStateException if someone calls an Voltron method
         * on the main thread. Default is true.
         */
        public Builder setStrictModeEnabled(boolean isStrictModeEnabled) {
            this.config.isStrictModeEnabled = isStrictModeEnabled;

            return this;
        }

        public VoltronConfig build() {
            return new VoltronConfig(this.config);
        }

    }

    public boolean isLoggingEnabled() {
        return isLoggingEnabled;
    }

    public boolean isThreadPoolEnabled() {
        return isThreadPoolEnabled;
    }

    public boolean isStrictModeEnabled() {
        return isStrictModeEnabled;
    }
}
