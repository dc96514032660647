/*
 * Routes the app's data requests either to local DAOs (favorites, cached events, venues, artists,
 * countries, bounding boxes) or to a web service chosen by action code from the injected factory.
 * Every remote call goes through makeWebServiceRequest, which checks connectivity, asks the
 * service for a Future, wraps it in a PendingJob on the shared pendingJobs queue and submits a
 * WSResponsePoller to a single-thread executor. The poller removes finished jobs, records some in
 * webServiceRequestHistory, and dispatches them to onSuccess or onFailure, which drive the
 * caller's DataCallback through onSuccess, onFailure, onProgress and onFinish. Several lookups
 * first deliver database data and then refresh it from the server when it is missing, incomplete
 * or older than a threshold. The factory and DAOs are set through setters after construction and
 * must be in place before any request; shutDown cancels pending jobs and stops the executor.
 */
package com.obrenor.app;

import com.obrenor.app.db.ArtistDAO;
import com.obrenor.app.db.BoundingBoxDAO;
import com.obrenor.app.db.CategoryDAO;
import com.obrenor.app.db.EventDAO;
import com.obrenor.app.db.FavoriteDAO;
import com.obrenor.app.db.VenueDAO;
import com.obrenor.app.model.AppServerConfigParams;
import com.obrenor.app.model.Artist;
import com.obrenor.app.model.ArtistMap;
import com.obrenor.app.model.BoundingBox;
import com.obrenor.app.model.Cart;
import com.obrenor.app.model.Country;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.Favorite;
import com.obrenor.app.model.LatLon;
import com.obrenor.app.model.Market;
import com.obrenor.app.model.MarketId;
import com.obrenor.app.model.Member;
import com.obrenor.app.model.OpeEventWhiteList;
import com.obrenor.app.model.Order;
import com.obrenor.app.model.PendingResult;
import com.obrenor.app.model.PurchasedTicket;
import com.obrenor.app.model.Recipient;
import com.obrenor.app.model.SearchLightConfig;
import com.obrenor.app.model.UserPreferences;
import com.obrenor.app.model.Venue;
import com.obrenor.app.model.category.CategoryImageHelper;
import com.obrenor.app.model.discover.DiscoveryEvent;
import com.obrenor.app.model.exactTarget.ETAuthTokenResponse;
import com.obrenor.app.model.exactTarget.ETTrackParserResponse;
import com.obrenor.app.model.resale.PostingPriceBreakdown;
import com.obrenor.app.model.ui.AdapterListArtist;
import com.obrenor.app.model.ui.AdapterListEvent;
import com.obrenor.app.model.ui.AdapterListVenue;
import com.obrenor.app.model.ui.EntityList;
import com.obrenor.app.ws.ConnectivityStatus;
import com.obrenor.app.ws.ParameterKey;
import com.obrenor.app.ws.WSInterface;
import com.dranotix.common.TmUtil;

import java.sql.SQLException;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.net.ssl.SSLException;

import org.apache.http.HttpStatus;
import org.apache.http.client.HttpResponseException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The business logic layer. Retrieves either local data from the database, or
 * remote data from the Web Service endpoint.
 */
public class DataManager {

    /**
     * Cache age limit in milliseconds (one hour) for serving event searches from the database in
     * doEventSearchLight.
     */
    private static final long ONE_HOUR_DATA_THRESHOLD = 3600000;
    /**
     * Age in milliseconds beyond which a stored venue or artist is refreshed from the web service;
     * with a record saved 45,000 ms ago, 45,000 > 30,000 and a refresh is requested.
     */
    private static final long THIRTY_SECOND_DATA_THRESHOLD = 30000;
    private static final long ONE_MINUTE_DATA_THRESHOLD = 60000;

    private static Logger     LOGGER                       = LoggerFactory.getLogger("DataManager");
    private static boolean    DEBUG                        = true;
    /**
     * Static and overwritten by every constructor call, so the most recently built DataManager
     * decides the value seen by all instances.
     */
    public static boolean     IS_RUNNING_ON_ANDROID        = false;
    /**
     * Starting value of language, which is passed to the factory with every web service lookup.
     */
    public static String      DEFAULT_LANGUAGE             = "en-us";

    /**
     * Must be set through setWsFactory before any web call or before setInstallationId and
     * setAppServerConfigParams, which dereference it directly.
     */
    private WebServiceFactory wsFactory;
    private EventDAO          eventDAO;
    private CategoryDAO       categoryDAO;
    private VenueDAO          venueDAO;
    private FavoriteDAO       favoriteDAO;
    private ArtistDAO         artistDAO;
    private BoundingBoxDAO     boundingBoxDAO;

    /**
     * A single worker thread, so submitted pollers run one after another; a poller that starts
     * after an earlier one drained the queue exits at once.
     */
    private ExecutorService   webServiceListener                            = Executors.newSingleThreadExecutor();

    /**
     * multiple jobs might be in pendingJobs if the user acts quickly.
     * e.g. the user clicks "Search" then immediately views his favorites.
     */
    private Queue<PendingJob> pendingJobs                                   = null;
    /**
     * Read on every request by getWebService and copied into the sign-up parameters.
     */
    private String            language                                      = DEFAULT_LANGUAGE;
    /**
     * Remembers successful jobs whose parameter map holds USE_WEBHISTORY_CACHE, so
     * doEventSearchLight can ask how long ago an identical request succeeded; shutDown sets it to
     * null.
     */
    private WebServiceHistory webServiceRequestHistory                      = new WebServiceHistory();

    private boolean           connected                                     = true;
    /**
     * Gates every remote call in makeWebServiceRequest; starts as CONNECTED so requests are
     * allowed until a caller reports otherwise.
     */
    private ConnectivityStatus connectivityStatus                            = ConnectivityStatus.CONNECTED;
    /**
     * Updated from responses rather than from callers: onSuccess raises it to ONLINE and onFailure
     * sets REDIRECTED for certain certificate errors.
     */
    private ConnectivityStatus connectivityFeedback                          = ConnectivityStatus.UNKNOWN;

    private static long       MARKET_DOWNLOAD_THRESHOLD                     = 60 * 60 * 1000;
    /**
     * Country ids set through setAvailableCountryList and used by getCountries to filter the
     * stored country list.
     */
    int[] availableCountry;

    /**
     * Only records the platform flag; the factory and all DAOs stay null until their setters run.
     */
    public DataManager(boolean isRunningOnAndroid) {
        IS_RUNNING_ON_ANDROID = isRunningOnAndroid;
    }

    /**
     * Asks the factory for the service bound to this action code and the current language, so a
     * language change applies to the next request.
     */
    public WSInterface getWebService(int action) {
        return wsFactory.getWebService(action, getLanguage());
    }

    public void setWsFactory(final WebServiceFactory wsFactory) {
        this.wsFactory = wsFactory;
    }

    /**
     * Forwards to the factory, so setWsFactory must have been called first.
     */
    public void setInstallationId(String installationId) {
        LOGGER.debug("setInstallationId({})", installationId);
        wsFactory.setInstallationId(installationId);
    }

