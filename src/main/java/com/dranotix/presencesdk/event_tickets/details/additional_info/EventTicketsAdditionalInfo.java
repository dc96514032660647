/*
 * Attaches price codes from the additional info records to the tickets of an event tickets
 * response body. The Builder is created with the response body, setPriceCodes merges the records
 * into its tickets, and build wraps the resulting body. The private constructor makes the Builder
 * the only way to create an instance.
 */
package com.dranotix.presencesdk.event_tickets.details.additional_info;

import com.dranotix.presencesdk.event_tickets.TmxEventTicketsResponseBody;

import java.util.HashMap;
import java.util.List;

/**
 * Class encapsulating {@link AdditionalInfoRepo} response.
 */
public class EventTicketsAdditionalInfo {
    private TmxEventTicketsResponseBody mResponseBody;

    private EventTicketsAdditionalInfo(Builder _builder) {
        mResponseBody = _builder.mResponseBody;
    }

    public TmxEventTicketsResponseBody getResponseBody() {
        return mResponseBody;
    }


    public static class Builder {
        private TmxEventTicketsResponseBody mResponseBody;

        public Builder(TmxEventTicketsResponseBody _ticketsResponseBody) {
            mResponseBody = _ticketsResponseBody;
        }

        public Builder setPriceCodes(List<AdditionalInfoResponseBody> _additionalInfoResponseBody) {
            HashMap<String, AdditionalInfoResponseBody> map =
                    AdditionalInfoResponseBody.toMap(_additionalInfoResponseBody);

            // An empty record map or a body with no tickets leaves every ticket unchanged.
            if (mResponseBody.getTickets() != null && map.size() != 0) {
                for (final TmxEventTicketsResponseBody.EventTicket ticket : mResponseBody.getTickets()) {
                    if (map.get(ticket.mTicketId) == null) {
                        continue;
                    }

                    List<String> priceCodes = map.get(ticket.mTicketId).getPriceCodes();
                    // Only non-empty code lists are applied; e.g. records {t1: [A, B], t2: []} set
                    // [A, B] on ticket t1 and leave t2 and unmatched tickets with their current
                    // codes.
                    if (priceCodes != null && priceCodes.size() != 0) {
                        ticket.setPriceCodes(priceCodes);
                    }
                }
            }

            return this;
        }

        public EventTicketsAdditionalInfo build() {
            return new EventTicketsAdditionalInfo(this);
        }
    }
}
