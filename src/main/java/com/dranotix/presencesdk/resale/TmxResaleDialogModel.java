/*
 * Builds and sends resale listing requests for two ticket backends, a host one and an Archtics
 * one, and reports their results to analytics. initiateResale and updateResalePostingPrice first
 * store the tickets, cleaned price, payout method and backend choice in fields. They then pick a
 * URL by the per-backend MFA flag, build a JSON body from the first cached posting policy, and
 * pass both access tokens to the postings API. The response consumer sends analytics events that
 * read those same fields, so the fields must be set before the request is sent. It then reports
 * success or an error code to the caller through ModelResponse.
 */
package com.dranotix.presencesdk.resale;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.util.Consumer;

import com.dranotix.presencesdk.event_tickets.TmxEventTicketsResponseBody;
import com.dranotix.presencesdk.eventanalytic.AnalyticsApi;
import com.dranotix.presencesdk.eventanalytic.AnalyticsConstants;
import com.dranotix.presencesdk.eventanalytic.PresenceAnalytics;
import com.dranotix.presencesdk.eventanalytic.PresenceEventAnalytics;
import com.dranotix.presencesdk.login.ConfigManager;
import com.dranotix.presencesdk.login.TMLoginApi;
import com.dranotix.presencesdk.login.TokenManager;
import com.dranotix.presencesdk.resale.posting.PostingPolicyCache;
import com.dranotix.presencesdk.util.Log;
import com.dranotix.presencesdk.util.ResaleUrlUtils;

import java.net.HttpURLConnection;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Holds per-request state in mutable fields that the asynchronous response handlers read later.
 * Overlapping calls on one instance therefore share and overwrite that state.
 */
@SuppressWarnings("WeakerAccess")
public class TmxResaleDialogModel {
    private static final String TAG = "TmxResaleDialogModel";
    private static final String PRICING_MODEL_FIXED = "fixed";
    /**
     * Default expiration offset for an Archtics listing, used only when no Archtics posting policy
     * is cached.
     */
    private static final int EXPIRATION_CUTOFF = 30;
    /**
     * Caps how many required seat descriptions are copied from the Archtics policy into a new
     * listing body.
     */
    private static final int SEAT_DESCRIPTION_MAX_COUNT = 3;

    private ConfigManager mConfigManager;
    private TmxResalePostingsApi mResalePostingsApi;
    private TokenManager mTokenManager;
    private PresenceEventAnalytics mPresenceEventAnalytics;
    private AnalyticsApi mProxyAnalyticsApi;
    /**
     * Posting being edited, set by updateResalePostingPrice and read by the edit analytics event
     * as the posting id.
     */
    private String editPostingId;
    private String chosenPayoutMethod;
    /**
     * Tickets of the current request. The bodies and analytics read element 0 for event data, and
     * the analytics also use the list size as a ticket count.
     */
    private List<TmxEventTicketsResponseBody.EventTicket> resaleTickets = new ArrayList<>();
    /**
     * Price after removeLocaleSymbolsFromPrice, so it is "" when parsing failed. It is sent in
     * edit bodies and used in analytics.
     */
    private String salePrice = "";
    /**
     * Chooses which backend's token is refreshed when a response fails, and the value is read at
     * response time rather than at call time.
     */
    private boolean mIsHost;

    /**
     * Keeps the collaborators as given. Every request and analytics path depends on them, so none
     * are replaced later.
     */
    TmxResaleDialogModel(ConfigManager configManager,
                         TmxResalePostingsApi resalePostingsApi,
                         TokenManager tokenManager,
                         PresenceEventAnalytics presenceAnalytics,
                         AnalyticsApi proxyAnalyticsApi) {
        mConfigManager = configManager;
        mResalePostingsApi = resalePostingsApi;
        mTokenManager = tokenManager;
        mPresenceEventAnalytics = presenceAnalytics;
        mProxyAnalyticsApi = proxyAnalyticsApi;
    }

