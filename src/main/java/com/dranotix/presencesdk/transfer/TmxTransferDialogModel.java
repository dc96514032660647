/*
 * Holds the state of a ticket transfer dialog and builds and sends the transfer request. Setters
 * collect the selected tickets, the recipient and the note. initiateTransfer turns them into a
 * JSON post body through createTransferPostBody, which also sets the backend flag
 * mIsArchticsRequest and the transferringTickets list, and then queues a POST whose headers carry
 * MFA values and access tokens. The outcome comes back through handleTransferResponse or
 * handleTransferErrorResponse. For non-host tickets, processTransferDetailsResponse then writes
 * transfer ids onto transferringTickets, which stays set until clearTransferringTickets or an
 * error clears it.
 */
package com.dranotix.presencesdk.transfer;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.dranotix.presencesdk.event_tickets.TmxEventTicketsResponseBody;
import com.dranotix.presencesdk.login.ConfigManager;
import com.dranotix.presencesdk.login.TMLoginApi;
import com.dranotix.presencesdk.login.TokenManager;
import com.dranotix.presencesdk.login.UserInfoManager;
import com.dranotix.presencesdk.mfa.ValidatorApi;
import com.dranotix.presencesdk.network.RequestTag;
import com.dranotix.presencesdk.network.TmxNetworkRequest;
import com.dranotix.presencesdk.network.TmxNetworkRequestListener;
import com.dranotix.presencesdk.network.TmxNetworkRequestQueue;
import com.dranotix.presencesdk.network.TmxNetworkResponseErrorListener;
import com.dranotix.presencesdk.network.TmxNetworkResponseListener;
import com.dranotix.presencesdk.util.Log;
import com.dranotix.presencesdk.util.TransferUrlUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

class TmxTransferDialogModel {
    private static final String TAG = "TmxTransferDialogModel";
    /**
     * Put into contactEmail whenever the recipient is a phone number, so the SMS recipient built
     * in createTransferPostBody still has its email field filled.
     */
    private static final String DEFAULT_EMAIL = "noreply@sender.example";
    private Context mContext;
    private Pattern mEmailPattern;
    private List<TmxEventTicketsResponseBody.EventTicket> mEventTickets;
    /**
     * What the user picked; the transferringTickets list below is only the part of this selection
     * that createTransferPostBody actually put into the request.
     */
    private List<TmxEventTicketsResponseBody.EventTicket> mSelectedTickets;
    /**
     * Rebuilt on each createTransferPostBody call and set to null by handleTransferErrorResponse
     * or clearTransferringTickets.
     */
    private ArrayList<TmxEventTicketsResponseBody.EventTicket> transferringTickets;
    private TmxNetworkRequestQueue mRequestQueue;
    private TmxTransferDetailsRepo mTransferDetailsRepo;
    private ValidatorApi mValidatorApi;
    private TmxInitiateTransferResponseBody tmxInitiateTransferResponseBody;
    private String contactEmail;
    private String contactPhone;
    private String contactFirstName;
    private String contactLastName;
    private TransferRecipientType mTransferRecipientType;
    /**
     * Snapshot from the last createTransferPostBody call, copied onto the response by
     * handleTransferResponse so the result reports who the request went to even if the contact
     * fields change afterwards.
     */
    private TmxInitiateTransferPostBody.TransferRecipient mRecipient;
    private String mNote;
    /**
     * Set by createTransferPostBody from the type of the last selected ticket and read by
     * isMfaEnabled, the request flags and the token refresh, so it only has meaning once a post
     * body has been built.
     */
    private boolean mIsArchticsRequest;
    private UserInfoManager mUserInfoManager;
    private String mSelectedGroupKey;

    TmxTransferDialogModel(Context context,
                           Pattern emailPattern,
                           TmxNetworkRequestQueue requestQueue,
                           List<TmxEventTicketsResponseBody.EventTicket> eventTickets,
                           TmxTransferDetailsRepo transferDetailsRepo,
                           ValidatorApi validatorApi,
                           UserInfoManager userInfoManager) {
        mContext = context;
        mEmailPattern = emailPattern;
        mRequestQueue = requestQueue;
        mEventTickets = eventTickets;
        mTransferDetailsRepo = transferDetailsRepo;
        mValidatorApi = validatorApi;
        mUserInfoManager = userInfoManager;
    }

