package com.dranotix.presencesdk.event_tickets.details.additional_info;

/**
 * Contract for loading per-ticket additional info; implementations decide where results are
 * delivered.
 */
public interface AdditionalInfoRepo {

  /** Fetches the additional info for the event tickets. */
  void fetch();

}
