/*
 * Checks whether an intent's data URI carries the query parameter awtrc=true, using a simple
 * query-string splitter.
 */
package com.dranotix.mobile.android.library.util;

import android.content.Intent;
import android.net.Uri;

import com.dranotix.common.TmUtil;

import java.util.HashMap;
import java.util.Map;

public class GoogleAdWordsUtils {

    public static boolean hasAwtrc(Intent intent) {
        if (intent != null && intent.getData() != null) {
            final Uri data = intent.getData();
            if (data != null && !TmUtil.isEmpty(data.getQuery())) {
                Map<String, String> queryMap = getQueryMap(data.getQuery());
                // The value must be exactly "true", case-sensitive, so "TRUE" or "1" returns
                // false.
                if (queryMap.keySet().contains("awtrc") && queryMap.get("awtrc").equals("true")) {
                    return true;
                }
            }
        }
        return false;
    }

    public static Map<String, String> getQueryMap(String query) {
        Map<String, String> queryMap = new HashMap<>();
        if (TmUtil.isEmpty(query)) {
            return queryMap;
        }

        String[] params = query.split("&");

        for (String param : params) {
            // Only pairs with exactly one "=" are kept: "a=1&b&c=x=y" yields just {a=1}, and "a="
            // is dropped because split removes the trailing empty part. Values are not
            // URL-decoded, and a repeated key keeps its last value.
            String[] splitResults = param.split("=");
            if (!TmUtil.isEmpty(splitResults) && splitResults.length == 2) {
                queryMap.put(splitResults[0], splitResults[1]);
            }
        }
        return queryMap;
    }
}
