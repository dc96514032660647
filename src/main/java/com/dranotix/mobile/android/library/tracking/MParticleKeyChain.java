package com.dranotix.mobile.android.library.tracking;

import android.content.Context;

import com.dranotix.android.shared.SharedToolkit;

import java.util.Locale;

/**
 * The mParticle workspace credentials of the build's market, read from the string resources
 * {@code mparticle_key_<suffix>} and {@code mparticle_secret_<suffix>} (suffix lower-cased, e.g.
 * "na", "uk"). A market without them gives nulls, and mParticle then falls back to its own
 * {@code mp_key} / {@code mp_secret} resources.
 */
class MParticleKeyChain {

    private final String key;
    private final String secret;

    MParticleKeyChain(String countrySuffix) {
        Context context = SharedToolkit.getApplicationContext();
        String suffix = countrySuffix == null ? "" : countrySuffix.toLowerCase(Locale.US);
        key = getString(context, "mparticle_key_" + suffix);
        secret = getString(context, "mparticle_secret_" + suffix);
    }

    String getKey() {
        return key;
    }

    String getSecret() {
        return secret;
    }

    private static String getString(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }
}
