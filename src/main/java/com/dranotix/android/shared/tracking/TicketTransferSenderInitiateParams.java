/*
 * Names the "Ticket Transfer - Sender Initiate" event. The private constructor means instances
 * come only from Builder.build(), after the inherited setters have filled the shared params with
 * the transfer details.
 */
package com.dranotix.android.shared.tracking;

public class TicketTransferSenderInitiateParams extends TicketTransferParams {

    private static final String EVENT_NAME = "Ticket Transfer - Sender Initiate";

    private TicketTransferSenderInitiateParams(Builder builder) {
        super(builder, EVENT_NAME);
    }

    public static class Builder extends TicketTransferParams.Builder<Builder> {

        public Builder(SharedParams sharedParams) {
            super(sharedParams);
        }

        @Override
        public TicketTransferSenderInitiateParams build() {
            return new TicketTransferSenderInitiateParams(this);
        }
    }
}
