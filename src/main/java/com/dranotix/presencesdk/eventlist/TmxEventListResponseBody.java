/*
 * Parses a JSON event-list payload with Gson into a tree of plain data holders and hands the
 * events back to callers. The outer body holds the "_links" block, the "events" array and any
 * "alert_messages". Each TmEvent carries its date, image, venue, attraction, host orders,
 * branding, health-check and ticket-management blocks as nested objects. Typical flow is fromJson,
 * then getEvents, then reading each TmEvent through its getters or public fields. Some ticket
 * counts can be overwritten afterwards through setters, and nothing is shared between events
 * beyond what the parser puts in.
 */
package com.dranotix.presencesdk.eventlist;

import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.dranotix.presencesdk.common.TmxAlertMessageResponseObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class TmxEventListResponseBody {
    private static final String KEY_NAME = "name";
    /**
     * New TmEvent objects start with this marker in memberIdFilter; a "member_id_filter" value in
     * the JSON replaces it.
     */
    public static final String MEMBER_ID_FOR_HOST = "*HOST*";

    /**
     * Starts as an empty Link, so a payload without "_links" still gives a non-null object. A JSON
     * null for the key does replace it with null, because Gson writes null into non-primitive
     * fields.
     */
    @SerializedName("_links")
    Link mLink = new Link();
    /**
     * An explicit "events": null in the JSON sets this field to null, which is why getEvents
     * checks for null before copying.
     */
    @SerializedName("events")
    List<TmEvent> mEvents = new ArrayList<>();

    /**
     * Has no initializer, so it stays null when the payload has no "alert_messages" key, and
     * getAlertMessages passes that null straight through.
     */
    @SerializedName("alert_messages")
    List<TmxAlertMessageResponseObject> alertMessages;

    public List<TmxAlertMessageResponseObject> getAlertMessages() {
        return alertMessages;
    }

    /**
     * Builds a fresh Gson with default settings on each call. Unknown JSON keys are ignored, and
     * missing keys leave field defaults in place. Gson returns null for null or empty input and
     * throws JsonSyntaxException for malformed JSON, so callers must handle both outcomes.
     */
    public static TmxEventListResponseBody fromJson(String json){
        return new GsonBuilder().create().fromJson(json, TmxEventListResponseBody.class);
    }

    /**
     * Mirrors the shape {"self": {"href": ...}}, and is used both for the body's "_links" and for
     * each event's "_links".
     */
    class Link implements Serializable {

        /**
         * A fixed serialVersionUID keeps the Java-serialized form stable across builds; each
         * nested class here declares its own distinct value.
         */
        static final long serialVersionUID = 483512842904273L;

        @SerializedName("self")
        Self mSelf = new Self();

        /**
         * Has no toString of its own, so Link.toString prints Object's default class-name-and-hash
         * text for mSelf rather than the href.
         */
        private class Self implements Serializable {

            static final long serialVersionUID = 483512842904274L;
            @SerializedName("href")
            String mHref;
        }

        @Override
        public String toString() {
            return "Link{" +
                    "mSelf=" + mSelf +
                    '}';
        }
    }

    public class TmEvent implements Serializable {
        static final long serialVersionUID = 483512842904272L;

        @SerializedName("archtics_event_code")
        public String mArchticsEventCode;
        @SerializedName("change_status")
        String mChangeStatus;
        @SerializedName("description")
        String mDescription;
        @SerializedName("event_code")
        String mEventCode;
        @SerializedName("event_status")
        String mEventStatus;
        @SerializedName("event_type_name")
        String mEventTypeName;
        @SerializedName("name")
        public String mName;
        @SerializedName("host_event")
        boolean mHostEvent;
        /**
         * getEventOrderIds returns this same list instance, so changes made through it show up
         * here.
         */
        @SerializedName("host_order_ids")
        public List<String> mHostOrderIds = new ArrayList<>();
        @SerializedName("past_event")
        private boolean mPastEvent;
        @SerializedName("_large")
        String mLarge;

        @SerializedName("third_party_resale")
        boolean mThirdPartyResale;
        /**
         * This key is camelCase while most keys are snake_case; each name must match the payload
         * exactly or the field stays at its default.
         */
        @SerializedName("hostOrderModel")
        String mHostOrderModel;
        /**
         * Has no annotation, so it is read only from a key literally named "archticsEventId". It
         * is separate from mArchticsEventId, which comes from "event_id" and is what
         * getArchticsEventId returns; this one only appears in toString.
         */
        private String archticsEventId;

        /**
         * "count_ticket" feeds this field while "ticket_count" feeds mTicketCountForInAppTransfer;
         * swapping the two annotations would cross the values.
         */
        @SerializedName(value = "count_ticket")
        public int mTicketCount;
        /**
         * The key contains a hyphen, which is legal in JSON and can only be mapped through the
         * annotation.
         */
        @SerializedName("count_transfer-complete")
        public int mTransferCompleteCount;
        @SerializedName("count_transfer")
        public int mTransferCount;
        @SerializedName("count_resale_sold")
        public int mResaleSoldCount;
        @SerializedName("ticket_count")
        int mTicketCountForInAppTransfer;
        @SerializedName("count_resale")
        public int mResaleCount;
        /**
         * Can be written through setLastUpdate but has no getter here; it is otherwise only
         * visible in toString.
         */
        @SerializedName("last_update")
        long lastUpdate;

        /**
         * Kept as a String so that absence can be told apart from false. Gson's string adapter
         * also accepts a JSON boolean here, turning true into "true", which canBeSold then reads.
         */
        @SerializedName("canBeSold")
        String canBeSold;
        @SerializedName("canBeTransfered")
        String canBeTransfered;

        @SerializedName("host_orders")
        public List<HostOrder> mHostOrders = new ArrayList<>();

        @SerializedName("_links")
        Link mLink = new Link();

        @SerializedName("event_date")
        public EventDate mEventDate = new EventDate();

        @SerializedName("event_image")
        public EventImage mEventImage = new EventImage();

        @SerializedName("venue")
        public Venue mVenue = new Venue();

        @SerializedName("attraction")
        public Attraction mAttraction = new Attraction();

        /**
         * Preset to MEMBER_ID_FOR_HOST ("*HOST*") on construction.
         */
        @SerializedName("member_id_filter")
        public String memberIdFilter = MEMBER_ID_FOR_HOST;

        /**
         * Has no initializer, unlike venue or date, so it is null when "health_check" is absent;
         * the same holds for mPromoterBranding and ticketManagement.
         */
        @SerializedName("health_check")
        public HealthCheck mHealthCheck;

        @SerializedName("promoter_branding")
        public PromoterBranding mPromoterBranding;

        @SerializedName("unique_id")
        public String tapEventId;

        @SerializedName("event_id")
        public String mArchticsEventId;

        /**
         * No annotation, so Gson fills it only from a key named "eventId". It is independent of
         * tapEventId ("unique_id") and mArchticsEventId ("event_id").
         */
        public String eventId;

        @SerializedName("host_event_id")
        public String mHostEventId;

        @SerializedName("streaming_event")
        public boolean streamingEvent;
        @SerializedName("use_tmtt")
        boolean useTmtt;

        @SerializedName("sportxr_event")
        public boolean isSportXREvent = false;

        @SerializedName("series_master")
        boolean seriesMaster;

        @SerializedName("series_child")
        boolean seriesChild;

        @SerializedName("f2f_exchange_enabled")
        boolean mF2FExchangeEnabled;
        @SerializedName("ticket_management")
        public TicketManagement ticketManagement;

        /**
         * These three fields carry no annotation and are not transient, so Gson maps them by their
         * own names and toString prints them, while the setters and getters below let callers
         * change the sent count.
         */
        public String mColor;
        public int mTransferSentCount;
        public boolean hasAddToPhoneBannerShown;

        public boolean isPastEvent() {
            return mPastEvent;
        }

        public String getEventName() {
            return mName;
        }

        public List<HostOrder> getHostOrders() {
            return mHostOrders;
        }

        public String getEventCode() {
            return mEventCode;
        }

        public boolean isHostEvent() {
            return mHostEvent;
        }

        public Venue getVenue() {
            return mVenue;
        }

        public EventDate getEventDate() {
            return mEventDate;
        }

        public EventImage getEventImage() {
            return mEventImage;
        }

        /**
         * Returns the live list rather than a copy, unlike getEvents on the body; being final,
         * subclasses cannot override it.
         */
        public final List<String> getEventOrderIds() {
            return mHostOrderIds;
        }

        public String getHostEventId() {
            return mHostEventId;
        }

        public String getArchticsEventId() {
            return mArchticsEventId;
        }

        public int getTicketCount() {
            return mTicketCount;
        }

        public int getTicketCountForInAppTransfer() {
            return mTicketCountForInAppTransfer;
        }

        /**
         * These setters overwrite the parsed counts in place with no range checks, so a negative
         * or stale value is stored as given.
         */
        public void setTicketCount(int ticketCount) {
            mTicketCount = ticketCount;
        }

        public int getTransferCount() {
            return mTransferCount;
        }

        public String getEventStatus() {
            return mEventStatus;
        }

        public void setTransferCount(int transferCount) {
            mTransferCount = transferCount;
        }

        public int getResaleSoldCount() {
            return mResaleSoldCount;
        }

        public void setResaleSoldCount(int resaleSoldCount) {
            mResaleSoldCount = resaleSoldCount;
        }

        public int getTransferCompleteCount() {
            return mTransferCompleteCount;
        }

        public void setTransferCompleteCount(int transferCompleteCount) {
            mTransferCompleteCount = transferCompleteCount;
        }

        public int getTransferSentCount() {
            return mTransferSentCount;
        }

        public void setTransferSentCount(int transferSentCount) {
            mTransferSentCount = transferSentCount;
        }

        public int getResaleCount() {
            return mResaleCount;
        }

        public void setResaleCount(int resaleCount) {
            mResaleCount = resaleCount;
        }

        public void setLastUpdate(long update) {
            lastUpdate = update;
        }

        public String getTapEventId() {
            return tapEventId;
        }

        public boolean isSeriesChild() {
            return seriesChild;
        }

        /**
         * A null or empty string counts as transferable. Otherwise Boolean.valueOf is true only
         * for "true" in any letter case, so "True" gives true, while "1" or "yes" give false.
         */
        boolean canBeTransfered() {
            if (TextUtils.isEmpty(canBeTransfered))
                return true;
            return Boolean.valueOf(canBeTransfered);
        }

        /**
         * Same rule as canBeTransfered: a missing or empty value means true, and only a
         * case-insensitive "true" keeps it true otherwise.
         */
        boolean canBeSold() {
            if (TextUtils.isEmpty(canBeSold))
                return true;
            return Boolean.valueOf(canBeSold);
        }

        public boolean isF2FExchangeEnabled() {
            return mF2FExchangeEnabled;
        }

        public boolean isStreamingEvent() {
            return streamingEvent;
        }

        @Override
        public String toString() {
            // Prints nearly every field, with nested objects going through their own toString;
            // null members print as "null" instead of failing.
            return "TmEvent{" +
                    "mArchticsEventId='" + mArchticsEventId + '\'' +
                    ", mHostEventId='" + mHostEventId + '\'' +
                    ", tapEventId='" + tapEventId + '\'' +
                    ", mArchticsEventCode='" + mArchticsEventCode + '\'' +
                    ", mDescription='" + mDescription + '\'' +
                    ", mEventCode='" + mEventCode + '\'' +
                    ", mEventTypeName='" + mEventTypeName + '\'' +
                    ", mName='" + mName + '\'' +
                    ", mHostEvent=" + mHostEvent +
                    ", mHostOrderIds=" + mHostOrderIds +
                    ", mHostOrders=" + mHostOrders +
                    ", mPastEvent=" + mPastEvent +
                    ", mHostOrderModel='" + mHostOrderModel + '\'' +
                    ", mLarge='" + mLarge + '\'' +
                    ", mLink=" + mLink +
                    ", mEventDate=" + mEventDate +
                    ", mEventImage=" + mEventImage +
                    ", mVenue=" + mVenue +
                    ", mAttraction=" + mAttraction +
                    ", mEventStatus='" + mEventStatus + '\'' +
                    ", mThirdPartyResale=" + mThirdPartyResale +
                    ", mF2FExchangeEnabled=" + mF2FExchangeEnabled +
                    ", seriesMaster=" + seriesMaster +
                    ", seriesChild=" + seriesChild +
                    ", memberIdFilter='" + memberIdFilter + '\'' +
                    ", mTicketCount=" + mTicketCount +
                    ", mTicketCountForInAppTransfer=" + mTicketCountForInAppTransfer +
                    ", mTransferCount=" + mTransferCount +
                    ", mResaleSoldCount=" + mResaleSoldCount +
                    ", mTransferCompleteCount=" + mTransferCompleteCount +
                    ", mResaleCount=" + mResaleCount +
                    ", lastUpdate=" + lastUpdate +
                    ", canBeTransfered='" + canBeTransfered + '\'' +
                    ", canBeSold='" + canBeSold + '\'' +
                    ", streamingEvent=" + streamingEvent +
                    ", mPromoterBranding=" + mPromoterBranding +
                    ", mHealthCheck=" + mHealthCheck +
                    ", useTmtt=" + useTmtt +
                    ", ticketManagement=" + ticketManagement +
                    ", isSportXREvent=" + isSportXREvent +
                    ", mChangeStatus='" + mChangeStatus + '\'' +
                    ", archticsEventId='" + archticsEventId + '\'' +
                    ", hasAddToPhoneBannerShown=" + hasAddToPhoneBannerShown +
                    '}';
        }
    }

    /**
     * Static, so Gson can build it through its implicit no-arg constructor. The three logo URLs
     * and the colour are raw strings from "promoter_branding".
     */
    public static class PromoterBranding implements Serializable {
        static final long serialVersionUID = 483512842904280L;

        @SerializedName("branded_logo_url_1")
        public String brandedUrl1;

        @SerializedName("branded_logo_url_2")
        public String brandedUrl2;

        @SerializedName("branded_logo_url_3")
        public String brandedUrl3;

        @SerializedName("color")
        public String color;

        @Override
        public String toString() {
            return "PromoterBranding{" +
                    "brandedUrl1='" + brandedUrl1 + '\'' +
                    ", brandedUrl2='" + brandedUrl2 + '\'' +
                    ", brandedUrl3='" + brandedUrl3 + '\'' +
                    ", color='" + color + '\'' +
                    '}';
        }
    }

    /**
     * One element of "host_orders". It holds several identifier forms of the same order (id,
     * display, legacy, encoded and number) exactly as sent.
     */
    public class HostOrder implements Serializable {

        static final long serialVersionUID = 4835128422848216433L;

        @SerializedName("order_status")
        public String mOrderStatus;

        @SerializedName("order_id")
        public String mOrderId;

        @SerializedName("display_order_id")
        public String mDisplayOrderId;

        @SerializedName("legacy_order_id")
        public String mLegacyOrderId;

        @SerializedName("encoded_order_id")
        public String mEncodedOrderId;

        @SerializedName("order_number")
        public String mOrderNumber;

        @Override
        public String toString() {
            return "HostOrder{" +
                    "mOrderId='" + mOrderId + '\'' +
                    ", mDisplayOrderId='" + mDisplayOrderId + '\'' +
                    ", mLegacyOrderId='" + mLegacyOrderId + '\'' +
                    ", mEncodedOrderId='" + mEncodedOrderId + '\'' +
                    ", mOrderStatus='" + mOrderStatus + '\'' +
                    ", mOrderNumber='" + mOrderNumber + '\'' +
                    '}';
        }
    }

    /**
     * Parsed from the "venue" object. Address and geolocation start as empty objects, so the
     * getters return non-null unless the JSON sends an explicit null.
     */
    public static class Venue implements Serializable {
        static final long serialVersionUID = 483512842904277L;
        @SerializedName("name")
        public String mName;
        @SerializedName("timezone")
        public String mTimeZone;
        @SerializedName("venue_id")
        String mVenueId;
        @SerializedName("address")
        Address mAddress = new Address();

        @SerializedName("geolocation")
        GeoLocation mGeoLocation = new GeoLocation();

        public Address getAddress() {
            return mAddress;
        }

        public String getVenueName() {
            return mName;
        }

        public String getVenueId() {
            return mVenueId;
        }

        public GeoLocation getGeoLocation(){
            return mGeoLocation;
        }

        /**
         * Joins city, region and country with single spaces, skipping null or empty parts. For
         * example, city "Austin", region "" and country "US" give "Austin US". A null address
         * gives "" instead of throwing.
         */
        String getVenueAddress() {
            if (mAddress == null) {
                return "";
            }
            StringBuilder addressStr = new StringBuilder();

            if (!TextUtils.isEmpty(mAddress.mCity)) {
                addressStr.append(mAddress.mCity);
            }
            if (!TextUtils.isEmpty(mAddress.mRegion)) {
                // A space is added only after something has already been appended, so there is
                // never a leading space; for example, an empty city with region "TX" gives "TX".
                if (addressStr.length() > 0) {
                    addressStr.append(' ');
                }
                addressStr.append(mAddress.mRegion);
            }
            if (!TextUtils.isEmpty(mAddress.mCountry)) {
                if (addressStr.length() > 0) {
                    addressStr.append(' ');
                }
                addressStr.append(mAddress.mCountry);
            }

            return addressStr.toString();
        }

        @Override
        public String toString() {
            return "Venue{" +
                    "mName='" + mName + '\'' +
                    ", mTimeZone='" + mTimeZone + '\'' +
                    ", mVenueId='" + mVenueId + '\'' +
                    ", mAddress=" + mAddress +
                    ", mGeoLocation=" + mGeoLocation +
                    '}';
        }

        /**
         * Latitude and longitude are floats, so when "geolocation" omits them they read as 0.0,
         * which looks the same as real coordinates of 0,0. Altitude stays a string.
         */
        class GeoLocation implements Serializable {
            static final long serialVersionUID = 483512842904279L;

            @SerializedName("altitude")
            String mAltitude;

            @SerializedName("latitude")
            float mLatitude;

            @SerializedName("longitude")
            float mLongitude;

            public float getLatitude() {
                return mLatitude;
            }

            public float getLongitude() {
                return mLongitude;
            }

            @Override
            public String toString() {
                return "GeoLocation{" +
                        "mAltitude='" + mAltitude + '\'' +
                        ", mLatitude=" + mLatitude +
                        ", mLongitude=" + mLongitude +
                        '}';
            }
        }

        /**
         * Static, so it can be created without a Venue. Only the country has a public getter; city
         * and region are read by getVenueAddress.
         */
        public static class Address implements Serializable {
            static final long serialVersionUID = 483512842904278L;

            @SerializedName("city")
            String mCity;

            @SerializedName("country")
            String mCountry;

            @SerializedName("region")
            String mRegion;

            public String getCountry() {
                return mCountry;
            }

            @Override
            public String toString() {
                return "Address{" +
                        "mCity='" + mCity + '\'' +
                        ", mCountry='" + mCountry + '\'' +
                        ", mRegion='" + mRegion + '\'' +
                        '}';
            }
        }
    }

    /**
     * Holds the "attraction" object's fields. Only toString reads them in this file.
     */
    public class Attraction implements Serializable {
        static final long serialVersionUID = 483512842903216433L;

        @SerializedName("name")
        String mName;

        @SerializedName("type")
        String mType;

        @SerializedName("id")
        String mId;

        @SerializedName("test")
        boolean mTest;

        @SerializedName("url")
        String mUrl;

        @SerializedName("locale")
        String mLocale;

        @Override
        public String toString() {
            return "Attraction{" +
                    "mName='" + mName + '\'' +
                    ", mType='" + mType + '\'' +
                    ", mId='" + mId + '\'' +
                    ", mTest=" + mTest +
                    ", mUrl='" + mUrl + '\'' +
                    ", mLocale='" + mLocale + '\'' +
                    '}';
        }
    }

    /**
     * Every date and time is kept as the raw string from the payload; nothing here parses or
     * checks its format.
     */
    public static class EventDate implements Serializable {
        static final long serialVersionUID = 483512842904275L;

        @SerializedName("date")
        public String mDate;

        @SerializedName("time")
        public String mTime;

        @SerializedName("datetime")
        public String mDateTime;

        @SerializedName("endDatetime")
        public String mEndDateTime;

        @SerializedName("endDate")
        public String mEndDate;

        @SerializedName("endTime")
        public String mEndTime;

        /**
         * Absent booleans in this block read as false, so "not multi-day" and "no override" are
         * also the answers when the key is missing.
         */
        @SerializedName("multi_day")
        public boolean mIsMultiDayEvent;

        @SerializedName("has_date_override")
        public boolean mHasDateOverride;

        @SerializedName("has_time_override")
        public boolean mHasTimeOverride;

        /**
         * Parsed as a long and 0 when absent; the unit is whatever the payload uses.
         */
        @SerializedName("duration")
        public long mDuration;

        @SerializedName("timezone")
        public String mTimeZone;

        @SerializedName("status")
        public String mStatus;

        @SerializedName("datetime_utc")
        public String mDateTimeUtc;

        @SerializedName("endDatetime_utc")
        public String mEndDatetimeUtc;

        @SerializedName("datetime_offset")
        public String mDateTimeOffset;

        @SerializedName("endDatetime_offset")
        public String mEndDateTimeOffset;

        @SerializedName("endApproximate")
        public boolean endApproximate;

        @SerializedName("date_override_text")
        public String mDateOverrideText;

        @SerializedName("time_override_text")
        public String mTimeOverrideText;

        /**
         * Starts as "" so that a payload without "display_datetime" gives an empty string rather
         * than null; an explicit JSON null still sets null.
         */
        @SerializedName("display_datetime")
        public String mDisplayDateTime="";

        @Override
        public String toString() {
            return "EventDate{" +
                    "mIsMultiDayEvent=" + mIsMultiDayEvent +
                    ", mDateTime='" + mDateTime + '\'' +
                    ", mEndDateTime='" + mEndDateTime + '\'' +
                    ", mDate='" + mDate + '\'' +
                    ", mEndDate='" + mEndDate + '\'' +
                    ", mTime='" + mTime + '\'' +
                    ", mEndTime='" + mEndTime + '\'' +
                    ", mHasDateOverride=" + mHasDateOverride +
                    ", mHasTimeOverride=" + mHasTimeOverride +
                    ", mDuration=" + mDuration +
                    ", mTimeZone='" + mTimeZone + '\'' +
                    ", mStatus='" + mStatus + '\'' +
                    ", mDateTimeUtc='" + mDateTimeUtc + '\'' +
                    ", mEndDatetimeUtc='" + mEndDatetimeUtc + '\'' +
                    ", mDateTimeOffset='" + mDateTimeOffset + '\'' +
                    ", mEndDateTimeOffset='" + mEndDateTimeOffset + '\'' +
                    ", endApproximate=" + endApproximate +
                    ", mDateOverrideText='" + mDateOverrideText + '\'' +
                    ", mTimeOverrideText='" + mTimeOverrideText + '\'' +
                    ", mDisplayDateTime='" + mDisplayDateTime + '\'' +
                    '}';
        }
    }

    /**
     * Its url defaults to "" and enabled to false, so an absent or partial "ticket_management"
     * object reads as disabled with no link.
     */
    public static class TicketManagement implements Serializable {
        @SerializedName("url")
        public String manageUrl = "";
        @SerializedName("enabled")
        public boolean manageEnabled;

        @Override
        public String toString() {
            return "TicketManagement{" +
                    "manageUrl='" + manageUrl + '\'' +
                    ", manageEnabled=" + manageEnabled +
                    '}';
        }
    }

    /**
     * Parsed from "event_image". Only the URL is public and has a getter, and it is null when the
     * payload omits "url".
     */
    public class EventImage implements Serializable {
        static final long serialVersionUID = 483512842904276L;
        @SerializedName("height")
        int mHeight;

        @SerializedName("width")
        int mWidth;

        @SerializedName("image_id")
        String mImageId;

        @SerializedName("name")
        String mName;

        @SerializedName("url")
        public String mUrl;

        public String getEventImageUrl() {
            return mUrl;
        }

        @Override
        public String toString() {
            return "EventImage{" +
                    "mHeight=" + mHeight +
                    ", mWidth=" + mWidth +
                    ", mImageId='" + mImageId + '\'' +
                    ", mName='" + mName + '\'' +
                    ", mUrl='" + mUrl + '\'' +
                    '}';
        }
    }


    /**
     * Holds the provider text and icon URLs of the "health_check" block as strings. toString lists
     * all six fields.
     */
    public static class HealthCheck implements Serializable {
        static final long serialVersionUID = 483512842904281L;

        @SerializedName("provider")
        public String mProvider;
        @SerializedName("small_icon")
        public String mSmallIcon;
        @SerializedName("large_icon")
        public String mLargeIcon;
        @SerializedName("summary")
        public String mSummary;
        @SerializedName("learn_more_url")
        public String mLearnMoreUrl;
        @SerializedName("description")
        public String mDescription;

        @Override
        public String toString() {
            return "HealthCheck{" +
                    "mProvider='" + mProvider + '\'' +
                    ", mSmallIcon='" + mSmallIcon + '\'' +
                    ", mLargeIcon='" + mLargeIcon + '\'' +
                    ", mSummary='" + mSummary + '\'' +
                    ", mDescription='" + mDescription + '\'' +
                    ", mLearnMoreUrl='" + mLearnMoreUrl + '\'' +
                    '}';
        }
    }

    /**
     * Returns a new ArrayList each time, so adding or removing items in the result does not touch
     * this body. The TmEvent objects inside are shared, though. For example, a null events field
     * gives an empty list, and two events give a fresh two-element list on each call.
     */
    public List<TmEvent> getEvents() {
        if (mEvents != null) {
            return new ArrayList<>(mEvents);
        }
        return new ArrayList<>();
    }
}