    /**
     * Anything the email pattern does not fully match is treated as a phone number; the email path
     * leaves contactPhone as it was.
     */
    void setEmailOrPhone(String emailOrPhone) {
        if (mEmailPattern.matcher(emailOrPhone).matches()) {
            mTransferRecipientType = TransferRecipientType.RECIPIENT_TYPE_EMAIL;
            contactEmail = emailOrPhone;
        } else {
            mTransferRecipientType = TransferRecipientType.RECIPIENT_TYPE_SMS;
            contactEmail = DEFAULT_EMAIL;
            parseNumbersFromPhone(emailOrPhone);
        }
    }

    /**
     * Keeps digits only, so "+1 (202) 555-0100" becomes "12025550100"; if the replacement throws,
     * the raw input is stored instead.
     */
    private void parseNumbersFromPhone(String emailOrPhone) {
        try {
            contactPhone = emailOrPhone.replaceAll("[^0-9]", "");
        } catch (Exception e) {
            Log.e(TAG, "getPhoneNumber :" + e);
            contactPhone = emailOrPhone;
        }
    }

    /**
     * Null names become empty strings and other names are trimmed, so this path never leaves a
     * null name for the recipient built later.
     */
    void setContactName(String firstName, String lastName) {
        this.contactFirstName = firstName != null ? firstName.trim() : "";
        this.contactLastName = lastName != null ? lastName.trim() : "";
    }

    void resetContactDetails() {
        contactFirstName = "";
        contactLastName = "";
        contactEmail = "";
        contactPhone = "";
    }

    String getContactEmail() {
        return contactEmail;
    }

    String getContactPhone() {
        return contactPhone;
    }

    String getContactFirstName() {
        return contactFirstName;
    }

    String getContactLastName() {
        return contactLastName;
    }

    private String getDvt() {
        return mValidatorApi.readDvt();
    }

    public String getNote() {
        return mNote;
    }

    /**
     * The result reflects the first selected ticket alone, and is false when nothing is selected;
     * isStreamingEvent below follows the same rule.
     */
    boolean isHost() {
        return mSelectedTickets != null && !mSelectedTickets.isEmpty() && mSelectedTickets.get(0).mIsHostTicket;
    }

    boolean isStreamingEvent() {
        return mSelectedTickets != null && !mSelectedTickets.isEmpty() && mSelectedTickets.get(0).mStreamingEvent;
    }

    List<TmxEventTicketsResponseBody.EventTicket> getSelectedTickets() {
        return mSelectedTickets;
    }

    List<TmxEventTicketsResponseBody.EventTicket> getEventTickets() {
        return mEventTickets;
    }

    void setSelectedTickets(List<TmxEventTicketsResponseBody.EventTicket> selectedTickets) {
        this.mSelectedTickets = selectedTickets;
    }

    void setSelectedGroupKey(String groupKey) {
        mSelectedGroupKey = groupKey;
    }

    public String getSelectedGroupKey() {
        return mSelectedGroupKey;
    }

    ArrayList<TmxEventTicketsResponseBody.EventTicket> getTransferringTickets() {
        return transferringTickets;
    }

    void setTransferNote(String note) {
        mNote = note;
    }

    void clearTransferringTickets() {
        transferringTickets = null;
    }

    TmxInitiateTransferResponseBody getTransferInitiateResponseBody() {
        return tmxInitiateTransferResponseBody;
    }

    private String getHostAccessToken() {
        return TokenManager.getInstance(mContext).getAccessToken(TMLoginApi.BackendName.HOST);
    }

    private String getArchticsAccessToken() {
        return TokenManager.getInstance(mContext).getAccessToken(TMLoginApi.BackendName.ARCHTICS);
    }

