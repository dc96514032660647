/*
 * Deep-link parser backed by a read-only list of entries. parseUri returns the first entry whose
 * matches accepts the URI, or null.
 */
package com.dranotix.mobile.android.library.checkout.deeplink;

import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.Parser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CheckoutDeepLinkModuleLoader implements Parser {

    public static final List<DeepLinkEntry> REGISTRY;

    static {
        // No entries are added before the list is wrapped, so the registry is empty and parseUri
        // returns null for every input.
        List<DeepLinkEntry> deepLinkEntries = new ArrayList<>();

        REGISTRY = Collections.unmodifiableList(deepLinkEntries);
    }

    @Override
    public DeepLinkEntry parseUri(String uri) {
        for (DeepLinkEntry entry : REGISTRY) {
            if (entry.matches(uri)) {
                return entry;
            }
        }
        return null;
    }
}
