/*
 * Collects the URLs a My Events page has to recognise and answers whether a given URL is one of
 * them. Builder.build reads the receipt URL and each ticket's transfer and print URL from the
 * order details, and takes the privacy, identity and order URLs from string resources. It then
 * hands all six to the private constructor, so the Builder is the only way to get an instance. The
 * checks match in two ways: receipt, transfer and print need an exact match, while privacy,
 * identity and order match when the page URL contains them.
 */
package com.dranotix.mobile.android.library.iccp.myevents.tracking;

import android.text.TextUtils;

import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.mobile.android.library.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ICCPMyEventsExtraUrls {
    private final String receiptUrl;
    private final List<String> transferUrls;
    private final List<String> printUrls;
    private final String privacyUrl;
    private final String identityUrl;
    private final String ICCPOrderUrl;

    /**
     * The lists are kept as passed in, so build is the only place that fills them.
     */
    private ICCPMyEventsExtraUrls(final String receiptUrl, final List<String> transferUrls, final List<String> printUrls, final String privacyUrl, final String identityUrl, final String ICCPOrderUrl) {
        this.receiptUrl = receiptUrl;
        this.transferUrls = transferUrls;
        this.printUrls = printUrls;
        this.privacyUrl = privacyUrl;
        this.identityUrl = identityUrl;
        this.ICCPOrderUrl = ICCPOrderUrl;
    }

    public boolean isReceiptUrl(String url) {
        return receiptUrl.equals(url);
    }

    public boolean isTransferUrl(final String url) {
        return transferUrls.contains(url);
    }

    /**
     * True when the page URL contains the privacy URL anywhere, so longer URLs with paths or
     * queries still match.
     */
    public boolean isPrivacyUrl(final String url) {
        return url.contains(privacyUrl);
    }

    /**
     * Same substring match as the privacy check, applied to the identity URL resource.
     */
    public boolean isIdentityUrl(final String url) {
        return url.contains(identityUrl);
    }

    public boolean isPrintUrl(final String url) {
        return printUrls.contains(url);
    }

    /**
     * Substring match against the order URL resource built in build.
     */
    public boolean isICCPOrder(final String url) {
        return url.contains(ICCPOrderUrl);
    }

    public static final class Builder {

        private ICCPMyEventsWebOrderDetails orderDetails;

        /**
         * Optional: without order details, build keeps the receipt URL as an empty string and both
         * ticket URL lists empty.
         */
        public Builder fromOrderDetails(final ICCPMyEventsWebOrderDetails orderDetails) {
            this.orderDetails = orderDetails;
            return this;
        }

        public ICCPMyEventsExtraUrls build() {
            String receiptUrl = "";
            List<String> printUrlList = Collections.emptyList();
            List<String> transferUrlList = Collections.emptyList();
            if (orderDetails != null) {
                if (!TextUtils.isEmpty(orderDetails.getReceiptUrl())) {
                    receiptUrl = orderDetails.getReceiptUrl();
                }

                // One transfer entry and one print entry per ticket, in ticket order, holding
                // whatever each getter returns.
                if (orderDetails.getTickets() != null) {
                    transferUrlList = new ArrayList<>(orderDetails.getTickets().size());
                    printUrlList = new ArrayList<>(orderDetails.getTickets().size());

                    for (ICCPMyEventsWebPurchasedTicket ticket : orderDetails.getTickets()) {
                        transferUrlList.add(ticket.getTransferUrl());
                        printUrlList.add(ticket.getPrintUrl());
                    }
                }
            }

            // The privacy URL resource is formatted with "co.uk" on a United Kingdom build and
            // "ie" otherwise; all three resource URLs are read again on every build call.
            final String privacyUrl = SharedToolkit.isUnitedKingdomBuild() ? SharedToolkit.getApplicationContext().getResources().getString(R.string.privacy_url, "co.uk") :
                    SharedToolkit.getApplicationContext().getResources().getString(R.string.privacy_url, "ie");
            final String identityUrl = SharedToolkit.getApplicationContext().getString(R.string.identity_url);
            final String iccpOrderUrl = SharedToolkit.getApplicationContext().getString(R.string.icpp_user_url);
            return new ICCPMyEventsExtraUrls(receiptUrl, transferUrlList, printUrlList, privacyUrl, identityUrl, iccpOrderUrl);
        }
    }
}
