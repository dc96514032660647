/*
 * Carries an error's descriptor, HTTP code, info and severity, each kept as a mutable string.
 */
package com.dranotix.mobile.android.library.models

data class JsError(
    var descriptor: String,
    var httpCode: String,
    var info: String,
    var severity: String) {
}
