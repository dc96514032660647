/*
 * Subclasses return the pending result from doRequest and pass the inherited callback field to the
 * data layer, so that field must be set before doRequest runs.
 */
package com.dranotix.android.shared.dataservices;

import com.obrenor.app.DataCallback;
import com.obrenor.app.DataOperationException;
import com.obrenor.app.model.PendingResult;

/**
 * One request to the data layer; DataActionHandler hands it the callback and runs it.
 */
public abstract class DataAction<T> {

    protected DataCallback<T> callback;

    protected abstract PendingResult<T> doRequest() throws DataOperationException;
}
