/*
 * Declares a link object that can be queried and extended. The getters return event, artist and
 * venue ids as strings, the boolean is* predicates report what kind of link it is, and
 * getRerouteUrl gives another URL string. append, appendEncoded and each Builder entry point
 * return a ParameterSetter, whose calls chain until build produces the final string.
 */
package com.dranotix.android.shared.util;

import java.util.Map;

public interface SmartUrl {

    ParameterSetter append();

    ParameterSetter appendEncoded();

    String getEventId();

    String getArtistId();

    String getVenueId();

    boolean isBlacklisted();

    boolean isEvent();

    boolean isTMOLAppView();

    boolean isCheckout();

    boolean isMyEventsDetails();

    boolean isMyEvents();

    boolean isMyEventsUpcoming();

    boolean isMyEventsPast();

    boolean isArtist();

    boolean isQueue();

    boolean isVenue();

    boolean isIdentity();

    boolean isAndroidPayRedirection();

    boolean isCCPCO2Checkout();

    boolean isICCPCO2Checkout();

    boolean isICCPUser();

    boolean isICCPApplication();

    boolean isEditBilling();

    String getRerouteUrl();


    boolean isObrenor();

    boolean isTicketmaster();

    boolean isTicketweb();

    boolean isWww();

    boolean isAustralia();

    boolean isUnitedKingdom();

    boolean isNewZealand();

    boolean isIreland();

    boolean isMexico();

    boolean isDistil();

    boolean isMyOrdersTransfer();

    boolean isMyOrdersSell();

    boolean isGoogleMap();

    boolean isThirdParty();


    boolean isRestricted();

    boolean isPlatformAndroid();

    /**
     * Building is two stages: an entry point picks the target, optionally taking an id, then the
     * returned ParameterSetter adds parameters.
     */
    interface Builder {

        ParameterSetter event(String eventId);

        ParameterSetter artist(String artistId);

        ParameterSetter venue(String venueId);

        ParameterSetter myEvents();

        ParameterSetter onBoardingWelcome();

        ParameterSetter onBoardingPrivacy();

        ParameterSetter onBoardingLocation();

        ParameterSetter onBoardingPush();

        ParameterSetter managePayments();

    }

    /**
     * Every method except build returns a ParameterSetter so calls chain; custom accepts either
     * one key and value or a whole map.
     */
    interface ParameterSetter {

        ParameterSetter tmol();

        ParameterSetter demand();

        ParameterSetter iccp();

        ParameterSetter smartQue();

        ParameterSetter language();

        ParameterSetter platform();

        ParameterSetter consentVendors();

        ParameterSetter consentCategories();

        ParameterSetter custom(String key, String value);

        ParameterSetter custom(Map<String, String> params);

        String build();

    }

}
