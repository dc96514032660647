package com.dranotix.android.shared.dataservices;

import com.obrenor.app.DataCallback;
import com.obrenor.app.DataOperationException;
import com.obrenor.app.model.PendingResult;

/**
 * Runs a data action for a callback and keeps its pending result so the caller can cancel it.
 * A request that fails to start reports the failure, then the finish, to the callback.
 */
public class DataActionHandler<T> {

    private final DataCallback<T> callback;
    private PendingResult<T> pendingResult;

    public DataActionHandler(DataCallback<T> callback) {
        this.callback = callback;
    }

    public DataActionHandler<T> execute(DataAction<T> action) {
        action.callback = callback;
        try {
            pendingResult = action.doRequest();
        } catch (DataOperationException e) {
            if (callback != null) {
                callback.onFailure(e);
                callback.onFinish();
            }
        }
        return this;
    }

    public void cancel() {
        if (pendingResult != null) {
            pendingResult.cancel(true);
        }
    }
}
