/*
 * Shows one event's details in a bottom sheet dialog. The event and origin screen live in the
 * fragment arguments and are read back through getters on each access. The inflated binding
 * receives the event and a lineup adapter, and its buttons forward to the activity-scoped
 * navigation view model for the venue, share and ticket pages. Each of these actions, and every
 * dismissal, sends an analytics action whose text includes the origin screen's label.
 */
package com.dranotix.mobile.foryou.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.activityViewModels

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.obrenor.app.model.Event
import com.dranotix.android.shared.listeners.FavoritesNavigationViewModel
import com.dranotix.android.shared.tracking.ual.UalAnalyticsDelegate
import com.dranotix.common.TmUtil
import com.dranotix.mobile.foryou.R
import com.dranotix.mobile.foryou.databinding.OverflowPageBottomSheetBinding
import com.dranotix.mobile.foryou.ui.overflow.OverflowLineUpAdapter

/**
 * The constructor arguments are kept in the fragment's arguments, so a fragment recreated by the
 * system through the no-argument constructor shows the same event.
 */
class OverflowPageFragment() : BottomSheetDialogFragment() {
    /**
     * The origin screen is stored by enum name so that valueOf can restore it; a null event is
     * stored as well and reads back as null.
     */
    constructor(event: Event? = null, originScreen: OverflowMenuOriginScreen) : this() {
        arguments = Bundle().apply { putSerializable("event", event); putString("originScreen", originScreen.name) }
    }

    /**
     * requireArguments throws if the fragment has no arguments, and originScreen's non-null
     * assertion throws if the name is missing.
     */
    private val event get() = requireArguments().getSerializable("event") as Event?
    private val originScreen get() = OverflowMenuOriginScreen.valueOf(requireArguments().getString("originScreen")!!)

    companion object {
        fun newInstance(event: Event, originScreen: OverflowMenuOriginScreen): OverflowPageFragment {
            return OverflowPageFragment(event, originScreen)
        }
    }

    private lateinit var overFlowMenuBottomSheetBinding: OverflowPageBottomSheetBinding

    /**
     * Scoped to the hosting activity, so the navigation requests made here reach the same instance
     * the activity observes.
     */
    private val navigationViewModel: FavoritesNavigationViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.AppBottomSheetDialogTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The sheet's height is only known once the dialog is shown, which is why it is read in
        // the show listener rather than here.
        dialog?.setOnShowListener { dialog ->
            val bottomSheetDialog = dialog as BottomSheetDialog
            // The cast throws if the dialog has no FrameLayout with this id.
            val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // Making the peek height equal to the sheet's full height means the collapsed state
            // still shows the whole sheet.
            behavior.peekHeight = bottomSheet.height
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = OverflowPageBottomSheetBinding.inflate(inflater).apply {
            // Inside this apply block a bare event resolves to the binding's property, so the
            // click listeners below read the value assigned here.
            this.event = this@OverflowPageFragment.event
            this.lineUpAdapter = OverflowLineUpAdapter(
                this.event?.artists ?: listOf(),
                navigationViewModel::openArtistDetailsPage,
                originScreen
            )
            closeButton.setOnClickListener {
                this@OverflowPageFragment.dismiss()
            }
            eventPlaceTextView.setOnClickListener {
                trackVenueNameClick()
                // A null event falls back to an empty Event so that the navigation call always
                // receives a non-null argument.
                navigationViewModel.openVenueDetailsPage(event ?: Event())
            }
            shareButton.setOnClickListener {
                UalAnalyticsDelegate.trackAction("For You", "Event Card - ${originScreen.label} - Share", "Click")

                navigationViewModel.openSharePage(event ?: Event())
            }
            seeTicketsButton.setOnClickListener {
                trackSeeTicketsClick()
                navigationViewModel.openEventDetailsPage(event ?: Event())
            }
        }

        overFlowMenuBottomSheetBinding = binding

        // Lets a tap outside the sheet dismiss it, which also goes through onDismiss.
        dialog?.setCanceledOnTouchOutside(true)

        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs for every dismissal, including the close button and outside taps, so the close
        // action is tracked once per dismissal.
        UalAnalyticsDelegate.trackAction("For You", "Event Card - ${originScreen.label} - Close", "Click")
    }

    /**
     * Each dimension is added only when TmUtil reports it non-empty; for example, a null tapId
     * with the title "X" yields a map holding only the event name.
     */
    private fun trackSeeTicketsClick() {
        val tapId = event?.tapId
        val eventName = event?.title

        val customDimensions = HashMap<String, String?>()

        if (!TmUtil.isEmpty(tapId)) {
            customDimensions["digitalData.page.attributes.eventID"] = tapId
        }
        if (!TmUtil.isEmpty(eventName)) {
            customDimensions["digitalData.page.attributes.eventName"] = eventName
        }

        UalAnalyticsDelegate.trackActionWithCustomDimensions("For You", "Event Card - ${originScreen.label} - See Tickets", "Click", customDimensions)
    }

    /**
     * Uses the same pattern as trackSeeTicketsClick, but reads the ID and name from the event's
     * venue.
     */
    private fun trackVenueNameClick() {
        val tapId = event?.venue?.tapId
        val venueName = event?.venue?.venueName

        val customDimensions = HashMap<String, String?>()

        if (!TmUtil.isEmpty(tapId)) {
            customDimensions["digitalData.page.attributes.venueID"] = tapId
        }
        if (!TmUtil.isEmpty(venueName)) {
            customDimensions["digitalData.page.attributes.venueName"] = venueName
        }

        UalAnalyticsDelegate.trackActionWithCustomDimensions("For You", "Event Card - ${originScreen.label} - Venue Page", "Click", customDimensions)
    }
}
