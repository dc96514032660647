/*
 * Immutable value object carrying what a ticket header needs: event texts and image, sponsor
 * image, third-party order state, display flags and optional promoter branding. All fields are set
 * once in the constructor and read through getters, and the branding logo is the only derived
 * value.
 */
package com.dranotix.presencesdk.event_tickets;

import com.dranotix.presencesdk.eventlist.TmxEventListResponseBody;

class TicketImageData {
    private final boolean mIsBrandingTicket;
    private final String mEventName;
    private final String mEventDescription;
    private final String mEventImage;
    private final String mSponsorImage;
    private final TmxSingleTicketPresenter.ThirdPartyOrderState mThirdPartyOrderState;
    private final boolean mShowTMVerifiedLogo;
    private final boolean mStreamingEvent;
    private final TmxEventListResponseBody.PromoterBranding mPromoterBranding;

    /**
     * No argument is checked, so any string or the branding may be null, and the getters return it
     * as given.
     */
    public TicketImageData(boolean isBrandingTicket, String eventName, String eventDescription, String eventImage, String sponsorImage, TmxSingleTicketPresenter.ThirdPartyOrderState thirdPartyOrderState, boolean showTMVerifiedLogo, boolean streamingEvent, TmxEventListResponseBody.PromoterBranding promoterBranding) {
        mIsBrandingTicket = isBrandingTicket;
        mEventName = eventName;
        mEventDescription = eventDescription;
        mEventImage = eventImage;
        mSponsorImage = sponsorImage;
        mThirdPartyOrderState = thirdPartyOrderState;
        mShowTMVerifiedLogo = showTMVerifiedLogo;
        mStreamingEvent = streamingEvent;
        mPromoterBranding = promoterBranding;
    }

    public boolean isBrandingTicket() {
        return mIsBrandingTicket;
    }

    public String getEventName() {
        return mEventName;
    }

    public String getEventDescription() {
        return mEventDescription;
    }

    public String getEventImage() {
        return mEventImage;
    }

    public String getSponsorImage() {
        return mSponsorImage;
    }

    public TmxSingleTicketPresenter.ThirdPartyOrderState getThirdPartyOrderState() {
        return mThirdPartyOrderState;
    }

    public boolean showTMVerifiedLogo() {
        return mShowTMVerifiedLogo;
    }

    public boolean isStreamingEvent() {
        return mStreamingEvent;
    }

    /**
     * Picks the first non-null of brandedUrl3, brandedUrl2 and brandedUrl1; for example, with url3
     * null and url2 and url1 set, it returns url2. It returns null when there is no branding or
     * all three are null; an empty string is not null and is returned as is.
     */
    public String getPromoterBrandingLogo() {
        if(mPromoterBranding != null) {
            if (mPromoterBranding.brandedUrl3 != null) {
                return mPromoterBranding.brandedUrl3;
            } else if (mPromoterBranding.brandedUrl2 != null) {
                return mPromoterBranding.brandedUrl2;
            } else if (mPromoterBranding.brandedUrl1 != null) {
                return mPromoterBranding.brandedUrl1;
            }
        }
        return null;
    }
}
