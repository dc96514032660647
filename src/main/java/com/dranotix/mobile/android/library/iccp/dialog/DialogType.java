/*
 * Names each dialog kind; the enum carries no behavior of its own.
 */
package com.dranotix.mobile.android.library.iccp.dialog;

public enum DialogType {
    RELEASE,
    EXPIRED,
    RATE,
    WEB_ERROR,
    WEB_CONFIRM,
    TAP_ERROR,
    CALENDAR,
    SSL_ERROR,

    OPEN_IN_BROWSER,
    OPEN_BLACKLISTED_IN_BROWSER,
    PURCHASE_ERROR
}
