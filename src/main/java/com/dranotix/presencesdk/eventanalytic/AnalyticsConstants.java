/*
 * Central set of analytics names and payload shapes. Event names and parameter keys are string
 * constants, grouped by feature in nested classes. Enums give the display string for a result,
 * entry method or event type through getValue. Property classes carry Gson @SerializedName keys,
 * so Gson writes their fields under the labelled keys. AnalyticsQueue reads the batch and cache
 * defaults from here.
 */
package com.dranotix.presencesdk.eventanalytic;

import com.google.gson.annotations.SerializedName;

public class AnalyticsConstants {
  final static String ANALYTICS_TAG = "TMXAnalytics";
  /**
   * Starting batch size for AnalyticsQueue: with 1, each queued event is sent at once whenever the
   * key, network and block checks pass.
   */
  final static int DEFAULT_BATCH_SIZE = 1;
  /**
   * Upper bound on the events AnalyticsQueue keeps while it cannot send; beyond it the oldest
   * events are dropped.
   */
  final static int DEFAULT_MAX_CACHE_SIZE = 500;

  final static String EVENT_PARAM_EVENT_ID = "Event ID";
  final static String EVENT_PARAM_TYPE = "Type";

  final static String EVENT_NAME_WALLET = "PSDK: Add To Wallet";

  final static String EVENT_NAME_EVENT_DETAILS = "PSDK: Event Details";

  final static String EVENT_NAME_ACCOUNT_DETAILS = "PSDK: Account Details";

  final static String EVENT_NAME_TICKET_DETAILS = "PSDK: Ticket Details";
  final static String EVENT_NAME_ENTRY_METHOD = "PSDK: Entry Method";

  final static String EVENT_PARAM_TICKETSNUMBER = "Ticket Count";

  public static final class Login {
    final static String EVENT_NAME_LOGIN = "PSDK: Login";
    final static String EVENT_NAME_LOGOUT = "PSDK: Logout";

    final static String EVENT_PARAM_RESULT = "Result";
    final static String EVENT_PARAM_EMAIL = "Email";
    final static String EVENT_PARAM_TEAM_CLIENT_ID = "Team Client Id";
  }

  public static final class Transfer {
    final static String EVENT_NAME_TRANSFER_INIT = "PSDK: Transfer Initiated";
    final static String EVENT_NAME_TRANSFER_CANCEL = "PSDK: Transfer Cancelled";
  }

  public static final class Posting {
    final static String EVENT_NAME_POSTING_INITIATED = "PSDK: Posting Initiated";
    final static String EVENT_NAME_POSTING_EDITED = "PSDK: Posting Edit";
    final static String EVENT_NAME_POSTING_CANCELLED = "PSDK: Posting Cancelled";

    final static String EVENT_PARAM_POSTING_ID = "Posting ID";
  }

  /**
   * getValue gives the label string; for example SUCCESS yields "Success".
   */
  public enum Result {
    SUCCESS("Success"),
    FAILURE("Failure");

    private String value;

    private Result(String value) {
      this.value = value;
    }

    public String getValue() {
      return value;
    }
  }

  /**
   * Parameter keys for the device event; this group is package-private, unlike the other groups.
   */
  static final class Device {
    final static String EVENT_NAME_DEVICE = "PSDK: Device";

    final static String EVENT_PARAM_OSTYPE = "OS Type";
    final static String EVENT_PARAM_OSVER = "OS Version";
    final static String EVENT_PARAM_SCREENSIZE = "Resolution";
    final static String EVENT_PARAM_NFC = "NFC Enabled";
    final static String EVENT_PARAM_SDK_VERSION = "SDK Version";
  }

  /**
   * Ticket entry methods; getValue returns the label, e.g. PICK_UP_INFO gives "Pick-up Info".
   */
  public enum EntryType {
    BARCODE("Barcode"),
    CREDIT_CARD("Credit Card"),
    PICK_UP_INFO("Pick-up Info"),
    PRINT_AT_HOME("Print At Home"),
    SENT_BY_MAIL("Sent by Mail"),
    PRESENCE("Presence"),
    PDF("PDF");

    private String value;

    private EntryType(String value) {
      this.value = value;
    }

    public String getValue() {
      return value;
    }
  }

  public enum Type {
    @SerializedName("Host") HOST("Host"),
    @SerializedName("Archtics") ARCHTICS("Archtics"),
    @SerializedName("3PE") THIRDPARTY("3PE");

