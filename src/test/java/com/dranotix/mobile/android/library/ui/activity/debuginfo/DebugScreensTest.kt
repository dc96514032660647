/*
 * Stores QA_SETTINGS as the settings source, then checks that the debug configuration spinner
 * selects it and that the build-info screen lists build fields and that source. texts flattens a
 * view tree into its visible strings. The lists can then be checked without knowing their row
 * layouts.
 */
package com.dranotix.mobile.android.library.ui.activity.debuginfo

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dranotix.android.shared.preferences.AppPreference
import com.dranotix.mobile.android.library.R
import com.dranotix.mobile.android.library.debug.DebugConfigurationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The debug configuration screen and the build-info screen open and show the current settings. */
@RunWith(RobolectricTestRunner::class)
class DebugScreensTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Depth-first: a TextView gives its text, a ViewGroup gives its children's texts in order, and
     * any other view gives nothing; a RecyclerView is a ViewGroup, so its bound rows are included.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun debugScreensShowTheBuildAndSettingsSource() {
        AppPreference.setCurrentAwsSettings(app, "QA_SETTINGS")

        val config = Robolectric.buildActivity(DebugConfigurationActivity::class.java).setup().get()
        // Position 2 is where the spinner lists QA_SETTINGS.
        assertEquals(2, config.findViewById<Spinner>(R.id.aws_settings_spinner).selectedItemPosition)

        val info = Robolectric.buildActivity(DebugInfoActivity::class.java).setup().get()
        // Lets both lists bind their rows before they are read.
        shadowOf(Looper.getMainLooper()).idle()
        val build = texts(info.findViewById<RecyclerView>(R.id.list_info_plist))
        // The found texts are the failure message, so a miss shows everything present; containsAll
        // ignores order and extra entries.
        assertTrue(build.toString(), build.containsAll(listOf("APPId", app.packageName, "VersionName", "BuildType")))
        val settings = texts(info.findViewById<RecyclerView>(R.id.list_s3_settings))
        assertTrue(settings.toString(), settings.containsAll(listOf("Actual source", "QA_SETTINGS")))
    }
}
