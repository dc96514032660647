/*
 * Lists the supported social networks, each with a display label and a changeable action that
 * starts at DEFAULT.
 */
package com.dranotix.mobile.android.library.socialnetwork;

import java.io.Serializable;

/**
 * This enum lists the SocialNetwork's types supported by "tmMobile Social Network API"
 * 
 */

public enum SocialNetworkType implements Serializable {
    
    FACEBOOK(SocialNetworkAction.DEFAULT, "Facebook"),
    TWITTER(SocialNetworkAction.DEFAULT, "Twitter");
    
    private SocialNetworkType(SocialNetworkAction action, String label) {
        this.action = action;
        this.label = label;
    }
    
    public SocialNetworkAction getAction() { return action; }
    /**
     * Each enum constant is a single shared instance, so setting the action here changes the value
     * that every holder of that constant reads.
     */
    public void setAction(SocialNetworkAction action) { this.action = action; }
    public String getLabel() { return label; }
    
    private SocialNetworkAction action;
    private String label;
}
