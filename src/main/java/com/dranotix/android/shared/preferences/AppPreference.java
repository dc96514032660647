/*
 * Static accessors over one private SharedPreferences file, with each key constant declared just
 * above the getter and setter that use it. Plain strings go straight through the editor with
 * putString. Numbers, flags, JSON text and removals go through put, which picks the editor method
 * from the value's runtime type. Lists and maps are kept as Gson JSON strings and read back
 * through fromJson, and URL lists are reshaped by toSupportedUrlsJson before they are stored.
 * Every write ends in apply, so the new value is visible at once in memory and reaches disk later.
 */
package com.dranotix.android.shared.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * App-wide settings: the values of the app settings service, feature flags, debug switches and
 * onboarding state, all kept in one SharedPreferences file. Each getter reads the key its setter
 * writes; a setter given null removes the key, so the getter falls back to its default.
 */
public class AppPreference {

    /**
     * Name of the single file behind every key here. Renaming it would leave all saved values in
     * the old file, so every getter would return its default.
     */
    static final String PREFERENCE_NAME = "tm_app_preferences";

    public static SharedPreferences getSharedPreferences(Context context) {
        // Going through the application context means an activity, a service or the application
        // itself all reach the same file. The platform returns one SharedPreferences object per
        // name within a process, so repeated calls share one in-memory map.
        return context.getApplicationContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor getSharedPreferencesEditor(Context context) {
        // A new editor on every call. Edits made on it are held until its own apply or commit, so
        // each setter here builds, fills and applies its own editor.
        return getSharedPreferences(context).edit();
    }

    /**
     * The runtime type decides the storage: Boolean uses putBoolean, Integer uses putInt, Long
     * uses putLong, and any other object, such as a String of JSON, is stored as its toString
     * text. null removes the key. Each key must keep one stored type, because SharedPreferences
     * throws ClassCastException when a getter such as getInt finds a long. So an Integer setter
     * must pair with an int getter, and a Long setter with a long getter.
     */
    private static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value.toString());
        }
        // apply changes the in-memory map before returning and writes the file in the background,
        // so a get straight after sees the new value even before it is saved.
        editor.apply();
    }

    /**
     * The supported URLs of the app settings ("https://host/path", path patterns may hold "*") in
     * the JSON form the web view's URL categoriser reads: {"supportedUrls":[{"hosts":[..],
     * "paths":[..]}]}, one entry per host. Null stays null.
     */
    static String toSupportedUrlsJson(List<String> urls) {
        // Null passes through so that put removes the key, after which the matching getter returns
        // "".
        if (urls == null) {
            return null;
        }
        // LinkedHashMap keeps hosts in the order they first appear, and that fixes the order of
        // entries in the JSON.
        Map<String, List<String>> pathsByHost = new java.util.LinkedHashMap<>();
        for (String url : urls) {
            android.net.Uri uri = android.net.Uri.parse(url);
            String host = uri.getScheme() == null ? "" : uri.getScheme() + "://" + uri.getAuthority();
            // getPath gives the decoded path with the query and fragment dropped, so only the path
            // part reaches the JSON.
            String path = uri.getScheme() == null ? url : uri.getPath();
            List<String> paths = pathsByHost.get(host);
            if (paths == null) {
                paths = new ArrayList<>();
                pathsByHost.put(host, paths);
            }
            // A URL with only a scheme and host gets "/" as its path; repeated paths are kept, not
            // merged.
            paths.add(path == null || path.isEmpty() ? "/" : path);
        }
        com.google.gson.JsonArray supported = new com.google.gson.JsonArray();
        Gson gson = new Gson();
        // Each host becomes one object with a one-item hosts array. Two URLs on the same host with
        // paths /a and /b become {"hosts":[that host],"paths":["/a","/b"]}.
        for (Map.Entry<String, List<String>> entry : pathsByHost.entrySet()) {
            com.google.gson.JsonObject url = new com.google.gson.JsonObject();
            url.add("hosts", gson.toJsonTree(java.util.Collections.singletonList(entry.getKey())));
            url.add("paths", gson.toJsonTree(entry.getValue()));
            supported.add(url);
        }
        com.google.gson.JsonObject json = new com.google.gson.JsonObject();
        // An empty list still produces {"supportedUrls":[]}, which is stored, so the getter then
        // returns that text rather than "".
        json.add("supportedUrls", supported);
        return json.toString();
    }

    /**
     * Returns null when nothing is stored, which lets each caller choose its own empty collection.
     * The generic type is not checked: the caller's TypeToken must match what the setter wrote.
     * Text that Gson cannot parse makes it throw JsonSyntaxException.
     */
    private static <T> T fromJson(Context context, String key, Type type) {
        String json = getSharedPreferences(context).getString(key, null);
        return json == null ? null : new Gson().<T>fromJson(json, type);
    }

    private static final String KEY_APP_MONETATE_ID = "app_monetate_id";
    /**
     * Returns null until the setter has stored an id, so callers need a null check.
     */
    public static String getAppMonatateId(Context context) {
        return getSharedPreferences(context).getString(KEY_APP_MONETATE_ID, null);
    }
    public static void setAppMonatateId(Context context, String value) {
        // Editor.putString with a null value acts as remove, so this plain-string setter clears
        // the key the same way put does.
        getSharedPreferencesEditor(context).putString(KEY_APP_MONETATE_ID, value).apply();
    }

    /**
     * The server's URL, username and password are three independent string keys, each null until
     * set; writing one leaves the other two as they were.
     */
    private static final String KEY_APP_SERVER_PASSWORD = "app_server_password";
    public static String getAppServerPassword(Context context) {
        return getSharedPreferences(context).getString(KEY_APP_SERVER_PASSWORD, null);
    }
    public static void setAppServerPassword(Context context, String value) {
        getSharedPreferencesEditor(context).putString(KEY_APP_SERVER_PASSWORD, value).apply();
    }

    private static final String KEY_APP_SERVER_URL = "app_server_url";
    public static String getAppServerUrl(Context context) {
        return getSharedPreferences(context).getString(KEY_APP_SERVER_URL, null);
    }
    public static void setAppServerUrl(Context context, String value) {
        getSharedPreferencesEditor(context).putString(KEY_APP_SERVER_URL, value).apply();
    }

    private static final String KEY_APP_SERVER_USERNAME = "app_server_username";
    public static String getAppServerUsername(Context context) {
        return getSharedPreferences(context).getString(KEY_APP_SERVER_USERNAME, null);
    }
    public static void setAppServerUsername(Context context, String value) {
        getSharedPreferencesEditor(context).putString(KEY_APP_SERVER_USERNAME, value).apply();
    }

    private static final String KEY_APP_SETTINGS_LAST_MODIFIED = "app_settings_last_modified";
    public static String getAppSettingsLastModified(Context context) {
        // Defaults to "" instead of null, so before the first save callers can compare or send it
        // without a null check.
        return getSharedPreferences(context).getString(KEY_APP_SETTINGS_LAST_MODIFIED, "");
    }
    public static void setAppSettingsLastModified(Context context, String value) {
        getSharedPreferencesEditor(context).putString(KEY_APP_SETTINGS_LAST_MODIFIED, value).apply();
    }

    /**
     * The two settings selectors both default to "PROD_SETTINGS" but are stored under separate
     * keys, so setting one does not change what the other returns.
     */
    private static final String KEY_AWS_SETTINGS = "aws_settings";
    public static String getAwsSettings(Context context) {
        return getSharedPreferences(context).getString(KEY_AWS_SETTINGS, "PROD_SETTINGS");
    }
    public static void setAwsSettings(Context context, String value) {
        getSharedPreferencesEditor(context).putString(KEY_AWS_SETTINGS, value).apply();
    }

    private static final String KEY_CURRENT_AWS_SETTINGS = "current_aws_settings";
    public static String getCurrentAwsSettings(Context context) {
        return getSharedPreferences(context).getString(KEY_CURRENT_AWS_SETTINGS, "PROD_SETTINGS");
    }
    public static void setCurrentAwsSettings(Context context, String value) {
        getSharedPreferencesEditor(context).putString(KEY_CURRENT_AWS_SETTINGS, value).apply();
    }

    private static final String KEY_BOUNDING_BOXES_LAST_MODIFIED = "bounding_boxes_last_modified";
    public static String getBoundingBoxesLastModified(Context context) {
        // Null until written; this key and the bounding boxes URL below are independent.
        return getSharedPreferences(context).getString(KEY_BOUNDING_BOXES_LAST_MODIFIED, null);
    }

    private static final String KEY_BOUNDING_BOXES_URL = "bounding_boxes_url";
    public static String getBoundingBoxesUrl(Context context) {
        return getSharedPreferences(context).getString(KEY_BOUNDING_BOXES_URL, null);
    }
    public static void setBoundingBoxesUrl(Context context, String value) {
        // Stored exactly as given; writing the URL does not touch the last-modified key above.
        getSharedPreferencesEditor(context).putString(KEY_BOUNDING_BOXES_URL, value).apply();
    }

    /**
     * Custom host paths for the discovery and event pages are separate keys, both null by default.
     * The second pair is spelled getCcpEdpEnvCustomHostPath and setCcpEDPEnvCustomHostPath.
     */
    private static final String KEY_CCP_DISCO_ENV_CUSTOM_HOST_PATH = "ccp_disco_env_custom_host_path";
    public static String getCcpDiscoEnvCustomHostPath(Context context) {
        return getSharedPreferences(context).getString(KEY_CCP_DISCO_ENV_CUSTOM_HOST_PATH, null);
    }
    public static void setCcpDiscoEnvCustomHostPath(Context context, String value) {
        getSharedPreferencesEditor(context).putString(KEY_CCP_DISCO_ENV_CUSTOM_HOST_PATH, value).apply();
    }

    private static final String KEY_CCP_EDP_ENV_CUSTOM_HOST_PATH = "ccp_edp_env_custom_host_path";
    public static String getCcpEdpEnvCustomHostPath(Context context) {
        return getSharedPreferences(context).getString(KEY_CCP_EDP_ENV_CUSTOM_HOST_PATH, null);
    }
    public static void setCcpEDPEnvCustomHostPath(Context context, String value) {
        getSharedPreferencesEditor(context).putString(KEY_CCP_EDP_ENV_CUSTOM_HOST_PATH, value).apply();
    }

    /**
     * The feedback address and subject are separate keys, each null until its own setter runs, so
     * one can be set without the other.
     */
    private static final String KEY_CUSTOMER_FEEDBACK_EMAIL = "customer_feedback_email";
    public static String getCustomerFeedbackEmail(Context context) {
        return getSharedPreferences(context).getString(KEY_CUSTOMER_FEEDBACK_EMAIL, null);
    }
    public static void setCustomerFeedbackEmail(Context context, String value) {
        getSharedPreferencesEditor(context).putString(KEY_CUSTOMER_FEEDBACK_EMAIL, value).apply();
    }

    private static final String KEY_CUSTOMER_FEEDBACK_EMAIL_SUBJECT = "customer_feedback_email_subject";
    public static String getCustomerFeedbackEmailSubject(Context context) {
        return getSharedPreferences(context).getString(KEY_CUSTOMER_FEEDBACK_EMAIL_SUBJECT, null);
    }
    public static void setCustomerFeedbackEmailSubject(Context context, String value) {
        getSharedPreferencesEditor(context).putString(KEY_CUSTOMER_FEEDBACK_EMAIL_SUBJECT, value).apply();
    }

    /**
     * This URL and the link settings that follow are stored exactly as given, with no parsing, and
     * read back as null when unset.
     */
    private static final String KEY_DELETE_ACCOUNT_URL = "delete_account_url";
    public static String getDeleteAccountUrl(Context context) {
        return getSharedPreferences(context).getString(KEY_DELETE_ACCOUNT_URL, null);
    }
    public static void setDeleteAccountUrl(Context context, String value) {
        getSharedPreferencesEditor(context).putString(KEY_DELETE_ACCOUNT_URL, value).apply();
    }

    private static final String KEY_DIRECT_CHECKOUT_URL = "direct_checkout_url";
    public static String getDirectCheckoutUrl(Context context) {
        return getSharedPreferences(context).getString(KEY_DIRECT_CHECKOUT_URL, null);
    }
    public static void setDirectCheckoutUrl(Context context, String value) {
        getSharedPreferencesEditor(context).putString(KEY_DIRECT_CHECKOUT_URL, value).apply();
    }

    private static final String KEY_DISCO_CUSTOM_URL_PARAMS = "disco_custom_url_params";
    public static String getDiscoCustomUrlParams(Context context) {
        // Defaults to "". Whether it is used is a separate Boolean under
        // use_disco_custom_url_params, read through isDiscoCustomUrlParams, and the two are set
        // independently.
        return getSharedPreferences(context).getString(KEY_DISCO_CUSTOM_URL_PARAMS, "");
    }
    public static void setDiscoCustomUrlParams(Context context, String value) {
        getSharedPreferencesEditor(context).putString(KEY_DISCO_CUSTOM_URL_PARAMS, value).apply();
    }

    private static final String KEY_EDP_CUSTOM_URL_PARAMS = "edp_custom_url_params";
    public static String getEDPCustomUrlParams(Context context) {
        // The event-page counterpart: this string defaults to "", and its on/off flag is read by
        // isEDPCustomUrlParams from another key.
        return getSharedPreferences(context).getString(KEY_EDP_CUSTOM_URL_PARAMS, "");
    }
    public static void setEDPCustomUrlParams(Context context, String value) {
        getSharedPreferencesEditor(context).putString(KEY_EDP_CUSTOM_URL_PARAMS, value).apply();
    }

    private static final String KEY_EVENT_ID_CONTINUE_WHERE_LEFT_OFF = "event_id_continue_where_left_off";
    public static String getEventIdForContinueWhereYouLeftOff(Context context) {
        // Defaults to "", so a missing event id reads as empty text rather than null.
        return getSharedPreferences(context).getString(KEY_EVENT_ID_CONTINUE_WHERE_LEFT_OFF, "");
    }
    public static void setEventIdForContinueWhereYouLeftOff(Context context, String value) {
        getSharedPreferencesEditor(context).putString(KEY_EVENT_ID_CONTINUE_WHERE_LEFT_OFF, value).apply();
    }

    private static final String KEY_FAN_SELLER_FAQ_URL = "fan_seller_faq_url";
    public static String getFanSellerFAQUrl(Context context) {
        // Null until set; the fan seller FAQ link is separate from the general faq_url key below.
        return getSharedPreferences(context).getString(KEY_FAN_SELLER_FAQ_URL, null);
    }
    public static void setFanSellerFAQUrl(Context context, String value) {
        getSharedPreferencesEditor(context).putString(KEY_FAN_SELLER_FAQ_URL, value).apply();
    }

    private static final String KEY_FAN_SUPPORT_URL = "fan_support_url";
    public static String getFanSupportUrl(Context context) {
        // The default-language support URL, null until set; its French counterpart has its own
        // key.
        return getSharedPreferences(context).getString(KEY_FAN_SUPPORT_URL, null);
    }
    public static void setFanSupportUrl(Context context, String value) {
        getSharedPreferencesEditor(context).putString(KEY_FAN_SUPPORT_URL, value).apply();
    }

    /**
     * The French support URL has its own key. Nothing here falls back to fan_support_url when it
     * is unset; the getter just returns null.
     */
    private static final String KEY_FAN_SUPPORT_URL_FR = "fan_support_url_fr";
    public static String getFanSupportUrlFrench(Context context) {
        return getSharedPreferences(context).getString(KEY_FAN_SUPPORT_URL_FR, null);
    }
    public static void setFanSupportUrlFrench(Context context, String value) {
        getSharedPreferencesEditor(context).putString(KEY_FAN_SUPPORT_URL_FR, value).apply();
    }

    private static final String KEY_FAQ_URL = "faq_url";
    public static String getFaqUrl(Context context) {
        // The general FAQ URL, separate from the fan seller FAQ key above.
        return getSharedPreferences(context).getString(KEY_FAQ_URL, null);
    }
    public static void setFaqUrl(Context context, String value) {
        getSharedPreferencesEditor(context).putString(KEY_FAQ_URL, value).apply();
    }

    private static final String KEY_ICCP_CONFIG_TYPE = "iccp_config_type";
    public static String getICCPConfigType(Context context) {
        // Defaults to "release" when unset, including after null has been written.
        return getSharedPreferences(context).getString(KEY_ICCP_CONFIG_TYPE, "release");
    }
    public static void setICCPConfigType(Context context, String value) {
        getSharedPreferencesEditor(context).putString(KEY_ICCP_CONFIG_TYPE, value).apply();
    }

    private static final String KEY_ICCP_DEMAND_TYPE = "iccp_demand_type";
    public static String getICCPDemandType(Context context) {
        // Unlike the config type beside it, the demand type defaults to null.
        return getSharedPreferences(context).getString(KEY_ICCP_DEMAND_TYPE, null);
    }
    public static void setICCPDemandType(Context context, String value) {
        getSharedPreferencesEditor(context).putString(KEY_ICCP_DEMAND_TYPE, value).apply();
    }

    private static final String KEY_ICCP_DEMO_HOST = "iccp_demo_host";
    public static String getICCPDemoHost(Context context) {
        // The demo host defaults to "" rather than null.
        return getSharedPreferences(context).getString(KEY_ICCP_DEMO_HOST, "");
    }
    public static void setICCPDemoHost(Context context, String value) {
        getSharedPreferencesEditor(context).putString(KEY_ICCP_DEMO_HOST, value).apply();
    }

    private static final String KEY_ICCP_DISCOVERY_SUPPORTED_URLS = "iccp_discovery_supported_urls";
    public static String getICCPDiscoverySupportedUrls(Context context) {
        // The three supported-URL settings take a list but keep the JSON from toSupportedUrlsJson.
        // Each getter therefore returns that JSON text, or "" when unset, never a list.
        return getSharedPreferences(context).getString(KEY_ICCP_DISCOVERY_SUPPORTED_URLS, "");
    }
    public static void setICCPDiscoverySupportedUrls(Context context, List<String> urls) {
        put(context, KEY_ICCP_DISCOVERY_SUPPORTED_URLS, toSupportedUrlsJson(urls));
    }

    private static final String KEY_ICCP_EVENT_DETAILS_SUPPORTED_URLS = "iccp_event_details_supported_urls";
    public static String getICCPEventDetailsSupportedUrls(Context context) {
        return getSharedPreferences(context).getString(KEY_ICCP_EVENT_DETAILS_SUPPORTED_URLS, "");
    }
    /**
     * Each set replaces the whole stored JSON; one URL cannot be added to the stored list without
     * passing the full list again.
     */
    public static void setICCPEventDetailsSupportedUrls(Context context, List<String> urls) {
        put(context, KEY_ICCP_EVENT_DETAILS_SUPPORTED_URLS, toSupportedUrlsJson(urls));
    }

    private static final String KEY_ICCP_CHECKOUT_SUPPORTED_URLS = "iccp_checkout_supported_urls";
    public static String getICCPCheckoutSupportedUrls(Context context) {
        return getSharedPreferences(context).getString(KEY_ICCP_CHECKOUT_SUPPORTED_URLS, "");
    }
    public static void setICCPCheckoutSupportedUrls(Context context, List<String> urls) {
        put(context, KEY_ICCP_CHECKOUT_SUPPORTED_URLS, toSupportedUrlsJson(urls));
    }

    private static final String KEY_LORROVIA_CONTACT_FORM_ID = "lorrovia_contact_form_id";
    public static String getLorroviaContactFormId(Context context) {
        // Null until set. The id is stored as text, so a numeric id must be passed as a string.
        return getSharedPreferences(context).getString(KEY_LORROVIA_CONTACT_FORM_ID, null);
    }
    public static void setLorroviaContactFormId(Context context, String value) {
        getSharedPreferencesEditor(context).putString(KEY_LORROVIA_CONTACT_FORM_ID, value).apply();
    }

    private static final String KEY_MISSING_ORDER_URL = "missing_order_url";
    public static String getMissingOrderUrl(Context context) {
        // Null until set, like the other link settings, so callers must handle null before opening
        // it.
        return getSharedPreferences(context).getString(KEY_MISSING_ORDER_URL, null);
    }
    public static void setMissingOrderUrl(Context context, String value) {
        getSharedPreferencesEditor(context).putString(KEY_MISSING_ORDER_URL, value).apply();
    }

    private static final String KEY_PARTY_ID = "party_id";
    public static String getPartyId(Context context) {
        return getSharedPreferences(context).getString(KEY_PARTY_ID, null);
    }
    public static void setPartyId(Context context, String value) {
        getSharedPreferencesEditor(context).putString(KEY_PARTY_ID, value).apply();
    }

    private static final String KEY_PLAY_STORE_URL = "play_store_url";
    public static String getPlayStoreUrl(Context context) {
        return getSharedPreferences(context).getString(KEY_PLAY_STORE_URL, null);
    }
    public static void setPlayStoreUrl(Context context, String value) {
        getSharedPreferencesEditor(context).putString(KEY_PLAY_STORE_URL, value).apply();
    }

    private static final String KEY_PRIVACY_POLICY_URL = "privacy_policy_url";
    public static String getPrivacyPolicyUrl(Context context) {
        // The default-language privacy policy, null until set; setPrivacyPolicyUrlFrench writes a
        // different key.
        return getSharedPreferences(context).getString(KEY_PRIVACY_POLICY_URL, null);
    }
    public static void setPrivacyPolicyUrl(Context context, String value) {
        getSharedPreferencesEditor(context).putString(KEY_PRIVACY_POLICY_URL, value).apply();
    }

    /**
     * The French privacy URL is written to its own key and does not replace privacy_policy_url.
     */
    private static final String KEY_PRIVACY_POLICY_URL_FR = "privacy_policy_url_fr";
    public static void setPrivacyPolicyUrlFrench(Context context, String value) {
        getSharedPreferencesEditor(context).putString(KEY_PRIVACY_POLICY_URL_FR, value).apply();
    }

    private static final String KEY_PURCHASE_POLICY_URL = "purchase_policy_url";
    public static String getPurchasePolicyUrl(Context context) {
        return getSharedPreferences(context).getString(KEY_PURCHASE_POLICY_URL, null);
    }
    public static void setPurchasePolicyUrl(Context context, String value) {
        getSharedPreferencesEditor(context).putString(KEY_PURCHASE_POLICY_URL, value).apply();
    }

    private static final String KEY_RESET_PASSWORD_URL = "reset_password_url";
    public static String getResetPasswordUrl(Context context) {
        // Null until set. The Boolean from enabledResetPassword is stored under
        // can_reset_password, apart from this URL.
        return getSharedPreferences(context).getString(KEY_RESET_PASSWORD_URL, null);
    }
    public static void setResetPasswordUrl(Context context, String value) {
        getSharedPreferencesEditor(context).putString(KEY_RESET_PASSWORD_URL, value).apply();
    }

    private static final String KEY_SUNSHINE_INTEGRATION_ID = "sunshine_integration_id";
    public static String getSunshineIntegrationId(Context context) {
        return getSharedPreferences(context).getString(KEY_SUNSHINE_INTEGRATION_ID, null);
    }
    public static void setSunshineIntegrationId(Context context, String value) {
        getSharedPreferencesEditor(context).putString(KEY_SUNSHINE_INTEGRATION_ID, value).apply();
    }

    private static final String KEY_TERMS_OF_USE_URL = "terms_of_use_url";
    /**
     * The accessors are spelled getTermsOfUsesUrl and setTermsOfUsesUrl, while the key is
     * terms_of_use_url.
     */
    public static String getTermsOfUsesUrl(Context context) {
        return getSharedPreferences(context).getString(KEY_TERMS_OF_USE_URL, null);
    }
    public static void setTermsOfUsesUrl(Context context, String value) {
        getSharedPreferencesEditor(context).putString(KEY_TERMS_OF_USE_URL, value).apply();
    }

    private static final String KEY_ACCESSIBLE_URL = "accessible_url";
    /**
     * Stored as a string under accessible_url. The Boolean under open_accessible_url_in_browser is
     * set separately by enabledOpenAccessibleUrlInBrowser.
     */
    public static void setAccessibleUrl(Context context, String value) {
        getSharedPreferencesEditor(context).putString(KEY_ACCESSIBLE_URL, value).apply();
    }

    private static final String KEY_CHECK_FOR_TICKETS_URL = "check_for_tickets_url";
    public static void setCheckForTicketsUrl(Context context, String value) {
        getSharedPreferencesEditor(context).putString(KEY_CHECK_FOR_TICKETS_URL, value).apply();
    }

    private static final String KEY_DONT_SELL_DATA_URL = "dont_sell_data_url";
    public static void setDontSellDataUrl(Context context, String value) {
        getSharedPreferencesEditor(context).putString(KEY_DONT_SELL_DATA_URL, value).apply();
    }

    private static final String KEY_MOBILE_DELIVERY_TERMS_URL = "mobile_delivery_terms_url";
    public static void setMobileDeliveryTermsUrl(Context context, String value) {
        getSharedPreferencesEditor(context).putString(KEY_MOBILE_DELIVERY_TERMS_URL, value).apply();
    }

    /**
     * Only the message text is stored here; its view counts and countdown are the integer keys
     * further down.
     */
    private static final String KEY_OPTIONAL_UPGRADE_MESSAGE = "optional_upgrade_message";
    public static void setOptionalUpgradeMessage(Context context, String value) {
        getSharedPreferencesEditor(context).putString(KEY_OPTIONAL_UPGRADE_MESSAGE, value).apply();
    }

    private static final String KEY_PASSKIT_SERVICES_BASE_URL = "passkit_services_base_url";
    public static void setPassKitServicesBaseUrl(Context context, String value) {
        getSharedPreferencesEditor(context).putString(KEY_PASSKIT_SERVICES_BASE_URL, value).apply();
    }

    private static final String KEY_PRIVACY_CERTIFICATION_IMAGE_URL = "privacy_certification_image_url";
    /**
     * The certification image URL and the certification page URL are separate keys, and whether it
     * was displayed is a third, Boolean key.
     */
    public static void setPrivacyCertificationImageUrl(Context context, String value) {
        getSharedPreferencesEditor(context).putString(KEY_PRIVACY_CERTIFICATION_IMAGE_URL, value).apply();
    }

    private static final String KEY_PRIVACY_CERTIFICATION_URL = "privacy_certification_url";
    public static void setPrivacyCertificationUrl(Context context, String value) {
        getSharedPreferencesEditor(context).putString(KEY_PRIVACY_CERTIFICATION_URL, value).apply();
    }

    private static final String KEY_REDIRECT_URL_PREFIX = "redirect_url_prefix";
    /**
     * The prefix is stored as one string; the redirect_to_web flag set by setRedirectToWeb is a
     * separate key.
     */
    public static void setRedirectUrlPrefix(Context context, String value) {
        getSharedPreferencesEditor(context).putString(KEY_REDIRECT_URL_PREFIX, value).apply();
    }

    /**
     * The share parameters are kept per channel under three keys, so setting one leaves the others
     * untouched.
     */
    private static final String KEY_SHARE_PARAMETER_EMAIL = "share_parameter_email";
    public static void setShareParameterEmail(Context context, String value) {
        getSharedPreferencesEditor(context).putString(KEY_SHARE_PARAMETER_EMAIL, value).apply();
    }

    private static final String KEY_SHARE_PARAMETER_FACEBOOK = "share_parameter_facebook";
    public static void setShareParameterFacebook(Context context, String value) {
        getSharedPreferencesEditor(context).putString(KEY_SHARE_PARAMETER_FACEBOOK, value).apply();
    }

    private static final String KEY_SHARE_PARAMETER_TWITTER = "share_parameter_twitter";
    public static void setShareParameterTwitter(Context context, String value) {
        getSharedPreferencesEditor(context).putString(KEY_SHARE_PARAMETER_TWITTER, value).apply();
    }

    private static final String KEY_TM_PLUS_SPLASH_URL = "tm_plus_splash_url";
    public static void setTmPlusSplashUrl(Context context, String value) {
        getSharedPreferencesEditor(context).putString(KEY_TM_PLUS_SPLASH_URL, value).apply();
    }

    private static final String KEY_TRANSFER_POLICY_URL = "transfer_policy_url";
    public static void setTransferPolicyUrl(Context context, String value) {
        getSharedPreferencesEditor(context).putString(KEY_TRANSFER_POLICY_URL, value).apply();
    }

    private static final String KEY_URL_DELIVERY_MORE_INFO = "url_delivery_more_info";
    public static void setURLDeliveryMoreInfo(Context context, String value) {
        getSharedPreferencesEditor(context).putString(KEY_URL_DELIVERY_MORE_INFO, value).apply();
    }

    private static final String KEY_VERIFIED_TICKETS_URL = "verified_tickets_url";
    public static void setVerifiedTicketsUrl(Context context, String value) {
        getSharedPreferencesEditor(context).putString(KEY_VERIFIED_TICKETS_URL, value).apply();
    }

    /**
     * The method spells the number as 17th; the key spells it out.
     */
    private static final String KEY_SEVENTEENTH_BARCODE_LETTER = "seventeenth_barcode_letter";
    public static void set17thBarcodeLetter(Context context, String value) {
        getSharedPreferencesEditor(context).putString(KEY_SEVENTEENTH_BARCODE_LETTER, value).apply();
    }

    /**
     * Kept as text, so a numeric version has to be passed as a string.
     */
    private static final String KEY_ONE_TRUST_CONSENT_VERSION = "one_trust_consent_version";
    public static void setOneTrustConsentVersion(Context context, String value) {
        getSharedPreferencesEditor(context).putString(KEY_ONE_TRUST_CONSENT_VERSION, value).apply();
    }

    /**
     * The integer settings start here. They go through put, so a non-null value is stored with
     * putInt, and null removes the key, after which the int getter returns 0.
     */
    private static final String KEY_OPTIONAL_UPGRADE_VIEWS = "optional_upgrade_views";
    public static int getOptionalUpgradeViews(Context context) {
        return getSharedPreferences(context).getInt(KEY_OPTIONAL_UPGRADE_VIEWS, 0);
    }
    public static void setOptionalUpgradeViews(Context context, Integer value) {
        put(context, KEY_OPTIONAL_UPGRADE_VIEWS, value);
    }

    /**
     * adjustOptionalUpgradeViewsCountdown below reads and writes this same key.
     */
    private static final String KEY_OPTIONAL_UPGRADE_VIEWS_COUNTDOWN = "optional_upgrade_views_countdown";
    public static int getOptionalUpgradeViewsCountdown(Context context) {
        return getSharedPreferences(context).getInt(KEY_OPTIONAL_UPGRADE_VIEWS_COUNTDOWN, 0);
    }
    public static void setOptionalUpgradeViewsCountdown(Context context, Integer value) {
        put(context, KEY_OPTIONAL_UPGRADE_VIEWS_COUNTDOWN, value);
    }

    private static final String KEY_OPTIONAL_UPGRADE_VIEWS_VERSION = "optional_upgrade_views_version";
    public static int getOptionalUpgradeViewsVersion(Context context) {
        // 0 stands both for a stored 0 and for no value, so callers cannot tell them apart.
        return getSharedPreferences(context).getInt(KEY_OPTIONAL_UPGRADE_VIEWS_VERSION, 0);
    }
    public static void setOptionalUpgradeViewsVersion(Context context, Integer value) {
        put(context, KEY_OPTIONAL_UPGRADE_VIEWS_VERSION, value);
    }

    /**
     * Latest and minimum version are independent ints, both 0 until their setters run.
     */
    private static final String KEY_LATEST_VERSION = "latest_version";
    public static int getLatestVersion(Context context) {
        return getSharedPreferences(context).getInt(KEY_LATEST_VERSION, 0);
    }
    public static void setLatestVersion(Context context, Integer value) {
        put(context, KEY_LATEST_VERSION, value);
    }

    private static final String KEY_MINIMUM_VERSION = "minimum_version";
    public static int getMinimumVersion(Context context) {
        return getSharedPreferences(context).getInt(KEY_MINIMUM_VERSION, 0);
    }
    public static void setMinimumVersion(Context context, Integer value) {
        put(context, KEY_MINIMUM_VERSION, value);
    }

    private static final String KEY_MAX_FAN_SELLER_ORDERS = "max_fan_seller_orders";
    public static int getMaxFanSellerOrders(Context context) {
        // An int count, 0 until set.
        return getSharedPreferences(context).getInt(KEY_MAX_FAN_SELLER_ORDERS, 0);
    }
    public static void setMaxFanSellerOrders(Context context, Integer value) {
        put(context, KEY_MAX_FAN_SELLER_ORDERS, value);
    }

    /**
     * The environment is stored as a number. With nothing stored the getter returns 0, so 0 is
     * also what an unconfigured install reads.
     */
    private static final String KEY_PSDK_ENVIRONMENT = "psdk_environment";
    public static int getPsdkEnvironmentValue(Context context) {
        return getSharedPreferences(context).getInt(KEY_PSDK_ENVIRONMENT, 0);
    }
    public static void setPsdkEnvironmentValue(Context context, Integer value) {
        put(context, KEY_PSDK_ENVIRONMENT, value);
    }

    private static final String KEY_COUNT_INBOX_FAVORITES_MESSAGE = "count_inbox_favorites_message";
    /**
     * The setter replaces the count, so adding one means reading it here and writing the sum back.
     */
    public static int getCountForInboxFavoritesMessage(Context context) {
        return getSharedPreferences(context).getInt(KEY_COUNT_INBOX_FAVORITES_MESSAGE, 0);
    }
    public static void setCountForInboxFavoritesMessage(Context context, Integer value) {
        put(context, KEY_COUNT_INBOX_FAVORITES_MESSAGE, value);
    }

    /**
     * The endpoint is kept as an Integer with putInt; whether it changed is a separate Boolean set
     * by setIsGraphQLEndPointChanged.
     */
    private static final String KEY_GRAPHQL_ENDPOINT = "graphql_endpoint";
    public static void setGraphQLEndpoint(Context context, Integer value) {
        put(context, KEY_GRAPHQL_ENDPOINT, value);
    }

    private static final String KEY_MEDIA_SCRAPE_CHUNK_SIZE = "media_scrape_chunk_size";
    /**
     * Stored with putInt, apart from the two media scrape flags further down.
     */
    public static void setMediaScrapeChunkSize(Context context, Integer value) {
        put(context, KEY_MEDIA_SCRAPE_CHUNK_SIZE, value);
    }

    private static final String KEY_SEARCH_RESULTS_MAX = "search_results_max";
    public static void setSearchResultsMax(Context context, Integer value) {
        put(context, KEY_SEARCH_RESULTS_MAX, value);
    }

    /**
     * The message and location polling frequencies are separate ints, stored as given; no unit is
     * applied here.
     */
    private static final String KEY_MESSAGE_POLLING_FREQUENCY = "message_polling_frequency";
    public static void setMessagePollingFrequency(Context context, Integer value) {
        put(context, KEY_MESSAGE_POLLING_FREQUENCY, value);
    }

    private static final String KEY_LOCATION_POLLING_FREQUENCY = "location_polling_frequency";
    public static void setLocationPollingFrequency(Context context, Integer value) {
        put(context, KEY_LOCATION_POLLING_FREQUENCY, value);
    }

    private static final String KEY_AWAKE_TIME_INTERVAL_UPDATE_ALL = "awake_time_interval_update_all";
    public static void setAwakeTimeIntervalUpdateAll(Context context, Integer value) {
        put(context, KEY_AWAKE_TIME_INTERVAL_UPDATE_ALL, value);
    }

    private static final String KEY_TICKET_HOLOGRAM_TIME_WINDOW = "ticket_hologram_time_window";
    /**
     * The window is an int under ticket_hologram_time_window, while the hologram flag is set by
     * setTicketShouldShowHologram.
     */
    public static void setTicketHologramTimeWindow(Context context, Integer value) {
        put(context, KEY_TICKET_HOLOGRAM_TIME_WINDOW, value);
    }

    /**
     * The long settings start here. put stores a Long with putLong, and the getters read with
     * getLong and default 0L; reading one of these keys with getInt would throw
     * ClassCastException.
     */
    private static final String KEY_FREQUENCY_SIGN_IN_POPUP = "frequency_sign_in_popup";
    public static long getFrequencyOfSignInPopUp(Context context) {
        return getSharedPreferences(context).getLong(KEY_FREQUENCY_SIGN_IN_POPUP, 0L);
    }
    public static void setFrequencyOfSignInPopUp(Context context, Long value) {
        put(context, KEY_FREQUENCY_SIGN_IN_POPUP, value);
    }

    private static final String KEY_ONBOARDING_TIMEOUT = "onboarding_timeout";
    /**
     * Kept as a long; a null Long removes the key.
     */
    public static void setOnboardingTimeout(Context context, Long value) {
        put(context, KEY_ONBOARDING_TIMEOUT, value);
    }

    private static final String KEY_RETURNING_FAN_ONBOARDING_SUPPRESS_DURATION = "returning_fan_onboarding_suppress_duration";
    /**
     * The duration and the last timestamp for the returning-fan onboarding are separate long keys,
     * both 0 until set.
     */
    public static long getReturningFanOnBoardingSuppressDuration(Context context) {
        return getSharedPreferences(context).getLong(KEY_RETURNING_FAN_ONBOARDING_SUPPRESS_DURATION, 0L);
    }
    public static void setReturningFanOnBoardingSuppressDuration(Context context, Long value) {
        put(context, KEY_RETURNING_FAN_ONBOARDING_SUPPRESS_DURATION, value);
    }

    private static final String KEY_RETURNING_FAN_ONBOARDING_LAST_TIMESTAMP = "returning_fan_onboarding_last_timestamp";
    public static long getReturningFanOnBoardingLastKnownTimeStamp(Context context) {
        return getSharedPreferences(context).getLong(KEY_RETURNING_FAN_ONBOARDING_LAST_TIMESTAMP, 0L);
    }

    private static final String KEY_NEW_ONBOARDING_TIMESTAMP = "new_onboarding_timestamp";
    public static long getNewOnBoardingTimestamp(Context context) {
        // 0 until set, so a stored 0 and a missing timestamp read the same.
        return getSharedPreferences(context).getLong(KEY_NEW_ONBOARDING_TIMESTAMP, 0L);
    }
    public static void setNewOnBoardingTimestamp(Context context, Long value) {
        put(context, KEY_NEW_ONBOARDING_TIMESTAMP, value);
    }

    private static final String KEY_LAST_COLD_LAUNCH_ANIMATION_TIME = "last_cold_launch_animation_time";
    public static long getLastColdLaunchAnimationTime(Context context) {
        // 0 until the first save.
        return getSharedPreferences(context).getLong(KEY_LAST_COLD_LAUNCH_ANIMATION_TIME, 0L);
    }
    public static void setLastColdLaunchAnimationTime(Context context, Long value) {
        put(context, KEY_LAST_COLD_LAUNCH_ANIMATION_TIME, value);
    }

    /**
     * This timestamp, the frequency above and the shouldShowSignInPopUp flag are stored
     * independently; none of them updates another.
     */
    private static final String KEY_SIGN_IN_POPUP_LAST_TIMESTAMP = "sign_in_popup_last_timestamp";
    public static long getSignInPopUpLastKnownTimeStamp(Context context) {
        return getSharedPreferences(context).getLong(KEY_SIGN_IN_POPUP_LAST_TIMESTAMP, 0L);
    }
    public static void setSignInPopUpLastKnownTimeStamp(Context context, Long value) {
        put(context, KEY_SIGN_IN_POPUP_LAST_TIMESTAMP, value);
    }

    private static final String KEY_FAVORITES_INBOX_MESSAGE_START = "favorites_inbox_message_start";
    /**
     * Despite the is prefix, this returns the long stored under favorites_inbox_message_start, 0
     * when unset; setFavoritesInboxMessageExpired writes it.
     */
    public static long isFavoritesInboxMessageExpired(Context context) {
        return getSharedPreferences(context).getLong(KEY_FAVORITES_INBOX_MESSAGE_START, 0L);
    }
    public static void setFavoritesInboxMessageExpired(Context context, Long value) {
        put(context, KEY_FAVORITES_INBOX_MESSAGE_START, value);
    }

    private static final String KEY_PRESENCE_LOGIN_ENABLED = "presence_login_enabled";
    public static boolean isPresenceLoginEnabled(Context context) {
        // The Boolean flags start here. This one defaults to true, so presence login counts as on
        // until a false is stored.
        return getSharedPreferences(context).getBoolean(KEY_PRESENCE_LOGIN_ENABLED, true);
    }

    private static final String KEY_SHOW_WEBVIEW_ERRORS = "show_webview_errors";
    public static boolean isShowWebViewErrors(Context context) {
        // False until set; writing null returns it to false.
        return getSharedPreferences(context).getBoolean(KEY_SHOW_WEBVIEW_ERRORS, false);
    }
    public static void setShowWebViewErrors(Context context, Boolean value) {
        put(context, KEY_SHOW_WEBVIEW_ERRORS, value);
    }

    private static final String KEY_NEW_ONBOARDING_COMPLETED = "new_onboarding_completed";
    /**
     * Completed defaults to false and enabled defaults to true, so with nothing stored the new
     * onboarding is on and not yet done.
     */
    public static boolean isNewOnBoardingCompleted(Context context) {
        return getSharedPreferences(context).getBoolean(KEY_NEW_ONBOARDING_COMPLETED, false);
    }
    public static void setNewOnBoardingCompleted(Context context, Boolean value) {
        put(context, KEY_NEW_ONBOARDING_COMPLETED, value);
    }

    private static final String KEY_NEW_ONBOARDING_ENABLED = "new_onboarding_enabled";
    public static boolean isNewOnboardingEnabled(Context context) {
        return getSharedPreferences(context).getBoolean(KEY_NEW_ONBOARDING_ENABLED, true);
    }
    public static void setNewOnboardingEnabled(Context context, Boolean value) {
        put(context, KEY_NEW_ONBOARDING_ENABLED, value);
    }

    private static final String KEY_NEW_INTL_ONBOARDING_COMPLETED = "new_intl_onboarding_completed";
    /**
     * The international pair keeps the same defaults: completed false, enabled true.
     */
    public static boolean isNewInternationalOnBoardingCompleted(Context context) {
        return getSharedPreferences(context).getBoolean(KEY_NEW_INTL_ONBOARDING_COMPLETED, false);
    }
    public static void setNewInternationalOnBoardingCompleted(Context context, Boolean value) {
        put(context, KEY_NEW_INTL_ONBOARDING_COMPLETED, value);
    }

    private static final String KEY_NEW_INTL_ONBOARDING_ENABLED = "new_intl_onboarding_enabled";
    public static boolean isNewInternationalOnBoardingEnabled(Context context) {
        return getSharedPreferences(context).getBoolean(KEY_NEW_INTL_ONBOARDING_ENABLED, true);
    }

    private static final String KEY_GDPR_ENABLED = "gdpr_enabled";
    public static boolean isGDPREnabled(Context context) {
        // False unless true has been stored.
        return getSharedPreferences(context).getBoolean(KEY_GDPR_ENABLED, false);
    }
    public static void setGDPREnabled(Context context, Boolean value) {
        put(context, KEY_GDPR_ENABLED, value);
    }

    private static final String KEY_OPEN_SETTINGS_ALLOWED = "open_settings_allowed";
    public static void setIsOpenSettingsAllowed(Context context, Boolean value) {
        // put removes the key when given null, the same as clearIsOpenSettingsAllowed, and
        // isOpenSettingsAllowed then returns null.
        put(context, KEY_OPEN_SETTINGS_ALLOWED, value);
    }

    private static final String KEY_WALLET_ICCP_ENABLED = "wallet_iccp_enabled";
    public static boolean isWalletICCPEnabled(Context context) {
        return getSharedPreferences(context).getBoolean(KEY_WALLET_ICCP_ENABLED, false);
    }
    public static void setWalletICCPEnabled(Context context, Boolean value) {
        put(context, KEY_WALLET_ICCP_ENABLED, value);
    }

    private static final String KEY_PSDK_MY_EVENTS_ENABLED = "psdk_my_events_enabled";
    public static boolean isPSDKMyEventsEnabled(Context context) {
        // One of the few flags that default to true; writing null restores true, not false.
        return getSharedPreferences(context).getBoolean(KEY_PSDK_MY_EVENTS_ENABLED, true);
    }
    public static void setPSDKMyEventsEnabled(Context context, Boolean value) {
        put(context, KEY_PSDK_MY_EVENTS_ENABLED, value);
    }

    private static final String KEY_LORROVIA_FEEDBACK_ENABLED = "lorrovia_feedback_enabled";
    public static boolean isLorroviaFeedbackEnabled(Context context) {
        // False until set; the contact form id above is a separate string key.
        return getSharedPreferences(context).getBoolean(KEY_LORROVIA_FEEDBACK_ENABLED, false);
    }
    public static void setLorroviaFeedbackEnabled(Context context, Boolean value) {
        put(context, KEY_LORROVIA_FEEDBACK_ENABLED, value);
    }

    private static final String KEY_FAN_SELLER_WEBVIEW_ENABLED = "fan_seller_webview_enabled";
    /**
     * Read by isFanSellerWebViewEnabled but written by setEnableSellerWebView, on one key.
     */
    public static boolean isFanSellerWebViewEnabled(Context context) {
        return getSharedPreferences(context).getBoolean(KEY_FAN_SELLER_WEBVIEW_ENABLED, false);
    }
    public static void setEnableSellerWebView(Context context, Boolean value) {
        put(context, KEY_FAN_SELLER_WEBVIEW_ENABLED, value);
    }

    private static final String KEY_DEBUG_INBOX = "debug_inbox";
    /**
     * isDebugInbox reads the key that setUseInboxDebugData writes.
     */
    public static boolean isDebugInbox(Context context) {
        return getSharedPreferences(context).getBoolean(KEY_DEBUG_INBOX, false);
    }
    public static void setUseInboxDebugData(Context context, Boolean value) {
        put(context, KEY_DEBUG_INBOX, value);
    }

    private static final String KEY_PASS_DISCOVERY_QUERY_PARAMS = "pass_discovery_query_params";
    public static boolean shouldPassDiscoveryQueryParametersThrough(Context context) {
        // Discovery and event-page query pass-through are separate flags, both false until set.
        return getSharedPreferences(context).getBoolean(KEY_PASS_DISCOVERY_QUERY_PARAMS, false);
    }
    public static void setShouldPassDiscoveryQueryParametersThrough(Context context, Boolean value) {
        put(context, KEY_PASS_DISCOVERY_QUERY_PARAMS, value);
    }

    private static final String KEY_PASS_EDP_QUERY_PARAMS = "pass_edp_query_params";
    public static boolean shouldPassEDPQueryParametersThrough(Context context) {
        return getSharedPreferences(context).getBoolean(KEY_PASS_EDP_QUERY_PARAMS, false);
    }
    public static void setShouldPassEDPQueryParametersThrough(Context context, Boolean value) {
        put(context, KEY_PASS_EDP_QUERY_PARAMS, value);
    }

    private static final String KEY_SMOOCH_INITIALIZED = "smooch_initialized";
    public static boolean isSmoochInitialized(Context context) {
        // False until set. A stored true stays in the file across restarts until it is overwritten
        // or removed.
        return getSharedPreferences(context).getBoolean(KEY_SMOOCH_INITIALIZED, false);
    }
    public static void setSmoochInitialized(Context context, Boolean value) {
        put(context, KEY_SMOOCH_INITIALIZED, value);
    }

    private static final String KEY_RETURNING_FAN_ONBOARDING_ENABLED = "returning_fan_onboarding_enabled";
    public static boolean isReturningFanOnBoardingEnabled(Context context) {
        // Defaults to true like the other onboarding enabled flags, so null turns it back on.
        return getSharedPreferences(context).getBoolean(KEY_RETURNING_FAN_ONBOARDING_ENABLED, true);
    }
    public static void setReturningFanOnBoardingEnabled(Context context, Boolean value) {
        put(context, KEY_RETURNING_FAN_ONBOARDING_ENABLED, value);
    }

    private static final String KEY_MEDIA_SCRAPE_PERMISSION_SHOWN = "media_scrape_permission_shown";
    public static boolean isMediaScrapePermissionShown(Context context) {
        // The shown flag is separate from media_scrape_enabled further down; setting one does not
        // set the other.
        return getSharedPreferences(context).getBoolean(KEY_MEDIA_SCRAPE_PERMISSION_SHOWN, false);
    }
    public static void setMediaScrapePermissionShown(Context context, Boolean value) {
        put(context, KEY_MEDIA_SCRAPE_PERMISSION_SHOWN, value);
    }

    private static final String KEY_FOR_YOU_ENABLED = "for_you_enabled";
    public static boolean isForYouEnabled(Context context) {
        return getSharedPreferences(context).getBoolean(KEY_FOR_YOU_ENABLED, false);
    }
    public static void setForYouEnabled(Context context, Boolean value) {
        put(context, KEY_FOR_YOU_ENABLED, value);
    }

    private static final String KEY_DISABLE_NEARBY = "disable_nearby";
    public static boolean isDisableNearby(Context context) {
        // Flags that disable something read false when unset, so whatever they switch off stays on
        // by default.
        return getSharedPreferences(context).getBoolean(KEY_DISABLE_NEARBY, false);
    }
    public static void setDisableNearby(Context context, Boolean value) {
        put(context, KEY_DISABLE_NEARBY, value);
    }

    private static final String KEY_DISABLE_APP_RATING_DIALOG = "disable_app_rating_dialog";
    public static boolean getIsDisabledAppRatingDialog(Context context) {
        // Getter getIsDisabledAppRatingDialog and setter setDisableAppRatingDialog share this key.
        return getSharedPreferences(context).getBoolean(KEY_DISABLE_APP_RATING_DIALOG, false);
    }
    public static void setDisableAppRatingDialog(Context context, Boolean value) {
        put(context, KEY_DISABLE_APP_RATING_DIALOG, value);
    }

    private static final String KEY_APP_INITIALIZED = "app_initialized";
    public static boolean isAppInitialized(Context context) {
        return getSharedPreferences(context).getBoolean(KEY_APP_INITIALIZED, false);
    }
    public static void setAppInitialized(Context context, Boolean value) {
        put(context, KEY_APP_INITIALIZED, value);
    }

    private static final String KEY_SHOW_INBOX_SIGN_IN_OVERLAY = "show_inbox_sign_in_overlay";
    public static boolean isShowInboxSignInOverlay(Context context) {
        return getSharedPreferences(context).getBoolean(KEY_SHOW_INBOX_SIGN_IN_OVERLAY, false);
    }
    public static void setShowInboxSignInOverlay(Context context, Boolean value) {
        put(context, KEY_SHOW_INBOX_SIGN_IN_OVERLAY, value);
    }

    private static final String KEY_TAP_OAUTH_DISABLED = "tap_oauth_disabled";
    public static boolean isTapOauthDisabled(Context context) {
        return getSharedPreferences(context).getBoolean(KEY_TAP_OAUTH_DISABLED, false);
    }
    public static void setTapOauthDisabled(Context context, Boolean value) {
        put(context, KEY_TAP_OAUTH_DISABLED, value);
    }

    private static final String KEY_PURCHASE_SDK_EDP_ENABLED = "purchase_sdk_edp_enabled";
    public static boolean isPurchaseSDKEdpEnabled(Context context) {
        return getSharedPreferences(context).getBoolean(KEY_PURCHASE_SDK_EDP_ENABLED, false);
    }
    public static void setPurchaseSDKEdpEnabled(Context context, Boolean value) {
        put(context, KEY_PURCHASE_SDK_EDP_ENABLED, value);
    }

    private static final String KEY_ONE_TRUST_ENABLED = "one_trust_enabled";
    public static boolean isOneTrustEnabled(Context context) {
        // This enabled flag and the consent version string above are separate keys.
        return getSharedPreferences(context).getBoolean(KEY_ONE_TRUST_ENABLED, false);
    }
    public static void setOneTrustEnabled(Context context, Boolean value) {
        put(context, KEY_ONE_TRUST_ENABLED, value);
    }

    private static final String KEY_ONBOARDING_RESET = "onboarding_reset";
    public static boolean isOnBoardingReset(Context context) {
        return getSharedPreferences(context).getBoolean(KEY_ONBOARDING_RESET, false);
    }
    public static void setOnBoardingReset(Context context, Boolean value) {
        put(context, KEY_ONBOARDING_RESET, value);
    }

    private static final String KEY_MEDIA_SCRAPE_ENABLED = "media_scrape_enabled";
    public static boolean isMediaScrapeEnabled(Context context) {
        return getSharedPreferences(context).getBoolean(KEY_MEDIA_SCRAPE_ENABLED, false);
    }
    public static void setMediaScrapeEnabled(Context context, Boolean value) {
        put(context, KEY_MEDIA_SCRAPE_ENABLED, value);
    }

    private static final String KEY_FAVORITES_INBOX_MESSAGE_READ = "favorites_inbox_message_read";
    public static boolean isFavoritesInboxMessageRead(Context context) {
        // The read and deleted states of the favourites inbox message are separate flags, both
        // false until set; setDeleteFavoritesInboxMessage writes the deleted one.
        return getSharedPreferences(context).getBoolean(KEY_FAVORITES_INBOX_MESSAGE_READ, false);
    }
    public static void setFavoritesInboxMessageRead(Context context, Boolean value) {
        put(context, KEY_FAVORITES_INBOX_MESSAGE_READ, value);
    }

    private static final String KEY_FAVORITES_INBOX_MESSAGE_DELETED = "favorites_inbox_message_deleted";
    public static boolean isFavoritesInboxMessageDeleted(Context context) {
        return getSharedPreferences(context).getBoolean(KEY_FAVORITES_INBOX_MESSAGE_DELETED, false);
    }
    public static void setDeleteFavoritesInboxMessage(Context context, Boolean value) {
        put(context, KEY_FAVORITES_INBOX_MESSAGE_DELETED, value);
    }

    private static final String KEY_DISCO_FAVORITES_ENABLED = "disco_favorites_enabled";
    public static boolean isDiscoFavoritesEnabled(Context context) {
        // setEnableDiscoFavorites writes the key this getter reads.
        return getSharedPreferences(context).getBoolean(KEY_DISCO_FAVORITES_ENABLED, false);
    }
    public static void setEnableDiscoFavorites(Context context, Boolean value) {
        put(context, KEY_DISCO_FAVORITES_ENABLED, value);
    }

    private static final String KEY_USE_DISCO_CUSTOM_URL_PARAMS = "use_disco_custom_url_params";
    public static boolean isDiscoCustomUrlParams(Context context) {
        // This Boolean and the string from getDiscoCustomUrlParams sit under different keys and
        // are written independently.
        return getSharedPreferences(context).getBoolean(KEY_USE_DISCO_CUSTOM_URL_PARAMS, false);
    }
    public static void setUseDiscoCustomUrlParams(Context context, Boolean value) {
        put(context, KEY_USE_DISCO_CUSTOM_URL_PARAMS, value);
    }

    private static final String KEY_USE_EDP_CUSTOM_URL_PARAMS = "use_edp_custom_url_params";
    public static boolean isEDPCustomUrlParams(Context context) {
        // Likewise for the event page: this flag and the string from getEDPCustomUrlParams are
        // separate keys.
        return getSharedPreferences(context).getBoolean(KEY_USE_EDP_CUSTOM_URL_PARAMS, false);
    }
    public static void setUseEDPCustomUrlParams(Context context, Boolean value) {
        put(context, KEY_USE_EDP_CUSTOM_URL_PARAMS, value);
    }

    private static final String KEY_DISABLE_GOOGLE_APP_INDEXING = "disable_google_app_indexing";
    public static boolean isDisableGoogleAppIndexingApi(Context context) {
        return getSharedPreferences(context).getBoolean(KEY_DISABLE_GOOGLE_APP_INDEXING, false);
    }
    public static void setDisableGoogleAppIndexingApi(Context context, Boolean value) {
        put(context, KEY_DISABLE_GOOGLE_APP_INDEXING, value);
    }

    private static final String KEY_SEARCH_SUGGEST_DISABLED = "search_suggest_disabled";
    public static boolean isSearchSuggestDisabled(Context context) {
        return getSharedPreferences(context).getBoolean(KEY_SEARCH_SUGGEST_DISABLED, false);
    }
    public static void setIsSearchSuggestDisabled(Context context, Boolean value) {
        put(context, KEY_SEARCH_SUGGEST_DISABLED, value);
    }

    private static final String KEY_MPARTICLE_PII_ENABLED = "mparticle_pii_enabled";
    public static boolean isMParticlePIIEnabled(Context context) {
        return getSharedPreferences(context).getBoolean(KEY_MPARTICLE_PII_ENABLED, false);
    }
    public static void setMParticlePIIEnabled(Context context, Boolean value) {
        put(context, KEY_MPARTICLE_PII_ENABLED, value);
    }

    private static final String KEY_INBOX_FORCED = "inbox_forced";
    public static boolean isInboxForced(Context context) {
        return getSharedPreferences(context).getBoolean(KEY_INBOX_FORCED, false);
    }
    public static void setInboxForced(Context context, Boolean value) {
        put(context, KEY_INBOX_FORCED, value);
    }

    private static final String KEY_ICCP_MY_EVENTS_FORCED = "iccp_my_events_forced";
    public static boolean isICCPMyEventsForced(Context context) {
        return getSharedPreferences(context).getBoolean(KEY_ICCP_MY_EVENTS_FORCED, false);
    }
    public static void setICCPMyEventsForced(Context context, Boolean value) {
        put(context, KEY_ICCP_MY_EVENTS_FORCED, value);
    }

    private static final String KEY_HARD_DECOMMISSION = "hard_decommission";
    public static boolean isHardDecommission(Context context) {
        // Hard and soft decommission are independent flags, both false by default, so both can be
        // true at once. Their setters are spelled setHardDecomission and setSoftDecomission.
        return getSharedPreferences(context).getBoolean(KEY_HARD_DECOMMISSION, false);
    }
    public static void setHardDecomission(Context context, Boolean value) {
        put(context, KEY_HARD_DECOMMISSION, value);
    }

    private static final String KEY_SOFT_DECOMMISSION = "soft_decommission";
    public static boolean isSoftDecommission(Context context) {
        return getSharedPreferences(context).getBoolean(KEY_SOFT_DECOMMISSION, false);
    }
    public static void setSoftDecomission(Context context, Boolean value) {
        put(context, KEY_SOFT_DECOMMISSION, value);
    }

    private static final String KEY_DISABLE_TAP_V2 = "disable_tap_v2";
    public static boolean isDisableTAPV2(Context context) {
        return getSharedPreferences(context).getBoolean(KEY_DISABLE_TAP_V2, false);
    }
    public static void setDisableTAPV2(Context context, Boolean value) {
        put(context, KEY_DISABLE_TAP_V2, value);
    }

    private static final String KEY_DISABLE_EXACT_TARGET = "disable_exact_target";
    public static boolean isDisableExactTarget(Context context) {
        return getSharedPreferences(context).getBoolean(KEY_DISABLE_EXACT_TARGET, false);
    }

    private static final String KEY_DISABLE_DISCOVERY_WEBVIEW = "disable_discovery_webview";
    public static boolean isDisableDiscoveryWebView(Context context) {
        return getSharedPreferences(context).getBoolean(KEY_DISABLE_DISCOVERY_WEBVIEW, false);
    }
    public static void setDisableDiscoveryWebView(Context context, Boolean value) {
        put(context, KEY_DISABLE_DISCOVERY_WEBVIEW, value);
    }

    private static final String KEY_DISABLE_ACCOUNT_MANAGE_PAYMENTS = "disable_account_manage_payments";
    public static boolean isDisableAccountManagePayments(Context context) {
        return getSharedPreferences(context).getBoolean(KEY_DISABLE_ACCOUNT_MANAGE_PAYMENTS, false);
    }
    public static void setDisableAccountManagePayments(Context context, Boolean value) {
        put(context, KEY_DISABLE_ACCOUNT_MANAGE_PAYMENTS, value);
    }

    private static final String KEY_DEFAULT_BOUNDING_BOXES_LOADED = "default_bounding_boxes_loaded";
    public static boolean isDefaultBoundingBoxesLoaded(Context context) {
        // False until set, so on a fresh install the default bounding boxes count as not loaded.
        return getSharedPreferences(context).getBoolean(KEY_DEFAULT_BOUNDING_BOXES_LOADED, false);
    }
    public static void setDefaultBoundingBoxesLoaded(Context context, Boolean value) {
        put(context, KEY_DEFAULT_BOUNDING_BOXES_LOADED, value);
    }

    private static final String KEY_OVERRIDE_VENUE_PHONE_NUMBERS = "override_venue_phone_numbers";
    public static boolean overrideVenuePhoneNumbers(Context context) {
        // Despite its name, this only reads the flag, default false, and changes nothing.
        return getSharedPreferences(context).getBoolean(KEY_OVERRIDE_VENUE_PHONE_NUMBERS, false);
    }
    public static void setOverrideVenuePhoneNumbers(Context context, Boolean value) {
        put(context, KEY_OVERRIDE_VENUE_PHONE_NUMBERS, value);
    }

    private static final String KEY_SHOULD_GENERATE_INBOX_FAVORITES = "should_generate_inbox_favorites";
    public static boolean shouldGenerateInboxMessageForFavorites(Context context) {
        return getSharedPreferences(context).getBoolean(KEY_SHOULD_GENERATE_INBOX_FAVORITES, false);
    }
    public static void setShouldGenerateInboxMessageForFavorites(Context context, Boolean value) {
        put(context, KEY_SHOULD_GENERATE_INBOX_FAVORITES, value);
    }

    private static final String KEY_SHOULD_REENGAGE_ABANDONED_CART = "should_reengage_abandoned_cart";
    public static boolean shouldReengageUserForAbandonedCart(Context context) {
        return getSharedPreferences(context).getBoolean(KEY_SHOULD_REENGAGE_ABANDONED_CART, false);
    }
    public static void setShouldReengageUserForAbandonedCart(Context context, Boolean value) {
        put(context, KEY_SHOULD_REENGAGE_ABANDONED_CART, value);
    }

    private static final String KEY_SHOULD_SHOW_SIGN_IN_POPUP = "should_show_sign_in_popup";
    public static boolean shouldShowSignInPopUp(Context context) {
        // shouldShowSignInPopUp pairs with setShowSignInPopUp on this key.
        return getSharedPreferences(context).getBoolean(KEY_SHOULD_SHOW_SIGN_IN_POPUP, false);
    }
    public static void setShowSignInPopUp(Context context, Boolean value) {
        put(context, KEY_SHOULD_SHOW_SIGN_IN_POPUP, value);
    }

    private static final String KEY_SHOULD_UPDATE_HOME_SKELETON = "should_update_home_skeleton";
    public static boolean shouldUpdateHomeSkeletonAnimation(Context context) {
        return getSharedPreferences(context).getBoolean(KEY_SHOULD_UPDATE_HOME_SKELETON, false);
    }
    public static void setShouldUpdateHomeSkeletonAnimation(Context context, Boolean value) {
        put(context, KEY_SHOULD_UPDATE_HOME_SKELETON, value);
    }

    private static final String KEY_DIVOLTE_ENABLED = "divolte_enabled";
    public static boolean getIsDivolteEnabled(Context context) {
        return getSharedPreferences(context).getBoolean(KEY_DIVOLTE_ENABLED, false);
    }
    public static void setIsDivolteEnabled(Context context, Boolean value) {
        put(context, KEY_DIVOLTE_ENABLED, value);
    }

    private static final String KEY_LEGACY_FAVORITES_EXPORT = "legacy_favorites_export";
    public static boolean getEnableLegacyFavoritesExportToTrackingAPI(Context context) {
        return getSharedPreferences(context).getBoolean(KEY_LEGACY_FAVORITES_EXPORT, false);
    }
    public static void setEnableLegacyFavoritesExportToTrackingAPI(Context context, Boolean value) {
        put(context, KEY_LEGACY_FAVORITES_EXPORT, value);
    }

    private static final String KEY_APP_SETTINGS_DOWNLOADED = "app_settings_downloaded";
    public static boolean isAppSettingsDownloaded(Context context) {
        // False until set, so a fresh install reads as not downloaded.
        return getSharedPreferences(context).getBoolean(KEY_APP_SETTINGS_DOWNLOADED, false);
    }
    public static void setAppSettingsDownloaded(Context context, Boolean value) {
        put(context, KEY_APP_SETTINGS_DOWNLOADED, value);
    }

    private static final String KEY_CALL_TO_ACTION_FAV_SHOW = "call_to_action_fav_show";
    public static void setCallToActionFavShow(Context context, Boolean value) {
        // From here on, each flag is stored through put with putBoolean, and null removes its key.
        put(context, KEY_CALL_TO_ACTION_FAV_SHOW, value);
    }

    private static final String KEY_FAVORITES_VISITED = "favorites_visited";
    public static void setFavoritesVisited(Context context, Boolean value) {
        put(context, KEY_FAVORITES_VISITED, value);
    }

    private static final String KEY_GRAPHQL_ENDPOINT_CHANGED = "graphql_endpoint_changed";
    public static void setIsGraphQLEndPointChanged(Context context, Boolean value) {
        // Separate from the Integer written by setGraphQLEndpoint; storing an endpoint does not
        // set this flag.
        put(context, KEY_GRAPHQL_ENDPOINT_CHANGED, value);
    }

    private static final String KEY_OPEN_ACCESSIBLE_URL_IN_BROWSER = "open_accessible_url_in_browser";
    public static void enabledOpenAccessibleUrlInBrowser(Context context, Boolean value) {
        // Stores whatever Boolean it is given, false included, despite the enabled prefix.
        put(context, KEY_OPEN_ACCESSIBLE_URL_IN_BROWSER, value);
    }

    private static final String KEY_CAN_RESET_PASSWORD = "can_reset_password";
    public static void enabledResetPassword(Context context, Boolean value) {
        // Likewise stores the given value, so passing false turns the flag off.
        put(context, KEY_CAN_RESET_PASSWORD, value);
    }

    private static final String KEY_DEFAULT_LOAD_FAVORITES = "default_load_favorites";
    public static void setDefaultLoadFavorites(Context context, Boolean value) {
        put(context, KEY_DEFAULT_LOAD_FAVORITES, value);
    }

    private static final String KEY_PRIVACY_CERTIFICATION_DISPLAYED = "privacy_certification_displayed";
    public static void setPrivacyCertificationDisplayed(Context context, Boolean value) {
        put(context, KEY_PRIVACY_CERTIFICATION_DISPLAYED, value);
    }

    private static final String KEY_SHOW_CCPA_ONE_TRUST_LINK = "show_ccpa_one_trust_link";
    public static void setShowCCPAOneTrustLink(Context context, Boolean value) {
        // This link flag is its own key, independent of the consent flag and version above.
        put(context, KEY_SHOW_CCPA_ONE_TRUST_LINK, value);
    }

    private static final String KEY_REDIRECT_TO_WEB = "redirect_to_web";
    public static void setRedirectToWeb(Context context, Boolean value) {
        put(context, KEY_REDIRECT_TO_WEB, value);
    }

    private static final String KEY_REQUEST_SERVICE_TOKEN = "request_service_token";
    public static void setRequestServiceToken(Context context, Boolean value) {
        put(context, KEY_REQUEST_SERVICE_TOKEN, value);
    }

    private static final String KEY_TICKET_SHOW_HOLOGRAM = "ticket_show_hologram";
    public static void setTicketShouldShowHologram(Context context, Boolean value) {
        // The hologram flag and the ticket_hologram_time_window int are stored independently.
        put(context, KEY_TICKET_SHOW_HOLOGRAM, value);
    }

    private static final String KEY_DISABLE_TICKET_INSURANCE = "disable_ticket_insurance";
    public static void setDisableTicketInsurance(Context context, Boolean value) {
        put(context, KEY_DISABLE_TICKET_INSURANCE, value);
    }

    private static final String KEY_DISABLE_TICKET_TRANSFER = "disable_ticket_transfer";
    public static void setDisableTicketTransfer(Context context, Boolean value) {
        put(context, KEY_DISABLE_TICKET_TRANSFER, value);
    }

    private static final String KEY_DISABLE_DISCOVER_API_IMAGES = "disable_discover_api_images";
    public static void setDisableDiscoverApiImages(Context context, Boolean value) {
        put(context, KEY_DISABLE_DISCOVER_API_IMAGES, value);
    }

    private static final String KEY_DISABLE_PAYOUT_BY_DEBIT = "disable_payout_by_debit";
    public static void setDisablePayoutByDebit(Context context, Boolean value) {
        put(context, KEY_DISABLE_PAYOUT_BY_DEBIT, value);
    }

    private static final String KEY_DISABLE_RESALE = "disable_resale";
    public static void setDisableResale(Context context, Boolean value) {
        put(context, KEY_DISABLE_RESALE, value);
    }

    private static final String KEY_DISABLE_TICKETS_READY = "disable_tickets_ready";
    public static void setDisableTicketsReady(Context context, Boolean value) {
        put(context, KEY_DISABLE_TICKETS_READY, value);
    }

    private static final String KEY_DELAY_LOGIN_ON_FAIL = "delay_login_on_fail";
    public static void setDelayLoginOnFail(Context context, Boolean value) {
        put(context, KEY_DELAY_LOGIN_ON_FAIL, value);
    }

    private static final String KEY_FEE_TOGGLE_SETTING_DISABLED = "fee_toggle_setting_disabled";
    public static void setFeeToggleSettingDisabled(Context context, Boolean value) {
        put(context, KEY_FEE_TOGGLE_SETTING_DISABLED, value);
    }

    private static final String KEY_DISABLE_TRANSFER_NOTIFICATIONS = "disable_transfer_notifications";
    public static void setDisableTransferNotifications(Context context, Boolean value) {
        put(context, KEY_DISABLE_TRANSFER_NOTIFICATIONS, value);
    }

    private static final String KEY_TMX_SDK_DISABLED = "tmx_sdk_disabled";
    public static void setTmxSdkDisabled(Context context, Boolean value) {
        put(context, KEY_TMX_SDK_DISABLED, value);
    }

    private static final String KEY_IDENTITY_API_DISABLED = "identity_api_disabled";
    public static void setIdentityApiFeatureFlagDisabled(Context context, Boolean value) {
        put(context, KEY_IDENTITY_API_DISABLED, value);
    }

    private static final String KEY_MAINTENANCE_MODE = "maintenance_mode";
    public static void setEnableMaintenanceMode(Context context, Boolean value) {
        put(context, KEY_MAINTENANCE_MODE, value);
    }

    private static final String KEY_DISABLE_V2_WALLET = "disable_v2_wallet";
    public static void setDisableV2Wallet(Context context, Boolean value) {
        put(context, KEY_DISABLE_V2_WALLET, value);
    }

    private static final String KEY_DISABLE_CANADA_ALL_IN_PRICING = "disable_canada_all_in_pricing";
    public static void setDisableCanadaAllInPricing(Context context, Boolean value) {
        put(context, KEY_DISABLE_CANADA_ALL_IN_PRICING, value);
    }

    private static final String KEY_DISABLE_EDP_WEBVIEW = "disable_edp_webview";
    public static void setDisableEDPWebView(Context context, Boolean value) {
        put(context, KEY_DISABLE_EDP_WEBVIEW, value);
    }

    private static final String KEY_ENABLE_INBOX = "enable_inbox";
    public static void setEnableInbox(Context context, Boolean value) {
        // Enable and show inbox are separate keys, and isInboxForced reads a third, inbox_forced.
        put(context, KEY_ENABLE_INBOX, value);
    }

    private static final String KEY_SHOW_INBOX = "show_inbox";
    public static void setShowInbox(Context context, Boolean value) {
        put(context, KEY_SHOW_INBOX, value);
    }

    private static final String KEY_DISABLE_FAVORITES_CALLOUT = "disable_favorites_callout";
    public static void setDisableFavoritesCallout(Context context, Boolean value) {
        put(context, KEY_DISABLE_FAVORITES_CALLOUT, value);
    }

    private static final String KEY_ENABLE_FAN_WALLET = "enable_fan_wallet";
    public static void setEnableFanWallet(Context context, Boolean value) {
        put(context, KEY_ENABLE_FAN_WALLET, value);
    }

    private static final String KEY_DISABLE_EDP_CALENDAR = "disable_edp_calendar";
    public static void setDisableEdpCalendar(Context context, Boolean value) {
        put(context, KEY_DISABLE_EDP_CALENDAR, value);
    }

    private static final String KEY_REMOVE_EDP_WWW1 = "remove_edp_www1";
    public static void setisRemoveEdpWww1(Context context, Boolean value) {
        // The method name keeps a lower-case is: setisRemoveEdpWww1.
        put(context, KEY_REMOVE_EDP_WWW1, value);
    }

    private static final String KEY_ENABLE_SELL = "enable_sell";
    public static void setEnableSell(Context context, Boolean value) {
        put(context, KEY_ENABLE_SELL, value);
    }

    private static final String KEY_MODERN_ACCOUNTS_LOGIN = "modern_accounts_login";
    public static void setModernAccountsLoginEnabled(Context context, Boolean value) {
        put(context, KEY_MODERN_ACCOUNTS_LOGIN, value);
    }


    /**
     * Null until the user has answered once; then the stored answer.
     */
    public static Boolean isOpenSettingsAllowed(Context context) {
        SharedPreferences preferences = getSharedPreferences(context);
        // contains is checked first because getBoolean alone cannot tell a stored false from no
        // answer; the false default is therefore never returned.
        return preferences.contains(KEY_OPEN_SETTINGS_ALLOWED) ? preferences.getBoolean(KEY_OPEN_SETTINGS_ALLOWED, false) : null;
    }

    public static void clearIsOpenSettingsAllowed(Context context) {
        // Removing the key sends isOpenSettingsAllowed back to null.
        getSharedPreferencesEditor(context).remove(KEY_OPEN_SETTINGS_ALLOWED).apply();
    }

    /**
     * Adds delta to the remaining optional-upgrade prompts, never going below zero, and returns
     * the new count.
     */
    public static int adjustOptionalUpgradeViewsCountdown(Context context, int delta) {
        // For example, stored 2 and delta -3 give max(0, -1) = 0, while stored 0 and delta 5 give
        // 5. A sum past Integer.MAX_VALUE wraps negative and is also clamped to 0.
        int countdown = Math.max(0, getOptionalUpgradeViewsCountdown(context) + delta);
        // The int is boxed to Integer, so put stores it with putInt, matching the getInt read.
        setOptionalUpgradeViewsCountdown(context, countdown);
        return countdown;
    }

    private static final String KEY_NUMBER_OF_LAUNCHES = "number_of_launches";

    /**
     * Counts one more launch.
     */
    public static void setNumberOfLaunches(Context context) {
        SharedPreferences preferences = getSharedPreferences(context);
        // Reads the count, default 0, and writes count + 1. The first call stores 1, and after two
        // calls the next one stores 3.
        preferences.edit().putInt(KEY_NUMBER_OF_LAUNCHES, preferences.getInt(KEY_NUMBER_OF_LAUNCHES, 0) + 1).apply();
    }

    /**
     * The regions list and the string map are kept as JSON text under separate keys.
     */
    private static final String KEY_CUSTOMER_SERVICE_REGIONS = "customer_service_regions";
    private static final String KEY_CUSTOMER_SERVICE_NUMBER_REGIONS = "customer_service_number_regions";

    public static List<String> getCustomerServiceRegions(Context context) {
        // The anonymous TypeToken subclass carries List<String> past erasure, so Gson builds a
        // list of strings. With nothing stored, a new empty ArrayList is returned instead of null.
        List<String> regions = fromJson(context, KEY_CUSTOMER_SERVICE_REGIONS, new TypeToken<List<String>>() {}.getType());
        return regions == null ? new ArrayList<>() : regions;
    }

    public static void setCustomerServiceRegions(Context context, List<String> regions) {
        // Gson writes the list as a JSON array such as ["a","b"]. A null list removes the key, and
        // the getter then returns an empty list.
        put(context, KEY_CUSTOMER_SERVICE_REGIONS, regions == null ? null : new Gson().toJson(regions));
    }

    public static Map<String, String> getCustomerServiceNumberRegions(Context context) {
        // The same pattern with a Map<String, String> stored as a JSON object; an empty HashMap is
        // returned when nothing is stored.
        Map<String, String> regions = fromJson(context, KEY_CUSTOMER_SERVICE_NUMBER_REGIONS, new TypeToken<Map<String, String>>() {}.getType());
        return regions == null ? new HashMap<>() : regions;
    }

    public static void setCustomerServiceNumberRegions(Context context, Map<String, String> regions) {
        put(context, KEY_CUSTOMER_SERVICE_NUMBER_REGIONS, regions == null ? null : new Gson().toJson(regions));
    }

    private static final String KEY_UNIVERSAL_IN_APP_LANDING_DOMAINS = "universal_in_app_landing_domains";

    public static List<String> getUniversalInAppLandingDomains(Context context) {
        // Each call parses the stored text afresh, so changing the returned list does not change
        // what is stored until the setter runs.
        List<String> domains = fromJson(context, KEY_UNIVERSAL_IN_APP_LANDING_DOMAINS, new TypeToken<List<String>>() {}.getType());
        return domains == null ? new ArrayList<>() : domains;
    }

    public static void setUniversalInAppLandingDomains(Context context, List<String> domains) {
        put(context, KEY_UNIVERSAL_IN_APP_LANDING_DOMAINS, domains == null ? null : new Gson().toJson(domains));
    }

    // Feature roll-out: the percentage comes from the app settings, the number is drawn once per
    // device and feature; both are stored under the feature's own key.
    public static int getFeatureRollOutPercentage(Context context, String feature) {
        // Read straight from the key named by feature, with no prefix, and 0 when unset.
        return getSharedPreferences(context).getInt(feature, 0);
    }

    public static void setFeatureRollOutPercentage(Context context, String feature, Integer percentage) {
        put(context, feature, percentage);
    }

    public static int getFeatureRolloutNumber(Context context, String feature) {
        // The drawn number is read with getInt, using the feature name as its key, default 0.
        return getSharedPreferences(context).getInt(feature, 0);
    }

    public static void setFeatureRolloutNumber(Context context, String feature, int number) {
        put(context, feature, number);
    }

    public static boolean isFeatureRolloutNumberGenerated(Context context, String feature) {
        // The generated flag lives under the feature name plus "_generated", so feature "x" uses
        // "x_generated". It is false until set, which tells a drawn 0 apart from no number drawn.
        return getSharedPreferences(context).getBoolean(feature + "_generated", false);
    }

    public static void setFeatureRolloutNumberGenerated(Context context, String feature, boolean generated) {
        put(context, feature + "_generated", generated);
    }

    /**
     * Each step gets its own key by appending its name, so step "location" is stored under
     * "skipped_step_location". A null step becomes "skipped_step_null" by string concatenation.
     */
    private static final String KEY_SKIPPED_STEP_PREFIX = "skipped_step_";

    public static boolean getSkippedStep(Context context, String step) {
        // False for any step never marked.
        return getSharedPreferences(context).getBoolean(KEY_SKIPPED_STEP_PREFIX + step, false);
    }

    public static void setSkippedStep(Context context, String step, boolean skipped) {
        put(context, KEY_SKIPPED_STEP_PREFIX + step, skipped);
    }

    private static final String KEY_DO_NOT_SELL = "do_not_sell";

    public static boolean getDoNotSell(Context context) {
        // False until a state has been stored, so with nothing known the flag reads as off.
        return getSharedPreferences(context).getBoolean(KEY_DO_NOT_SELL, false);
    }

    /**
     * Written by the CCPA login helper when the member's do-not-sell state is known.
     */
    public static void setDoNotSell(Context context, boolean doNotSell) {
        // The primitive boolean is boxed, so put stores it with putBoolean. null cannot reach this
        // setter, so it never removes the key.
        put(context, KEY_DO_NOT_SELL, doNotSell);
    }

    private static final String KEY_FEATURE_MANUALLY_UNLOCKED = "feature_manually_unlocked";

    public static boolean isFeatureManuallyUnlocked(Context context) {
        // Defaults to false, so nothing counts as manually unlocked until the key is written.
        return getSharedPreferences(context).getBoolean(KEY_FEATURE_MANUALLY_UNLOCKED, false);
    }

    private static final String KEY_LANGUAGE_PARAMETER = "language_parameter";

    /**
     * The language tag sent to the web pages, e.g. "en-us"; the device locale until one is stored.
     */
    public static String getLanguageParameter(Context context) {
        // The fallback is built on each call from the current default locale: en_US gives
        // toLanguageTag "en-US", which is lowered to "en-us". It therefore follows locale changes
        // until a value is stored, and it is computed even when a stored value is returned.
        return getSharedPreferences(context).getString(KEY_LANGUAGE_PARAMETER,
                Locale.getDefault().toLanguageTag().toLowerCase(Locale.ROOT));
    }
}
