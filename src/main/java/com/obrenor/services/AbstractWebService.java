/*
 * Base class for web service clients that holds the shared HTTP client, executor, language and
 * installation id. It routes every shortened makeAPICall overload into the one full abstract form,
 * passing null for each argument left out. Subclasses implement only the full form and read the
 * stored fields while doing so.
 */
package com.obrenor.services;

import com.obrenor.app.DataCallback;
import com.obrenor.app.DataOperationException;
import com.obrenor.app.db.ArtistDAO;
import com.obrenor.app.db.CategoryDAO;
import com.obrenor.app.db.EventDAO;
import com.obrenor.app.db.FavoriteDAO;
import com.obrenor.app.db.VenueDAO;
import com.obrenor.app.ws.ParameterKey;
import com.obrenor.app.ws.WSInterface;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import org.apache.http.client.HttpClient;

public abstract class AbstractWebService implements WSInterface {

    protected HttpClient httpClient;
    protected ExecutorService executor;
    protected String language;
    private String installationId;

    public AbstractWebService(final HttpClient httpClient, final ExecutorService executorService) {
        this.httpClient = httpClient;
        this.executor = executorService;
    }

    @Override public abstract <T> Future<T> makeAPICall(final int apiCallType, final Map<ParameterKey, Object> params,
        final DataCallback<T> callback,
        final EventDAO eventDAO, final VenueDAO venueDAO, final ArtistDAO artistDAO,
        final FavoriteDAO favoriteDAO, CategoryDAO categoryDAO)
        throws DataOperationException;

    /**
     * Chains through the three-argument form, so makeAPICall(type) ends up as the full call with
     * params, callback and all five DAOs set to null.
     */
    @Override public <T> Future<T> makeAPICall(final int apiCallType) throws DataOperationException {
        return makeAPICall(apiCallType, null, null);
    }

    @Override public <T> Future<T> makeAPICall(final int apiCallType, final DataCallback<T> callback)
        throws DataOperationException {
        return makeAPICall(apiCallType, null, callback);
    }

    @Override public <T> Future<T> makeAPICall(final int apiCallType, final Map<ParameterKey, Object> params)
        throws DataOperationException {
        return makeAPICall(apiCallType, params, null);
    }

    @Override public <T> Future<T> makeAPICall(final int apiCallType, final Map<ParameterKey, Object> params,
        final DataCallback<T> callback)
        throws DataOperationException {
        // Every shorter overload arrives here; implementations of the full form must accept null
        // for each DAO.
        return makeAPICall(apiCallType, params, callback, null, null, null, null, null);
    }

    @Override
    public void prepareForTicketPurchase(boolean useJitb, String encodedWalletUrl) {
    }

    @Override public void setLanguage(String language) {
        this.language = language;
    }

    protected String getInstallationId() {
        return this.installationId;
    }

    public void setInstallationId(final String installationId) {
        this.installationId = installationId;
    }

    /**
     * Drops only this object's references to the client and executor, without stopping either, and
     * always returns true.
     */
    @Override public boolean shutDown() {
        httpClient = null;
        executor = null;
        return true;
    }

}
