package com.dranotix.mobile.android.library.myorderdecode;

import android.content.Context;
import android.net.Uri;

import com.dranotix.android.shared.preferences.MemberPreference;

import java.net.URLEncoder;

public class OrderDecodeUtils {

    private static final int LOGIN_PARAM_LENGTH = 11;

    /**
     * parses the URI path to grab the order Id from its third segment.
     *
     * @param originalUri the url string to get the order ID from
     * @return the decrypted order ID
     */
    public static String getDencryptedOrderId(String originalUri) {
        // For example, "/x/ID" splits to ["", "x", "ID"], so index 2 is the second real segment.
        String[] segmentsId = originalUri.split("/");

        if (segmentsId.length < 3) {
            return null;
        }

        String encObjectId = segmentsId[2];
        Decoder decoder = new DecoderImpl(encObjectId);
        return decoder.decode();
    }

    public static boolean linkHasUserParam(Uri uri) {
        return uri.getQueryParameter("loginEmail") != null;
    }

    public static boolean userIdsMatch(Context context, Uri uri) {
        String urlEncodedEmail = URLEncoder.encode(MemberPreference.getDecryptedMemberEmail(context));


        String queryEncodedString = uri.getEncodedQuery();

        // everything after "loginEmail=" (11 characters)
        String loginEmail = queryEncodedString.substring(queryEncodedString.lastIndexOf("loginEmail=") + 11);

        return urlEncodedEmail.equalsIgnoreCase(loginEmail);
    }



}
