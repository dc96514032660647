/*
 * Common base for the ticket transfer events, each logged as a Transaction. Subclasses pass a
 * fixed event name and expose a Builder whose inherited setters write order, seat, delivery and
 * email details into one SharedParams. build() then hands that SharedParams to
 * SharedParamProvider, which serves it as the event's params and custom flags.
 */
package com.dranotix.android.shared.tracking;

import androidx.collection.ArrayMap;

import com.mparticle.MParticle;

public class TicketTransferParams extends SharedParamProvider {

    protected TicketTransferParams(Builder builder, String eventName) {
        super(builder.sharedParams, eventName, MParticle.EventType.Transaction);
    }

    /**
     * T is the concrete builder type, so each setter returns it through an unchecked cast and a
     * chain of calls ends in the subclass build(). The class is package-private, so builders
     * extending it must sit in this package.
     */
    static abstract class Builder<T extends Builder> {

        private static final String ORDER_ID = "Order ID";
        private static final String TICKET_TYPE = "Ticket Type";
        private static final String SECTION = "Section";
        private static final String ROW = "Row";
        private static final String SEAT = "Seat";
        private static final String INVENTORY_TYPE = "Inventory Type";
        private static final String QUANTITY = "Quantity";
        private static final String SENDER_EMAIL = "Sender email";
        private static final String RECIPIENT_EMAIL = "Recipient email";
        private static final String DELIVERY_TYPE = "Delivery Type";
        
        
        protected SharedParams sharedParams = null;

        public Builder(SharedParams sharedParams) {
            this.sharedParams = sharedParams;
            // The fallback applies only to a null object or a null params map. A non-null
            // SharedParams is used as given, so the setters put into whatever map its getParams
            // returns.
            if (this.sharedParams == null || this.sharedParams.getParams() == null) {
                this.sharedParams = new SharedParams(new ArrayMap<>(),
                        new ArrayMap<>());
            }
        }

        public T orderId(String orderId) {
            // Each setter overwrites any earlier value under its key, so the last call wins.
            sharedParams.getParams().put(ORDER_ID, orderId);
            return (T) this;
        }

        public T ticketType(String ticketType) {
            sharedParams.getParams().put(TICKET_TYPE, ticketType);
            return (T) this;
        }

        public T section(String section) {
            sharedParams.getParams().put(SECTION, section);
            return (T) this;
        }

        public T row(String row) {
            sharedParams.getParams().put(ROW, row);
            return (T) this;
        }

        public T seat(String seat) {
            sharedParams.getParams().put(SEAT, seat);
            return (T) this;
        }

        public T inventoryType(String inventoryType) {
            sharedParams.getParams().put(INVENTORY_TYPE, inventoryType);
            return (T) this;
        }

        public T quantity(int quantity) {
            // Stored as a decimal string; for example, 4 becomes "4".
            sharedParams.getParams().put(QUANTITY, String.valueOf(quantity));
            return (T) this;
        }

        public T deliveryType(String deliveryType) {
            sharedParams.getParams().put(DELIVERY_TYPE, deliveryType);
            return (T) this;
        }

        public T senderEmail(String senderEmail) {
            sharedParams.getParams().put(SENDER_EMAIL, senderEmail);
            return (T) this;
        }

        public T recipientEmail(String recipientEmail) {
            sharedParams.getParams().put(RECIPIENT_EMAIL, recipientEmail);
            return (T) this;
        }

        public abstract TicketTransferParams build();
    }
}