    private String value;

    Type(String value) {
      this.value = value;
    }

    public String getValue() {
      return value;
    }
  }

  /**
   * Base for the property classes below, giving each a "token" key alongside its own fields.
   */
  public abstract static class AnalyticProperties {
    @SerializedName("token") public String token;
  }

  /**
   * Posting properties; the three-argument constructor fills only the count, id and price, leaving
   * the payment and refund methods null until they are assigned.
   */
  public static class PostingDetails extends AnalyticProperties {
    @SerializedName("Posting ID") public String postingId;
    @SerializedName("Ticket Count") public int ticketsNumber;
    @SerializedName("Listing Price") public String listingPrice;
    @SerializedName("Payment Method") public PaymentMethod paymentMethod;
    @SerializedName("Refund Method") public RefundMethod refundMethod;

    public PostingDetails(int ticketsNumber, String postingId, String listingPrice) {
      this.ticketsNumber = ticketsNumber;
      this.postingId = postingId;
      this.listingPrice = listingPrice;
    }

    public PostingDetails() {
    }

    /**
     * Gson writes these under their labels, e.g. SELLER_CREDIT as "Seller Credit".
     */
    public enum PaymentMethod {
      @SerializedName("Debit Card") DEBIT_CARD,
      @SerializedName("ACH") ACH,
      @SerializedName("Seller Credit") SELLER_CREDIT,
      @SerializedName("Personal Check") PERSONAL_CHECK
    }

    /**
     * These have no labels, so Gson uses the constant names, e.g. "VISA".
     */
    public enum RefundMethod {
      VISA,
      AMEX,
      MC,
      DINERS,
      DISCOVER;

      /**
       * Matches case-insensitively against the constant names, so "amex" returns AMEX. An unknown
       * code returns null, and a null code throws NullPointerException because it is dereferenced.
       */
      public static RefundMethod getEnumByString(String code) {
        for (RefundMethod e : RefundMethod.values()) {
          if (code.equalsIgnoreCase(e.name())) {
            return e;
          }
        }
        return null;
      }
    }
  }

  /**
   * Account-wide counts; every field is a public int defaulting to 0, so any count left unset
   * serializes as 0.
   */
  public static class AccountDetails extends AnalyticProperties {
    @SerializedName("Event Count") public int eventCount;
    @SerializedName("Host Event Count") public int hostEventCount;
    @SerializedName("Archtics Event Count") public int archticsEventCount;
    @SerializedName("3PE Event Count") public int thirdPartyEventCount;

    @SerializedName("Posted Ticket Count") public int postedTicketCount;

    @SerializedName("Claimed Ticked Count") public int claimedTicketCount;
    @SerializedName("Sold Ticket Count") public int soldTicketCount;
    @SerializedName("Transferred Ticket Count") public int transferredTicketCount;

    @SerializedName("Ticket Count") public int ticketCount;
    @SerializedName("Order Count") public int orderCount;

    @SerializedName("VIP Ticket Count") public int vipTicketCount;
  }

  public static class EventDetails extends AnalyticProperties {

    @SerializedName("Event ID") public String eventId;
    @SerializedName("Type") public Type type;

    @SerializedName("Claimed Ticked Count") public int claimedTicketCount;
    @SerializedName("Posted Ticket Count") public int postedTicketCount;

    @SerializedName("Credit Card Entry Ticket Count") public int creditCardEntryCount;
    @SerializedName("Pick-up Info Ticket Count") public int willCallCount;
    @SerializedName("Delayed Entry Ticket Count") public int delayedEntryTicketCount;
    @SerializedName("Print At Home Ticket Count") public int printAtHomeCount;
    @SerializedName("Sent by Mail Ticket Count") public int sentByMailCount;
    @SerializedName("Barcode Entry Ticket Count") public int barcodeEntryTicketCount;

    @SerializedName("Transferred Ticket Count") public int transferredTicketCount;
    @SerializedName("Sold Ticket Count") public int soldTicketCount;
    @SerializedName("Ticket Count") public int ticketCount;

    @SerializedName("Voided Order Count") public int voidedOrderCount;
    @SerializedName("Days To Event") public int daysToEvent;

    @SerializedName("VIP Ticket Count") public int vipTicketCount;

    /**
     * Only the event id is set here; type stays null and all counts stay 0 until the caller
     * assigns them.
     */
    public EventDetails(String eventId) {
      this.eventId = eventId;
    }
  }
}
