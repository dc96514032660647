/*
 * Converts a JSON array of transfer details to and from lists of TmxTransferDetailItem using Gson.
 * Each item holds transfer metadata, a recipient and its tickets, with snake_case JSON keys mapped
 * through SerializedName. Field initializers supply empty defaults when a key is absent from the
 * JSON. Ticket also derives a seat id and a numeric seat number, which is used for ascending
 * sorting.
 */
package com.dranotix.presencesdk.transfer;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class TmxTransferDetailsResponseBody {

    /**
     * TypeToken keeps the generic element type that erasure would drop, so Gson builds
     * TmxTransferDetailItem objects rather than maps. A null or empty input string yields null.
     */
    public static List<TmxTransferDetailItem> fromJson(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, new TypeToken<List<TmxTransferDetailItem>>() {
        }.getType());
    }

    /**
     * The inverse of fromJson. mRefOrderId has no SerializedName, so it is written under its Java
     * field name.
     */
    public static String toJson(List<TmxTransferDetailItem> details) {
        Gson gson = new Gson();
        return gson.toJson(details);
    }

    /**
     * Ticket and Recipient are Serializable too, so the whole item graph can be written with Java
     * serialization.
     */
    public static final class TmxTransferDetailItem implements Serializable {
        @SerializedName("transfer_id")
        private String transferId;

        @SerializedName("tickets")
        private List<Ticket> tickets = new ArrayList<>();

        @SerializedName("recipient")
        private Recipient mRecipient = new Recipient();

        /**
         * Without SerializedName, Gson fills this only from a key named mRefOrderId; otherwise it
         * is set through setRefOrderId.
         */
        private String mRefOrderId;

        /**
         * Stays 0 when the JSON has no ticket_count.
         */
        @SerializedName("ticket_count")
        private int ticketCount;

        @SerializedName("expiration_date")
        private String expirationDate;

        @SerializedName("transfer_date")
        private String transferDate;

        /**
         * This and the next three labels default to an empty string, not null, when their keys are
         * absent.
         */
        @SerializedName("row_label")
        private String rowLabel = "";

        @SerializedName("section_label")
        private String sectionLabel = "";

        @SerializedName("start_seat_number")
        private String startSeatNumber = "";

        @SerializedName("end_seat_number")
        private String endSeatNumber = "";

        public String getRefOrderId() {
            return mRefOrderId;
        }

        public void setRefOrderId(String refOrderId) {
            mRefOrderId = refOrderId;
        }

        public String getTransferId() {
            return transferId;
        }

        public void setTransferId(String transferId) {
            this.transferId = transferId;
        }

        @SerializedName("status")
        private String status;

        public String getExpirationDate() {
            return expirationDate;
        }

        public void setExpirationDate(String expirationDate) {
            this.expirationDate = expirationDate;
        }

        public Recipient getRecipient() {
            return mRecipient;
        }

        public void setRecipient(Recipient recipient) {
            this.mRecipient = recipient;
        }

        public String getTransferDate() {
            return transferDate;
        }

        public void setTransferDate(String transferDate) {
            this.transferDate = transferDate;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * Returns the item's own list, so a caller's changes affect the item.
         */
        public List<Ticket> getTickets() {
            return tickets;
        }
        public int getTicketCount() {
            return ticketCount;
        }

        public void setTicketCount(int ticketCount) {
            this.ticketCount = ticketCount;
        }

        public void setTickets(List<Ticket> tickets) {
            this.tickets = tickets;
        }

        public String getRowLabel() {
            return rowLabel;
        }

        public String getSectionLabel() {
            return sectionLabel;
        }

        public String getStartSeatNumber() {
            return startSeatNumber;
        }

        public String getEndSeatNumber() {
            return endSeatNumber;
        }

        /**
         * Public fields filled by Gson from first_name, last_name and email. The fixed
         * serialVersionUID keeps serialized forms readable across builds of this class.
         */
        public final class Recipient implements Serializable {
            private static final long serialVersionUID = 1409902175734816595L;

            @SerializedName("first_name")
            public String mFirstName;

            @SerializedName("last_name")
            public String mLastName;

            @SerializedName("email")
            public String mEmail;
        }

        /**
         * One ticket in a transfer. Host tickets carry a seat id from the server, and other
         * tickets get one built from their section, row and seat labels.
         */
        public static final class Ticket implements Serializable {

            @SerializedName("section_label")
            private String sectionLabel;

            @SerializedName("row_label")
            private String rowLabel;

            @SerializedName("seat_label")
            private String seatLabel;

            @SerializedName("event_id")
            private String eventId;

            @SerializedName("event_name")
            private String eventName;

            @SerializedName("seat_id")
            private String seatId;

            @SerializedName("ticket_price")
            private int ticketPrice;

            @SerializedName("is_host_ticket")
            private boolean isHostTicket;

            @SerializedName("order_id")
            private String orderId;

            /**
             * Not annotated, so Gson reads it only from a seatType key; otherwise it defaults to
             * empty and is set through setSeatType.
             */
            String seatType = "";

            /**
             * Sorts by numeric seat in ascending order, comparing rather than subtracting so large
             * values cannot overflow. Labels that are empty or not integers count as 0 and sort
             * first: "12", "A", "3" order as "A", "3", "12".
             */
            public static Comparator<Ticket> seatsComparator = new Comparator<Ticket>() {
                @Override
                public int compare(Ticket ticket1, Ticket ticket2) {
                    int seat1 = ticket1.getTicketSeatNumber();
                    int seat2 = ticket2.getTicketSeatNumber();
                    //ascending order
                    return seat1 < seat2 ? -1 : (seat1 == seat2 ? 0 : 1);
                }
            };

            /**
             * Parses seatLabel as a base-10 int; a null, empty or non-numeric label such as "12A"
             * gives 0.
             */
            int getTicketSeatNumber() {
                int seatNumber = 0;
                if (!TextUtils.isEmpty(seatLabel)) {
                    try {
                        seatNumber = Integer.parseInt(seatLabel);
                    } catch (NumberFormatException ignore) {
                    }
                }
                return seatNumber;
            }

            public String getEventId() {
                return eventId;
            }

            public void setEventId(String eventId) {
                this.eventId = eventId;
            }

            public String getEventName() {
                return eventName;
            }

            public void setEventName(String eventName) {
                this.eventName = eventName;
            }

            public String getSeatLabel() {
                return seatLabel;
            }

            public void setSeatLabel(String seatLabel) {
                this.seatLabel = seatLabel;
            }

            public void setSeatType(String seatType) {
                this.seatType = seatType;
            }

            public String getSeatType() {
                return seatType;
            }

            public String getSeatId() {
                // Host tickets return the server's seat id unchanged.
                if (isHostTicket) {
                    return seatId;
                }
                // Other tickets use section-row-seat: section 101, row B, seat 7 gives "101-B-7".
                // A null label appears as the text null.
                return String.format("%s-%s-%s", sectionLabel, rowLabel, seatLabel);
            }

            public void setSeatId(String seatId) {
                this.seatId = seatId;
            }

            public String getSectionLabel() {
                return sectionLabel;
            }

            public void setSectionLabel(String sectionLabel) {
                this.sectionLabel = sectionLabel;
            }

            public String getRowLabel() {
                return rowLabel;
            }

            public void setRowLabel(String rowLabel) {
                this.rowLabel = rowLabel;
            }

            public int getTicketPrice() {
                return ticketPrice;
            }

            /**
             * The price must be non-null, because it is unboxed into the int field.
             */
            public void setTicketPrice(Integer price) {
                this.ticketPrice = price;
            }

            /**
             * Boxes the primitive, so the result is never null.
             */
            public Boolean getIsHostTicket() {
                return isHostTicket;
            }

            /**
             * A null argument throws NullPointerException on unboxing.
             */
            public void setIsHostTicket(Boolean isHostTicket) {
                this.isHostTicket = isHostTicket;
            }

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

        }
    }

}
