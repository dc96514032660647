/*
 * Empty public class; it declares no fields, methods or constructors.
 */
package com.dranotix.mobile.android.library.deeplink;

public class AppDeepLinkModule {
}