    /**
     * Returns the JSON body that was queued, or null when no tickets are selected and nothing is
     * sent. createTransferPostBody has to run before isMfaEnabled and the enable flags below,
     * because it is what sets mIsArchticsRequest from the tickets.
     */
    String initiateTransfer(final TmxNetworkRequestListener listener) {
        if (mSelectedTickets != null && !mSelectedTickets.isEmpty()) {
            String postBody = createTransferPostBody(mSelectedTickets);
            String transferUrl = isMfaEnabled() ? TransferUrlUtils.getTransferUrlForMfa(
                    mSelectedTickets.get(0)) : TransferUrlUtils.getTransferUrl(mSelectedTickets.get(0));

            TmxNetworkRequest request = new TmxNetworkRequest(
                    mContext,
                    Request.Method.POST,
                    transferUrl,
                    postBody,
                    new TmxNetworkResponseListener(listener),
                    new TmxNetworkResponseErrorListener(listener)) {
                // Headers are built when the queue asks for them, so the DVT, member id and tokens
                // are read at send time rather than at creation; empty or null values are left out
                // instead of being sent blank.
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> headers = super.getHeaders();
                    if (headers == null) {
                        headers = new HashMap<String, String>();
                    }
                    if (isMfaEnabled()) {
                        if (!TextUtils.isEmpty(getDvt())) {
                            headers.put("x-tmx-dvt", getDvt());
                        }
                        String memberId = getMemberId();
                        if (memberId != null) {
                            headers.put("x-host-member-id", memberId);
                        }

                    }
                    if (!TextUtils.isEmpty(getHostAccessToken())) {
                        headers.put("Access-Token-Host", getHostAccessToken());
                    }
                    if (!TextUtils.isEmpty(getArchticsAccessToken())) {
                        headers.put("Access-Token-Archtics", getArchticsAccessToken());
                    }
                    return headers;
                }
            };
            // Archtics handling is on whenever an Archtics token exists, while host handling
            // depends only on whether the body was built from host tickets.
            request.enableArchticsRequest(!TextUtils.isEmpty(getArchticsAccessToken()));
            request.enableHostRequest(!mIsArchticsRequest);
            request.setTag(RequestTag.START_TRANSFER);
            mRequestQueue.addNewRequest(request);
            return postBody;
        }
        return null;
    }

    private String getMemberId() {
        UserInfoManager.MemberInfo memberInfo = UserInfoManager.getInstance(mContext).getMemberInfoFromStorage(TMLoginApi.BackendName.HOST);
        return memberInfo != null ? memberInfo.getLocalId() : null;
    }

    /**
     * MFA is decided per backend: the host flag applies to host-ticket requests and the Archtics
     * flag to non-host ones, chosen by mIsArchticsRequest.
     */
    private boolean isMfaEnabled() {
        return (ConfigManager.getInstance(mContext).mMfaHostEnabled && !mIsArchticsRequest) || (ConfigManager.getInstance(mContext).mMfaArchticsEnabled && mIsArchticsRequest);
    }

    /**
     * The grouping key is the first ticket's order id for host tickets and its event id otherwise,
     * and only tickets matching it case-insensitively go into transferringTickets. Example: host
     * tickets with order ids O1, o1 and O2 give the key O1, two seat transfer ids and two
     * transferring tickets, while all three ticket ids still go into mTicketIds.
     */
    private String createTransferPostBody(List<TmxEventTicketsResponseBody.EventTicket> selectedTickets) {
        if (selectedTickets == null || selectedTickets.size() == 0) {
            return null;
        }
        transferringTickets = new ArrayList<>();
        TmxInitiateTransferPostBody body = new TmxInitiateTransferPostBody();
        body.mEventId = selectedTickets.get(0).mEventId;

        body.mSeatTransferIds = new ArrayList<>();
        body.mTicketIds = new ArrayList<>();
        mRecipient = new TmxInitiateTransferPostBody.TransferRecipient
                (getContactFirstName(), getContactLastName(), getContactEmail(), getContactPhone());
        body.mRecipient = mRecipient;
        body.mNote = mNote;

        String orderId = selectedTickets.get(0).mIsHostTicket ?
                selectedTickets.get(0).mOrderId : selectedTickets.get(0).mEventId;

        body.mTicketIds = new ArrayList<>();
        for (int i = 0; i < selectedTickets.size(); i++) {
            TmxEventTicketsResponseBody.EventTicket eventTicket = selectedTickets.get(i);

            // Host requests send seat transfer ids with no display-price flag, while the non-host
            // branch drops seat transfer ids and sets display price to true. These values are set
            // per ticket, so the last ticket in the list decides the final flags and
            // mIsArchticsRequest.
            if (eventTicket.mIsHostTicket) {
                mIsArchticsRequest = false;
                if (eventTicket.mOrderId != null &&
                        body.mSeatTransferIds.size() < selectedTickets.size() &&
                        eventTicket.mOrderId.equalsIgnoreCase(orderId)) {
                    body.mSeatTransferIds.add(eventTicket.mSeatTransferId);
                    transferringTickets.add(eventTicket);
                }
                body.mIsDisplayPrice = null;
                body.mTicketIds.add(eventTicket.mTicketId);
            } else {
                mIsArchticsRequest = true;
                if (eventTicket.mEventId != null &&
                        body.mTicketIds.size() < selectedTickets.size() &&
                        eventTicket.mEventId.equalsIgnoreCase(orderId)) {
                    body.mTicketIds.add(eventTicket.mTicketId);
                    transferringTickets.add(eventTicket);
                }

                body.mSeatTransferIds = null;
                body.mIsDisplayPrice = true;
            }
        }
        return TmxInitiateTransferPostBody.toJson(body);
    }

    /**
     * Uses the event id of the first transferring ticket; when no tickets are transferring it does
     * nothing and the listener is never called.
     */
    void getTransferDetailsArchtics(TmxNetworkRequestListener listener) {
        if ((getTransferringTickets() != null && !getTransferringTickets().isEmpty())) {
            String eventId = getTransferringTickets().get(0).mEventId;
            mTransferDetailsRepo.getTransferDetailsArchtics(eventId, listener);
        }
    }

    private List<String> getOrdersId(List<TmxEventTicketsResponseBody.EventTicket> selectedTickets) {
        List<String> orders = new ArrayList<>();
        for (TmxEventTicketsResponseBody.EventTicket eventTicket : selectedTickets) {
            orders.add(eventTicket.mOrderId);
        }
        return orders;
    }

    /**
     * Always clears transferringTickets. A 400 whose message contains Unauthorized refreshes the
     * token for the backend that was used and still reports GENERIC, a 403 while MFA applies
     * reports INVALID_DVT, and every other case reports GENERIC.
     */
    TmxTransferError handleTransferErrorResponse(int code, String message) {

        transferringTickets = null;
        if (code == 400 && !TextUtils.isEmpty(message) && message.contains("Unauthorized")) {
            TokenManager.getInstance(mContext).refreshAccessToken(
                    mIsArchticsRequest ? TMLoginApi.BackendName.ARCHTICS : TMLoginApi.BackendName.HOST);
        }else if(code == 403 && isMfaEnabled()){
            return TmxTransferError.INVALID_DVT;
        }
        return TmxTransferError.GENERIC;
    }

    /**
     * If parsing yields null the field stays null, so getTransferInitiateResponseBody returns null
     * as well.
     */
    void handleTransferResponse(String response) {
        tmxInitiateTransferResponseBody = TmxInitiateTransferResponseBody.fromJson(response);
        if (tmxInitiateTransferResponseBody != null) {
            tmxInitiateTransferResponseBody.recipient = mRecipient;
            tmxInitiateTransferResponseBody.transferType = mTransferRecipientType;
            tmxInitiateTransferResponseBody.note = mNote;
        }
    }

    /**
     * Matches each returned ticket to a transferring ticket by a seat-section-row key compared
     * case-insensitively, so seat 12, section A, row 3 gives 12-A-3, and copies the item's
     * transfer id onto every match. A null label formats as the text null, so two tickets that
     * both lack a label still match on that part.
     */
    void processTransferDetailsResponse(String response) {
        List<TmxTransferDetailsResponseBody.TmxTransferDetailItem> itemList = TmxTransferDetailsResponseBody.fromJson(response);
        if (getTransferringTickets() == null || itemList == null) {
            return;
        }

        for (TmxTransferDetailsResponseBody.TmxTransferDetailItem itemResponse : itemList) {
            List<TmxTransferDetailsResponseBody.TmxTransferDetailItem.Ticket> tickets = itemResponse.getTickets();
            if (tickets != null) {
                for (TmxTransferDetailsResponseBody.TmxTransferDetailItem.Ticket ticket : tickets) {
                    for (TmxEventTicketsResponseBody.EventTicket eventTicket : getTransferringTickets()) {
                        if (String.format("%s-%s-%s", eventTicket.mSeatLabel, eventTicket.mSectionLabel, eventTicket.mRowLabel).
                                equalsIgnoreCase(String.format("%s-%s-%s", ticket.getSeatLabel(), ticket.getSectionLabel(), ticket.getRowLabel()))) {
                            eventTicket.mTransferId = itemResponse.getTransferId();
                        }
                    }
                }
            }
        }
    }
    /**
     * Compares the stored host member email with contactEmail, ignoring case, and uses an empty
     * sender email when no member info is stored. For SMS recipients contactEmail is
     * DEFAULT_EMAIL, so the check only catches a matching real email.
     */
    public boolean isRecipientEqualSender(){
        UserInfoManager.MemberInfo memberInfo = mUserInfoManager.getMemberInfoFromStorage(TMLoginApi.BackendName.HOST);
        String myEmail = memberInfo != null ? memberInfo.getEmail() : "";
        return  myEmail.equalsIgnoreCase(contactEmail);
    }

}
