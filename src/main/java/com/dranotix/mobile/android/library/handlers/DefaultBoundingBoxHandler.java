/*
 * Loads the default bounding boxes once per install and then advances the app initializer past its
 * DEFAULT_BOUNDING_BOXES_LOADED step. If the preference flag says the boxes were already loaded,
 * start advances at once without a network call. Otherwise the load's callbacks finish the job:
 * onSuccess sets the flag and onFinish advances the initializer.
 */
package com.dranotix.mobile.android.library.handlers;

import com.obrenor.app.DataCallback;
import com.obrenor.app.Progress;
import com.obrenor.app.model.BoundingBox;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.dataservices.DataActionHandler;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.mobile.android.library.dataservices.AppInitializer;
import com.dranotix.mobile.android.library.dataservices.DataServices;

import java.util.List;

import timber.log.Timber;

public class DefaultBoundingBoxHandler implements DataCallback<List<BoundingBox>> {
    AppInitializer appInitializer;
    /**
     * Kept so that cancel can stop a running load. It stays null when start skipped the call.
     */
    DataActionHandler handler = null;

    public DefaultBoundingBoxHandler(AppInitializer appInitializer) {
        this.appInitializer = appInitializer;
    }

    /**
     * Call this to start loading data from the TM service
     */
    public void start() {
        if (AppPreference.isDefaultBoundingBoxesLoaded(SharedToolkit.getApplicationContext())){
            //we already fetched boxes. Skip the call
            appInitializer.next(AppInitializer.DEFAULT_BOUNDING_BOXES_LOADED);
            Timber.i("DefaultBoundingBoxHandler.start() default bounding boxes already loaded");
        } else {
            Timber.i("DefaultBoundingBoxHandler.start() about to load default bounding boxes");
            handler = DataServices.loadDefaultBoundingBoxes(this);
        }
    }

    @Override
    public void onFailure(Throwable t) {
        Timber.i("DefaultBoundingBoxHandler.onFailure() " + t.getMessage());
    }

    @Override
    public void onSuccess(List<BoundingBox> result) {
        Timber.i("DefaultBoundingBoxHandler.onSuccess() result=" + result);
        //If the call fails, the flag stays unset and the next app launch loads the boxes again
        AppPreference.setDefaultBoundingBoxesLoaded(SharedToolkit.getApplicationContext(), true);
    }

    @Override
    public void onProgress(Progress progress) {
        Timber.i("DefaultBoundingBoxHandler.onProgress()");
    }

    @Override
    public void onFinish() {
        Timber.i("DefaultBoundingBoxHandler.onFinish()");
        // Startup moves on from here rather than from onSuccess, so moving on does not depend on
        // the load succeeding.
        appInitializer.next(AppInitializer.DEFAULT_BOUNDING_BOXES_LOADED);
    }

    public void cancel() {
        if (handler != null) {
            handler.cancel();
        }
    }
}
