/*
 * makeAPICall turns an action code into a request object and runs it. It replaces null parameters
 * with an empty map, reads the app server address from the current config, and picks the request
 * type with a switch. App-host requests also get the language and installation id, while
 * marketing-cloud requests get only the parameters and callback. It then checks that the inherited
 * client and executor are still set, gives the request the client and submits it, so the HTTP work
 * runs on an executor thread.
 */
package com.obrenor.services;

import com.obrenor.app.Action;
import com.obrenor.app.DataCallback;
import com.obrenor.app.DataOperationException;
import com.obrenor.app.db.ArtistDAO;
import com.obrenor.app.db.CategoryDAO;
import com.obrenor.app.db.EventDAO;
import com.obrenor.app.db.FavoriteDAO;
import com.obrenor.app.db.VenueDAO;
import com.obrenor.app.model.AppServerConfigParams;
import com.obrenor.app.ws.ParameterKey;
import com.obrenor.services.exacttarget.ETAuthTokenRequest;
import com.obrenor.services.exacttarget.ETSubscribeInboxRequest;
import com.obrenor.services.exacttarget.TrackETArtistRequest;
import com.obrenor.services.exacttarget.TrackETCartDataRequest;
import com.obrenor.services.exacttarget.TrackETEventRequest;
import com.obrenor.services.exacttarget.TrackETNotificationClickRequest;
import com.obrenor.services.exacttarget.TrackETOnsaleNotifyRequest;
import com.obrenor.services.requests.AbstractHttpRequest;
import com.obrenor.services.requests.EventSearchLightRequest;
import com.obrenor.services.requests.MyEventsRequest;
import com.obrenor.services.requests.SearchSuggestRequest;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import org.apache.http.client.HttpClient;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The web-service client of the data layer: each action code the app asks for becomes its request
 * (the app's own host, taken from the app server address of the settings, or the marketing cloud's
 * tracking host), run on the executor; the returned Future gives the parsed answer, and an error
 * answer comes out of it as a DataOperationException with the service's code.
 */
public class TapWebService extends AbstractWebService {

    private static Logger logger = LoggerFactory.getLogger(TapWebService.class);

    /**
     * This is read at the start of every call, so a replacement only affects calls made after it.
     */
    private AppServerConfigParams appServerConfigParams;

    public TapWebService(final HttpClient httpClient, final ExecutorService executorService,
            final AppServerConfigParams appServerConfigParams) {
        super(httpClient, executorService);
        this.appServerConfigParams = appServerConfigParams;
    }

    /**
     * Passing null does not fail here; later app-host requests then get a null server address.
     */
    public void setAppServerConfigParams(AppServerConfigParams appServerConfigParams) {
        this.appServerConfigParams = appServerConfigParams;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public <T> Future<T> makeAPICall(final int apiCallType, final Map<ParameterKey, Object> parameters,
            final DataCallback<T> callback, final EventDAO eventDAO, final VenueDAO venueDAO,
            final ArtistDAO artistDAO, final FavoriteDAO favoriteDAO, CategoryDAO categoryDAO)
            throws DataOperationException {
        // Request constructors never see a null map; an empty one means the request has no
        // parameters.
        Map<ParameterKey, Object> params = parameters != null ? parameters : new HashMap<ParameterKey, Object>();
        // A missing config gives the app-host requests a null server, while the marketing-cloud
        // requests are unaffected because they never take a server.
        String server = appServerConfigParams != null ? appServerConfigParams.getAppServerUrl() : null;
        // The raw type lets one callback of any result type be handed to every request
        // constructor.
        DataCallback callbackRaw = callback;
        AbstractHttpRequest request;
        switch (apiCallType) {
            case Action.DO_EVENT_SEARCH_LIGHT:
                request = new EventSearchLightRequest(server, language, getInstallationId(), params, callbackRaw);
                break;
            case Action.GET_ORDER_HISTORY:
                request = new MyEventsRequest(server, language, getInstallationId(), params, callbackRaw);
                break;
            case Action.LIGHT_SEARCH_SUGGEST:
                request = new SearchSuggestRequest(server, language, getInstallationId(), params, callbackRaw);
                break;
            case Action.REQUEST_ET_AUTH_TOKEN:
                request = new ETAuthTokenRequest(params, callbackRaw);
                break;
            case Action.TRACK_ET_ARTIST:
                request = new TrackETArtistRequest(params, callbackRaw);
                break;
            case Action.TRACK_ET_EVENT:
                request = new TrackETEventRequest(params, callbackRaw);
                break;
            case Action.TRACK_ET_CART_DATA:
                request = new TrackETCartDataRequest(params, callbackRaw);
                break;
            case Action.TRACK_ET_ONSALE_NOTIFICATION:
                request = new TrackETOnsaleNotifyRequest(params, callbackRaw);
                break;
            case Action.TRACK_ET_NOTIFICATION_CLICK:
                request = new TrackETNotificationClickRequest(params, callbackRaw);
                break;
            case Action.SUBSCRIBE_INBOX_REQUEST:
                request = new ETSubscribeInboxRequest(params, callbackRaw);
                break;
            default:
                // An unknown action code fails before anything is sent. Because this comes before
                // the shut-down check, it is the error reported even when the service is shut
                // down.
                throw new DataOperationException("Action " + apiCallType + " has no request in this web service.");
        }
        // A null client or executor means nothing can run; this fails synchronously instead of
        // returning a Future that never completes.
        if (httpClient == null || executor == null) {
            throw new DataOperationException("The web service is shut down; action " + apiCallType + " not sent.");
        }
        logger.debug("makeAPICall action={} request={}", apiCallType, request.getClass().getSimpleName());
        // The client must be set before submit, because the executor may run the request at once
        // on another thread.
        request.setHttpClient(httpClient);
        // The cast is unchecked, so T must match the result type the chosen request actually
        // produces.
        return (Future<T>) executor.submit(request);
    }
}
