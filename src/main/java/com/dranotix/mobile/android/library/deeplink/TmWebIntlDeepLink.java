/*
 * Annotation carrying an array of strings; with no Retention declared, it defaults to class
 * retention.
 */
package com.dranotix.mobile.android.library.deeplink;

public @interface TmWebIntlDeepLink {
    String[] value();
}
