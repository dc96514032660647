package com.dranotix.presencesdk.common

import android.content.Context

const val HEADER_USER_AGENT = "User-Agent"

//Usage: append Presence SDK information to User-Agent "header"
fun MutableMap<String, String>.appendUserAgent(context: Context) =
        put(HEADER_USER_AGENT, context.buildUserAgent())

/**
 * The closing ')' is stripped from the system agent and re-added after the SDK version, so the
 * version sits inside the same parentheses.
 */
fun Context.buildUserAgent() = StringBuilder()
        .append(appName())
        .append(' ')
        //Remove trailing brackets, if any
        .append((System.getProperty("http.agent") ?: "").dropLastWhile { it == ')' })
        .append("; PSDK ")
        .append(appVersion())
        .append(')')
        .toString()
