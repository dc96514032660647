/*
 * Deep-link helpers: turn a URL's query into an appendable suffix, decide from a host name whether
 * production is in use, and rewrite query parameter names into a normalized form.
 */
package com.dranotix.mobile.android.library.util;

import android.net.Uri;

import com.dranotix.common.TmUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Locale;
import java.util.Set;

public class DeepLinkUtil {
    private static final String CCP_HOST_US = "www.dranotix.com";
    private static final String CCP_HOST_US1 = "www1.dranotix.com";
    private static final String CCP_HOST_CA = "www.ticketmaster.ca";
    private static final String CCP_HOST_CA1 = "www1.ticketmaster.ca";

    public static String getDeepLinkParameters(final String url) {
        // Text after the first '?' is kept as is and prefixed with '&', so "x?a=1&b=2" gives
        // "&a=1&b=2"; no '?' gives "".
        if (!TmUtil.isEmpty(url) && url.contains("?")) {
            String queryString = url.substring(url.indexOf('?') + 1);
            return "&" + queryString;
        } else {
            return "";
        }
    }

    public static boolean isInProdEnvironment(String ccpHost) {
        // A null or empty host counts as production; otherwise only an exact match against the
        // fixed host list does.
        if (TmUtil.isEmpty(ccpHost)) {
            return true;
        } else {
            if (ccpHost.equals(CCP_HOST_US) || ccpHost.equals(CCP_HOST_CA) || ccpHost.equals(CCP_HOST_US1) || ccpHost.equals(CCP_HOST_CA1) || ccpHost.equals("www.ticketmaster.co.uk") || ccpHost.equals("www.ticketmaster.ie") || ccpHost.equals("www.dranotix.com.au") || ccpHost.equals("www.ticketmaster.co.nz")) {
                return true;
            }
        }
        return false;
    }

    public static Uri normalizeDeepLinkQueryParameters(Uri deepLinkUri) {
        Set<String> paramNames = deepLinkUri.getQueryParameterNames();

        if (paramNames.isEmpty()) {
            return deepLinkUri;
        }

        // Values are read by their original name, so a repeated parameter keeps only its first
        // value.
        Uri.Builder uriBuilder = deepLinkUri.buildUpon().clearQuery();
        String key;
        for (String param : paramNames) {
            key = normalizeQueryKey(param);
            uriBuilder.appendQueryParameter(key, deepLinkUri.getQueryParameter(param));
        }

        return uriBuilder.build();
    }

    static String normalizeQueryKey(String key) {
        String newKey = key;

        try {
            // Decodes, drops spaces, then lower-cases, so "Event%20Id" becomes "eventid"; if
            // decoding throws, the original key is returned.
            newKey = URLDecoder.decode(key, "UTF-8");
            newKey = newKey.replaceAll(" ", "");
            newKey = newKey.toLowerCase(Locale.ROOT);
        } catch (UnsupportedEncodingException e) {
        }

        return newKey;
    }
}
