/*
 * Holds the host and Archtics access tokens from the launch bundle and passes each call to a
 * TmxCancelResaleModel built with this presenter. The model asks this presenter for tokens when it
 * holds no context. Both tokens stay null when there is no bundle.
 */
package com.dranotix.presencesdk.resale;

import android.content.Context;
import android.os.Bundle;

class TmxCancelResalePresenter {

    private TmxCancelResaleModel mModel;

    private String mHostAccessToken;
    private String mArchticsAccessToken;

    TmxCancelResalePresenter(Context context, Bundle bundle) {
        mModel = new TmxCancelResaleModel(context, this, bundle);
        if (null != bundle) {
            mHostAccessToken = bundle.getString("host_access_token");
            mArchticsAccessToken = bundle.getString("archtics_access_token");
        }
    }

    void setListener(TmxCancelResaleListener listener) {
        mModel.setListener(listener);
    }

    String getHostAccessToken() {
        return mHostAccessToken;
    }

    String getArchticsAccessToken() {
        return mArchticsAccessToken;
    }

    void deleteResale() {
        mModel.deleteResale();
    }

    void clearState() {
        mModel.clearState();
    }
}
