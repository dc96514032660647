/*
 * Both values are looked up once in the constructor, from the application context SharedToolkit
 * holds, so that context must be set before construction; the getters just return them.
 */
package com.dranotix.mobile.android.library.tracking;

import android.content.Context;

import com.dranotix.android.shared.SharedToolkit;

/**
 * The mParticle workspace key and secret of a country (package name suffix: "uk", "na", ...),
 * read from the string resources mparticle_key_&lt;country&gt; and mparticle_secret_&lt;country&gt;;
 * "" when the build holds none for that country.
 */
public class MParticleKeyChain {

    private final String key;
    private final String secret;

    public MParticleKeyChain(String countrySuffix) {
        Context context = SharedToolkit.getApplicationContext();
        key = readString(context, "mparticle_key_" + countrySuffix);
        secret = readString(context, "mparticle_secret_" + countrySuffix);
    }

    private static String readString(Context context, String name) {
        // getIdentifier gives 0 when the package has no string with that name, and 0 is mapped to
        // the empty string instead of calling getString.
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? "" : context.getString(id);
    }

    public String getKey() {
        return key;
    }

    public String getSecret() {
        return secret;
    }
}
