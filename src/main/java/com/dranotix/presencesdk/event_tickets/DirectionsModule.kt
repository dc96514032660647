/*
 * Builds a ticket-screen module whose button opens Google Maps at the venue coordinates. Missing
 * or zero coordinates yield a bare ModuleBase with no header, button text or click listener.
 */
package com.dranotix.presencesdk.event_tickets

import android.content.Intent
import android.net.Uri
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout

import com.dranotix.presencesdk.R

internal class DirectionsModule(
        private val activity: AppCompatActivity,
        private val latitude: Float?,
        private val longitude: Float?) {

    fun build(): ModuleBase {
        // When lat & long are missing, no directions button displayed.
        if (latitude == null || longitude == null || latitude == 0f || longitude == 0f) {
            return ModuleBase(activity)
        }

        val module = ModuleBase(activity)

        val header = ImageView(module.context)
        header.layoutParams = ConstraintLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        header.scaleType = ImageView.ScaleType.CENTER_CROP
        header.setImageResource(R.drawable.presence_sdk_directions_header)

        module.setHeader(header)
        module.setLeftButtonText(module.context.getString(R.string.precense_sdk_get_directions))

        module.setLeftClickListener { launchGoogleMapsApp() }

        return module
    }

    private fun launchGoogleMapsApp() {
        // The query searches the coordinates at zoom 16, for example geo:0,0?z=16&q=40.7,-74.0 for
        // latitude 40.7 and longitude -74.0.
        val uri = Uri.parse("geo:0,0?z=16&q=$latitude,$longitude")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // Pinning the package keeps the intent from opening another maps app or a chooser.
        intent.setPackage("com.google.android.apps.maps")

        // If Maps is not installed, resolveActivity returns null and the click does nothing rather
        // than throwing.
        intent.resolveActivity(activity.packageManager)?.let {
            activity.startActivity(intent)
        }
    }
}
