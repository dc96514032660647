/*
 * Names the "Ticket Transfer - Accepted" event. The private constructor means instances come only
 * from Builder.build(), after the inherited setters have filled the shared params.
 */
package com.dranotix.android.shared.tracking;

public class TicketTransferAcceptedParams extends TicketTransferParams {

    private static final String EVENT_NAME = "Ticket Transfer - Accepted";

    private TicketTransferAcceptedParams(Builder builder) {
        super(builder, EVENT_NAME);
    }

    public static class Builder extends TicketTransferParams.Builder<Builder> {

        public Builder(SharedParams sharedParams) {
            super(sharedParams);
        }

        @Override
        public TicketTransferAcceptedParams build() {
            return new TicketTransferAcceptedParams(this);
        }
    }
}
