/*
 * Shows one event as a bottom sheet with its name, venue, start date and time and a 16:9 image,
 * and opens the event details screen when its tickets button is tapped. The event travels as a
 * parcelable fragment argument: newInstance stores it, onCreate reads it back, and onCreateView
 * then fills the view binding from it. onViewCreated makes the sheet open fully expanded when it
 * is shown. Analytics actions are sent when the fragment is created, when the tickets button is
 * tapped and when the sheet is cancelled.
 */
package com.dranotix.mobile.android.library.ui.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.squareup.picasso.Picasso
import com.dranotix.android.shared.Constants
import com.dranotix.android.shared.tracking.ual.UalAnalyticsDelegate
import com.dranotix.android.shared.util.DateFormatter
import com.dranotix.common.TmUtil
import com.dranotix.mobile.android.library.R
import com.dranotix.mobile.android.library.databinding.BottomSheetBinding
import com.dranotix.mobile.android.library.ui.activity.EventDetailsPageRoutingActivity
import com.dranotix.voltron.datamodel.DiscoveryVenueDetailsData
import com.dranotix.voltron.datamodel.common.DiscoveryImageData
import com.dranotix.voltron.datamodel.event.DiscoveryEventDetailsData
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale

/**
 * Bundle key shared by newInstance and onCreate; if the two differ, the event reads back as null.
 */
private const val DISCOVERY_EVENT = "DISCOVERY_EVENT"

class ContinueWhereYouLeftOffFragment : BottomSheetDialogFragment(), View.OnClickListener {

    private lateinit var bottomSheetBinding: BottomSheetBinding

    /**
     * Stays null when no arguments were set; every use goes through safe calls, so the sheet then
     * shows empty labels and no image.
     */
    private var discoveryEventDetailsData: DiscoveryEventDetailsData? = null

