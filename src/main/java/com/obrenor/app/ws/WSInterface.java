/*
 * Declares the web-service client: API requests addressed by an int endpoint that return a Future
 * of a type the caller chooses, plus controls for language, ticket-purchase preparation and
 * shutdown.
 */
package com.obrenor.app.ws;

import com.obrenor.app.DataCallback;
import com.obrenor.app.DataOperationException;
import com.obrenor.app.db.ArtistDAO;
import com.obrenor.app.db.CategoryDAO;
import com.obrenor.app.db.EventDAO;
import com.obrenor.app.db.FavoriteDAO;
import com.obrenor.app.db.VenueDAO;

import java.util.Map;
import java.util.concurrent.Future;

/**
 * The makeAPICall overloads differ only in whether ParameterKey-keyed parameters, a DataCallback
 * or DAO instances are supplied, and each may throw DataOperationException.
 */
public interface WSInterface {

    <T> Future<T> makeAPICall (int endPoint) throws DataOperationException;
    <T> Future<T> makeAPICall(int endpoint, DataCallback<T> callback) throws DataOperationException;
    <T> Future<T> makeAPICall(int endPoint, Map<ParameterKey, Object> parameters) throws DataOperationException;
    <T> Future<T> makeAPICall(int endpoint, Map<ParameterKey, Object> parameters, DataCallback<T> callback) throws DataOperationException;

    void setLanguage(String language);
    void prepareForTicketPurchase(boolean disable, String srcId);
    boolean shutDown();

    <T> Future<T> makeAPICall(int endpoint, Map<ParameterKey, Object> parameters, DataCallback<T> callback,
            EventDAO eventDAO, VenueDAO venueDAO,
            ArtistDAO artistDAO, FavoriteDAO favoriteDAO, CategoryDAO categoryDAO) throws DataOperationException;
}
