/*
 * Builds random values from one shared SecureRandom, plus a query-string joiner.
 */
package com.dranotix.presencesdk.util

import android.util.Base64
import java.security.SecureRandom

private val secureRandom = SecureRandom()
/**
 * The 62 characters random strings draw from uniformly; 8.generateRandomString() gives eight of
 * them, and 0 or less gives an empty string.
 */
private const val RANDOM_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"

/**
 * A random string of this many letters and digits.
 */
fun Int.generateRandomString(): String =
    (1..this).map { RANDOM_CHARS[secureRandom.nextInt(RANDOM_CHARS.length)] }.joinToString("")

/**
 * A PKCE code verifier: 32 random bytes, base64url without padding.
 */
fun generateCodeVerifier(): String {
    val bytes = ByteArray(32)
    secureRandom.nextBytes(bytes)
    // 32 bytes give 43 characters in the URL-safe alphabet, with no padding or line break.
    return Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
}

/**
 * The map as a query string: "key=value" pairs joined with "&"; the caller encodes the whole.
 */
fun Map<String, String>.buildUrlPath(): String =
    entries.joinToString("&") { "${it.key}=${it.value}" }
