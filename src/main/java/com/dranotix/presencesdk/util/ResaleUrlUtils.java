/*
 * Builds every resale and payout address on one base, the global base URL plus the URL config; ids
 * are appended as given, without encoding.
 */
package com.dranotix.presencesdk.util;

import com.dranotix.presencesdk.TmxGlobalConstants;
import com.dranotix.presencesdk.event_tickets.TmxEventTicketsResponseBody;
import com.dranotix.presencesdk.resale.TmxSetupPaymentAccountView;

/**
 * Addresses of the resale (postings) and payout-account services.
 */
public final class ResaleUrlUtils {
    private ResaleUrlUtils() {
    }

    private static String base() {
        return TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG;
    }

    public static String getInitiatePostingUrl() {
        return base() + "/postings";
    }

    /**
     * MFA variants add "/mfa" before the same path their plain counterparts use.
     */
    public static String getInitiateListingMfaUrl() {
        return base() + "/mfa/postings";
    }

    public static String getUpdatePostingUrl(String postingId) {
        return base() + "/postings/" + postingId;
    }

    public static String getUpdatePostingUrlForMFA(String postingId) {
        return base() + "/mfa/postings/" + postingId;
    }

    /**
     * The posting of the ticket, at the host or the team back end.
     */
    public static String getCancelPostingsUrl(TmxEventTicketsResponseBody.EventTicket ticket) {
        // The ticket's posting id wins and the seat posting id is used only when it is null; the
        // host flag is appended as its text, e.g. "?host=true".
        String postingId = ticket.mPostingId != null ? ticket.mPostingId : ticket.mSeatPostingId;
        return base() + "/postings/" + postingId + "?host=" + ticket.mIsHostTicket;
    }

    public static String getPaymentCertificateUrl() {
        return base() + "/payments/certificate";
    }

    public static String getFanWalletTokenUrl() {
        return base() + "/payments/fanwallet/token";
    }

    public static String getAddBankAccountUrl() {
        return base() + "/payments/bank";
    }

    public static String getEditBankAccountUrl(String walletId) {
        return base() + "/payments/bank/" + walletId;
    }

    /**
     * Yields the same address as getEditBankAccountUrl for a wallet id.
     */
    public static String getDeleteBankAccountUrl(String walletId) {
        return base() + "/payments/bank/" + walletId;
    }

    public static String getEditCreditCardUrl(String walletId) {
        return base() + "/payments/card/" + walletId;
    }

    /**
     * Debit cards receive payouts; credit cards are refund accounts.
     */
    public static String constructAddNewCardRequestUrl(TmxSetupPaymentAccountView.PaymentCard paymentCard) {
        // Only DEBIT chooses the debit-card path; any other value, null included, gives
        // "/payments/card".
        return base() + (paymentCard == TmxSetupPaymentAccountView.PaymentCard.DEBIT
                ? "/payments/debitcard" : "/payments/card");
    }

    public static String constructDeleteCardUrl(TmxSetupPaymentAccountView.PaymentCard paymentCard, String walletId) {
        // Example: DEBIT and wallet "w1" give base + "/payments/debitcard/w1".
        return constructAddNewCardRequestUrl(paymentCard) + "/" + walletId;
    }
}
