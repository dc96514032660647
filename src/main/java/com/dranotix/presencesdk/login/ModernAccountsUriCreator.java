/*
 * Builds a sign-in page URI by appending path to the fixed domain as plain text and adding each
 * map entry as a query parameter, which Uri.Builder encodes; a null map gives a URI with no query.
 */
package com.dranotix.presencesdk.login;

import android.net.Uri;

import com.dranotix.presencesdk.TmxGlobalConstants;

import java.util.Map;

/**
 * Addresses of the modern accounts sign-in pages.
 */
final class ModernAccountsUriCreator {
    private ModernAccountsUriCreator() {
    }

    /**
     * The path on the sign-in domain with the parameters as query.
     */
    static Uri create(String path, Map<String, String> params) {
        Uri.Builder builder = Uri.parse(TmxGlobalConstants.MODERN_ACCOUNTS_LOGIN_DOMAIN + path).buildUpon();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                builder.appendQueryParameter(param.getKey(), param.getValue());
            }
        }
        return builder.build();
    }
}