    /**
     * Builds the host edit body, which has only a payout price. The amount is the string as
     * passed, and the currency is the minimum-price currency of the first cached host policy. It
     * falls back to "USD" when the list is empty or that policy, its posting policy or its minimum
     * price is null.
     */
    private String getUpdateHostResalePriceBody(String price) {
        Log.d(TAG, "getUpdateHostResalePriceBody() called with: mSalePrice = [" + price + "]");
        List<TmxResalePostingPolicyHostResponseBody.HostPostingPolicy> hostPostingPolicies =
                PostingPolicyCache.getInstance().getPostingPolicyHost();

        TmxResalePriceUpdateHostRequestBody.PayoutPrice payoutPrice = new TmxResalePriceUpdateHostRequestBody.PayoutPrice();
        payoutPrice.mAmount = price;
        if (!hostPostingPolicies.isEmpty()) {
            TmxResalePostingPolicyHostResponseBody.HostPostingPolicy hostPostingPolicy = hostPostingPolicies
                    .get(0);
            if (hostPostingPolicy == null || hostPostingPolicy.mPostingPolicy == null || hostPostingPolicy.mPostingPolicy.mMinimumPrice == null) {
                Log.e(TAG, "getUpdateHostResalePriceBody from policy - posting Policy have no minimum price. USD assumed");
                payoutPrice.mCurrency = "USD";
            } else {
                payoutPrice.mCurrency = hostPostingPolicy.mPostingPolicy.mMinimumPrice.mCurrency;
            }
        } else {
            Log.e(TAG, "getUpdateHostResalePriceBody from policy - posting Policies are empty. USD assumed");
            payoutPrice.mCurrency = "USD";
        }
        TmxResalePriceUpdateHostRequestBody hostPriceUpdateBody = new TmxResalePriceUpdateHostRequestBody();
        hostPriceUpdateBody.mPayoutPrice = payoutPrice;
        return TmxResalePriceUpdateHostRequestBody.toJson(hostPriceUpdateBody);
    }

    /**
     * Builds the Archtics edit body. It returns "" without building anything when eventId is
     * empty.
     */
    private String getUpdateArchticsResalePriceBody(String eventId, String price,
                                                    String chosenPayoutMethod,
                                                    boolean allowSplits,
                                                    List<TmxPostingDetailsResponseBody.TmxPostingItem
                                                            .SeatDescription> seatDescriptions) {

        Log.d(TAG, "getUpdateArchticsResalePriceBody() called with: eventId = ["
                + eventId + "], salePrice = [" + price + "], chosenPayoutMethod = ["
                + chosenPayoutMethod + "], allowSplit = [" + allowSplits
                + "], seatDescriptions = [" + seatDescriptions + "]");
        if (TextUtils.isEmpty(eventId)) {
            return "";
        }
        // Stays "" unless the first cached Archtics policy has a minimum price, and is used for
        // both the body's currency and the payout price currency.
        String payoutCurrency = "";
        List<TmxResalePostingPolicyArchticsResponseBody.ArchticsPostingPolicy> archticsPostingPolicies = PostingPolicyCache.getInstance().getPostingPolicyArchtics();
        if (!archticsPostingPolicies.isEmpty()) {
            TmxResalePostingPolicyArchticsResponseBody.ArchticsPostingPolicy
                    policy = archticsPostingPolicies.get(0);
            if (policy != null && policy.mPostingPolicy != null) {
                if (policy.mPostingPolicy.mMinimumPrice != null) {
                    payoutCurrency = policy.mPostingPolicy.mMinimumPrice.mCurrency;
                }
            }
        }
        TmxResalePriceUpdateArchticsRequestBody.PayoutPrice payoutPrice = new TmxResalePriceUpdateArchticsRequestBody.PayoutPrice();
        // Parsed in the US format, so "1,234.50" becomes "1234.5". On a parse failure the payout
        // amount is left unset, while the constructor below still receives the raw price.
        NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.US);
        try {
            payoutPrice.setAmount(String.valueOf(numberFormat.parse(price)));
        } catch (ParseException e) {
            Log.e(TAG, "Failed to format price.", e);
        }
        payoutPrice.setCurrency(payoutCurrency);

        TmxResalePriceUpdateArchticsRequestBody resalePriceUpdateArchticsRequestBody =
                new TmxResalePriceUpdateArchticsRequestBody(payoutCurrency, price, eventId);
        // Add seatDescriptions for request.
        resalePriceUpdateArchticsRequestBody.mSeatDescriptions = new ArrayList<>();
        // Each incoming seat description is mapped one-to-one, so an empty input yields an empty
        // list rather than null in the body.
        if (!seatDescriptions.isEmpty()) {
            TmxResalePriceUpdateArchticsRequestBody.SeatDescription mappedSeatDes;
            for (TmxPostingDetailsResponseBody.TmxPostingItem.SeatDescription seatDes : seatDescriptions) {
                mappedSeatDes = new TmxResalePriceUpdateArchticsRequestBody.SeatDescription(seatDes);
                resalePriceUpdateArchticsRequestBody.mSeatDescriptions.add(mappedSeatDes);
            }
        }
        resalePriceUpdateArchticsRequestBody.mPayoutPrice = payoutPrice;
        resalePriceUpdateArchticsRequestBody.mPayoutMethod = chosenPayoutMethod;
        resalePriceUpdateArchticsRequestBody.mIsAllowSplits = allowSplits;

