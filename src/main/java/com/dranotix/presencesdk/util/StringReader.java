/*
 * Adapts Context.getString to the SDK's Reader interface, so a string id goes in and the text
 * comes out.
 */
package com.dranotix.presencesdk.util;

import android.content.Context;

import com.dranotix.presencesdk.base.Reader;

/**
 * Reads the SDK's string resources.
 */
public class StringReader implements Reader<String, Integer> {
    private final Context mContext;

    public StringReader(Context context) {
        mContext = context;
    }

    @Override
    public String read(Integer stringId) {
        return mContext.getString(stringId);
    }
}