    /**
     * Forwards to the factory, so setWsFactory must have been called first.
     */
    public void setAppServerConfigParams(AppServerConfigParams appServerConfigParams) {
        LOGGER.debug("appServer DataManager.setAppServerConfigParams() appServerConfigParams={}", appServerConfigParams);
        wsFactory.setAppServerConfigParams(appServerConfigParams);
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setCategoryDAO(final CategoryDAO categoryDAO) {
        this.categoryDAO = categoryDAO;
    }

    public CategoryDAO getCategoryDAO() {
        return categoryDAO;
    }

    public void setEventDAO(final EventDAO eventDAO) {
        this.eventDAO = eventDAO;
    }

    public EventDAO getEventDAO() {
        return eventDAO;
    }

    public void setFavoriteDAO(FavoriteDAO favoriteDAO) {
        this.favoriteDAO = favoriteDAO;
    }

    public FavoriteDAO getFavoriteDAO() {
        return favoriteDAO;
    }

    public void setArtistDAO(ArtistDAO artistDAO) {
        this.artistDAO = artistDAO;
    }

    public ArtistDAO getArtistDAO() {
        return artistDAO;
    }

    public void setBoundingBoxDAO(BoundingBoxDAO boundingBoxDAO) {
        this.boundingBoxDAO = boundingBoxDAO;
    }

    public BoundingBoxDAO getBoundingBoxDAO() {
        return boundingBoxDAO;
    }

    public VenueDAO getVenueDAO() {
        return venueDAO;
    }

    public void setVenueDAO(VenueDAO venueDAO) {
        this.venueDAO = venueDAO;
    }

    public ConnectivityStatus getConnectivityStatus() {
        return connectivityStatus;
    }

    public void setConnectivityStatus(ConnectivityStatus connectivityStatus) {
        this.connectivityStatus = connectivityStatus;
    }

    public ConnectivityStatus getConnectivityFeedback() {
        return connectivityFeedback;
    }

    public void setConnectivityFeedback(ConnectivityStatus connectivityFeedback) {
        this.connectivityFeedback = connectivityFeedback;
    }

    /**
     * A null future yields a null PendingResult, which is also what the database-only and offline
     * paths of the public methods return.
     */
    private static <T> PendingResult<T> toPendingResult(Future<T> future) {
        PendingResult<T> result = null;
        if (future != null) {
            result = new PendingResult<T>(future);
        }
        return result;
    }

    /**
     * Sends the registration fields plus the current language; the reply is handled by the SIGN_UP
     * branch of onSuccess.
     */
    public PendingResult<Member> signUp(final String name, final String email, final String password, final int countryId,
            final String postcode, final int marketId, final DataCallback<Member> callback) {
        Map<ParameterKey, Object> paramMap = new HashMap<ParameterKey, Object>();
        paramMap.put(ParameterKey.NAME, name);
        paramMap.put(ParameterKey.EMAIL, email);
        paramMap.put(ParameterKey.PASSWORD, password);
        paramMap.put(ParameterKey.COUNTRY_ID, countryId);
        paramMap.put(ParameterKey.POSTCODE, postcode);
        paramMap.put(ParameterKey.LANGUAGE, getLanguage());
        paramMap.put(ParameterKey.MARKET_ID, marketId);
        return makeWebServiceRequest(paramMap, Action.SIGN_UP, callback);
    }

    /**
     * The reply is handled by the shared SIGN_IN/SIGN_UP branch of onSuccess.
     */
    public PendingResult<Member> signIn(final String username, final String password, final int marketId, final DataCallback<Member> callback) {
        Map<ParameterKey, Object> paramMap = new HashMap<ParameterKey, Object>();
        paramMap.put(ParameterKey.USERNAME, username);
        paramMap.put(ParameterKey.PASSWORD, password);
        paramMap.put(ParameterKey.MARKET_ID, marketId);
        return makeWebServiceRequest(paramMap, Action.SIGN_IN, callback);
    }

    /**
     * Delivers a stored event straight away when the database has it, then always asks the web
     * service as well, so the callback may see two onSuccess calls.
     */
    public PendingResult<Event> getTAPEventDetails(final String tapId, Member member, final DataCallback<Event> callback) {

        Event event = null;

        try {
            LOGGER.debug("getTAPEventDetails about to query the db for event with tap id:" + tapId);
            event = eventDAO.getEventByTapId(tapId);
            if (event != null) {
                LOGGER.debug("getTAPEventDetails got query result for event, calling back...." + event.getTitle());
                // The callback is invoked directly here, without the null check of notifySuccess,
                // so it must be non-null when the event is stored.
                callback.onSuccess(event);
            }

        } catch (SQLException e) {
            // A database error is only logged; event stays null and the web request below then
            // reports failures to the callback.
            LOGGER.debug("getTAPEventDetails failed because of SQLException:" + e.getMessage());
        }

        LOGGER.debug("getTAPEventDetails about to request event details from web service for event with tap id:{}", tapId);

        Map<ParameterKey, Object> paramMap = new HashMap<ParameterKey, Object>();
        paramMap.put(ParameterKey.EVENT_ID, tapId);
        addMemberDetails(paramMap, member);
        // Failures reach the callback only when nothing was delivered from the database; otherwise
        // the already shown stored event stands.
        return makeWebServiceRequest(paramMap, Action.GET_TAP_EVENT_DETAIL, callback, (event == null));
    }

    /**
     * Returns the stored venue first and only goes to the server when the record is absent,
     * incomplete or older than thirty seconds; returns null when no web call is made.
     */
    public PendingResult<Venue> getVenueDetails(final String venueId, final String marketId,
            final DataCallback<Venue> callback) {

        Venue venue = null;
        boolean getWebServiceUpdate = false;
        try {
            LOGGER.debug("getVenueDetails about to query the db for venue with id:{}", venueId);
            venue = venueDAO.getVenueDetail(venueId);

            // Each of these lines parses as (a || b) ? true : false, because the conditional
            // operator binds looser than ||, so once the flag is true the venue is not
            // dereferenced again and a null venue never reaches hasMissingData.
            getWebServiceUpdate = (venue==null) ? true : false;
            getWebServiceUpdate = getWebServiceUpdate ||  (venue.hasMissingData()) ? true : false;
            getWebServiceUpdate = getWebServiceUpdate ||  (System.currentTimeMillis() - venue.getLastModified()) > THIRTY_SECOND_DATA_THRESHOLD ? true : false;
            LOGGER.debug("getVenueDetails getWebServiceUpdate={}",getWebServiceUpdate);
            
            if (venue != null) {
                LOGGER.debug("getVenueDetails got query result for venue, calling back....{}", venue.getVenueName());
                // onFinish is sent with the stored venue only when no web request follows;
                // otherwise the web job finishes the callback later.
                notifySuccess(callback, venue, !getWebServiceUpdate);
            }

        } catch (SQLException e) {
            LOGGER.debug("getVenueDetails failed because of SQLException:{}", e.getMessage());
        }

        // Also reached when the database query throws before the flag is set, in which case the
        // callback gets nothing at all.
        if (!getWebServiceUpdate) {
            return null;
        }
        
        LOGGER.debug("getVenueDetails about to request venue details from web service for venue with id:{}", venueId);

        Map<ParameterKey, Object> paramMap = new HashMap<ParameterKey, Object>();
        paramMap.put(ParameterKey.VENUE_ID, venueId);
        paramMap.put(ParameterKey.MARKET_ID, marketId);

        debugParams(paramMap);
        // Failures are reported only when no stored venue was delivered.
        return makeWebServiceRequest(paramMap, Action.GET_VENUE_DETAILS, callback, (venue==null) ? true : false);
    }

    /**
     * Answered synchronously from the database; the callback gets the result plus onFinish, while
     * any exception is only printed and the callback hears nothing.
     */
    public PendingResult<Boolean> isArtistFavorite(Artist artist, final DataCallback<Boolean> callback) {
        LOGGER.debug("isArtistFavorite about check db if artist is favorite");

        try {
            boolean found = favoriteDAO.isFavoriteArtist(artist);
            notifySuccess(callback, found, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Wraps the stored favorite artists in an EntityList and finishes the callback; any exception
     * is printed and no callback is made.
     */
    public PendingResult<EntityList> getFavoriteArtists(final DataCallback<EntityList> callback) {
        LOGGER.debug("isArtistFavorite about check db if artist is favorite");

        try {
            EntityList artistList = new EntityList(favoriteDAO.getFavoriteArtistList());
            notifySuccess(callback, artistList, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    
    /**
     * Same pattern as getFavoriteArtists, for stored favorite events.
     */
    public PendingResult<EntityList> getFavoriteEventList(final DataCallback<EntityList> callback) {
        LOGGER.debug("isArtistFavorite about check db if artist is favorite");

        try {
            EntityList eventList = new EntityList(favoriteDAO.getFavoriteEventList());
            notifySuccess(callback, eventList, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    
    /**
     * Same pattern as getFavoriteArtists, for stored favorite venues.
     */
    public PendingResult<EntityList> getFavoriteVenueList(final DataCallback<EntityList> callback) {
        LOGGER.debug("isArtistFavorite about check db if artist is favorite");

        try {
            EntityList venueList = new EntityList(favoriteDAO.getFavoriteVenueList());
            notifySuccess(callback, venueList, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Only SQLException is caught here, so other runtime exceptions propagate to the caller.
     */
    public PendingResult<Boolean> isVenueFavorite(Venue venue, final DataCallback<Boolean> callback) {
        LOGGER.debug("isVenueFavorite about check db if venue is favorite");

        try {
            notifySuccess(callback, favoriteDAO.isFavoriteVenue(venue), true);

        } catch (SQLException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Only SQLException is caught here, so other runtime exceptions propagate to the caller.
     */
    public PendingResult<Boolean> isEventFavorite(Event event, final DataCallback<Boolean> callback) {
        LOGGER.debug("isEventFavorite about check db if event is favorite");

        try {
            notifySuccess(callback, favoriteDAO.isFavoriteEvent(event), true);

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    public PendingResult<UserPreferences> getUserPreference(final DataCallback<UserPreferences> callback) {
        LOGGER.debug("getUserPreference about to request user preference from web service");
        Map<ParameterKey, Object> paramMap = new HashMap<ParameterKey, Object>();
        paramMap.put(ParameterKey.USE_WEBHISTORY_CACHE, true);
        return makeWebServiceRequest(paramMap, Action.GET_USER_PREFERENCES, callback);

    }

    /**
     * Stores the event first to obtain its database id, then records the favorite under that id as
     * a string; the callback gets true or false through onSuccess without onFinish.
     */
    public PendingResult<Boolean> upsertFavoriteShow(final String userId, Event event, final DataCallback<Boolean> callback) {
        boolean status = false;

        try {
            long eventId = eventDAO.upsertEvent(event);
            favoriteDAO.upsertFavoriteEvent(Long.toString(eventId));
            status = true;
            notifySuccess(callback, status);
            
        } catch (SQLException e) {
            LOGGER.debug("addFavoriteShow failed because of SQLException:{}", e.getMessage());
            notifySuccess(callback, status);
        }

        return null;
    }

    /**
     * Reports true after the DAO deletes without error and false on SQLException, both through
     * onSuccess without onFinish.
     */
    public PendingResult<Boolean> deleteFavoriteShow(final String userId, Event event, final DataCallback<Boolean> callback) {
        boolean status = false;

        try {
            favoriteDAO.deleteFavoriteEvent(event);
            status = true;
            notifySuccess(callback, status);
        } catch (SQLException e) {
            notifySuccess(callback, status);
            LOGGER.debug("deleteFavoriteShow failed because of SQLException:{}", e.getMessage());
        }

        return null;
    }

    /**
     * Unlike shows, the venue favorite is keyed by the venue's tap id after the venue itself is
     * upserted; any exception, not just SQL ones, gives the callback false.
     */
    public PendingResult<Boolean> upsertFavoriteVenue(final String userId, Venue venue, final DataCallback<Boolean> callback) {

        boolean status = false;

        try {
            venueDAO.upsertVenue(venue);
            favoriteDAO.upsertFavoriteVenue(venue.getTapId());
            status = true;
            notifySuccess(callback, status);
        } catch (Exception e) {
            LOGGER.debug("addFavoriteVenue failed because of SQLException:{}", e.getMessage());
            notifySuccess(callback, status);
        }

        return null;

    }

    /**
     * Deletes the stored venue favorite and reports through onSuccess without onFinish.
     */
    public PendingResult<Boolean> deleteFavoriteVenue(final String userId, Venue venue, final DataCallback<Boolean> callback) {

        boolean status = false;

        try {
            favoriteDAO.deleteFavoriteVenue(venue);
            status = true;
            notifySuccess(callback, status);

        } catch (SQLException e) {
            LOGGER.debug("deleteFavoriteVenue failed because of SQLException:{}", e.getMessage());
            notifySuccess(callback, true);

        }

        return null;

    }

    /**
     * An artist without a database id is stored first and the returned id is used as the favorite
     * key; an artist that already has an id is referenced directly.
     */
    public PendingResult<Boolean> upsertFavoriteArtist(final String userId, Artist artist, final DataCallback<Boolean> callback) {

        boolean status = false;

        try {
            if (artist.getId() == null) {
                long id = artistDAO.upsertArtist(artist);
                favoriteDAO.upsertFavoriteArtist(String.valueOf(id));
            } else {
                favoriteDAO.upsertFavoriteArtist(artist.getId());
            }

            status = true;
            notifySuccess(callback, status);

        } catch (SQLException e) {
            LOGGER.debug("addFavoriteArtist failed because of SQLException:{}", e.getMessage());
            notifySuccess(callback, status);
        }

        return null;

    }

    /**
     * Deletes the stored artist favorite and reports through onSuccess without onFinish.
     */
    public PendingResult<Boolean> deleteFavoriteArtist(final String userId, Artist artist, final DataCallback<Boolean> callback) {

        boolean status = false;

        try {
            favoriteDAO.deleteFavoriteArtist(artist);
            status = true;
            notifySuccess(callback, status);
        } catch (SQLException e) {
            notifySuccess(callback, status);
            LOGGER.debug("addFavoriteArtist failed because of SQLException:{}", e.getMessage());
        }

        return null;

    }

    /**
     * Stored artists are shown only when complete; a refresh is requested when the record is
     * absent, incomplete, older than thirty seconds, or the query failed, and null is returned
     * when no refresh is needed.
     */
    public PendingResult<Artist> getArtistDetails(Artist artist, Member member, final DataCallback<Artist> callback) {

        boolean getWebServiceUpdate = false;

        Artist storedArtist = null;
        try {
            LOGGER.debug("getArtistDetails about to query the db for artist with tap id:{}", artist.getTapId());
            storedArtist = artistDAO.getArtistDetail(artist);
            if ( (storedArtist!=null) && !storedArtist.hasMissingData()) {
                LOGGER.debug("getArtistDetails got query result for artist, calling back....artist id={}", artist.getId());
                notifySuccess(callback, storedArtist);
            }
            // Example: a complete artist saved 10,000 ms ago gives false, so only the stored copy
            // is delivered; one saved 40,000 ms ago is delivered and then refreshed.
            getWebServiceUpdate = (storedArtist==null) || storedArtist.hasMissingData() || (System.currentTimeMillis()-storedArtist.getLastModified()) > THIRTY_SECOND_DATA_THRESHOLD ? true : false;
            LOGGER.debug("getArtistDetails getWebServiceUpdate={}",getWebServiceUpdate);
        } catch (SQLException e) {
            getWebServiceUpdate = true;
            LOGGER.debug("getArtistDetails failed because of SQLException:{}", e.getMessage());
        }

        if (!getWebServiceUpdate) {
            return null;
        } else {

            LOGGER.debug("getArtistDetails about to request artist details from web service for artist with id:{}", artist.getTapId());

            Map<ParameterKey, Object> paramMap = new HashMap<ParameterKey, Object>();
            addMemberDetails(paramMap, member);
            paramMap.put(ParameterKey.ARTIST_ID, artist.getTapId());
            // Failures are reported only when no complete stored artist was delivered, so a failed
            // refresh of shown data stays silent.
            return makeWebServiceRequest(paramMap, Action.GET_ARTIST_DETAILS, callback, ((storedArtist==null) || storedArtist.hasMissingData()) ? true : false);
        }

    }

    /**
     * Uses the database list filtered by the available country ids when it is non-empty and
     * finishes there; an empty list or any exception leaves the flag true and falls through to the
     * server.
     */
    public PendingResult<List<Country>> getCountries(Member member, final DataCallback<List<Country>> callback) {
        List<Country> list = null;
        boolean getWebServiceUpdate = true;
        
        try {
            LOGGER.debug("getCountries about to query the db for countries");
            list = eventDAO.getCountriesList(getAvailableCountryList());

            if (TmUtil.isEmpty(list)) {
                getWebServiceUpdate = true;
            } else {
                getWebServiceUpdate = false;
                LOGGER.debug("getCountries got query result for countries, calling back....{} countries found.", list.size());
                notifySuccess(callback, list);
            }

        } catch (Exception e) {
            LOGGER.debug("getCountries failed because of Exception:{}", e.getMessage());
        }
        
        if (!getWebServiceUpdate) {
            notifyFinished(callback);
            return null;
        }
        
        Map<ParameterKey, Object> paramMap = new HashMap<ParameterKey, Object>();
        addMemberDetails(paramMap, member);
        LOGGER.debug("getCountries about to request country list from web service...");
        // callbackOnFail is true only for a null list, so when the database returned an empty list
        // a server failure is not reported as a failure.
        return makeWebServiceRequest(paramMap, Action.GET_COUNTRY_LIST, callback, (list==null) ? true : false);
    }

    /**
     * Reads stored favorite events and finishes the callback; a SQLException is printed and the
     * callback hears nothing.
     */
    public PendingResult<AdapterListEvent> getFavoriteEvents(final DataCallback<AdapterListEvent> callback) throws DataOperationException {
        AdapterListEvent eventList = null;

        try {
            LOGGER.debug("Fav getFavoriteEvents database");
            eventList = eventDAO.getFavoriteEvents(false);
            notifySuccess(callback, eventList, true);

        } catch (SQLException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * A failed or null query is replaced by an empty artist list, so the callback always receives
     * a Market followed by onFinish.
     */
    public PendingResult<Market> getFavoriteArtistsMap(final DataCallback<Market> callback) {
        LOGGER.debug("getFavoriteArtistsMap request");
        AdapterListArtist artistList = null;

        try {
            artistList = artistDAO.getFavoriteArtists();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if (artistList == null) {
            artistList = new AdapterListArtist(AdapterListArtist.CATEGORY_TYPE_NAME);
        }
        Market marketObj = new Market();
        marketObj.setArtistList(artistList);
        notifySuccess(callback, marketObj, true);

        return null;
    }

    /**
     * Both queries share one try, so if the artist query throws the venue query is skipped and
     * both lists fall back to empty ones.
     */
    public PendingResult<Market> getFavoriteArtistsAndVenueMap(final DataCallback<Market> callback) {
        LOGGER.debug("getFavoriteArtistsAndVenueMap request");
        AdapterListArtist artistList = null;
        AdapterListVenue venueList = null;

        try {

            artistList = artistDAO.getFavoriteArtists();
            venueList = venueDAO.getFavoriteVenues();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        if (artistList == null) {
            artistList = new AdapterListArtist(AdapterListArtist.CATEGORY_TYPE_NAME);
        }
        if (venueList == null) {
            venueList = new AdapterListVenue(AdapterListVenue.CATEGORY_TYPE_NAME);
        }
        Market marketObj = new Market();
        marketObj.setArtistList(artistList);
        marketObj.setVenueList(venueList);
        notifySuccess(callback, marketObj, true);

        return null;
    }

    public PendingResult<Market> getFavoriteSimilarArtistsMap(final String userId, final boolean sortByMostPopular,
            final boolean sortDecending, final DataCallback<Market> callback) {

        // An empty userId reports a failure and returns. Otherwise the built Market is delivered
        // with onSuccess and onFinish.
        if (TmUtil.isEmpty(userId)) {
            notifyFailure(new IllegalArgumentException("memberId is null"), callback, true, true);
            return null;
        }
        AdapterListArtist artistList = null;

        LOGGER.debug("getSimilarFavoriteArtistsMap request");

        try {
            // Only the popularity flag reaches the DAO here.
            artistList = artistDAO.getFavoriteSimilarArtists(sortByMostPopular);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        if (artistList == null) {
            artistList = new AdapterListArtist(AdapterListArtist.CATEGORY_TYPE_NAME);
        }
        
        Market marketObj = new Market();
        marketObj.setArtistList(artistList);
        notifySuccess(callback, marketObj, true);
        
        return null;
    }

    /**
     * On SQLException the callback receives onFailure and onFinish, then still gets a Market with
     * an empty venue list and a second onFinish.
     */
    public PendingResult<Market> getFavoriteVenuesMap(final DataCallback<Market> callback) {

        LOGGER.debug("getFavoriteVenuesMap request");
        AdapterListVenue venueList = null;

        try {
            venueList = venueDAO.getFavoriteVenues();
        } catch (SQLException e) {
            e.printStackTrace();
            notifyFailure(e, callback, true, true);
        }

        if (venueList == null) {
            venueList = new AdapterListVenue(AdapterListVenue.CATEGORY_TYPE_NAME);
        }
        Market marketObj = new Market();
        marketObj.setVenueList(venueList);
        notifySuccess(callback, marketObj, true);
        return null;
    }

    /**
     * Looks up the market id stored in the bounding-box table for the device's latitude and
     * longitude; returns null when no location is given or the query fails.
     */
    public MarketId getMarketIdForInternational(LatLon deviceLatLon) {

        MarketId mId = null;
        if (deviceLatLon != null) {
            try {
                mId = boundingBoxDAO.getBoundingBoxMarketId(deviceLatLon.getLat(), deviceLatLon.getLon());
                LOGGER.debug("got market from bounding boxes in db: marketId={}", mId);
            } catch (SQLException e) {
                LOGGER.debug("getMarketIdForInternational() failed because of SQLException:{}", e.getMessage());
            }
        }
        return mId;
    }

    /**
     * Drops the stored success time for search requests so the next cached search goes to the
     * server.
     */
    public void clearDeltaForEventSearchLight() {
        webServiceRequestHistory.clearDeltaForEventSearchLight();
    }

    /**
     * Builds the search parameters from the config, adding only fields that are present, and
     * either serves the database cache or issues a network search.
     */
    public PendingResult<List<Event>> doEventSearchLight(final SearchLightConfig searchLightConfig,
            final LatLon deviceLatLon, final Member member,
            final boolean useWebHistoryCache, final DataCallback<List<Event>> callback) {

        Map<ParameterKey, Object> paramMap = new HashMap<ParameterKey, Object>();

        if (searchLightConfig != null) {
            if (searchLightConfig.getQuery() != null) {
                paramMap.put(ParameterKey.SEARCH_FILTER, searchLightConfig.getQuery());
            }
            if (deviceLatLon != null) {
                // Coordinates are sent as strings and only when a config is given, since this
                // check sits inside the config block.
                paramMap.put(ParameterKey.LAT, ""+deviceLatLon.getLat());
                paramMap.put(ParameterKey.LONG, ""+deviceLatLon.getLon());
            }
            if (!TmUtil.isEmpty(searchLightConfig.getRadius())) {
                paramMap.put(ParameterKey.RADIUS, searchLightConfig.getRadius());
            }
            if (!TmUtil.isEmpty(searchLightConfig.getStart())) {
                paramMap.put(ParameterKey.START, searchLightConfig.getStart());
            }
            if (!TmUtil.isEmpty(searchLightConfig.getRows())) {
                paramMap.put(ParameterKey.ROWS, searchLightConfig.getRows());
            }
            if (!TmUtil.isEmpty(searchLightConfig.getSortBy())) {
                paramMap.put(ParameterKey.SORT_BY, searchLightConfig.getSortBy());
            }
            if (!TmUtil.isEmpty(searchLightConfig.getVenueIds())) {
                paramMap.put(ParameterKey.VENUE_ID, searchLightConfig.getVenueIds());
            }
            if (!TmUtil.isEmpty(searchLightConfig.getEventIds())) {
                paramMap.put(ParameterKey.EVENT_ID, searchLightConfig.getEventIds());
            }
            if (!TmUtil.isEmpty(searchLightConfig.getArtistIds())) {
                paramMap.put(ParameterKey.ARTIST_ID, searchLightConfig.getArtistIds());
            }
            if (!TmUtil.isEmpty(searchLightConfig.getMarketId())) {
                paramMap.put(ParameterKey.MARKET_ID, searchLightConfig.getMarketId());
            }
            if (!TmUtil.isEmpty(searchLightConfig.getStartDate())) {
                paramMap.put(ParameterKey.FILTER_START_DATE, searchLightConfig.getStartDate());
            }
            if (!TmUtil.isEmpty(searchLightConfig.getEndDate())) {
                paramMap.put(ParameterKey.FILTER_END_DATE, searchLightConfig.getEndDate());
            }
            if (!TmUtil.isEmpty(searchLightConfig.getFilterCategories())) {
                paramMap.put(ParameterKey.CATEGORY_FILTER, searchLightConfig.getFilterCategories());
            }
            if (!TmUtil.isEmpty(searchLightConfig.getFilterSubCategories())) {
                paramMap.put(ParameterKey.SUBCATEGORIES_FILTER, searchLightConfig.getFilterSubCategories());
            }

        }

        addMemberDetails(paramMap, member);

        // The key is stored even when false, and the poller records history whenever the key is
        // present, so every successful search updates the history; its value also becomes part of
        // the parameter set the delta is looked up by.
        paramMap.put(ParameterKey.USE_WEBHISTORY_CACHE, useWebHistoryCache);
        if (useWebHistoryCache) {
            // The delta is a cache age for this exact parameter set and action. Only an age
            // between 0 and one hour (3,600,000 ms) is served from the database. Anything else
            // goes to the server.
            long delta = webServiceRequestHistory.getLastSuccessTimeDelta(paramMap, Action.DO_EVENT_SEARCH_LIGHT);
            LOGGER.debug("getMyEventsFromServer delta={}", delta);
            if (delta > 0 && delta < ONE_HOUR_DATA_THRESHOLD) {
                try {
                    List<Event> eventList = fetchDiscoverEventsFromCachedData(searchLightConfig.getMarketId());
                    // If the database has fewer events than the requested page size, the delta is
                    // cleared and a network call is made. For example, with rows "20" and 12
                    // cached events, the server is asked. An empty getRows() serves the cache as
                    // is; otherwise it must parse as an int, and searchLightConfig must be
                    // non-null on this path.
                    if (eventList == null || (!TmUtil.isEmpty(searchLightConfig.getRows()) && eventList.size() < Integer.parseInt(searchLightConfig.getRows()))) {
                        // Clearing the delta first means this parameter set is not treated as
                        // cached until the new request succeeds and is recorded again.
                        webServiceRequestHistory.clearDeltaForAction(paramMap, Action.DO_EVENT_SEARCH_LIGHT);
                        return makeWebServiceRequest(paramMap, Action.DO_EVENT_SEARCH_LIGHT, callback);
                    } else {
                        notifySuccess(callback, eventList);
                    }
                } catch (SQLException e) {
                    // do nothing for now
                }
                // Reached after serving the cache and also after a SQLException, so the callback
                // is always finished on the cached path even when it received no data.
                notifyFinished(callback);
                return null;
            }

        }

        // Reached when caching is off or the delta is outside the (0, one hour) window.
        return makeWebServiceRequest(paramMap, Action.DO_EVENT_SEARCH_LIGHT, callback);
    }

    /**
     * Loads every event for the market from the start of today and fills in full venue records for
     * events whose venue has no city yet.
     */
    private List<Event> fetchDiscoverEventsFromCachedData(String marketId) throws SQLException {
        List<Event> events = getEventDAO().getAllEventsListForMarket("" + marketId, Utils.getStartOfToday(), null, false);
        for (Event event : events) {
            Venue venue = event.getVenue();
            if (venue.getCity() == null) {
                // Replaces the event's partial venue with the stored detail looked up by the same
                // id.
                event.setVenue(getVenueDAO().getVenueDetail(venue.getId()));
            }
        }
        return events;
    }

    /**
     * Collects artists in first-seen order, keeping one per tap id and skipping any already in
     * artistsHashMap; example: events with artists [x, y] and [y, z], with z in the map, give [x,
     * y].
     */
    public List<Artist> getUniqueArtistsFromEvents(final List<Event> events, final ArtistMap artistsHashMap) {
        Set<String> artistTapIds = new HashSet<String>();
        List<Artist> artistList = new ArrayList<Artist>();
        for (Event event : events) {
            if (event.getArtists() == null) {
                continue;
            }
            for (Artist artist : event.getArtists()) {
                if (artist == null || artist.getTapId() == null) {
                    continue;
                }
                if (!artistTapIds.contains(artist.getTapId()) && !artistsHashMap.contains(artist)) {
                    artistList.add(artist);
                    artistTapIds.add(artist.getTapId());
                }
            }
        }
        return artistList;
    }

    /**
     * Collects venues in first-seen order, one per id, skipping ids already in venuesHashMap; a
     * null map skips no venues.
     */
    public List<Venue> getUniqueVenuesFromEvents(final List<Event> events, final Map<String, Venue> venuesHashMap) {
        Set<String> venueIds = new HashSet<String>();
        List<Venue> venueList = new ArrayList<Venue>();
        for (Event event : events) {
            if (event.getVenue() == null) {
                continue;
            }
            Venue venue = event.getVenue();
            if (venue.getId() != null && !venueIds.contains(venue.getId()) && (venuesHashMap == null || !venuesHashMap.containsKey(venue.getId()))) {
                venueList.add(venue);
                venueIds.add(venue.getId());
            }
        }
        return venueList;
    }

    /**
     * Stores search results with their artists and venues for later cached searches.
     */
    public void upsertSearchLightEventsToDBcache(final List<Event> events, String marketId) {
        upsertEventsToMarket(events, marketId, false);
    }

    /**
     * Splits incoming events into new ones and existing ones by tap id; changed existing events
     * are updated, existing events stored under another or no market are linked to this market,
     * and new events are inserted. Every event gets marketId set. A SQLException stops the
     * remaining steps and is only printed.
     */
    public void upsertEventsToMarket(final List<Event> events, final String marketId, boolean skipArtistsAndVenues) {

        List<Event> newEventsSet = new ArrayList<Event>();
        try {
            if (events.size() > 0) {
                /*
                 * existing events in the db, keyed by tapId
                 */

                Map<String, Event> existingEventsMap = getEventDAO().getTapIdMap(events, marketId);

                // With nothing stored for these tap ids, every incoming event is new.
                if (TmUtil.isEmpty(existingEventsMap)) {
                    for (Event event : events) {
                        event.setMarketId(marketId);
                        newEventsSet.add(event);
                    }
                } else {

                    List<Event> updateEventsSet = new ArrayList<Event>();
                    List<Event> eventAdjustMarketSet = new ArrayList<Event>();
                    for (Event eve : events) {
                        eve.setMarketId(marketId);

                        /*
                         * this is an existing event in the db
                         */
                        Event existingEvent = existingEventsMap.get(eve.getTapId());
                        if (existingEvent != null) {
                            if (Event.eventDataChanged(existingEvent, eve)) {
                                // Carries the database id over so the update targets the stored
                                // row.
                                eve.setId(existingEvent.getId());
                                updateEventsSet.add(eve);
                            }
                            String localMarketId = existingEvent.getMarketId();
                            // Checked independently of the data change, so an unchanged event
                            // stored for another market is still linked to this one.
                            if (TmUtil.isEmpty(localMarketId) || !localMarketId.equals(marketId)) {
                                eventAdjustMarketSet.add(eve);
                            }

                        }
                        /*
                         * this is a new event not in the db, just set
                         * the marketId
                         */
                        else {
                            eve.setMarketId(marketId);
                            newEventsSet.add(eve);
                        }
                    }

                    // update the changed existing events in the database
                    if (updateEventsSet.size() > 0) {

                        getEventDAO().updateEvents(updateEventsSet, getVenueDAO());
                    }

                    // change the market for the existing events in the
                    // database
                    if (eventAdjustMarketSet.size() > 0) {
                        getEventDAO().insertEventsToMarket(eventAdjustMarketSet, marketId);
                    }

                }
            }
            if (newEventsSet.size() > 0) {

                if (!skipArtistsAndVenues) {
                    // New venues and artists are written ahead of the events that refer to them,
                    // skipping any already stored.
                    Map<String, Venue> venuesHashMap = getVenueDAO().getAllVenues();
                    List<Venue> venueList = getUniqueVenuesFromEvents(newEventsSet, venuesHashMap);
                    if (venueList.size() > 0) {

                        for (Venue v : venueList) {
                            v.setMarketId(marketId);
                        }
                        getVenueDAO().upsertVenues(venueList, venuesHashMap);
                    }
                    ArtistMap artistsHashMap = getArtistDAO().getArtistsIdMap();
                    List<Artist> artistList = getUniqueArtistsFromEvents(newEventsSet, artistsHashMap);
                    if (artistList.size() > 0) {
                        getArtistDAO().upsertArtists(artistList);
                    }
                    getEventDAO().insertEvents(newEventsSet, getArtistDAO());
                } else {
                    // With skipArtistsAndVenues set, only the event rows are inserted.
                    getEventDAO().insertEventsOnly(newEventsSet);
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the order history with SUPPORTS_V2 set; the request is made with callbackOnFail
     * true.
     */
    public PendingResult<AdapterListEvent> getMyEventsFromServer(final Member member, final int marketId,
            final DataCallback<AdapterListEvent> callback, boolean callbackOnFail) {
        LOGGER.debug("getMyEventsFromServer");

        Map<ParameterKey, Object> paramMap = new HashMap<ParameterKey, Object>();
        addMemberDetails(paramMap, member);
        paramMap.put(ParameterKey.MARKET_ID, marketId);
        paramMap.put(ParameterKey.SUPPORTS_V2, true);
        LOGGER.debug("getMyEventsFromServer about to request events from web service");
        return makeWebServiceRequest(paramMap, Action.GET_ORDER_HISTORY, callback, true);
    }

    /**
     * Same order-history request as getMyEventsFromServer but with SUPPORTS_V2 false; the request
     * is made with callbackOnFail true.
     */
    public PendingResult<AdapterListEvent> getMyEventsFromServerV1(final Member member, final int marketId,
            final DataCallback<AdapterListEvent> callback, boolean callbackOnFail) {
        LOGGER.debug("getMyEventsFromServerV1");

        Map<ParameterKey, Object> paramMap = new HashMap<ParameterKey, Object>();
        addMemberDetails(paramMap, member);
        paramMap.put(ParameterKey.MARKET_ID, marketId);
        paramMap.put(ParameterKey.SUPPORTS_V2, false);
        return makeWebServiceRequest(paramMap, Action.GET_ORDER_HISTORY, callback, true);
    }

    private PendingResult<AdapterListEvent> getMyEventsFromServer(final Member member, final int marketId,
            final DataCallback<AdapterListEvent> callback) {
        return getMyEventsFromServer(member, marketId, callback, true);
    }

    private PendingResult<AdapterListEvent> getMyEventsFromServerV1(final Member member, final int marketId,
            final DataCallback<AdapterListEvent> callback) {
        return getMyEventsFromServerV1(member, marketId, callback, true);
    }

    /**
     * The callback is required up front because failures are reported with callbackOnFail true,
     * which needs a non-null callback.
     */
    public PendingResult<OpeEventWhiteList> getOpeEventWhiteList(final String fileName, final DataCallback<OpeEventWhiteList> callback) {
        if (callback == null) {
            throw new IllegalArgumentException(this.getClass().getSimpleName() + ": Callback cannot be null.");
        }

        Map<ParameterKey, Object> paramMap = new HashMap<ParameterKey, Object>();

        paramMap.put(ParameterKey.FILENAME, fileName);
        return makeWebServiceRequest(paramMap, Action.GET_OPE_EVENT_WHITELIST, callback);
    }

    /**
     * Default used by most public methods: failures are reported to the callback.
     */
    private <T> PendingResult<T> makeWebServiceRequest(Map<ParameterKey, Object> paramMap, int webServiceCode, DataCallback<T> callback) {
        /*
         * by default, callback on failures
         */
        return makeWebServiceRequest(paramMap, webServiceCode, callback, true );
    }

    /**
     * Central path for remote calls: rejects the call when connectivity says offline, otherwise
     * starts the call, queues it for the poller and signals progress; returns the wrapped future
     * or null when nothing was started.
     */
    private <T> PendingResult<T> makeWebServiceRequest(Map<ParameterKey, Object> paramMap, int webServiceCode, DataCallback<T> callback, boolean callbackOnFail) {

        LOGGER.debug("makeWebServiceRequest() timing: thread={}, action={}, connected={} start.", Thread.currentThread().getName(), webServiceCode, connectivityStatus);
        Future<T> future;
        // UNKNOWN is let through so requests still run before connectivity has been determined;
        // any other status that should not act online fails fast with NO_CONNECTIVITY and
        // onFinish.
        if (!connectivityStatus.shouldActOnline() && !connectivityStatus.equals(ConnectivityStatus.UNKNOWN)) {
            DataOperationException dxe = new DataOperationException("Unable to make web service request(" + webServiceCode + "), no network connection available.");
            dxe.setErrorCode(AppErrorCode.NO_CONNECTIVITY);
            notifyFailure(dxe, callback, callbackOnFail, true);
            return null;
        }
        Progress currentProgress = null;
        try {
            
            // The DAOs are handed to the service along with the callback and parameters.
            future = getWebService(webServiceCode).makeAPICall(webServiceCode, paramMap, callback, eventDAO, venueDAO, artistDAO, favoriteDAO, categoryDAO);
            // Set only after makeAPICall returns, so an exception from makeAPICall leaves it null
            // and the failure below is sent with onFinish.
            currentProgress = Progress.STARTING_REMOTE_CALL;
            listen(future, callback, webServiceCode, paramMap, callbackOnFail);
            if (callback != null) {
                callback.onProgress(currentProgress);
            }
            return toPendingResult(future);
        } catch (DataOperationException dxe) {
            LOGGER.debug("makeWebServiceRequest() dataOperationException", dxe);
            boolean stopProgress = (currentProgress == Progress.STARTING_REMOTE_CALL) ? false : true;
            // A failure caused by SSLException is reclassified as NO_CONNECTIVITY and always
            // finishes the callback.
            if (dxe.getCause() != null && dxe.getCause() instanceof SSLException ) {
                dxe.setErrorCode(AppErrorCode.NO_CONNECTIVITY);
                notifyFailure(dxe, callback, callbackOnFail, true);
            } else {
                notifyFailure(dxe, callback, callbackOnFail, stopProgress);
            }
            // No progress event is sent when the call failed before it started.
            if (callback != null && currentProgress != null) {
                callback.onProgress(currentProgress);
            }
            return null;
        }
    }
    
    /**
     * With callbackOnFail true a callback is mandatory and gets onFailure, otherwise
     * IllegalArgumentException is thrown; independently, finished sends onFinish whenever a
     * callback exists, so callbackOnFail false with finished true gives only onFinish.
     */
    private <T> void notifyFailure(Throwable exception, DataCallback<T> callback, boolean callbackOnFail, boolean finished) {
        LOGGER.debug("notifyFailure(), throwable={}, callbackOnFail={}, finished={}, callback={}", exception, callbackOnFail, finished, callback);
        if (callbackOnFail) {
            if (callback == null) {
                throw new IllegalArgumentException("notifyFailure() requires a non-null callback parameter when callbackOnFail=" + callbackOnFail);
            }
            callback.onFailure(exception);
        }
        if (finished && callback!=null) {
            callback.onFinish();
        }
    }
    
    /**
     * Reports the failure without onFinish.
     */
    private <T> void notifyFailure(Throwable exception, DataCallback<T> callback, boolean callbackOnFail) {
        notifyFailure(exception, callback, callbackOnFail, false);
    }

    private <T> void notifyFinished(DataCallback<T> callback) {
        if (callback!=null) {
            callback.onFinish();
        }
    }

    /**
     * A null callback is ignored; with finish set, onFinish follows onSuccess on the same thread.
     */
    private <T> void notifySuccess(DataCallback<T> callback, T object, boolean finish) {
        
        if (callback != null) {
            LOGGER.debug("fav onSuccess callback={}",callback);
            callback.onSuccess(object);
            if (finish) {
                callback.onFinish();
            }
        }
    }

    /**
     * Used when more results or a later onFinish may still follow.
     */
    private <T> void notifySuccess(DataCallback<T> callback, T object) {
        notifySuccess(callback, object, false /*finished*/);
    }
    
    /**
     * Add the job to the pendingJobs queue. As soon as it's on the queue, start
     * the polling thread.
     */
    private <T> void listen(Future<T> future, DataCallback<T> callback, int action, Map<ParameterKey, Object> paramMap, boolean callbackOnFail) {
        // The queue is created on first use and holds the job together with its parameters, which
        // the poller needs for the history and result handling.
        PendingJob<T> pendingJob = new PendingJob<T>(future, callback, action, paramMap, callbackOnFail);
        if (pendingJobs == null) {
            pendingJobs = new ConcurrentLinkedQueue<PendingJob>();
        }
        pendingJobs.add(pendingJob);
        // Each job submits one poller; with the single-thread executor they run in turn, and later
        // ones exit once the queue is empty.
        webServiceListener.submit(new WSResponsePoller());

    }
    
    /**
     * Overload that reports failures to the callback.
     */
    private <T> void listen(Future<T> future, DataCallback<T> callback, int action, Map<ParameterKey, Object> paramMap) {
        listen(future, callback, action, paramMap, true /*callbackOnFail*/);
    }

    /**
     * Writes each parameter key and value to the debug log.
     */
    private static void debugParams(final Map<ParameterKey,?> params) {
        for (Map.Entry<ParameterKey,?> entry:params.entrySet()) {
            LOGGER.debug("key={} value={}", new Object[]{entry.getKey(), entry.getValue()});
        }
    }

    /**
     * Adds an event to the database or updates it if it already exists.
     * No pending result is returned.
     */
    public PendingResult<Boolean> upsertEventDatabase(Event event, DataCallback<Boolean> callback) {
        LOGGER.debug("DataManager.upsertEventDatabase()");
        // A null event skips the database, yet the callback still gets true and onFinish.
        if (event!=null) {
            event.refreshArtistNames();
            event.refreshSearchSummary();
            try {
                // The stored copy supplies date fields when the incoming event has neither a start
                // date nor date text, and its image when the new image is empty or the category
                // default.
                Event storedEvent = eventDAO.getEventByTapId(event.getTapId());
                if (event.getStartDate()==null && TmUtil.isEmpty(event.getEventDateText()) && storedEvent!=null) {
                    event.setStartDate(storedEvent.getStartDate());
                    event.setEndDate(storedEvent.getEndDate());
                    event.setEventDateText(storedEvent.getEventDateText());
                    event.setAllDayEvent(storedEvent.isAllDayEvent());
                }
                if (TmUtil.isEmpty(event.getImageURL()) || CategoryImageHelper.isDefaultImageUrl(event.getImageURL())) {
                    if (storedEvent!=null) {
                        event.setImageURL(storedEvent.getImageURL());
                    }
                }
                // Also passes the artist and venue DAOs along with the event.
                eventDAO.upsertEvent(event, artistDAO, venueDAO);
            } catch (SQLException e) {
                e.printStackTrace();
            }
            LOGGER.debug("DataManager.upsertEventDatabase()-Completed");
        }

        // Sent even after a SQLException, which is only printed, so true here does not confirm the
        // write.
        notifySuccess(callback, true, true);
        return null;
    }

    /**
     * Stores an order against the event already saved under the tap id; missing input, an unknown
     * tap id and a SQLException all still end in onSuccess(true) and onFinish.
     */
    public PendingResult<Boolean> insertOrderDatabase(String tapId, Order order, DataCallback<Boolean> callback) {
        LOGGER.debug("DataManager.insertOrderDatabase()");
        if (!TmUtil.isEmpty(tapId) && order != null) {
            try {
                Event storedEvent = eventDAO.getEventByTapId(tapId);
                // storedEvent is null when the tapId is not stored, and then no order is inserted.
                if (storedEvent != null) {
                    eventDAO.insertOrder(order, storedEvent.getId());
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
            LOGGER.debug("DataManager.insertOrderDatabase()-Completed");
        }

        notifySuccess(callback, true, true);
        return null;
    }

    /**
     * Runs on the poller thread, so every callback reached from here is invoked off the caller's
     * thread; dispatches by action code.
     */
    private void onSuccess(Object result, PendingJob<?> job) {
        LOGGER.debug("{} onSuccess, result={}", job.getAction(), result);
        final long TIMING = System.currentTimeMillis();
        
        // Lets keep connectivityFeed in sync with connectivityStatus.
        if (getConnectivityFeedback().isOnline()==false) {
            setConnectivityFeedback(ConnectivityStatus.ONLINE);
        }
        
        DataCallback callback = job.getCallback();
        boolean callbackOnFail = job.callBackOnFail();
        Map<ParameterKey,Object> paramMap = job.getParamMap();
        try {
            switch (job.getAction()) {
            // Sign-in and sign-up only call back when the returned member has an
            // email. If the email is empty, the callback gets neither onSuccess nor onFinish. When
            // online, the MyEventsCallback is built and then dropped, so this code never calls the
            // original callback itself.
            case Action.SIGN_IN:
            case Action.SIGN_UP: {
                if (result != null) {
                    Integer marketId = (Integer) job.getParamMap().get(ParameterKey.MARKET_ID);
                    String username = ((Member) result).getEmail();
                    String passwordParam = ((Member) result).getPassword();
                    String oAuth = ((Member) result).getOAuthToken();
                    if (!TmUtil.isEmpty(username)) {
                        if (!getConnectivityStatus().isOnline()) {
                            notifySuccess(callback, result);
                        } else {
                            new MyEventsCallback(callback, (Member) result); 
                        }
                    }
                }
                break;
            }     
            case Action.GET_USER_PREFERENCES: {
                notifySuccess(callback, result, true);
                LOGGER.debug("{} result:{}", job.getAction(), result);
                break;
            }
            case Action.GET_BOUNDING_BOXES: {
                // The server's bounding boxes replace the stored ones before the callback hears of
                // them.
                boundingBoxDAO.replaceBoundingBoxes((List<BoundingBox>) result);
                notifySuccess(callback, result, true);
                break;
            }
            // The ticket transfer status gets no success and no finish, so any progress state on
            // its callback is left open.
            case Action.GET_TICKET_TRANSFER_STATUS: {
                // result is not passed on
                break;
            }
            default: {
                // just pass on
                notifySuccess(callback, result, true);
                break;
            }
            }
        } catch (final Exception ex) {
            // Anything thrown while handling the result, including from the callback's own
            // onSuccess, is turned into a failure with onFinish.
            LOGGER.debug("{} onSuccess had Exception:{}", job.getAction(), ex.getMessage());
            Utils.logStackTrace(Integer.toString(job.getAction()), ex);

            notifyFailure(ex, callback, job.callBackOnFail(), true);

        }
        LOGGER.debug("DataManager.onSuccess on {} timing={} for {}",Thread.currentThread().getName(),( System.currentTimeMillis()-TIMING), job.getAction());

    }

    /**
     * Loads the stored event with the discovery id and overwrites its title, image, URL, market,
     * venue, time zone and dates from the discovery data, marking it as a shell event.
     */
    private Event copyDiscoveryEventDetailsToTapEvent(DiscoveryEvent discoveryEvent) {
        Event event = null;
        try {
            event = eventDAO.getEventByTapId(discoveryEvent.getId());
            event.setTapId(discoveryEvent.getId());
            event.setTitle(discoveryEvent.getName());
            event.setShortTitle(discoveryEvent.getName());
            // Takes the first 16:9 image as the event image.
            event.setImageURL(discoveryEvent.get16_9Images().get(0).getUrl());
            event.setShellURL(discoveryEvent.getUrl());
            event.setMarketId("51");
            event.setShellEvent(true);
            Venue venue = new Venue();
            venue.setId(discoveryEvent.getVenue().id);
            venue.setVenueName(discoveryEvent.getVenue().name);
            
            event.setVenue(venue);

            String timezone = discoveryEvent.getVenue().timezone;
            if (timezone != null) {
                event.setTimeZone(timezone);
            }

            // A start date or time marked TBA clears both dates and sets the fixed text instead.
            if (discoveryEvent.getDates().getStartDateDetails().isDateTBA()
                    || discoveryEvent.getDates().getStartDateDetails().isTimeTBA()) {

                event.setStartDate(null);
                event.setEndDate(null);
                event.setEventDateText("Date TBA");

            } else {
                DateFormat dateFormat = Utils.getStrictISO8601DateFormatter();
                // The formatter is switched to GMT only when the venue reports a time zone.
                if (timezone != null) {
                    dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                }
                // Without a start date-time in the data, the current time is used for both start
                // and end.
                Date eventDateTime = new Date();
                if (discoveryEvent.getDates().getStartDateDetails().getDateTime() != null) {
                    eventDateTime = dateFormat.parse(discoveryEvent.getDates().getStartDateDetails().getDateTime());

                }
                event.setStartDate(eventDateTime);
                event.setEndDate(eventDateTime);
            }

        } catch (SQLException e) {
            // Errors are logged and the event is returned in whatever state it reached, so a parse
            // failure leaves its earlier start and end dates.
            LOGGER.error("SQLException:", e);
        } catch (ParseException e) {
            LOGGER.error("ParseException:", e);
        }

        return event;
    }
   

    /**
     * Mirrors a favorite add or delete into the database from a request's parameters; a Boolean
     * false result stops early, while true or any other result proceeds.
     */
    private void updateFavoriteInDatabase(Map<ParameterKey,Object> paramMap, Object result) {
        
        if (result!=null && (result instanceof Boolean)) {
            if (((Boolean)result).booleanValue()==false) {
                return;
            }
        }
        String userId = (String) paramMap.get(ParameterKey.USER_ID);
        Integer favoriteRequestType = (Integer) paramMap.get(ParameterKey.FAVORITE_REQUEST_TYPE);
        String action = (String) paramMap.get(ParameterKey.ACTION);
        // Only the first tapId of the list is used.
        @SuppressWarnings("unchecked")
        List<String> listTapEventIds = (List<String>) paramMap.get(ParameterKey.LIST_TAP_IDS);
        LOGGER.debug("DataManager.onSuccess(),DO_FAVORITE,userId="+userId);
        LOGGER.debug("DataManager.onSuccess(),DO_FAVORITE,favoriteRequestType="+favoriteRequestType);
        LOGGER.debug("DataManager.onSuccess(),DO_FAVORITE,action="+action);
        LOGGER.debug("DataManager.onSuccess(),DO_FAVORITE,tapIds="+listTapEventIds);
        String tapId = null;
        if (!TmUtil.isEmpty(listTapEventIds)) {
            tapId = listTapEventIds.get(0);
        }
        LOGGER.debug("DataManager.onSuccess(),DO_FAVORITE,tapId="+tapId);
        // Nothing is changed when no tap id was sent.
        if (TmUtil.isEmpty(tapId)) {
            return;
        }
        
        try {
            // The request type picks show, venue or artist, and the action string must be exactly
            // "add" or "delete"; deletions build a throwaway entity carrying only the identifier.
            if (favoriteRequestType == Favorite.FAVORITE_TYPE_SHOW) {
                if (action.equals("add")) {
                    LOGGER.debug("DataManager.onSuccess(),adding favorite show to db...");
                    favoriteDAO.upsertFavoriteEvent(tapId);
                }
                if (action.equals("delete")) {
                    LOGGER.debug("DataManager.onSuccess(),removing favorite show from db...");
                    Event event = new Event();
                    event.setTapId(tapId);
                    favoriteDAO.deleteFavoriteEvent(event);
                }
            } else if (favoriteRequestType == Favorite.FAVORITE_TYPE_VENUE) {
                if (action.equals("add")) {
                    LOGGER.debug("DataManager.onSuccess(),adding favorite venue to db...");
                    favoriteDAO.upsertFavoriteVenue(tapId);
                }
                if (action.equals("delete")) {
                    LOGGER.debug("DataManager.onSuccess(),removing favorite venue from db...");
                    Venue venue = new Venue();
                    venue.setId(tapId);
                    favoriteDAO.deleteFavoriteVenue(venue);
                }
            } else if (favoriteRequestType == Favorite.FAVORITE_TYPE_ARTIST) {
                if (action.equals("add")) {
                    LOGGER.debug("DataManager.onSuccess(),adding favorite artist to db...");
                    favoriteDAO.upsertFavoriteArtist(tapId);
                }
                if (action.equals("delete")) {
                    LOGGER.debug("DataManager.onSuccess(),removing favorite artist from db...");
                    Artist artist = new Artist();
                    artist.setTapId(tapId);
                    favoriteDAO.deleteFavoriteArtist(artist);
                }
            }
        } catch (SQLException e) {
            LOGGER.debug("DataManager,updateFavoriteInDatabase SQLException:{}", e.getMessage());
        }
    }
    
    /**
     * Maps a completed job's error to callback signals: a 304 response ends with only onFinish,
     * certain certificate errors mark feedback REDIRECTED before the normal failure, and date-time
     * discrepancy errors are reported without onFinish.
     */
    private void onFailure(Throwable e, PendingJob<?> job) {
        
        // Only the exception's cause is inspected, which fits the ExecutionException unwrapping
        // done by the poller.
        if (e.getCause() instanceof HttpResponseException) {
            HttpResponseException httpResponseException = (HttpResponseException)e.getCause(); 
            int statusCode = httpResponseException.getStatusCode();
            if (statusCode == HttpStatus.SC_NOT_MODIFIED ) {
                // Not modified: just pass onFinish through.  This assumes onSuccess(null) would have no meaningful effect
                LOGGER.debug("SC_NOT_MODIFIED job.callBack={}, skipping to onFinish()",  job.getAction(), job.getCallback());
                notifyFinished(job.getCallback());
                return;
            }          
        } else if (e.getCause() instanceof SSLException) {
            LOGGER.debug("connection: SSLException caught {}", e.getMessage());
            // A host name mismatch or a missing peer certificate sets REDIRECTED; other SSL errors
            // leave the feedback unchanged.
            if (e.getMessage().startsWith("hostname in certificate didn't match:") || e.getMessage().startsWith("No peer certificate")) {
                LOGGER.debug("connection: SSLException caught {}", e.getMessage());
                setConnectivityFeedback(ConnectivityStatus.REDIRECTED);
            }
        }
        LOGGER.debug("{} onFailure() msg={} job.callBackOnFail={}", job.getAction(), e.getMessage(), job.callBackOnFail());
        // These errors skip the stack-trace log and leave the callback unfinished; all others are
        // logged and finished.
        if(Utils.isDateTimeDiscrepancyError(e)){
            notifyFailure(e, job.getCallback(), job.callBackOnFail(), false);
        }else{
            Utils.logStackTrace(Integer.toString(job.getAction()), e);
            notifyFailure(e, job.getCallback(), job.callBackOnFail(), true);
        }
        
    }

    /**
     * periodically polls the status of the pendingJobs. Calls 'onSuccess' or
     * 'onFailure' for complete items. Continues polling as long as there are
     * items on the queue.
     */
    private class WSResponsePoller implements Runnable {

        @Override
        public void run() {
            while (pendingJobs.peek() != null) {
                processQueue();
                Thread.yield();
            }
        }

        @SuppressWarnings("unchecked")
        private void processQueue() {
            // The queue's iterator tolerates concurrent additions, so jobs queued during a pass
            // may be picked up in this pass or the next.
            jobLoop: for (Iterator<PendingJob> i = pendingJobs.iterator(); i.hasNext();) {
                PendingJob<Object> job = (PendingJob<Object>) i.next();
                Future<Object> future = job.getFuture();

                // Cancelled jobs are dropped without any callback.
                if (future.isCancelled()) {
                    i.remove();
                    continue jobLoop;
                }

                if (future.isDone()) {
                    // Removed before get so the job is handled once even if handling throws.
                    i.remove();
                    try {
                        Object result = future.get();
                        // Only non-null results are recorded in the history, and only when the
                        // request carried the cache key.
                        if (result != null) {
                            if (job.getParamMap().containsKey(ParameterKey.USE_WEBHISTORY_CACHE)) {
                                webServiceRequestHistory.add(job);
                            }
                            onSuccess(result, job);
                        } else {
                            // A null result is treated as a failure with the error code
                            // "null_error".
                            DataOperationException dxe = new DataOperationException("null_error");
                            dxe.setErrorCode("null_error");
                            onFailure(dxe, job);
                        }
                    } catch (InterruptedException e) {
                        onFailure(e, job);
                    } catch (ExecutionException ee) {
                        // The ExecutionException is unwrapped so onFailure sees the service's own
                        // exception and can inspect its cause.
                        onFailure(ee.getCause(), job);
                    }
                }
            }
        }
    }

    /**
     * Cancels each queued job, drops the history and interrupts the poller thread; returns whether
     * the executor reports shut down, and leaves this instance without the history and executor
     * later requests rely on.
     */
    public boolean shutDown() {
        if (!TmUtil.isEmpty(pendingJobs)) {
            for (PendingJob<?> job : pendingJobs) {
                job.cancel();
            }
        }

        webServiceRequestHistory = null;
        if (webServiceListener!=null) {
            webServiceListener.shutdownNow();    
        }
        return (webServiceListener!=null) ? webServiceListener.isShutdown() : false;
    }

    public void setAvailableCountryList(int[] availableCountrylist) {
        // Keeps a copy, so later changes to the caller's array do not affect filtering; a null
        // argument throws NullPointerException.
        availableCountry = availableCountrylist.clone();
       
    }
    
    public int[] getAvailableCountryList() {
        // Returns the stored array itself, not a copy.
        return availableCountry;
    }

    /**
     * Replaces the stored bounding boxes directly, without the web service; an empty or null list
     * fails with onFinish, and a SQLException fails without onFinish.
     */
    public PendingResult<List<BoundingBox>> replaceBoundingBoxes(List<BoundingBox> list, DataCallback<List<BoundingBox>> callback) {
        if (TmUtil.isEmpty(list)) {
            notifyFailure(new DataOperationException("The list of bounding boxes was empty or null"), callback, true /*callbackOnFail*/, true);
            return null;
        }
        try {
            list = boundingBoxDAO.replaceBoundingBoxes(list);
            notifySuccess(callback, list, true);
        } catch (SQLException e) {
            e.printStackTrace();
            notifyFailure(e, callback, true);
        }
        return null;
    }

    /**
     * Adds credentials only when the member has both an email and a password, plus the OAuth token
     * and expiry when a token is present; username and password never overwrite keys the caller
     * already set. Callers ignore the return value and rely on their non-null map being changed in
     * place.
     */
    private Map<ParameterKey, Object> addMemberDetails(Map<ParameterKey, Object> paramMap, Member member) {
        if (member==null) {
            return paramMap;
        }
        String username = member.getEmail();
        String passwordParam = member.getPassword();
        if (username != null && passwordParam != null) {
            LOGGER.info("adding parameters for WebService Request, username={}", username);
            paramMap = paramMap != null ? paramMap : new HashMap<ParameterKey, Object>();
            if (!TmUtil.isEmpty(member.getOAuthToken())) {
                paramMap.put(ParameterKey.OAUTH, member.getOAuthToken());
                paramMap.put(ParameterKey.OAUTH_EXPIRATION, member.getOAuthExpiresIn());
                
            }
            if (!paramMap.containsKey(ParameterKey.USERNAME)) {
                paramMap.put(ParameterKey.USERNAME, username);
            }
            if (!paramMap.containsKey(ParameterKey.PASSWORD)) {
                paramMap.put(ParameterKey.PASSWORD, passwordParam);
            }
        }
        return paramMap;
    }
        
    /**
     * The list of tickets doesn't need to contain tickets of the same eventId
     * or seller.
     */
    public PendingResult<String> initTicketTransfer(Member member, Recipient recipient, List<PurchasedTicket> tickets, String messageBody, Event event, String sourceId, DataCallback<String> callback) {

        // Each check below reports onFailure and onFinish and returns null without contacting the
        // server.
        if (TmUtil.isEmpty(tickets)) {
            notifyFailure(new IllegalArgumentException("List of Ticket is null or empty"), callback, true, true);
            return null;
        }

        if (recipient == null) {
            notifyFailure(new IllegalArgumentException("TicketTransfer recipient is null"), callback, true, true);
            return null;
        }

        if (TmUtil.isEmpty(recipient.getFname()) || TmUtil.isEmpty(recipient.getLname()) || TmUtil.isEmpty(recipient.getEmail())) {
            notifyFailure(new IllegalArgumentException("TicketTransfer recipient data is empty"), callback, true, true);
            return null;
        }

        if (event == null || TmUtil.isEmpty(event.getTapId())) {
            notifyFailure(new IllegalArgumentException("TicketTransfer event Tap Id is empty"), callback, true, true);
            return null;
        }

        String orderId = null;
        //teardown from tickets
        ArrayList<String> seatIds = new ArrayList<String>(tickets.size());
        // Every ticket contributes its seat id, while the order id comes from the first ticket
        // that has a non-null order number; example: order numbers null then "A1" give "A1".
        for (PurchasedTicket ticket : tickets) {
            LOGGER.debug("initTicketTransfer() iterating over tickets.  seatid={}", ticket.getTAPSeatId());
            seatIds.add(ticket.getTAPSeatId());
            if (orderId == null) {
                orderId = ticket.getOrderNumber();
            }
        }
        String eventTapId = event.getTapId();


        // Also catches an order number that is present but empty.
        if (TmUtil.isEmpty(orderId)) {
            notifyFailure(new IllegalArgumentException("Purchased Tickets do not have an Order Id"), callback, true, true);
            return null;
        }

        Map<ParameterKey, Object> paramMap = new HashMap<ParameterKey, Object>();
        paramMap.put(ParameterKey.EMAIL, recipient.getEmail());
        paramMap.put(ParameterKey.NAME, recipient.getFname());
        paramMap.put(ParameterKey.LNAME, recipient.getLname());
        paramMap.put(ParameterKey.TRANSFER_INVITE_NOTE, messageBody);
        // Seat ids are sent as a String array.
        paramMap.put(ParameterKey.SEAT_IDS, seatIds.toArray(new String[0]));
        paramMap.put(ParameterKey.EVENT_ID, eventTapId);
        paramMap.put(ParameterKey.ORDER_ID, orderId);
        paramMap.put(ParameterKey.SOURCE_ID, sourceId);
        addMemberDetails(paramMap, member);
        // Reached only after every check passed, with the member's credentials added.
        return makeWebServiceRequest(paramMap, Action.INIT_TICKET_TRANSFER, callback, true);
    }
    
    /**
     * Sends the order id, transfer token and source id with the member's credentials.
     */
    public PendingResult<Boolean> cancelTicketTransferRequest(String orderId, String transferToken, Member member, String sourceId, DataCallback<Boolean> callback) {
        Map<ParameterKey, Object> paramMap = new HashMap<ParameterKey, Object>();
        paramMap.put(ParameterKey.ORDER_ID, orderId);
        paramMap.put(ParameterKey.TRANSFER_TOKEN, transferToken);
        paramMap.put(ParameterKey.SOURCE_ID, sourceId);
        addMemberDetails(paramMap, member);
        return makeWebServiceRequest(paramMap, Action.CANCEL_TICKET_TRANSFER, callback, true);
    }
    
    /**
     * Starts the accept flow for a transfer token; the reply is delivered as a Cart.
     */
    public PendingResult<Cart> startTicketTransferAcceptCart(String transferToken, Member member, String sourceId, DataCallback<Cart> callback) {
        Map<ParameterKey, Object> paramMap = new HashMap<ParameterKey, Object>();
        paramMap.put(ParameterKey.TRANSFER_TOKEN, transferToken);
        paramMap.put(ParameterKey.SOURCE_ID, sourceId);
        addMemberDetails(paramMap, member);
        return makeWebServiceRequest(paramMap, Action.START_TICKET_TRANSFER_ACCEPT, callback, true);
    }

    /**
     * Sends only the source id and member credentials.
     */
    public PendingResult<Boolean> cancelTicketTransferAcceptCart(Member member, String sourceId, DataCallback<Boolean> callback) {
        LOGGER.debug("DataManager.cancelTicketTransferAcceptCart()");
        Map<ParameterKey, Object> paramMap = new HashMap<ParameterKey, Object>();
        paramMap.put(ParameterKey.SOURCE_ID, sourceId);
        addMemberDetails(paramMap, member);
        return makeWebServiceRequest(paramMap, Action.CANCEL_TICKET_TRANSFER_ACCEPT, callback, true);
    }

    /**
     * accept a ticket transfer.
     */
    public PendingResult<Order> completeTicketTransferAcceptCart(String transferToken, Member member, String sourceId, DataCallback<Order> callback) {
        Map<ParameterKey, Object> paramMap = new HashMap<ParameterKey, Object>();
        paramMap.put(ParameterKey.TRANSFER_TOKEN, transferToken);
        paramMap.put(ParameterKey.SOURCE_ID, sourceId);
        addMemberDetails(paramMap, member);
        return makeWebServiceRequest(paramMap, Action.COMPLETED_TICKET_TRANSFER_ACCEPT, callback, true);
    }



    /**
     * No member details are sent, and the caller decides whether failures reach the callback.
     */
    public PendingResult<Boolean> getResaleEligibility(String tapId, DataCallback<Boolean> callback, boolean callbackOnFail) {
        Map<ParameterKey, Object> paramMap = new HashMap<ParameterKey, Object>();
        paramMap.put(ParameterKey.EVENT_ID, tapId);
        return makeWebServiceRequest(paramMap, Action.GET_RESALE_ELIGIBILITY, callback, callbackOnFail);
    }
    
    /**
     * The posting price is sent as a double alongside its currency code.
     */
    public PendingResult<PostingPriceBreakdown> getPostingBuyersPrice(String tapId, double postingPrice, String currency, Member member, String sourceId, DataCallback<PostingPriceBreakdown> callback) {
        Map<ParameterKey, Object> paramMap = new HashMap<ParameterKey, Object>();
        paramMap.put(ParameterKey.EVENT_ID, tapId);
        paramMap.put(ParameterKey.AMOUNT, postingPrice);
        paramMap.put(ParameterKey.CURRENCY, currency);
        paramMap.put(ParameterKey.SOURCE_ID, sourceId);
        addMemberDetails(paramMap, member);
        return makeWebServiceRequest(paramMap, Action.GET_POSTING_BUYERS_PRICE, callback, true);
    }
    
    /**
     * Sends the client key and secret key as given; failures reach the callback.
     */
    public PendingResult<ETAuthTokenResponse> getETAuthToken(String clientKey, String clientSecretKey, DataCallback<ETAuthTokenResponse> callback) {
        Map<ParameterKey, Object> paramMap = new HashMap<ParameterKey, Object>();
        paramMap.put(ParameterKey.ET_CLIENT_ID, clientKey);
        paramMap.put(ParameterKey.ET_CLIENT_SECRET_KEY, clientSecretKey);
        return makeWebServiceRequest(paramMap, Action.REQUEST_ET_AUTH_TOKEN, callback, true);
    }
    
    /**
     * The identifier and note keys are sent as empty strings rather than omitted.
     */
    public PendingResult<ETTrackParserResponse> subscribeInbox(String databaseKey, String authToken, String subscriberKey, String deviceId, DataCallback<ETTrackParserResponse> callback) {
        LOGGER.debug("DataManager.subscribeInbox()");
        Map<ParameterKey, Object> paramMap = new HashMap<ParameterKey, Object>();
        paramMap.put(ParameterKey.ET_DATABASE_KEY, databaseKey);
        paramMap.put(ParameterKey.DEVICE_ID, deviceId);
        paramMap.put(ParameterKey.ET_ACCESS_TOKEN, authToken);
        paramMap.put(ParameterKey.SUBSCRIBER_KEY, subscriberKey);
        paramMap.put(ParameterKey.IDFA, "");
        paramMap.put(ParameterKey.IDFV, "");
        paramMap.put(ParameterKey.TM_USER, "");
        paramMap.put(ParameterKey.DEVICE_NAME, "");
        paramMap.put(ParameterKey.SAFE_SFMC_ID, "");
        paramMap.put(ParameterKey.NOTE, "");

        return makeWebServiceRequest(paramMap, Action.SUBSCRIBE_INBOX_REQUEST, callback, true);
    }
    
    /**
     * Sends the artist's tap id and name with market, device and timestamp values.
     */
    public PendingResult<ETTrackParserResponse> trackETArtist(String databaseKey, String accessToken,
            String artistTapId, String artistName, int marketId, String deviceId, String timestamp,
            DataCallback<ETTrackParserResponse> callback) {
        LOGGER.debug("DataManager.trackETArtist()");
        Map<ParameterKey, Object> paramMap = new HashMap<ParameterKey, Object>();
        paramMap.put(ParameterKey.ET_DATABASE_KEY, databaseKey);
        paramMap.put(ParameterKey.ET_ACCESS_TOKEN, accessToken);
        paramMap.put(ParameterKey.ARTIST_ID, artistTapId);
        paramMap.put(ParameterKey.ARTIST, artistName);
        paramMap.put(ParameterKey.MARKET_ID, marketId);
        paramMap.put(ParameterKey.DEVICE_ID, deviceId);
        paramMap.put(ParameterKey.TIMESTAMP, timestamp);

        return makeWebServiceRequest(paramMap, Action.TRACK_ET_ARTIST, callback, true);
    }
    
    /**
     * Sends event, artist and delivery details with the device and market values for the cart.
     */
    public PendingResult<ETTrackParserResponse> trackETCartData(String databaseKey, String accessToken,
                                                                String eventSummary, String eventTapId, String eventDate, String artistTapId, String artistName, 
                                                                String deliveryType, String deviceId, int marketId, String timestamp,
                                                                DataCallback<ETTrackParserResponse> callback) {

        Map<ParameterKey, Object> paramMap = new HashMap<ParameterKey, Object>();
        paramMap.put(ParameterKey.ET_DATABASE_KEY, databaseKey);
        paramMap.put(ParameterKey.ET_ACCESS_TOKEN, accessToken);
        paramMap.put(ParameterKey.EVENT_NAME, eventSummary);
        paramMap.put(ParameterKey.EVENT_ID, eventTapId);
        paramMap.put(ParameterKey.EVENT_DATE, eventDate);
        paramMap.put(ParameterKey.ARTIST_ID, artistTapId);
        paramMap.put(ParameterKey.ARTIST, artistName);
        paramMap.put(ParameterKey.DELIVERY_OPTION, deliveryType);
        paramMap.put(ParameterKey.MARKET_ID, marketId);
        paramMap.put(ParameterKey.DEVICE_ID, deviceId);
        paramMap.put(ParameterKey.TIMESTAMP, timestamp);

        return makeWebServiceRequest(paramMap, Action.TRACK_ET_CART_DATA, callback, true);
    }

    /**
     * Sends event, artist, on-sale, presale and opt-in values with the device and market values.
     */
    public PendingResult<ETTrackParserResponse> trackOnsaleNotification(String databaseKey, String accessToken, String deviceId,
            String eventId, String timestamp, String artistTapId, String eventDescription, String artistName, String eventDate, 
            int marketId, String onsaleDate, String presaleDate, String optinStatus, DataCallback<ETTrackParserResponse> callback 
            ) {

        Map<ParameterKey, Object> paramMap = new HashMap<ParameterKey, Object>();
        paramMap.put(ParameterKey.ET_DATABASE_KEY, databaseKey);
        paramMap.put(ParameterKey.ET_ACCESS_TOKEN, accessToken);
        paramMap.put(ParameterKey.EVENT_NAME, eventDescription);
        paramMap.put(ParameterKey.EVENT_ID, eventId);
        paramMap.put(ParameterKey.EVENT_DATE, eventDate);
        paramMap.put(ParameterKey.ARTIST_ID, artistTapId);
        paramMap.put(ParameterKey.ARTIST, artistName);
        paramMap.put(ParameterKey.ONSALE_DATE, onsaleDate);
        paramMap.put(ParameterKey.PRESALE_DATE, presaleDate );
        paramMap.put(ParameterKey.MARKET_ID, marketId);
        paramMap.put(ParameterKey.DEVICE_ID, deviceId);
        paramMap.put(ParameterKey.TIMESTAMP, timestamp);
        paramMap.put(ParameterKey.OPTIN_STATUS, optinStatus);

        return makeWebServiceRequest(paramMap, Action.TRACK_ET_ONSALE_NOTIFICATION, callback, true);
    }

    
    /**
     * Sends artist and event fields together in one request.
     */
    public PendingResult<ETTrackParserResponse> trackETEvent(String databaseKey, String accessToken,
            String artistTapId, String artistName, int marketId, String deviceId, String timestamp,
            String eventTapId, String eventSummary, String eventDate, DataCallback<ETTrackParserResponse> callback) {
        LOGGER.debug("DataManager.trackETEvent()");
        Map<ParameterKey, Object> paramMap = new HashMap<ParameterKey, Object>();
        paramMap.put(ParameterKey.ET_DATABASE_KEY, databaseKey);
        paramMap.put(ParameterKey.ET_ACCESS_TOKEN, accessToken);
        paramMap.put(ParameterKey.ARTIST_ID, artistTapId);
        paramMap.put(ParameterKey.ARTIST, artistName);
        paramMap.put(ParameterKey.MARKET_ID, marketId);
        paramMap.put(ParameterKey.DEVICE_ID, deviceId);
        paramMap.put(ParameterKey.TIMESTAMP, timestamp);
        paramMap.put(ParameterKey.EVENT_ID, eventTapId);
        paramMap.put(ParameterKey.EVENT_NAME, eventSummary);
        paramMap.put(ParameterKey.EVENT_DATE, eventDate);
        return makeWebServiceRequest(paramMap, Action.TRACK_ET_EVENT, callback, true);
    }
    
    /**
     * The artist and event objects go into the map as whole objects; the order id and the niId key
     * are added only when non-empty.
     */
    public PendingResult<ETTrackParserResponse> trackETPurchaseCompleted(String databaseKey, String accessToken, Artist artist, Event event, 
            String ticketType, double ticketValue, int ticketQuantity, String paymentType, String cardType, 
            String deliveryType, int marketId, String deviceId, String timestamp, String orderId, String niId, DataCallback<ETTrackParserResponse> callback) {

        LOGGER.debug("DataManager.trackETPurchaseCompleted()");

        Map<ParameterKey, Object> paramMap = new HashMap<ParameterKey, Object>();
        paramMap.put(ParameterKey.ET_DATABASE_KEY, databaseKey);
        paramMap.put(ParameterKey.ET_ACCESS_TOKEN, accessToken);
        paramMap.put(ParameterKey.ARTIST, artist);
        paramMap.put(ParameterKey.EVENT, event);
        paramMap.put(ParameterKey.TICKET_TYPE, ticketType);
        paramMap.put(ParameterKey.TICKET_VALUE, ticketValue);
        paramMap.put(ParameterKey.TICKET_QUANTITY, ticketQuantity);
        paramMap.put(ParameterKey.PAYMENT_TYPE, paymentType);
        paramMap.put(ParameterKey.CARD_TYPE, cardType);
        paramMap.put(ParameterKey.DELIVERY_TYPE, deliveryType);
        paramMap.put(ParameterKey.MARKET_ID, marketId);
        paramMap.put(ParameterKey.DEVICE_ID, deviceId);
        paramMap.put(ParameterKey.TIMESTAMP, timestamp);
        if(!TmUtil.isEmpty(orderId)){
            paramMap.put(ParameterKey.ORDER_ID, orderId);
        }
        if(!TmUtil.isEmpty(niId)){
            paramMap.put(ParameterKey.NI_ID, niId);
        }

        return makeWebServiceRequest(paramMap, Action.TRACK_ET_PURCHASE_COMPLETED, callback, true);
    }

    /**
     * Sends the search term with the market, device and timestamp values.
     */
    public PendingResult<ETTrackParserResponse> trackETSearch(String databaseKey, String accessToken, int marketId, String deviceId, String timestamp, String searchTerm, DataCallback<ETTrackParserResponse> callback) {
        LOGGER.debug("DataManager.trackETSearch()");
        Map<ParameterKey, Object> paramMap = new HashMap<ParameterKey, Object>();
        paramMap.put(ParameterKey.ET_DATABASE_KEY, databaseKey);
        paramMap.put(ParameterKey.ET_ACCESS_TOKEN, accessToken);
        paramMap.put(ParameterKey.MARKET_ID, marketId);
        paramMap.put(ParameterKey.DEVICE_ID, deviceId);
        paramMap.put(ParameterKey.TIMESTAMP, timestamp);
        paramMap.put(ParameterKey.SEARCH_TERM, searchTerm);
        return makeWebServiceRequest(paramMap, Action.TRACK_ET_SEARCH, callback, true);
    }

    /**
     * Uses the default overload, so failures reach the callback; the return type is the raw
     * PendingResult.
     */
    public PendingResult trackETNotificationClick(String databaseKey, String accessToken, String deviceId,
            String timestamp, String niId, String uri, DataCallback<ETTrackParserResponse> callback) {
        LOGGER.debug("DataManager.trackETNotificationClick()");
        Map<ParameterKey, Object> paramMap = new HashMap<ParameterKey, Object>();
        paramMap.put(ParameterKey.ET_DATABASE_KEY, databaseKey);
        paramMap.put(ParameterKey.ET_ACCESS_TOKEN, accessToken);
        paramMap.put(ParameterKey.NI_ID, niId);
        paramMap.put(ParameterKey.DEVICE_ID, deviceId);
        paramMap.put(ParameterKey.TIMESTAMP, timestamp);
        paramMap.put(ParameterKey.ET_URI, uri);
        return makeWebServiceRequest(paramMap, Action.TRACK_ET_NOTIFICATION_CLICK, callback);
    }
}
