/*
 * Keeps one artist, venue or event selected for an embedded discovery screen and turns it into
 * action-bar state (title, favorite flag, home and search buttons) exposed as LiveData. The nested
 * DiscoveryListener gets page-load callbacks, resolves ids into model objects through the detail
 * handlers, then asks DataServices whether that entity is a favorite; the DataCallback classes
 * write each answer back into the action bar. favor() reads the bar to choose between an add and a
 * delete request, and the add and remove callbacks update the flag and send analytics. Each path
 * that sets artist, venue or event clears the other two first, so at most one is non-null.
 */
package com.dranotix.mobile.android.library.iccp.discovery;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.obrenor.app.DataCallback;
import com.obrenor.app.Progress;
import com.obrenor.app.model.Artist;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.Venue;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.dataservices.DataActionHandler;
import com.dranotix.android.shared.tracking.ual.UalAnalyticsDelegate;
import com.dranotix.mobile.android.library.dataservices.DataServices;
import com.dranotix.mobile.android.library.handlers.DiscoveryArtistDetailsHandler;
import com.dranotix.mobile.android.library.handlers.DiscoveryEventDetailsHandler;
import com.dranotix.mobile.android.library.handlers.DiscoveryVenueDetailsHandler;
import com.dranotix.mobile.android.library.iccp.discovery.mapper.ArtistMapper;
import com.dranotix.mobile.android.library.iccp.discovery.mapper.EventMapper;
import com.dranotix.mobile.android.library.iccp.discovery.mapper.VenueMapper;
import com.dranotix.mobile.android.library.tracking.MParticleTracker;
import com.dranotix.mobile.discovery_iccp.ICCPDiscoveryListener;
import com.dranotix.mobile.discovery_iccp.data.cart.Cart;
import com.dranotix.mobile.discovery_iccp.data.transaction.Product;
import com.dranotix.mobile.discovery_iccp.data.transaction.Transaction;
import com.dranotix.mobile.locationmanager.MarketLocationManager;
import com.dranotix.voltron.CountryUtils;
import com.dranotix.voltron.NetworkFailure;
import com.dranotix.voltron.datamodel.DiscoveryAttractionsContainerData;
import com.dranotix.voltron.datamodel.DiscoveryVenuesContainerData;
import com.dranotix.voltron.datamodel.event.DiscoveryEventDetailsData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class ICCPFavoriteViewModel extends ViewModel {
    /**
     * LiveData.setValue throws when called off the main thread, so every action-bar change is
     * posted through this handler instead of being set directly.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private MutableLiveData<ICCPActionBar> actionBarLiveData = new MutableLiveData<>();
    private DiscoveryListener discoveryListener;
    /**
     * Written with postValue, which may be called from any thread; each page-load callback sets it
     * to true and nothing here sets it back to false.
     */
    private MutableLiveData<Boolean> isItAllLoadedLiveData = new MutableLiveData<>();
    /**
     * The non-null one of artist, venue and event decides which favorite request favor() sends and
     * which labels trackEvent reports.
     */
    private Artist artist = null;
    private Venue venue = null;
    private Event event = null;
    /**
     * Read from the current market when the view model is created.
     */
    private int marketID;
    /**
     * Holds the most recent DataServices request; each new request overwrites it, so cancel()
     * reaches only the latest.
     */
    private DataActionHandler dataHandler;

    public ICCPFavoriteViewModel() {
        marketID = MarketLocationManager.INSTANCE.getCurrentMarketId(SharedToolkit.getApplicationContext());
    }

    /**
     * Creates the listener on first use and returns that same instance on later calls.
     */
    public ICCPDiscoveryListener getDiscoveryListener() {
        if (this.discoveryListener == null) {
            discoveryListener = new DiscoveryListener();
        }
        return discoveryListener;
    }

    public MutableLiveData<Boolean> getIsItAllLoadedLiveData() {
        return this.isItAllLoadedLiveData;
    }

    public LiveData<ICCPActionBar> getActionBar() {
        return actionBarLiveData;
    }

    public void updateMarketID(int marketID) {
        this.marketID = marketID;
    }

    /**
     * Does nothing until a bar has been published with isFavoriteVisible() true. The request
     * direction comes from the flag the bar shows, and the bar itself changes only when the
     * callback reports. Artist wins over venue, venue over event, and with none set nothing is
     * sent. Example: bar shows favorite=true with an artist set, so deleteArtistFavorite runs; on
     * success the remover posts favorite=false.
     */
    public void favor() {
        boolean active;
        ICCPActionBar actionBar = actionBarLiveData.getValue();
        if (actionBar == null || !actionBar.isFavoriteVisible()) {
            return;
        }
        active = actionBar.isFavorite();
        if (artist != null) {
            if (active) {
                dataHandler = DataServices.deleteArtistFavorite(artist, new FavoriteRemovingFavoriteArtistRemover());
            } else {
                dataHandler = DataServices.upsertArtistFavorite(artist, new FavoriteAddingFavoriteArtistAdder());
            }
        } else if (venue != null) {
            if (active) {
                dataHandler = DataServices.deleteVenueFavorite(venue, new FavoriteRemovingFavoriteVenueRemover());
            } else {
                dataHandler = DataServices.upsertVenueFavorite(venue, new FavoriteAddingFavoriteVenueAdder());
            }
        } else if (event != null) {
            if (active) {
                dataHandler = DataServices.deleteEventFavorite(event, new FavoriteRemovingFavoriteEventRemover());
            } else {
                dataHandler = DataServices.upsertEventFavorite(event, new FavoriteAddingFavoriteEventAdder());
            }
        }
    }

    /**
     * Reloads the current artist or venue by id; with only an event or nothing selected it does
     * nothing. The reload clears the selection while the fetch is pending.
     */
    public void refresh() {
        if (artist != null) {
            updateArtist(artist.getTapId());
        } else if (venue != null) {
            updateVenue(venue.getId());
        }
    }

    /**
     * Any exception from cancelling is swallowed, so cancelling a request that has already ended
     * cannot throw into the caller.
     */
    public void cancel() {
        if (dataHandler != null) {
            try {
                dataHandler.cancel();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Falls back to a fresh bar when none has been published yet, so the first update builds on
     * defaults.
     */
    private ICCPActionBar getCurrentActionBar() {
        ICCPActionBar currentActionBar = actionBarLiveData.getValue();
        return currentActionBar == null ? new ICCPActionBar() : currentActionBar;
    }

    /**
     * The current bar is read when the runnable runs, not when it is posted, so updates posted one
     * after another each build on the previous result; for example updateTitle followed by
     * updateFavorite leaves both the title and the flag set.
     */
    private void updateHomeAndSearch(Boolean home, Boolean search) {
        mainHandler.post(() -> actionBarLiveData.setValue(getCurrentActionBar().home(home).search(search)));
    }

    private void updateTitle(CharSequence title) {
        mainHandler.post(() -> actionBarLiveData.setValue(getCurrentActionBar().title(title)));
    }

    private void updateFavorite(Boolean favorite) {
        mainHandler.post(() -> actionBarLiveData.setValue(getCurrentActionBar().favorite(favorite)));
    }

    private void clearEntities() {
        this.artist = null;
        this.venue = null;
        this.event = null;
    }

    /**
     * Replaces the selection with this artist. A non-null artist sets the title and starts an
     * async favorite check; null, as from a failed lookup, posts favorite=false and leaves the
     * title unchanged.
     */
    private void updateArtist(Artist artist) {
        clearEntities();
        this.artist = artist;
        if (artist != null) {
            updateTitle(artist.getArtistName());
            dataHandler = DataServices.isArtistFavorite(artist, new FavoriteCheckingFavoriteArtistLoader());
        } else {
            updateFavorite(false);
        }
    }

    private void updateVenue(Venue venue) {
        clearEntities();
        this.venue = venue;
        if (venue != null) {
            updateTitle(venue.getVenueName());
            dataHandler = DataServices.isVenueFavorite(venue, new FavoriteCheckingFavoriteVenueLoader());
        } else {
            updateFavorite(false);
        }
    }

    /**
     * Fetches event details by id. The selection stays as it was until the response arrives. On
     * success the mapped event is stored and its favorite check started, then false is posted at
     * once; the check posts its own result when it completes. On failure the selection is cleared.
     */
    public void updateEvent(String eventId) {
        DiscoveryEventDetailsHandler discoveryEventDetailsHandler = new DiscoveryEventDetailsHandler(new DiscoveryEventDetailsHandler.DiscoverEventDetailsListener() {
            @Override
            public void onDiscoveryEventDetailsSuccess(DiscoveryEventDetailsData data) {
                Event event = new EventMapper().mapDiscoveryEventDetailsDataToEvent(data);
                updateEvent(event);
                updateFavorite(false);
            }

            @Override
            public void onDiscoveryEventDetailsFailure() {
                updateEvent((Event) null);
            }
        });
        discoveryEventDetailsHandler.start(eventId);
    }

    /**
     * Unlike the artist and venue variants, no title is set here.
     */
    public void updateEvent(Event event) {
        clearEntities();
        this.event = event;
        if (event != null) {
            dataHandler = DataServices.isEventFavorite(event, new FavoriteCheckingFavoriteEventLoader());
        } else {
            updateFavorite(false);
        }
    }

    /**
     * A null or empty id does nothing and keeps the current selection. Otherwise the selection is
     * cleared before the request, so favor() sends nothing while details are loading. The country
     * id is read when the response arrives, and the requested id is passed to the mapper along
     * with the data.
     */
    private void updateArtist(String artistId) {
        if (!TextUtils.isEmpty(artistId)) {
            this.artist = null;
            this.venue = null;
            this.event = null;
            DiscoveryArtistDetailsHandler discoveryArtistDetailsHandler = new DiscoveryArtistDetailsHandler(new DiscoveryArtistDetailsHandler.DiscoverArtistDetailsListener() {
                @Override
                public void onDiscoveryArtistDetailsSuccess(DiscoveryAttractionsContainerData data) {
                    Artist artist = new ArtistMapper().mapDiscoveryAttractionsContainerDataToArtist(data, new CountryUtils().getCountryID(SharedToolkit.getApplicationContext()), artistId);
                    updateArtist(artist);
                }

                @Override
                public void onDiscoveryArtistDetailsFailure(NetworkFailure networkFailure) {
                    updateArtist((Artist) null);
                }
            });
            discoveryArtistDetailsHandler.start(artistId);
        }
    }

    /**
     * Same flow as the artist lookup: empty ids are ignored, the selection is cleared during the
     * fetch, and a failure ends in updateVenue(null), which posts favorite=false.
     */
    private void updateVenue(String venueId) {
        if (!TextUtils.isEmpty(venueId)) {
            this.artist = null;
            this.venue = null;
            this.event = null;
            DiscoveryVenueDetailsHandler discoveryVenueDetailsHandler = new DiscoveryVenueDetailsHandler(new DiscoveryVenueDetailsHandler.DiscoverVenueDetailsListener() {
                @Override
                public void onDiscoveryVenueDetailsSuccess(DiscoveryVenuesContainerData data) {
                    Venue venue = new VenueMapper().mapDiscoveryVenuesContainerDataToVenue(data, new CountryUtils().getCountryID(SharedToolkit.getApplicationContext()));
                    updateVenue(venue);
                }

                @Override
                public void onDiscoveryVenueDetailsFailure(NetworkFailure networkFailure) {
                    updateVenue((Venue) null);
                }
            });
            discoveryVenueDetailsHandler.start(venueId);
        }
    }

    /**
     * Reports whichever entity is selected when the add or remove callback runs; with none
     * selected nothing is sent. The global dimensions from MParticleTracker are extended with the
     * platform, action and entity id and name, while a second map carries the category and label,
     * and both go to one trackAction call.
     */
    private void trackEvent(boolean favAdded) {
        Map<String, String> omnitureDim = MParticleTracker.getGlobalLevelDimensions();
        omnitureDim.put("App Platform", "ICCP");
        Map<String, String> googleDim = new HashMap<>();
        googleDim.put("Google.Category", "Favorites");
        if (artist != null) {
            googleDim.put("Google.Label", "Artist");
            omnitureDim.put("data-event-action", favAdded ? "TM_Mob: Add Artist to Favorites" : "TM_Mob: Remove Artist from Favorites");
            omnitureDim.put("Artist ID", artist.getTapId());
            omnitureDim.put("Artist Name", artist.getArtistName());

            UalAnalyticsDelegate.trackAction(omnitureDim, googleDim);
        } else if (venue != null) {
            googleDim.put("Google.Label", "Venue");
            omnitureDim.put("data-event-action", favAdded ? "TM_Mob: Add Venue to Favorites" : "TM_Mob: Remove Venue to Favorites");
            omnitureDim.put("Venue ID", venue.getId());
            omnitureDim.put("Venue Name", venue.getVenueName());
            UalAnalyticsDelegate.trackAction(omnitureDim, googleDim);
        } else if (event != null) {
            googleDim.put("Google.Label", "Event");
            omnitureDim.put("data-event-action", favAdded ? "TM_Mob: Add Event to Favorites" : "TM_Mob: Remove Event to Favorites");
            omnitureDim.put("Event ID", event.getTapId());
            omnitureDim.put("Event Name", event.getTitle());
            UalAnalyticsDelegate.trackAction(omnitureDim, googleDim);
        }
    }

    /**
     * Every shouldLoad method returns true, so no page is blocked; each load callback posts bar
     * state and then marks loading as done.
     */
    private final class DiscoveryListener implements ICCPDiscoveryListener {

        @Override
        public void onMarketChanged(int oldMarket, int currentMarket) {
            updateMarketID(oldMarket);
        }

        @Override
        public void onCategoryLoaded(String[] categories, Uri uri, int marketId) {
            // Category, home, search, supported and not-supported pages pass null to
            // updateFavorite, while entity pages pass false.
            clearEntities();
            updateFavorite(null);
            updateHomeAndSearch(false, true);
            isItAllLoadedLiveData.postValue(true);
        }

        @Override
        public void onVenueArtistLoaded(String venueId, String artistId, Uri uri, int marketId) {
            // The artist id alone decides the selection here; venueId is not used. Unlike
            // onArtistLoaded, the favorite flag is not reset before the lookup.
            updateArtist(artistId);
            updateHomeAndSearch(false, true);
            isItAllLoadedLiveData.postValue(true);
        }

        @Override
        public void onVenueLoaded(String venueId, Uri uri, int marketId) {
            // False is posted first so the control reads not-favorite until the lookup and
            // favorite check finish.
            updateFavorite(false);
            updateVenue(venueId);
            updateHomeAndSearch(false, true);
            isItAllLoadedLiveData.postValue(true);
        }

        @Override
        public void onArtistLoaded(String artistId, Uri uri, int marketId) {
            updateFavorite(false);
            updateArtist(artistId);
            updateHomeAndSearch(false, true);
            isItAllLoadedLiveData.postValue(true);
        }

        @Override
        public void onEventLoaded(String eventId, Uri uri, int marketId) {
            // The event is not fetched here; an event becomes selected through the public
            // updateEvent methods. Search is hidden as well as home.
            clearEntities();
            updateFavorite(false);
            updateHomeAndSearch(false, false);
            isItAllLoadedLiveData.postValue(true);
        }

        @Override
        public boolean shouldLoadCategory(String[] categories, Uri uri, int marketId) {
            return true;
        }

        @Override
        public boolean shouldLoadVenueArtist(String venueId, String artistId, Uri uri, int marketId) {
            return true;
        }

        @Override
        public boolean shouldLoadVenue(String venueId, Uri uri, int marketId) {
            return true;
        }

        @Override
        public boolean shouldLoadArtist(String artistId, Uri uri, int marketId) {
            return true;
        }

        @Override
        public boolean shouldLoadEvent(String eventId, Uri uri, int marketId) {
            return true;
        }

        @Override
        public void onPageTitleUpdated(CharSequence charSequence) {
            updateTitle(charSequence);
        }

        @Override
        public void onLocationChangeRequested() {

        }

        /**
         * Title sources are tried in order: artist name, then venue name, then venue-artist name.
         * A key that is present but maps to null still passes null to updateTitle.
         */
        @Override
        public void didViewPage(Map<String, String> props) {

            if (props == null) {
                return;
            }

            if (props.containsKey("artist.name")) {
                updateTitle(props.get("artist.name"));
            } else if (props.containsKey("venue.name")) {
                updateTitle(props.get("venue.name"));
            } else if (props.containsKey("venueartist.artist.name")) {
                updateTitle(props.get("venueartist.artist.name"));
            }
        }

        @Override
        public void didAddToCart(Cart cart, List<Product> products, Map<String, String> map) {

        }

        @Override
        public void didTransaction(Transaction transaction, List<Product> products, Map<String, String> map) {

        }

        @Override
        public boolean shouldLoadHome(Uri uri, int category) {
            return true;
        }

        /**
         * The home page is the one page that shows the home button; search is hidden.
         */
        @Override
        public void onHomeLoaded(Uri uri, int category) {
            clearEntities();
            updateFavorite(null);
            updateHomeAndSearch(true, false);
            isItAllLoadedLiveData.postValue(true);
        }

        @Override
        public boolean shouldLoadNotSupported(Uri uri, int category) {
            return true;
        }

        @Override
        public void onNotSupportedLoaded(Uri uri, int category) {
            clearEntities();
            updateFavorite(null);
            updateHomeAndSearch(false, false);
            isItAllLoadedLiveData.postValue(true);
        }

        @Override
        public boolean shouldLoadSupported(Uri uri, int category) {
            return true;
        }

        @Override
        public void onSupportedLoaded(Uri uri, int category) {
            clearEntities();
            updateFavorite(null);
            updateHomeAndSearch(false, false);
            isItAllLoadedLiveData.postValue(true);
        }

        @Override
        public boolean shouldLoadSearch(String searchText, Uri uri, int category) {
            return true;
        }

        @Override
        public void onSearchLoaded(String searchText, Uri uri, int category) {
            clearEntities();
            updateFavorite(null);
            updateHomeAndSearch(false, false);
            isItAllLoadedLiveData.postValue(true);
        }

        @Override
        public void didPerformActionWith(Map<String, String> map) {

        }
    }

    /**
     * Passes the service's Boolean straight to the bar; a failed check is shown as not favorite.
     */
    private final class FavoriteCheckingFavoriteArtistLoader implements DataCallback<Boolean> {

        @Override
        public void onSuccess(Boolean favorite) {
            updateFavorite(favorite);
        }

        @Override
        public void onFailure(Throwable t) {
            Timber.e("Checking favorite artist failed: " + t.getMessage());
            updateFavorite(false);
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onProgress(Progress progress) {

        }
    }

    /**
     * A successful load goes through updateArtist(Artist), which selects the artist and starts its
     * favorite check; a failure clears the selection and posts false.
     */
    private final class FavoriteCheckingArtistDetailLoader implements DataCallback<Artist> {

        @Override
        public void onSuccess(Artist artist) {
            updateArtist(artist);
        }

        @Override
        public void onFailure(Throwable t) {
            Timber.e("Checking favorite artist failed: " + t.getMessage());
            updateArtist((Artist) null);
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onProgress(Progress progress) {

        }
    }

    /**
     * Same handling as the artist check: the answer is forwarded and a failure is treated as not
     * favorite.
     */
    private final class FavoriteCheckingFavoriteVenueLoader implements DataCallback<Boolean> {

        @Override
        public void onSuccess(Boolean favorite) {
            updateFavorite(favorite);
        }

        @Override
        public void onFailure(Throwable t) {
            Timber.e("Checking favorite venue failed: " + t.getMessage());
            updateFavorite(false);
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onProgress(Progress progress) {

        }
    }

    /**
     * A successful load selects the venue and starts its favorite check; a failure clears the
     * selection and posts false.
     */
    private final class FavoriteCheckingVenueDetailLoader implements DataCallback<Venue> {

        @Override
        public void onSuccess(Venue venue) {
            updateVenue(venue);
        }

        @Override
        public void onFailure(Throwable t) {
            Timber.e("Checking favorite venue failed: " + t.getMessage());
            updateVenue((Venue) null);
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onProgress(Progress progress) {

        }
    }

    /**
     * Same handling as the other favorite checks, for the selected event.
     */
    private final class FavoriteCheckingFavoriteEventLoader implements DataCallback<Boolean> {

        @Override
        public void onSuccess(Boolean favorite) {
            updateFavorite(favorite);
        }

        @Override
        public void onFailure(Throwable t) {
            Timber.e("Checking favorite event failed: " + t.getMessage());
            updateFavorite(false);
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onProgress(Progress progress) {

        }
    }

    /**
     * On failure only the flag is reset to false; the current selection is kept.
     */
    private final class FavoriteCheckingEventDetailLoader implements DataCallback<Event> {

        @Override
        public void onSuccess(Event event) {
            updateEvent(event);
        }

        @Override
        public void onFailure(Throwable t) {
            Timber.e("Checking favorite event failed: " + t.getMessage());
            updateFavorite(false);
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onProgress(Progress progress) {

        }
    }

    /**
     * Success sets the flag to true whatever Boolean the service returns, then reports an add.
     * Failure posts false, the state favor() started from.
     */
    private final class FavoriteAddingFavoriteArtistAdder implements DataCallback<Boolean> {

        @Override
        public void onSuccess(Boolean added) {
            Timber.d("Adding favorite artist succeeded");
            updateFavorite(true);
            trackEvent(true);
        }

        @Override
        public void onFailure(Throwable t) {
            Timber.e("Adding favorite artist failed: " + t.getMessage());
            updateFavorite(false);
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onProgress(Progress progress) {

        }
    }

    /**
     * Failure posts true, the state favor() started from, so the bar keeps showing the favorite
     * the request failed to delete.
     */
    private final class FavoriteRemovingFavoriteArtistRemover implements DataCallback<Boolean> {

        @Override
        public void onSuccess(Boolean removed) {
            Timber.d("Removing favorite artist succeeded");
            updateFavorite(false);
            trackEvent(false);
        }

        @Override
        public void onFailure(Throwable t) {
            Timber.e("Removing favorite artist failed: " + t.getMessage());
            updateFavorite(true);
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onProgress(Progress progress) {

        }
    }

    /**
     * Success sets true and reports an add; failure posts false, matching the state before the
     * request.
     */
    private final class FavoriteAddingFavoriteVenueAdder implements DataCallback<Boolean> {

        @Override
        public void onSuccess(Boolean added) {
            Timber.d("Adding favorite venue succeeded");
            updateFavorite(true);
            trackEvent(true);
        }

        @Override
        public void onFailure(Throwable t) {
            Timber.e("Adding favorite venue failed: " + t.getMessage());
            updateFavorite(false);
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onProgress(Progress progress) {

        }
    }

    /**
     * Success posts false and reports a removal; failure posts true so the bar keeps the favorite
     * shown.
     */
    private final class FavoriteRemovingFavoriteVenueRemover implements DataCallback<Boolean> {

        @Override
        public void onSuccess(Boolean removed) {
            Timber.d("Removing favorite venue succeeded");
            updateFavorite(false);
            trackEvent(false);
        }

        @Override
        public void onFailure(Throwable t) {
            Timber.e("Removing favorite artist failed: " + t.getMessage());
            updateFavorite(true);
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onProgress(Progress progress) {

        }
    }

    /**
     * The flag takes the Boolean returned by the service rather than a fixed true; failure posts
     * false.
     */
    private final class FavoriteAddingFavoriteEventAdder implements DataCallback<Boolean> {

        @Override
        public void onSuccess(Boolean added) {
            Timber.d("Adding favorite event succeeded");
            updateFavorite(added);
        }

        @Override
        public void onFailure(Throwable t) {
            Timber.e("Adding favorite event failed: " + t.getMessage());
            updateFavorite(false);
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onProgress(Progress progress) {

        }
    }

    /**
     * Success posts false and reports a removal of the event; failure posts true, the state
     * favor() started from.
     */
    private final class FavoriteRemovingFavoriteEventRemover implements DataCallback<Boolean> {

        @Override
        public void onSuccess(Boolean removed) {
            Timber.d("Removing favorite event succeeded");
            updateFavorite(false);
            trackEvent(false);
        }

        @Override
        public void onFailure(Throwable t) {
            Timber.e("Removing favorite event failed: " + t.getMessage());
            updateFavorite(true);
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onProgress(Progress progress) {

        }
    }
}
