/*
 * Base64 helpers for strings: one hashes the string with SHA-256 first, the other encodes the raw
 * bytes; both drop line breaks and padding.
 */
package com.dranotix.presencesdk.util

import android.util.Base64
import androidx.annotation.RestrictTo
import java.security.MessageDigest

@RestrictTo(RestrictTo.Scope.LIBRARY)
internal fun String.generateCodeChallenge(): String {
    val bytes: ByteArray = toByteArray()
    val messageDigest = MessageDigest.getInstance("SHA-256")
    messageDigest.update(bytes)
    val digested = messageDigest.digest()
    // The URL-safe alphabet without padding gives the form used for PKCE S256 code challenges.
    return Base64.encodeToString(
        digested,
        Base64.URL_SAFE + Base64.NO_WRAP + Base64.NO_PADDING
    )
}

internal fun String.toBase64Encoded(): String {
    return Base64.encodeToString(this.toByteArray(), Base64.DEFAULT + Base64.NO_WRAP + Base64.NO_PADDING)
}
