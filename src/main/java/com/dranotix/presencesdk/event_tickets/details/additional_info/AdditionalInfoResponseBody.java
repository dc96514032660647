/*
 * Parses a JSON array of per-ticket additional info (ticket id, event id, price codes) with Gson
 * and indexes the records by ticket id, so EventTicketsAdditionalInfo.Builder can look up the
 * price codes for each ticket.
 */
package com.dranotix.presencesdk.event_tickets.details.additional_info;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;

public class AdditionalInfoResponseBody {
  @SerializedName("ticket_id") private String mTicketId;
  @SerializedName("event_id") private String mEventId;
  @SerializedName("price_codes") private List<String> mPriceCodes;

  /**
   * Returns null for null input; malformed JSON throws JsonSyntaxException.
   */
  static List<AdditionalInfoResponseBody> fromJson(String json) throws JsonSyntaxException {
    if (json == null) {
      return null;
    }

    return new Gson().fromJson(json,
        new TypeToken<List<AdditionalInfoResponseBody>>() {
        }.getType());
  }

  /**
   * A later record with the same ticket id replaces an earlier one; the list must be non-null
   * because it is iterated directly.
   */
  static HashMap<String, AdditionalInfoResponseBody> toMap(
      List<AdditionalInfoResponseBody> _list) {
    HashMap<String, AdditionalInfoResponseBody> resultMap = new HashMap<>();
    for (final AdditionalInfoResponseBody additionalInfo : _list) {
      resultMap.put(additionalInfo.getTicketId(), additionalInfo);
    }
    return resultMap;
  }

  String getTicketId() {
    return mTicketId;
  }

  String getEventId() {
    return mEventId;
  }

  List<String> getPriceCodes() {
    return mPriceCodes;
  }
}
