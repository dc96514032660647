/*
 * Holds the server URL, sign-in name and password, region id and app version. All are set once in
 * the constructor and never change.
 */
package com.obrenor.app.model;

import java.io.Serializable;

/**
 * Where the app server is and how the app signs in to it.
 */
public class AppServerConfigParams implements Serializable {

    private final String appServerUrl;
    private final String userName;
    private final String password;
    private final String iasRegionId;
    private final String appVersion;

    public AppServerConfigParams(String appServerUrl, String userName, String password, String iasRegionId,
            String appVersion) {
        this.appServerUrl = appServerUrl;
        this.userName = userName;
        this.password = password;
        this.iasRegionId = iasRegionId;
        this.appVersion = appVersion;
    }

    public String getAppServerUrl() {
        return appServerUrl;
    }

    @Override
    public String toString() {
        // userName and password are left out of this text.
        return "<appServerUrl=" + appServerUrl + ", iasRegionId=" + iasRegionId + ", appVersion=" + appVersion + ">";
    }
}
