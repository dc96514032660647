package com.rallelio.sdk.internal.core;

@SuppressWarnings("unused")
public class Constants {

    /**
     * Query parameter names that deep-link handling reads.
     */
    public class DeepLink {

        /** Query param key for Button user referrer data */
        public static final String QUERY_REFERRER = "btn_ref";

        /** Query param key for enabling Button logging */
        public static final String QUERY_LOGGING = "btn_logging_enabled";
    }
}
