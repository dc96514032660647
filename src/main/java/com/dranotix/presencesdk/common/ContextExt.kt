/*
 * Extension helpers that read the host app's label and version name from the package manager, show
 * a short toast only from an attached fragment, and find the Activity behind a context.
 */
package com.dranotix.presencesdk.common

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.dranotix.presencesdk.util.Log

import java.net.URLEncoder

/**
 * The label is URL-encoded as ISO-8859-1, so spaces become plus signs.
 */
fun Context.appName() = URLEncoder.encode(applicationInfo
    .loadLabel(packageManager).toString(), Charsets.ISO_8859_1.name())

/**
 * Returns an empty string, after logging, when the package lookup fails.
 */
fun Context.appVersion(): String {
    var version = ""
    try {
        version = packageManager.getPackageInfo(packageName, 0).versionName
    }
    catch (e : PackageManager.NameNotFoundException) {
        Log.e("ContextExt", "Failed to retrieve app version name. Exception = ${e.message}")
    }

    return version
}

fun Fragment.showToast(msg: String) {
    if (isAdded && context != null) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }
}

fun Context.getActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> this.baseContext.getActivity()
    else -> null
}
