/*
 * Names the "Ticket Transfer - Complete" event. The private constructor means instances come only
 * from Builder.build(), after the inherited setters have filled the shared params.
 */
package com.dranotix.android.shared.tracking;

public class TicketTransferCompleteParams extends TicketTransferParams {

    private static final String EVENT_NAME = "Ticket Transfer - Complete";

    private TicketTransferCompleteParams(Builder builder) {
        super(builder, EVENT_NAME);
    }

    public static class Builder extends TicketTransferParams.Builder<Builder> {

        public Builder(SharedParams sharedParams) {
            super(sharedParams);
        }

        @Override
        public TicketTransferCompleteParams build() {
            return new TicketTransferCompleteParams(this);
        }
    }
}
