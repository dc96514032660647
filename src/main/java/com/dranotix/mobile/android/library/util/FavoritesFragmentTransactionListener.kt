/*
 * Implements FavoritesListener by turning each navigation request into one of three things: a
 * fragment swapped into the given FragmentManager, a dialog fragment shown on that manager, or an
 * activity started from the application context. Fragment screens go through showFragment, so they
 * land in fragment_container and on the back stack. Detail pages are started as separate
 * activities that receive an Artist object or a tap id in their extras. The shared args Bundle is
 * the only state this class keeps between calls.
 */
package com.dranotix.mobile.android.library.util

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.obrenor.app.model.Artist
import com.obrenor.app.model.Event
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.listeners.FavoritesListener
import com.dranotix.android.shared.tracking.SharedParams
import com.dranotix.mobile.android.library.activity.ArtistDetailActivity
import com.dranotix.mobile.android.library.activity.VenueDetailActivity
import com.dranotix.mobile.android.library.ui.activity.EventDetailsPageRoutingActivity
import com.dranotix.mobile.android.library.ui.activity.ShareDialog
import com.dranotix.mobile.android.library.ui.fragment.FavoritesWebViewFragment
import com.dranotix.mobile.android.library.util.FragmentTransaction.Companion.showFragment
import com.dranotix.mobile.foryou.data.event.entity.ForYouEvent
import com.dranotix.mobile.foryou.ui.OverflowMenuOriginScreen
import com.dranotix.mobile.foryou.ui.OverflowPageFragment
import com.dranotix.mobile.foryou.ui.allevents.AllEventsFragment

class FavoritesFragmentTransactionListener(private val supportFragmentManager: FragmentManager) :
    FavoritesListener {

    /**
     * One Bundle is reused by every call to build the arguments; each fragment receives its own
     * copy of it.
     */
    private val args: Bundle = Bundle()

    override fun openAddFavorites() {
        supportFragmentManager.showFragment(FavoritesWebViewFragment().apply { arguments = setFavoritesArgument(true) })
    }

    override fun openManageFavorites() {
        supportFragmentManager.showFragment(FavoritesWebViewFragment().apply { arguments = setFavoritesArgument(false) })
    }

    override fun openArtistDetailsPage(artist: Artist) {
        startADPActivity(artist)
    }

    override fun openEventDetailsPage(event: Event?) {
        // A null event, a null tapId or an empty tapId opens nothing; only a non-empty id reaches
        // startEDPActivity.
        if (event?.tapId != null && event.tapId.isNotEmpty()) {
            startEDPActivity(event)
        }
    }

    private fun setFavoritesArgument(loadFavSearch: Boolean): Bundle {
        // Clearing first means the returned copy holds only the flag set on this call, not keys
        // left from earlier ones.
        if (!args.isEmpty()) args.clear()
        args.putBoolean("LOAD_FAVORITES_SEARCH", loadFavSearch)
        return Bundle(args)
    }

    /**
     * Launches Artist Details Page
     */
    private fun startADPActivity(artist: Artist?) {
        if (artist != null) {
            val bundle = Bundle()
            bundle.putSerializable("ARTIST", artist)
            bundle.putBoolean("IS_ARTIST", true)
            // The application context is not an Activity, so FLAG_ACTIVITY_NEW_TASK is needed to
            // start from it; CLEAR_TOP closes any activities above an existing
            // ArtistDetailActivity in that task instead of stacking a second one.
            val intent = Intent(SharedToolkit.getApplicationContext(), ArtistDetailActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtras(bundle)
            SharedToolkit.getApplicationContext().startActivity(intent)
        }
    }

    /**
     * Launches Event Details Page
     */
    private fun startEDPActivity(event: Event?) {
        if (event != null) {
            val bundle = Bundle()
            // Only the event's tap id is passed, unlike the artist page, which receives the whole
            // serialized Artist.
            bundle.putString("EVENT_TAP_ID", event.getTapId())
            bundle.putBoolean("IS_ARTIST", true)
            val intent = Intent(SharedToolkit.getApplicationContext(), EventDetailsPageRoutingActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtras(bundle)
            SharedToolkit.getApplicationContext().startActivity(intent)
        }
    }

    override fun openRecommendedEvents(list: List<Any>) {
        // Keeps only ForYouEvent items and drops any other types from the list; if none match, the
        // fragment still opens with an empty list.
        supportFragmentManager.showFragment(AllEventsFragment.newInstance(list.filterIsInstance<ForYouEvent>()))
    }

    override fun openForYou() {
        TODO("Not yet implemented")
    }

    override fun openSignIn() {
        TODO("Not yet implemented")
    }

    override fun openLocationActivity() {
        TODO("Not yet implemented")
    }

    override fun openOverFlowMenuForYouScreen(event: Event) {
        // Shown with show(manager, tag) rather than through showFragment, so it does not replace
        // the content of fragment_container.
        OverflowPageFragment.newInstance(event, OverflowMenuOriginScreen.FOR_YOU_SCREEN).also {
            it.show(supportFragmentManager, it.tag)
        }
    }

    override fun openOverFlowMenuAllEventsScreen(event: Event) {
        OverflowPageFragment.newInstance(event, OverflowMenuOriginScreen.ALL_EVENTS_SCREEN).also {
            it.show(supportFragmentManager, it.tag)
        }
    }

    override fun openVenueDetailsPage(event: Event) {
        val bundle = Bundle()
        // Only the venue's tapId reaches VenueDetailActivity; the flags are the same as for the
        // other detail pages.
        bundle.putString("VENUE_ID", event.getVenue().tapId)
        bundle.putBoolean("IS_ARTIST", true)
        val intent = Intent(SharedToolkit.getApplicationContext(), VenueDetailActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtras(bundle)
        SharedToolkit.getApplicationContext().startActivity(intent)
    }

    override fun openSharePage(event: Event) {

        val hasOrders = event.hasOrders()
        // Share parameters combine stored market info with the event, its venue and its promoter,
        // with best-available turned on and list view turned off.
        val params: SharedParams = SharedParams.MapBuilder()
            .initWithStoredMarketInfo()
            .initWithEvent(event)
            .initWithVenue(event.venue)
            .initWithPromoter(event.promoter)
            .bestAvailableAvailable(true)
            .listViewAvailable(false)
            .build()

        val shareDialog = ShareDialog(
            supportFragmentManager.fragments[0].requireActivity(),
            event, hasOrders, params
        )
        shareDialog.create()
        shareDialog.setOnDismissListener { }
        shareDialog.show()
    }
}
