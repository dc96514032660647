/*
 * Reads verified-fan values from an incoming intent and returns null when a value is absent or
 * empty.
 */
package com.dranotix.mobile.android.library.util;

import android.content.Intent;

import com.dranotix.common.TmUtil;

public class VerifiedFanIntentUtils {

    public static String extractDiscreteIdentifier(Intent intent) {
        // The "did" query parameter on the data URI wins over a "did" extra; the extra is used
        // only when the URI has none.
        if (intent.getData()!=null && !TmUtil.isEmpty(intent.getData().getQueryParameter("did")))
        return intent.getData().getQueryParameter("did");

        if (intent.getExtras() != null && !TmUtil.isEmpty(intent.getExtras().getString("did")))
        return intent.getExtras().getString("did");

        return null;
    }

    public static String extractPreSaleCode(Intent intent) {
        // The presale code comes only from extras, never from the data URI.
        if (intent.getExtras() != null && !TmUtil.isEmpty(intent.getExtras().getString("presaleCode")))
        return intent.getExtras().getString("presaleCode");

        return null;
    }

}
