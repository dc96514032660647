/*
 * Maps a JSON array of resale postings onto TmxPostingItem objects through Gson, which fills each
 * field from the key named in its SerializedName annotation and builds the nested Event, Price,
 * Section and Ticket graphs the same way. fromJson is the entry point: it parses the whole array
 * at once and turns a syntax failure into null rather than an exception. The copy constructor lets
 * callers derive a new item from a parsed one and then attach tickets separately through
 * setTickets. Every nested type is Serializable, so a whole item graph can go through Java
 * serialization.
 */
package com.dranotix.presencesdk.resale;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dranotix.presencesdk.util.Log;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class TmxPostingDetailsResponseBody {
    /**
     * Log tag for parse failures in fromJson; it is the fully qualified class name.
     */
    private static final String TAG = TmxPostingDetailsResponseBody.class.getName();

    /**
     * One posting as sent by the service; Gson creates it through the public no-argument
     * constructor, so field initializers run and a missing JSON key keeps the initial value.
     */
    public static final class TmxPostingItem implements Serializable {
        /**
         * Pinned so serialized items stay readable after compatible changes to the class.
         */
        private static final long serialVersionUID = -4997877566111155431L;

        @SerializedName("is_host")
        private boolean hostPostingItem;
        @SerializedName("is_archtics")
        private boolean archticsPostingItem;
        @SerializedName("event")
        private Event event;
        @SerializedName("expiration_offset")
        private String expirationOffset;
        @SerializedName("is_allow_splits")
        boolean isAllowSplits;
        @SerializedName("payout_method")
        private String payoutMethod;
        @SerializedName("payout_price")
        private Price payoutPrice;
        @SerializedName("fee_price")
        private Price feePrice;
        @SerializedName("buyer_price")
        private Price buyerPrice;
        @SerializedName("ticket_price")
        private Price ticketPrice;
        @SerializedName("posting_id")
        private String postingId;
        @SerializedName("pricing_model")
        private String pricingModel;
        @SerializedName("seat_descriptions")
        private List<SeatDescription> seatDescriptions = null;
        @SerializedName("sections")
        private List<Section> sections = null;
        @SerializedName("status")
        String status;
        @SerializedName("tickets")
        private List<Ticket> tickets = new ArrayList<>();
        @SerializedName("add_datetime")
        String addDatetime;

        public TmxPostingItem() {
        }

        /**
         * Copies every field except tickets, which keeps its empty initial list until setTickets
         * is called. Nested objects such as event and the prices are shared with oldItem, not
         * cloned, so changing a Price field on one item shows on the other.
         */
        public TmxPostingItem(TmxPostingItem oldItem) {
            this.hostPostingItem = oldItem.hostPostingItem;
            this.archticsPostingItem = oldItem.archticsPostingItem;
            this.event = oldItem.event;
            this.expirationOffset = oldItem.expirationOffset;
            this.isAllowSplits = oldItem.isAllowSplits;
            this.payoutPrice = oldItem.payoutPrice;
            this.feePrice = oldItem.feePrice;
            this.ticketPrice = oldItem.ticketPrice;
            this.buyerPrice = oldItem.buyerPrice;
            this.pricingModel = oldItem.pricingModel;
            this.postingId = oldItem.postingId;
            this.payoutMethod = oldItem.payoutMethod;

            // Fresh lists holding the same elements: adding to or removing from this item's lists
            // leaves oldItem untouched, and a null source list becomes an empty one here, e.g.
            // oldItem.sections == null gives sections of size 0.
            this.seatDescriptions = new ArrayList<>();
            if (oldItem.seatDescriptions != null) {
                this.seatDescriptions.addAll(oldItem.seatDescriptions);
            }

            this.sections = new ArrayList<>();
            if (oldItem.sections != null) {
                this.sections.addAll(oldItem.sections);
            }

            this.status = oldItem.status;
            this.addDatetime = oldItem.addDatetime;
        }

        /**
         * Stores the given list itself, not a copy, so later changes the caller makes to it show
         * through getTickets; null is stored as is.
         */
        public void setTickets(List<Ticket> tickets) {
            this.tickets = tickets;
        }

        public String getAddDatetime() {
            return addDatetime;
        }

        public Event getEvent() {
            return event;
        }

        public String getExpirationOffset() {
            return expirationOffset;
        }

        public boolean allowSplits() {
            return isAllowSplits;
        }

        public boolean isArchtics() {
            return archticsPostingItem;
        }

        public boolean isHost() {
            return hostPostingItem;
        }

        public String getPayoutMethod() {
            return payoutMethod;
        }

        public Price getPayoutPrice() {
            return payoutPrice;
        }

        public Price getFeePrice() {
            return feePrice;
        }

        public Price getBuyerPrice() {
            return buyerPrice;
        }

        public Price getTicketPrice() {
            return ticketPrice;
        }

        public String getPostingId() {
            return postingId;
        }

        public String getPricingModel() {
            return pricingModel;
        }

        /**
         * The list getters return the live lists, so modifying a returned list modifies this item.
         */
        public List<SeatDescription> getSeatDescriptions() {
            return seatDescriptions;
        }

        public List<Section> getSections() {
            return sections;
        }

        public String getStatus() {
            return status;
        }

        public List<Ticket> getTickets() {
            return tickets;
        }

        /**
         * Seating tree: a section holds rows and a row holds SectionTicket entries; each level's
         * list is null when its key is missing.
         */
        public static final class Section implements Serializable {
            @SerializedName("section_label")
            public String sectionLabel;
            @SerializedName("section_name")
            public String sectionName;
            @SerializedName("formatted_section_name")
            public String formattedSectionName;
            @SerializedName("rows")
            public List<Row> rows = null;

            public static final class Row implements Serializable {
                @SerializedName("row_label")
                public String rowLabel;
                @SerializedName("row_name")
                public String rowName;
                @SerializedName("formatted_row_name")
                public String formattedRowName;
                @SerializedName("tickets")
                public List<SectionTicket> tickets = null;

                public static final class SectionTicket implements Serializable{
                    @SerializedName("seat_label")
                    public String seatLabel;
                    @SerializedName("ticket_id")
                    public String ticketId;
                    @SerializedName("entry_gate")
                    public String entryGate;
                    /**
                     * Parsed as int, so a fractional value in the JSON makes Gson throw
                     * JsonSyntaxException, which fromJson turns into a null result for the whole
                     * array.
                     */
                    @SerializedName("ticket_price")
                    public int ticketPrice;
                    @SerializedName("is_host_ticket")
                    public boolean isHostTicket;
                }
            }
        }

        /**
         * The amount is kept as the raw string from the JSON; nothing here parses or rounds it, so
         * any arithmetic must convert it first.
         */
        public static final class Price implements Serializable {
            @SerializedName("amount")
            public String amount;
            @SerializedName("currency")
            public String currency;
        }

        public static final class SeatDescription implements Serializable {
            @SerializedName("description")
            public String description;
            @SerializedName("is_required")
            public boolean isRequired;
        }

        public static final class Event implements Serializable {
            @SerializedName("name")
            public String name;
            @SerializedName("archtics_event_code")
            public String archticsEventCode;
            @SerializedName("archtics_event_id")
            public String archticsEventId;
            @SerializedName("description")
            public String description;
            @SerializedName("event_type_name")
            public String eventTypeName;
            @SerializedName("host_event")
            public boolean hostEvent;
            /**
             * Bound to the JSON key with a leading underscore.
             */
            @SerializedName("_large")
            public boolean large;
            @SerializedName("venue")
            public Venue venue;
            @SerializedName("event_image")
            public EventImage eventImage;
            @SerializedName("event_date")
            public EventDate eventDate;
            @SerializedName("ticket_count")
            public int ticketCount;

            public static final class Venue implements  Serializable{
                @SerializedName("name")
                public String name;
                @SerializedName("timezone")
                public String timezone;
                @SerializedName("venue_id")
                public String venueId;
                @SerializedName("address")
                public Address address;
                @SerializedName("geolocation")
                public Geolocation geolocation;

                public static final class Address implements Serializable {
                    @SerializedName("country")
                    public String country;
                }

                public static final class Geolocation implements Serializable {
                    /**
                     * Coordinates stay strings exactly as sent.
                     */
                    @SerializedName("altitude")
                    public String altitude;
                    @SerializedName("latitude")
                    public String latitude;
                    @SerializedName("longitude")
                    public String longitude;
                }
            }

            public static final class EventImage implements Serializable {
                @SerializedName("image_id")
                public String imageId;
                @SerializedName("url")
                public String url;
                @SerializedName("width")
                public int width;
                @SerializedName("height")
                public int height;
                @SerializedName("name")
                public String name;
            }

            public static final class EventDate implements Serializable{
                @SerializedName("has_date_override")
                public boolean hasDateOverride;
                @SerializedName("has_time_override")
                public boolean hasTimeOverride;
                @SerializedName("date_override_text")
                public String dateOverrideText;
                @SerializedName("time_override_text")
                public String timeOverrideText;
                @SerializedName("duration")
                public int duration;
            }
        }

        /**
         * Flat per-ticket record that repeats section, row and seat labels and event identifiers
         * instead of nesting them like Section does; its ticket_price is a float.
         */
        public static final class Ticket implements Serializable {
            @SerializedName("ticket_id")
            public String ticketId;
            @SerializedName("barcode_url")
            public String barcodeUrl;
            @SerializedName("barcode")
            public String barcode;
            @SerializedName("transfer_status")
            public String transferStatus;
            @SerializedName("posting_status")
            public String postingStatus;
            @SerializedName("ticket_price")
            public float ticketPrice;
            @SerializedName("posting_id")
            public String postingId;
            @SerializedName("order_id")
            public String orderId;
            @SerializedName("render_status")
            public String renderStatus;
            @SerializedName("event_id")
            public String eventId;
            @SerializedName("event_code")
            public String eventCode;
            @SerializedName("event_name")
            public String eventName;
            @SerializedName("section_label")
            public String sectionLabel;
            @SerializedName("row_label")
            public String rowLabel;
            @SerializedName("seat_label")
            public String seatLabel;
            @SerializedName("entry_gate")
            public String entryGate;
            @SerializedName("is_host_ticket")
            public boolean isHostTicket;
            @SerializedName("seat_posting_id")
            public String seatPostingId;
            @SerializedName("ticket_type")
            public String ticketType;

        }

    }

    /**
     * Parses the whole string as a JSON array of postings and returns the list Gson builds;
     * malformed JSON, or a top-level object instead of an array, is logged and yields null, so
     * callers must check for null as well as for an empty list.
     */
    public static List<TmxPostingItem> fromJson(String json) {
        Gson gson = new Gson();

        // The anonymous TypeToken subclass keeps the List element type that erasure would
        // otherwise drop, so Gson builds TmxPostingItem objects instead of generic maps.
        Type type = new TypeToken<List<TmxPostingItem>>() {
        }.getType();
        try {
            return gson.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            // Only JsonSyntaxException is caught here; any other exception from Gson propagates to
            // the caller.
            Log.e(TAG, "fromJson: " + e.getMessage());
            return null;
        }
    }

}
