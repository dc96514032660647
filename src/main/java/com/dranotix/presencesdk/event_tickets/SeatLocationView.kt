/*
 * Applies a SeatLocationStateType to one label/value pair of TextViews and a shared
 * general-admission TextView. Each invoke first hides the GA view, then either sets the label text
 * or hides the pair. isFieldVisible records whether the field was hidden, so callers can read it
 * after invoke.
 */
package com.dranotix.presencesdk.event_tickets

import android.view.View
import android.widget.TextView

import com.dranotix.presencesdk.R

internal class SeatLocationView(
    private val labelView: TextView,
    private val valueView: TextView,
    private val defaultLabel: String,
    private val generalAdmissionView: TextView
) {
    /**
     * Only ever set to false here, so once a Suppressed or GeneralAdmission state is applied it
     * stays false through later calls.
     */
    var isFieldVisible: Boolean = true
        private set

    operator fun invoke(seatLocationState: SeatLocationStateType) {
        // Reset first, so only the GeneralAdmission branch leaves the GA view showing.
        generalAdmissionView.visibility = View.INVISIBLE
        when(seatLocationState) {
            is SeatLocationStateType.Default -> labelView.text = defaultLabel
            is SeatLocationStateType.Overriden -> {
                // A blank override falls back to the default label text.
                val value: CharSequence = seatLocationState.value.ifBlank { defaultLabel }
                labelView.text = value
            }
            is SeatLocationStateType.Suppressed -> {
                isFieldVisible = false
                makeViewInvisible()
            }
            is SeatLocationStateType.GeneralAdmission -> {
                isFieldVisible = false
                generalAdmissionView.visibility = View.VISIBLE
                when(seatLocationState.viewState){
                    SeatLocationStateType.GeneralAdmission.GAViewState.INVISIBLE -> {
                        makeViewInvisible()
                    }
                    SeatLocationStateType.GeneralAdmission.GAViewState.GONE -> {
                        makeViewGone()
                    }
                    // HOST_USCA keeps the label and value visible and only swaps the label for the
                    // general-admission string.
                    SeatLocationStateType.GeneralAdmission.GAViewState.HOST_USCA -> {
                        labelView.text = labelView.resources.getString(R.string.presence_sdk_general_admission_label)
                    }
                    else -> Unit
                }
            }
        }
    }

    /**
     * GONE drops both views from the layout, while makeViewInvisible below keeps their space.
     */
    private fun makeViewGone() {
        labelView.visibility = View.GONE
        valueView.visibility = View.GONE
    }

    private fun makeViewInvisible() {
        labelView.visibility = View.INVISIBLE
        valueView.visibility = View.INVISIBLE
    }
}
