package com.dranotix.mobile.android.library.socialnetwork;

import java.io.Serializable;

/**
 * This enum specifies the action to be performed for a 
 * sharing in social network service.
 */

public enum SocialNetworkAction implements Serializable {
    /**
     * DEFAULT is the action both SocialNetworkType constants start with.
     */
    DEFAULT,                                   
    SIGN_IN,
    SIGN_OUT,
    CHECK_IN,
    POST
}
