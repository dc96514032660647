/*
 * Read-only view of a decision payload: Gson fills the private fields by reflection from the
 * matching JSON keys. Callers read them only through getters, since the class has no setters.
 */
package com.dranotix.voltron.internal.response;

import com.google.gson.annotations.SerializedName;

public class DecisionJson {

    @SerializedName("onboardingType")
    private String onboardingType;

    @SerializedName("onboardingStartURL")
    private String onboardingStartURL;

    /**
     * The three boolean flags default to false when their keys are missing, so an absent flag
     * reads the same as an explicit false.
     */
    @SerializedName("showSignInPopUp")
    private boolean showSignInPopUp;

    @SerializedName("shouldReengageUserForAbandonedCart")
    private boolean shouldReengageUserForAbandonedCart;

    @SerializedName("shouldGenerateInboxMessageForFavorites")
    private boolean shouldGenerateInboxMessageForFavorites;

    public String getOnboardingType() {
        return onboardingType;
    }

    public String getOnboardingStartURL() {
        return onboardingStartURL;
    }

    public boolean getShowSignInPopUp() {
        return showSignInPopUp;
    }

    public boolean getShouldReengageUserForAbandonedCart() { return shouldReengageUserForAbandonedCart; }

    public boolean getShouldGenerateInboxMessageForFavorites() { return shouldGenerateInboxMessageForFavorites; }

}