        return TmxResalePriceUpdateArchticsRequestBody.toJson(resalePriceUpdateArchticsRequestBody);
    }

    /**
     * Builds the body for a new listing, with one shape for the host backend and another for
     * Archtics. Both branches read element 0 of resaleTickets, so the list must not be empty.
     */
    private String getInitiateResalePostBody(List<TmxEventTicketsResponseBody.EventTicket> resaleTickets,
                                             boolean isHost,
                                             String salePrice,
                                             String chosenPayoutMethod) {

        Log.d(TAG, "getInitiateResalePostBody() called with: resaleTickets = ["
                + resaleTickets + "], isHost = [" + isHost + "], salePrice = ["
                + salePrice + "], chosenPayoutMethod = [" + chosenPayoutMethod + "]");
        // Also set by initiateResale before this call; setting it here keeps the field matched to
        // the body actually built.
        this.mIsHost = isHost;
        if (isHost) {
            // Currency stays unset unless the first cached host policy has a minimum price, and
            // unlike the edit body there is no "USD" fallback here.
            TmxInitiateResaleHostPostBody.Price price = new TmxInitiateResaleHostPostBody.Price();

            List<TmxResalePostingPolicyHostResponseBody.HostPostingPolicy> hostPostingPolicies =
                    PostingPolicyCache.getInstance().getPostingPolicyHost();
            TmxResalePostingPolicyHostResponseBody.HostPostingPolicy hostPostingPolicy = null;
            if (!hostPostingPolicies.isEmpty()) {
                hostPostingPolicy = hostPostingPolicies.get(0);
                if (hostPostingPolicy != null && hostPostingPolicy.mPostingPolicy != null) {
                    if (hostPostingPolicy.mPostingPolicy.mMinimumPrice != null) {
                        price.mCurrency = hostPostingPolicy.mPostingPolicy.mMinimumPrice.mCurrency;
                    }
                }
            }

            // The host amount is sent as given. The Archtics branch below parses it first.
            price.mAmount = salePrice;
            // Only logs; an empty amount is still put in the body.
            if (TextUtils.isEmpty(price.mAmount)) {
                Log.e(TAG, "Failure to remove the locale specific symbols in sale price.");
            }

            // Builds one posting id and one seat item per ticket, in ticket order, so the two
            // lists line up index by index.
            List<String> postingIds = new LinkedList<>();
            List<TmxInitiateResaleHostPostBody.SeatItem> seatItems = new LinkedList<>();
            for (TmxEventTicketsResponseBody.EventTicket resaleTicket : resaleTickets) {
                String resaleTicketPostingId = resaleTicket.mSeatPostingId;
                postingIds.add(resaleTicketPostingId);
                TmxInitiateResaleHostPostBody.SeatItem seatItem = new TmxInitiateResaleHostPostBody.SeatItem();
                seatItem.mSeatPostingId = resaleTicket.mSeatPostingId;
                seatItem.mSeat = resaleTicket.mSeatLabel;
                seatItem.mRow = resaleTicket.mRowLabel;
                seatItem.mSection = resaleTicket.mSectionLabel;
                seatItem.mBarcode = resaleTicket.getBarcode();
                seatItem.mIsGA = resaleTicket.isSeatTypeGA();

                // the original face value also serves as the last sold value
                TmxInitiateResaleHostPostBody.Price priceFaceOriginal = new TmxInitiateResaleHostPostBody.Price();
                // The same Price object is assigned to both the face value and the last sold value
                // of this seat.
                priceFaceOriginal.mAmount = resaleTicket.getOriginalFaceValue().amount;
                priceFaceOriginal.mCurrency = resaleTicket.getOriginalFaceValue().currency;
                seatItem.mOriginalFaceValue = priceFaceOriginal;
                seatItem.mLastSoldValue = priceFaceOriginal;
                seatItems.add(seatItem);
            }

            // Only the first ticket's order id and event id are sent, so all tickets are assumed
            // to share one order and event.
            List<String> orderIds = new LinkedList<>();
            orderIds.add(resaleTickets.get(0).mOrderId);

            TmxInitiateResaleHostPostBody body = new TmxInitiateResaleHostPostBody();
            body.mEventId = resaleTickets.get(0).mEventId;
            body.mPayoutPrice = price;
            body.mSeatPostingIds = postingIds;
            // Seat items are attached only when the fan wallet is enabled; otherwise only the
            // posting ids identify the seats.
            if (mConfigManager.isFanWalletEnabled()) {
                body.mSeatItems = seatItems;
            }
            // The clawback instrument comes from the first host policy's refund account, if it has
            // one.
            if (hostPostingPolicy != null && hostPostingPolicy.mRefundAccount != null) {
                body.mClawbackInstrumentId = hostPostingPolicy.mRefundAccount.mId;
            }
            body.mOrderIds = orderIds;

            return TmxInitiateResaleHostPostBody.toJson(body);
        } else {
            List<TmxResalePostingPolicyArchticsResponseBody.ArchticsPostingPolicy>
                    archticsPostingPolicies = PostingPolicyCache.getInstance().getPostingPolicyArchtics();
            TmxInitiateResaleArchticsPostBody.PayoutPrice payoutPrice = new TmxInitiateResaleArchticsPostBody.PayoutPrice();
            // Keeps the raw string if parsing fails. The price is a dot-decimal amount, so it is
            // parsed in the US format whatever the device locale: "1,234.50" is sent as "1234.5".
            payoutPrice.mAmount = salePrice;
            NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.US);
            try {
                // On success this replaces the raw string set just above; on failure the raw
                // string is sent unchanged.
                payoutPrice.mAmount = String.valueOf(numberFormat.parse(salePrice));
            } catch (ParseException e) {
                Log.e(TAG, "Error parsing payout price amount : " + e.getMessage(), e);
            }

            TmxResalePostingPolicyArchticsResponseBody.ArchticsPostingPolicy
                    archticsPostingPolicy = null;
            if (!archticsPostingPolicies.isEmpty()) {
                archticsPostingPolicy = archticsPostingPolicies.get(0);
                if (archticsPostingPolicy != null && archticsPostingPolicy.mPostingPolicy != null) {
                    if (archticsPostingPolicy.mPostingPolicy.mMinimumPrice != null) {
                        payoutPrice.mCurrency = archticsPostingPolicy.mPostingPolicy.mMinimumPrice.mCurrency;
                    }
                }
            }
            // The event id is taken from the first ticket only.
            TmxInitiateResaleArchticsPostBody.Event event = new TmxInitiateResaleArchticsPostBody.Event();
            event.mEventId = resaleTickets.get(0).mEventId;
            String[] rowNumberAndSeatlocation = null;
            List<String> ticketsIds = new LinkedList<>();
            List<TmxInitiateResaleArchticsPostBody.Ticket> apiTicketList = new LinkedList<>();
            if (resaleTickets.get(0).mTicketId != null) {
                // The first ticket id is split on a literal dot: part 1 becomes the section name
                // and part 2 the row name. For example, "E1.S2.R3" gives section "S2" and row
                // "R3". The id needs at least three parts for those reads.
                rowNumberAndSeatlocation = resaleTickets.get(0).mTicketId.split(Pattern.quote("."));
            }
            // Every ticket id goes both into the row's ticket list and into the flat ticketIds
            // list.
            for (TmxEventTicketsResponseBody.EventTicket resaleTicket : resaleTickets) {
                String ticketId = resaleTicket.mTicketId;
                TmxInitiateResaleArchticsPostBody.Ticket ticket = new TmxInitiateResaleArchticsPostBody.Ticket();
                ticket.mTicketId = ticketId;
                apiTicketList.add(ticket);
                ticketsIds.add(resaleTicket.mTicketId);
            }
            TmxInitiateResaleArchticsPostBody.Row row = new TmxInitiateResaleArchticsPostBody.Row();
            if (rowNumberAndSeatlocation != null) {
                row.mRowName = rowNumberAndSeatlocation[2];
            }

            row.mTickets = apiTicketList;
            TmxInitiateResaleArchticsPostBody.Section section = new TmxInitiateResaleArchticsPostBody.Section();
            if (rowNumberAndSeatlocation != null) {
                section.mSectionName = rowNumberAndSeatlocation[1];
            }
            // The row is added only if Section creates its list itself; otherwise it is dropped
            // silently.
            if (section.mRows != null) {
                section.mRows.add(row);
            }


            final List<TmxInitiateResaleArchticsPostBody.SeatDescription> tmxInitiateResaleArchticsPostBodySeatDescriptions =
                    new LinkedList<>();
            // Copies only descriptions marked required, in policy order, and stops once three are
            // collected. Optional ones are skipped entirely and their text is never copied.
            if (archticsPostingPolicy != null && archticsPostingPolicy.mSeatDescriptions != null) {
                for (TmxResalePostingPolicyArchticsResponseBody.ArchticsPostingPolicy.SeatDescription loopSeatDescription :
                        archticsPostingPolicy.mSeatDescriptions) {
                    TmxInitiateResaleArchticsPostBody.SeatDescription seatDescription = new TmxInitiateResaleArchticsPostBody.SeatDescription();
                    seatDescription.mIsRequired = loopSeatDescription.mIsRequired;
                    if (loopSeatDescription.mIsRequired) {
                        seatDescription.mDescription = loopSeatDescription.mDescription;
                        tmxInitiateResaleArchticsPostBodySeatDescriptions.add(seatDescription);
                        if (tmxInitiateResaleArchticsPostBodySeatDescriptions.size() == SEAT_DESCRIPTION_MAX_COUNT) {
                            break;
                        }
                    }
                }
            }
            // Defaults are "fixed" and 30. The pricing model takes the first pricing method of the
            // first policy when present.
            String pricingModel = PRICING_MODEL_FIXED;
            int expiryCutoff = EXPIRATION_CUTOFF;
            if (!archticsPostingPolicies.isEmpty()) {
                if (archticsPostingPolicy != null && archticsPostingPolicy.mPostingPolicy != null &&
                        archticsPostingPolicy.mPostingPolicy.mPricingMethods != null &&
                        !archticsPostingPolicy.mPostingPolicy.mPricingMethods.isEmpty()) {
                    pricingModel = archticsPostingPolicy.mPostingPolicy.mPricingMethods.get(0);
                }
                // The expiration cutoff is taken from the first policy whenever the list is
                // non-empty, even if that policy lacks pricing methods.
                expiryCutoff = archticsPostingPolicies.get(0).mExpirationCutoff;
            }
            TmxInitiateResaleArchticsPostBody archticsPostBody = new TmxInitiateResaleArchticsPostBody();
            archticsPostBody.mExpirationOffset = expiryCutoff;
            // New Archtics listings always allow splits; only the edit path lets the caller
            // choose.
            archticsPostBody.mIsAllowSplits = true;
            archticsPostBody.mPricingModel = pricingModel;
            archticsPostBody.mPayoutMethod = chosenPayoutMethod;
            // As with the rows, the section is attached only if the body already has a sections
            // list.
            if (archticsPostBody.mSections != null) {
                archticsPostBody.mSections.add(section);
            }
            archticsPostBody.mSeatDescriptions = tmxInitiateResaleArchticsPostBodySeatDescriptions;
            archticsPostBody.mTicketIds = ticketsIds;
            archticsPostBody.mEvent = event;
            archticsPostBody.mPayoutPrice = payoutPrice;

            return TmxInitiateResaleArchticsPostBody.toJson(archticsPostBody);
        }
    }

    /**
     * Edits an existing posting. The body and URL are chosen by isHost, and callback gets the
     * tickets and price on success or the error code on failure.
     */
    void updateResalePostingPrice(
            final List<TmxEventTicketsResponseBody.EventTicket> resaleTickets,
            final boolean isHost, final String postingId, final String salePrice,
            String chosenPayoutMethod, boolean allowSplits,
            List<TmxPostingDetailsResponseBody.TmxPostingItem.SeatDescription> seatDescriptions,
            final Consumer<ModelResponse> callback) {

        Log.d(TAG, "updateResalePostingPrice() called with: "
                + "resaleTickets = [" + resaleTickets
                + "], isHost = [" + isHost
                + "], postingId = [" + postingId
                + "], salePrice = [" + salePrice
                + "], chosenPayoutMethod = [" + chosenPayoutMethod
                + "], allowSplit = [" + allowSplits
                + "], seatDescriptions = [" + seatDescriptions + "]");

        // On success it parses the response and sends the edit analytics, which read the fields
        // set below. On failure it refreshes the token for the backend in mIsHost when
        // needRefreshToken matches, then reports null tickets, "" and the error code.
        Consumer<TmxResalePostingsApiImpl.Response> consumer = response -> {
            if (response.getResponse() != null) {
                TmxInitiateResaleResponseBody responseBody = TmxInitiateResaleResponseBody
                        .fromJson(response.getResponse());
                sendResaleUpdateAnalyticsEvent(responseBody);
                // The success result carries the price as the caller gave it, not the cleaned
                // field value, and -1 marks no error.
                callback.accept(new ModelResponse(resaleTickets, salePrice, -1));
            } else {
                if (needRefreshToken(response.getErrorCode(), response.getError())) {
                    mTokenManager.refreshAccessToken(
                            mIsHost ? TMLoginApi.BackendName.HOST : TMLoginApi.BackendName.ARCHTICS);
                }
                callback.accept(new ModelResponse(null, "", response.getErrorCode()));
            }
        };

        // These fields must be set before the request; getEditResaleRequestBody and the analytics
        // handler read them instead of the arguments.
        this.resaleTickets = resaleTickets;
        this.editPostingId = postingId;
        this.chosenPayoutMethod = chosenPayoutMethod;
        this.mIsHost = isHost;

        // With a null or empty ticket list no request is sent and callback is never called.
        if (resaleTickets != null && !resaleTickets.isEmpty()) {
            String url = getEditResaleUrl(isHost, postingId);
            // Must come before the body is built, since getEditResaleRequestBody reads the cleaned
            // salePrice field.
            this.salePrice = removeLocaleSymbolsFromPrice(salePrice);
            String body = getEditResaleRequestBody(isHost, allowSplits, seatDescriptions);
            // Both tokens are always passed; the postings API receives isHost as well.
            String hostToken = mTokenManager.getAccessToken(TMLoginApi.BackendName.HOST);
            String archticsToken = mTokenManager.getAccessToken(TMLoginApi.BackendName.ARCHTICS);
            TmxResalePostingsApiImpl.RequestParameters requestParameters =
                    new TmxResalePostingsApiImpl.RequestParameters(hostToken, archticsToken, url, body, isHost, isMfaEnabled(isHost), consumer);
            mResalePostingsApi.updateResale(requestParameters);
        }
    }

    /**
     * Chooses the host or Archtics edit body from the stored fields. The Archtics case needs
     * resaleTickets to be non-empty for its event id.
     */
    private String getEditResaleRequestBody(boolean isHost, boolean allowSplits,
                                            List<TmxPostingDetailsResponseBody.TmxPostingItem.SeatDescription> seatDescriptions) {
        if (isHost) {
            return getUpdateHostResalePriceBody(salePrice);
        } else {
            return getUpdateArchticsResalePriceBody(resaleTickets.get(0).mEventId, salePrice, chosenPayoutMethod, allowSplits, seatDescriptions);
        }
    }

    /**
     * The edit URL is keyed by posting id and switches to the MFA variant when MFA is on for the
     * chosen backend.
     */
    String getEditResaleUrl(boolean isHost, String postingId) {
        if (isMfaEnabled(isHost)) {
            return ResaleUrlUtils.getUpdatePostingUrlForMFA(postingId);
        } else {
            return ResaleUrlUtils.getUpdatePostingUrl(postingId);
        }
    }


    /**
     * Creates a new listing. It stores state, builds the MFA or plain URL and body, and sends the
     * request with both tokens; callback reports the outcome as in the edit path.
     */
    void initiateResale(final List<TmxEventTicketsResponseBody.EventTicket> resaleTickets,
                        final boolean isHost, final String salePrice, String chosenPayoutMethod,
                        final Consumer<ModelResponse> callback) {
        Log.d(TAG, "initiateResale() called with: resaleTickets = ["
                + resaleTickets + "], isHost = [" + isHost + "], salePrice = ["
                + salePrice + "], chosenPayoutMethod = [" + chosenPayoutMethod + "]");

        Consumer<TmxResalePostingsApiImpl.Response> consumer = response -> {
            if (response.getResponse() != null) {
                TmxInitiateResaleResponseBody responseBody = TmxInitiateResaleResponseBody
                        .fromJson(response.getResponse());
                sendResaleInitiateAnalyticsEvent(responseBody);
                // As in the edit path, the success result carries the raw caller price rather than
                // the cleaned field.
                callback.accept(new ModelResponse(resaleTickets, salePrice, -1));
            } else {
                if (needRefreshToken(response.getErrorCode(), response.getError())) {
                    mTokenManager.refreshAccessToken(
                            mIsHost ? TMLoginApi.BackendName.HOST : TMLoginApi.BackendName.ARCHTICS);
                }
                callback.accept(new ModelResponse(null, "", response.getErrorCode()));
            }
        };

        this.resaleTickets = resaleTickets;
        // Only the field is cleaned: the body builder below receives the raw salePrice argument,
        // and the Archtics branch parses it itself.
        this.salePrice = removeLocaleSymbolsFromPrice(salePrice);
        this.chosenPayoutMethod = chosenPayoutMethod;
        this.mIsHost = isHost;

        String url = getInitiateResaleUrl(isMfaEnabled(isHost));
        String body = getInitiateResalePostBody(resaleTickets, isHost, salePrice, chosenPayoutMethod);
        String hostToken = mTokenManager.getAccessToken(TMLoginApi.BackendName.HOST);
        String archticsToken = mTokenManager.getAccessToken(TMLoginApi.BackendName.ARCHTICS);
        TmxResalePostingsApiImpl.RequestParameters requestParameters =
                new TmxResalePostingsApiImpl.RequestParameters(hostToken, archticsToken, url, body,
                        isHost, isMfaEnabled(isHost), consumer);
        mResalePostingsApi.initiateResale(requestParameters);
    }

    /**
     * Each backend has its own flag. For example, with only mMfaHostEnabled set, this returns true
     * for host and false for Archtics.
     */
    boolean isMfaEnabled(boolean isHost) {
        return (mConfigManager.mMfaHostEnabled && isHost)
                || (mConfigManager.mMfaArchticsEnabled && !isHost);
    }

    /**
     * Picks the MFA listing URL or the plain posting URL; no posting id is needed for a new
     * listing.
     */
    String getInitiateResaleUrl(boolean mfaEnabled) {
        if (mfaEnabled) {
            return ResaleUrlUtils.getInitiateListingMfaUrl();
        } else {
            return ResaleUrlUtils.getInitiatePostingUrl();
        }
    }

    /**
     * The price is a dot-decimal amount from the server, so it is parsed in the US format whatever
     * the device locale: grouping separators are dropped and an integral value comes back without
     * decimals, "1,234.50" gives "1234.5" and "25.00" gives "25". Parsing stops at the first
     * character it cannot read, so "12abc" gives "12". Null input or a string that cannot start a
     * number (such as one with a leading currency symbol) gives "".
     */
    String removeLocaleSymbolsFromPrice(String salePrice) {
        if (salePrice == null) {
            return "";
        }
        NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.US);
        String cleanPrice = "";
        try {
            cleanPrice = String.valueOf(numberFormat.parse(salePrice));
        } catch (ParseException e) {
            Log.e(TAG, String.format("Failure to remove locale specific symbols in sale price: %s.", salePrice));
        }
        return cleanPrice;
    }

    /**
     * A refresh is requested only for HTTP 400 with an error text containing "Unauthorized"
     * (case-sensitive). Other codes, including 401, do not trigger it.
     */
    boolean needRefreshToken(int errorCode, String error) {
        return (errorCode == HttpURLConnection.HTTP_BAD_REQUEST)
                && !TextUtils.isEmpty(error)
                && error.contains("Unauthorized");
    }

    /**
     * Sends the initiate event on the legacy intent channel and the PresenceAnalytics handler with
     * the same bundle. Posting details are forwarded to the proxy API only when the response has a
     * host or Archtics posting.
     */
    void sendResaleInitiateAnalyticsEvent(TmxInitiateResaleResponseBody responseBody) {
        Log.d(TAG, "sendResaleInitiateAnalyticsEvent() called with: responseBody = [" + responseBody + "]");
        Intent intent = new Intent("com.dranotix.presencesdk.eventanalytic.action.RESALEINITIATED");
        Bundle bundle = createBundleWithCommonFields(responseBody, resaleTickets);
        if (resaleTickets != null && !resaleTickets.isEmpty()) {
            // Adds the first ticket as a serializable and the cleaned price, on top of the shared
            // event and fee fields.
            bundle.putSerializable("initiate_resale_ticket_serializable", resaleTickets.get(0));
        }
        bundle.putString("initiate_resale_price", salePrice);
        intent.putExtras(bundle);
        // for backwards compatibility
        mPresenceEventAnalytics.sendAnalyticEvent(intent);
        // the updated analytics implementation
        PresenceAnalytics.AnalyticsData analyticsData = new PresenceAnalytics.AnalyticsData(
                "com.dranotix.presencesdk.eventanalytic.action.RESALEINITIATED", bundle);
        PresenceAnalytics.INSTANCE.getHandler().sendAnalyticsEvent(analyticsData);
        // Without a posting there is nothing to build posting details from, so the proxy tracker
        // is skipped.
        if (responseBody.mHostPosting == null && responseBody.mArchticsPosting == null) {
            return;
        }
        TmxInitiateResaleResponseBody.PostingResult postingResult = responseBody.getPostingResult();
        AnalyticsConstants.PostingDetails postingDetails = new AnalyticsConstants.PostingDetails(postingResult.getTicketCount(), postingResult.getPostingId(), postingResult.getPrice());
        postingDetails.paymentMethod = postingResult.getPayoutMethod();
        // A refund method is recorded only for host postings.
        if (responseBody.mHostPosting != null) {
            postingDetails.refundMethod = postingResult.getRefundMethod();
        }
        mProxyAnalyticsApi.trackPostingInitiated(postingDetails);
    }

    /**
     * Sends the edit event on both analytics channels. Float.parseFloat throws if the stored price
     * is "", which happens when parsing failed.
     */
    void sendResaleUpdateAnalyticsEvent(TmxInitiateResaleResponseBody responseBody) {
        Log.d(TAG, "sendResaleUpdateAnalyticsEvent() called with: responseBody = [" + responseBody + "]");
        Intent intent = new Intent("com.dranotix.presencesdk.eventanalytic.action.RESALEEDITED");
        Bundle bundle = createBundleWithCommonFields(responseBody, resaleTickets);
        bundle.putString("update_resale_posting_id", editPostingId);
        bundle.putFloat("update_resale_price", Float.parseFloat(salePrice));
        intent.putExtras(bundle);
        // for backwards compatibility
        mPresenceEventAnalytics.sendAnalyticEvent(intent);
        // the updated analytics implementation
        PresenceAnalytics.AnalyticsData analyticsData = new PresenceAnalytics.AnalyticsData(
                "com.dranotix.presencesdk.eventanalytic.action.RESALEEDITED", bundle);
        PresenceAnalytics.INSTANCE.getHandler().sendAnalyticsEvent(analyticsData);
        // Unlike initiate, an Archtics "updated" flag alone is enough to reach the proxy tracker
        // even with no posting in the response.
        if (responseBody.mHostPosting == null && responseBody.mArchticsPosting == null && !responseBody.mArchticsUpdated) {
            return;
        }

        AnalyticsConstants.PostingDetails postingDetails = null;
        // if Posting was updated on Archtics backend without a posting in the response, create an analytics object without PostingResult
        if (responseBody.mArchticsUpdated && responseBody.mArchticsPosting == null) {
            // Without a posting result the count falls back to the first ticket's listed count, or
            // 1 if there are no tickets. The id and price come from the stored edit state.
            int ticketCount = 1;
            if (resaleTickets != null && !resaleTickets.isEmpty()) {
                ticketCount = resaleTickets.get(0).mResaleListedCount;
            }
            postingDetails = new AnalyticsConstants.PostingDetails(ticketCount, editPostingId, salePrice);
            // The payout method is derived from the stored chosen method, since the response has
            // no posting to read it from.
            postingDetails.paymentMethod = TmxInitiateResaleResponseBody.ArchticsPosting.getPayoutMethod(chosenPayoutMethod);
        } else {
            TmxInitiateResaleResponseBody.PostingResult postingResult = responseBody.getPostingResult();
            postingDetails = new AnalyticsConstants.PostingDetails(postingResult.getTicketCount(), postingResult.getPostingId(), postingResult.getPrice());
            postingDetails.paymentMethod = postingResult.getPayoutMethod();
            if (responseBody.mHostPosting != null) {
                postingDetails.refundMethod = postingResult.getRefundMethod();
            }
        }
        mProxyAnalyticsApi.trackPostingEdit(postingDetails);
    }


    /**
     * Collects event fields from the first ticket, the ticket count, and fee amounts from a host
     * posting only. Archtics-only responses give zero fees.
     */
    Bundle createBundleWithCommonFields(TmxInitiateResaleResponseBody hostResponseBody,
                                        List<TmxEventTicketsResponseBody.EventTicket> eventTickets) {
        Log.d(TAG, "createBundleWithCommonFields() called with: "
                + "hostResponseBody = [" + hostResponseBody + "], eventTickets = [" + eventTickets + "]");
        Bundle bundle = new Bundle();
        if (eventTickets != null && !eventTickets.isEmpty()) {
            bundle.putString("event_id", eventTickets.get(0).mEventId);
            bundle.putString("event_name", eventTickets.get(0).mEventName);
            bundle.putString("event_date", eventTickets.get(0).mEventDescription);
            bundle.putString("artist_id", eventTickets.get(0).mArtistId);
            bundle.putString("artist_name", eventTickets.get(0).mArtistName);
            bundle.putString("resale_original_face_value",
                    String.valueOf(eventTickets.get(0).getTicketPrice()));
            bundle.putInt("initiate_resale_ticket_count", eventTickets.size());
        }
        float resaleBuyerFee = 0;
        float resaleSellerPayout = 0;
        float resaleSellerFee = 0;
        if (hostResponseBody != null && hostResponseBody.mHostPosting != null) {
            if (hostResponseBody.mHostPosting.mSellerPayout != null && hostResponseBody.mHostPosting.mSellerPayout.mAmount != null) {
                resaleSellerPayout = Float.parseFloat(hostResponseBody.mHostPosting.mSellerPayout.mAmount);
            }
            if (hostResponseBody.mHostPosting.mSellerFee != null && hostResponseBody.mHostPosting.mSellerFee.mAmount != null) {
                resaleSellerFee = Float.parseFloat(hostResponseBody.mHostPosting.mSellerFee.mAmount);
            }
            if (hostResponseBody.mHostPosting.mBuyerCost != null && hostResponseBody.mHostPosting.mBuyerCost.mAmount != null) {
                resaleBuyerFee = Float.parseFloat(hostResponseBody.mHostPosting.mBuyerCost.mAmount);
            }
            // The buyer fee is what the buyer pays minus what the seller receives and the seller's
            // fee. For example, a cost of 120 with a payout of 100 and a seller fee of 10 gives
            // 10. A missing part counts as 0.
            resaleBuyerFee = resaleBuyerFee - resaleSellerPayout - resaleSellerFee;
        }
        bundle.putFloat("resale_buyer_fees", resaleBuyerFee);
        bundle.putFloat("resale_seller_payout", resaleSellerPayout);
        bundle.putFloat("resale_seller_fees", resaleSellerFee);
        return bundle;
    }

    /**
     * Null-safe emptiness check that treats null and zero length alike.
     */
    boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * Result passed to callers. On success it holds the tickets, price and -1; on failure it holds
     * null, "" and the backend error code.
     */
    static class ModelResponse {
        private final List<TmxEventTicketsResponseBody.EventTicket> resaleTickets;
        private final String salePrice;
        private final int errorCode;

        public ModelResponse(List<TmxEventTicketsResponseBody.EventTicket> resaleTickets, String salePrice, int errorCode) {
            this.resaleTickets = resaleTickets;
            this.salePrice = salePrice;
            this.errorCode = errorCode;
        }

        List<TmxEventTicketsResponseBody.EventTicket> getResaleTickets() {
            return resaleTickets;
        }

        String getSalePrice() {
            return salePrice;
        }

        int getErrorCode() {
            return errorCode;
        }
    }
}
