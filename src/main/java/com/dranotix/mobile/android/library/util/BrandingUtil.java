package com.dranotix.mobile.android.library.util;

import android.net.Uri;
import android.os.Bundle;

import com.dranotix.common.TmUtil;

public class BrandingUtil {

    public static final String DEEP_LINK_URI = "deep_link_uri";

    private BrandingUtil()
    {
    }

    /**
     * Returns if we have Additional parameters to browse past the input text
     */
    public static boolean hasAdditionalUrlParameters(Bundle args)
    {
        return !TmUtil.isEmpty(args.getString(DEEP_LINK_URI));
    }

    /**
     *  Returns a string with all of the additional url parameters in the form
     *  &var=val&var=val...
     */
    public static String getAllDeeplinkParamString(Bundle args)
    {
        // Empty bundle or empty query string
        if(TmUtil.isEmpty(args.getString(DEEP_LINK_URI))){
            return "";
        }
        Uri deeplinkUri = Uri.parse(args.getString(DEEP_LINK_URI));
        // A URI with no query names returns "" rather than a lone "&".
        if(TmUtil.isEmpty(deeplinkUri.getQueryParameterNames())){
            return "";
        }
        // The encoded query is used so values stay escaped when appended to another URL.
        return "&"+deeplinkUri.getEncodedQuery();
    }
}