    companion object {
        /**
         * Passing the event in the arguments bundle rather than a constructor lets it survive when
         * the system recreates the fragment.
         */
        fun newInstance(discoveryEventDetailsData: DiscoveryEventDetailsData) =
            ContinueWhereYouLeftOffFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(DISCOVERY_EVENT, discoveryEventDetailsData)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            discoveryEventDetailsData = it.getParcelable(DISCOVERY_EVENT)
        }
        // setStyle has to run before the dialog is built, so it belongs here rather than in a
        // later callback.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AppBottomSheetDialogTheme)
        // Runs in onCreate, so an impression is sent each time the fragment is created, recreation
        // included.
        UalAnalyticsDelegate.trackAction(
            "CWYLO Popup",
            "Homepage",
            "Popup Impression",
            1
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val dialog: Dialog? = dialog
        // Show the sheet fully expanded once the dialog is displayed
        dialog?.setOnShowListener { d ->
            val bottomSheetDialog = d as BottomSheetDialog
            // design_bottom_sheet is the container id inside the material BottomSheetDialog; the
            // !! throws if that view is not found.
            val parentLayout =
                bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
            val behaviour = BottomSheetBehavior.from(parentLayout)
            behaviour.state = BottomSheetBehavior.STATE_EXPANDED
            // With the peek height equal to the measured sheet height, even the collapsed state
            // shows the whole sheet.
            behaviour.peekHeight = parentLayout.height
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bottomSheetBinding = BottomSheetBinding.inflate(inflater)
        val bottomSheetDialog: Dialog? = dialog
        // The dialog already exists here, because DialogFragment builds it before onCreateView.
        bottomSheetDialog?.setCanceledOnTouchOutside(true)

        bottomSheetBinding.eventNameTextView.text = discoveryEventDetailsData?.name()
        bottomSheetBinding.eventLocationTextView.text = getFormattedLocationName()

        // Null when the event, its dates or its start value is missing, and both date labels are
        // then left empty.
        val date = discoveryEventDetailsData?.dates()?.eventStartData()?.let { eventStartDate ->
            DateFormatter.convertStringToDateFormat(eventStartDate)
        }

        bottomSheetBinding.monthTextView.text = date?.let { convertDateToMonthAndDate(it) }

        bottomSheetBinding.dayAndTimeTextView.text = date?.let { convertDateToDayAndTime(it) }

        // An empty URL becomes null, because Picasso rejects an empty path but accepts a null one.
        val imageUrl: String? = discoveryEventDetailsData?.images()?.let {
            getImageUrlFromEventData(it).takeIf { url -> url.isNotEmpty() }
        }

        Picasso.get().load(imageUrl).fit().into(bottomSheetBinding.CWWLOImageView)

        bottomSheetBinding.seeTicketsButton.setOnClickListener(this)

        return bottomSheetBinding.root
    }

    private fun getImageUrlFromEventData(imageList: List<DiscoveryImageData>): String {
        var eventImageUrl = ""
        // The loop keeps overwriting the match, so the last 16_9 image wins, and "" is returned
        // when none matches.
        for (image in imageList) {
            if (image.ratio() == "16_9") {
                eventImageUrl = image.url()
            }
        }
        return eventImageUrl
    }

    private fun getFormattedLocationName(): String {
        val venueDetailsData: DiscoveryVenueDetailsData? =
            discoveryEventDetailsData?.venueDataList()?.firstOrNull()

        // For example, venue "Arena" in city "Austin", state "TX" gives "Arena • Austin, TX"; with
        // no venue the label is empty.
        return if (venueDetailsData != null)
            (venueDetailsData.name() + " " + '\u2022' + " " + venueDetailsData.cityName() + ", " + venueDetailsData.stateCode())
        else ""
    }

    private fun convertDateToMonthAndDate(inputFormat: Date): String {
        return try {
            // English locale and uppercase, so March 5 becomes "MAR 5" whatever the device
            // language.
            val outputFormat = SimpleDateFormat(
                "MMM d", Locale.ENGLISH
            )
            outputFormat.format(inputFormat).uppercase()
        } catch (pe: Exception) {
            ""
        }
    }

    private fun convertDateToDayAndTime(inputFormat: Date): String {
        return try {
            // The bullets are part of the pattern, so Saturday at 8:30 pm formats as " • SAT •
            // 8:30 PM" in the device's default time zone.
            val outputFormat = SimpleDateFormat(
                " \u2022 EEE \u2022 h:mm a", Locale.ENGLISH
            )
            outputFormat.format(inputFormat).uppercase()
        } catch (pe: Exception) {
            ""
        }
    }

    override fun onClick(view: View?) {
        // Only the tickets button registers this listener, but the check keeps any other view from
        // starting navigation.
        if (view == bottomSheetBinding.seeTicketsButton) {
            trackSeeTicketsClick()
            val bundle = Bundle()
            bundle.putString(Constants.DISCOVERY_ID, discoveryEventDetailsData?.id())
            // Either id may be null, and the details activity then receives a null extra.
            bundle.putString("EVENT_TAP_ID", discoveryEventDetailsData?.legacyId())
            val intent = Intent(activity, EventDetailsPageRoutingActivity::class.java)
                .apply {
                    putExtras(bundle)
                    addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                }

            // Together with FLAG_ACTIVITY_NO_ANIMATION, this asks for no transition animation.
            activity?.overridePendingTransition(0, 0)
            activity?.startActivity(intent)
            // Allowing state loss avoids an exception if the activity has already saved its state.
            dismissAllowingStateLoss()
        }
    }

    private fun trackSeeTicketsClick() {
        val eventId = discoveryEventDetailsData?.id()
        val eventName = discoveryEventDetailsData?.name()
        val variables: MutableMap<String, String?> = HashMap()
        // Each key is added only when TmUtil.isEmpty says its value is non-empty, so the map can
        // be sent empty.
        if (!TmUtil.isEmpty(eventId)) {
            variables["digitalData.page.attributes.eventID"] = eventId
        }
        if (!TmUtil.isEmpty(eventName)) {
            variables["digitalData.page.attributes.eventName"] = eventName
        }
        UalAnalyticsDelegate.trackActionWithCustomDimensions(
            "CWYLO Popup",
            "See Tickets",
            "CTA Click",
            variables
        )
    }

    /**
     * Fires on back press or a touch outside the sheet, but not on the dismiss after the tickets
     * tap, so that path sends no close event.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        UalAnalyticsDelegate.trackAction(
            "CWYLO Popup",
            "Close",
            "Popup Close"
        )
    }

}
