/*
 * Labels each kind of SDK request with one enum constant. The constant is set as the Volley
 * request's tag and compared by identity.
 */
package com.dranotix.presencesdk.network;

/**
 * Tags set on the SDK's Volley requests, so that requests of one kind can be recognised (retry
 * policy) or cancelled together (request queue).
 */
public enum RequestTag {
    GET_ALL_EVENTS,
    GET_ALL_TICKETS,
    /**
     * This constant and the two after it mark the ticket-information requests that
     * TmxNetworkRequestQueue counts as one batch.
     */
    GET_EVENT_ORDER,
    GET_RESELL_INFO,
    GET_TRANSFER_INFO,
    GET_RESELL_POLICY,
    GET_PAID_PRICE,
    GET_PAYMENT_CERT,
    START_RESELL,
    UPDATE_RESELL_PRICE,
    CANCEL_RESELL,
    START_TRANSFER,
    CANCEL_TRANSFER,
    ADD_BANK_ACCOUNT,
    EDIT_BANK_ACCOUNT,
    DELETE_BANK_ACCOUNT,
    ADD_CARD_ACCOUNT,
    REMOVE_CARD_ACCOUNT,
    GET_TERMS_OF_USE,
    ACCEPT_TERMS_OF_USE,
    RESEND_VERIFICATION_CODE,
    SUBMIT_VERIFICATION_CODE,
    LOAD_INVITES
}
