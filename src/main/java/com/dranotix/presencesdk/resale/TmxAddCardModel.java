/*
 * Validates, formats and submits payment cards for a resale payout flow on Android. The
 * constructor reads the access tokens, a card-type table parsed with Gson, the stored ticket list
 * and any existing credit or debit card from the Bundle. checkCardType must run before the add
 * request and before isCreditCard or isDebitCard, because those rely on mPaymentCard.
 * formatCardNumber and formatExpires are pure formatting helpers that keep validity and the
 * detected card type in shared fields. The add, remove and edit methods each build a Volley-based
 * request carrying the same token headers and queue it, with results going to the caller's
 * listener.
 */
package com.dranotix.presencesdk.resale;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dranotix.presencesdk.event_tickets.TmxEventTicketsResponseBody;
import com.dranotix.presencesdk.login.TMLoginApi;
import com.dranotix.presencesdk.login.TokenManager;
import com.dranotix.presencesdk.network.RequestTag;
import com.dranotix.presencesdk.network.TmxNetworkRequest;
import com.dranotix.presencesdk.network.TmxNetworkRequestListener;
import com.dranotix.presencesdk.network.TmxNetworkRequestQueue;
import com.dranotix.presencesdk.network.TmxNetworkResponseErrorListener;
import com.dranotix.presencesdk.network.TmxNetworkResponseListener;
import com.dranotix.presencesdk.resale.posting.PostingPolicyRepo;
import com.dranotix.presencesdk.util.Log;
import com.dranotix.presencesdk.util.PresenceSdkFileUtils;
import com.dranotix.presencesdk.util.ResaleUrlUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

class TmxAddCardModel {

    private static final String TAG = TmxAddCardModel.class.getSimpleName();

    /**
     * Ordered table of card names and patterns; determineCardType scans it in this order and stops
     * at the first pattern that matches the whole number, so an earlier entry shadows a later one
     * that also matches.
     */
    private static final String creditCardJson = "[" +
            "{\"card_name\":\"MC\",\"regex\":\"5[1-5][0-9]{5,}\"}," +
            "{\"card_name\":\"MC\",\"regex\":\"5[1-5][0-9]{14}\"}," +
            "{\"card_name\":\"VISA\",\"regex\":\"4[0-9]{6,}\"}," +
            "{\"card_name\":\"AMEX\",\"regex\":\"3[47][0-9]{13}\"}," +
            "{\"card_name\":\"DINERS\",\"regex\":\"3(?:0[0-5]|[68][0-9])[0-9]{4,}\"}," +
            "{\"card_name\":\"BL\",\"regex\":\"3(?:0[0-5][0-9]{11}|[68][0-9]{12})\"}," +
            "{\"card_name\":\"DISCOVER\",\"regex\":\"6(?:011|5[0-9]{2})[0-9]{3,}\"}," +
            "{\"card_name\":\"JCB\",\"regex\":\"(?:2131|1800|35[0-9]{3})[0-9]{3,}\"}," +
            "{\"card_name\":\"ER\",\"regex\":\"2(?:014|149)[0-9]{11}\"}," +
            "{\"card_name\":\"MAESTRO\",\"regex\":\"(5[06-8]|6[0-9])[0-9x]{10,17}\"}" +
            "]";

    /**
     * Filled by Gson from the JSON keys above; cardName drives both the setCardType lookup and the
     * digit grouping in formatCardNumber.
     */
    public class CardType {
        @SerializedName("card_name")
        String cardName;

        @SerializedName("regex")
        String regex;

        public CardType(String cardName, String regex) {
            this.cardName = cardName;
            this.regex = regex;
        }
    }

    private List<CardType> mCardTypes;
    private TmxSetupPaymentAccountView.PaymentCard mPaymentCard;
    private CardType mCardType;
    /**
     * Starts true, so inputs of twelve digits or fewer count as valid until a longer number fails
     * the checksum.
     */
    private boolean mValidCard = true;
    private PostingPolicyRepo mPostingPolicyRepo;
    private Context mContext;
    private Bundle mBundle;
    private TmxResalePostingPolicyHostResponseBody.HostPostingPolicy.CreditCard creditCard;
    private TmxResalePostingPolicyHostResponseBody.HostPostingPolicy.DepositDebitCardAccount mDepositDebitCardAccount;
    /**
     * Stays false when no tickets were stored; only the first ticket's flag is used.
     */
    private boolean mIsHostTicket;
    private String mHostAccessToken;
    private String mArchticsAccessToken;

    private TmxNetworkRequestQueue mRequestQueue;
    private List<TmxEventTicketsResponseBody.EventTicket> resaleTickets;

    @SuppressWarnings("unchecked")
    TmxAddCardModel( Context context,
                     PostingPolicyRepo postingPolicyRepo,
                     String ticketKey,
                     Bundle bundle) {
        mContext = context;
        mPostingPolicyRepo = postingPolicyRepo;
        mBundle = bundle;

        // Both tokens are read once here and reused by every request this instance builds; an
        // empty token omits its header and disables that backend flag.
        mHostAccessToken = TokenManager.getInstance(mContext).getAccessToken(TMLoginApi.BackendName.HOST);
        mArchticsAccessToken = TokenManager.getInstance(mContext).getAccessToken(TMLoginApi.BackendName.ARCHTICS);
        mRequestQueue = TmxNetworkRequestQueue.getInstance(mContext);
        // A TypeToken is needed because the generic list type is erased at runtime.
        Type ccListType = new TypeToken<ArrayList<CardType>>() {}.getType();
        JsonArray ccJsonArr = new JsonParser().parse(creditCardJson).getAsJsonArray();
        mCardTypes = new Gson().fromJson(ccJsonArr, ccListType);

        resaleTickets = PresenceSdkFileUtils.retrieveTicketList(mContext, ticketKey);
        if (resaleTickets != null && !resaleTickets.isEmpty()) {
            mIsHostTicket = resaleTickets.get(0).mIsHostTicket;
        }

        // Each value is null when its key is absent; getCreditCard, getDepositDebitCardAccount and
        // formatCardNumber's stored-card check depend on these.
        mDepositDebitCardAccount = mBundle
                .getParcelable("debit_card");
        creditCard = mBundle
                .getParcelable("credit_card");
    }

    /**
     * Compares the stored enum by identity; any other value, or no key, leaves mPaymentCard
     * unchanged, so it stays null unless set earlier.
     */
    void checkCardType() {
        if (mBundle.getSerializable(
                "payment_card_key") ==
                TmxSetupPaymentAccountView.PaymentCard.CREDIT) {
            mPaymentCard = TmxSetupPaymentAccountView.PaymentCard.CREDIT;
        } else if (mBundle.getSerializable(
                "payment_card_key") ==
                TmxSetupPaymentAccountView.PaymentCard.DEBIT) {
            mPaymentCard = TmxSetupPaymentAccountView.PaymentCard.DEBIT;
        }
    }

    TmxResalePostingPolicyHostResponseBody.HostPostingPolicy.CreditCard getCreditCard() {
        return creditCard;
    }

    TmxResalePostingPolicyHostResponseBody.HostPostingPolicy.DepositDebitCardAccount getDepositDebitCardAccount() {
        return mDepositDebitCardAccount;
    }

    TmxSetupPaymentAccountView.PaymentCard getPaymentCard() {
        return mPaymentCard;
    }

    /**
     * Requires both the chosen card kind and the matching Bundle key, so an existing card counts
     * only when its kind was also selected.
     */
    boolean isCreditCard() {
        return mPaymentCard == TmxSetupPaymentAccountView.PaymentCard.CREDIT && mBundle.containsKey(
                "credit_card");
    }

    boolean isDebitCard() {
        return mPaymentCard == TmxSetupPaymentAccountView.PaymentCard.DEBIT && mBundle.containsKey(
                "debit_card");
    }

    /**
     * Defaults to false when the key is missing.
     */
    boolean justRemovedAccount() {
        return mBundle.getBoolean("just_removed_deposit_account", false);
    }

    /**
     * Case-insensitive lookup by name; the first table entry with that name wins, and no match
     * (including a null name) keeps the previous mCardType.
     */
    void setCardType(String cardName) {
        Log.d(TAG, "setCardType() called with: cardName = [" + cardName + "]");
        if (mCardTypes != null) {
            for (CardType cardType : mCardTypes) {
                if (cardType.cardName.equalsIgnoreCase(cardName)) {
                    mCardType = cardType;
                    break;
                }
            }
        }
    }

    /**
     * The URL depends on mPaymentCard, so checkCardType must have run first; success and failure
     * both reach tmxNetworkRequestListener through the wrapping listeners.
     */
    void addNewCardAccountRequest(final TmxCreatePaymentRequestBody createPaymentRequestBody,
                                  final TmxNetworkRequestListener tmxNetworkRequestListener) {
        Log.d(TAG, "addNewCardAccountRequest() called with: body = " +
                "[" + createPaymentRequestBody + "]");

        String url = ResaleUrlUtils.constructAddNewCardRequestUrl(mPaymentCard);

        TmxNetworkRequest request = new TmxNetworkRequest(mContext,
                Request.Method.POST,
                url,
                createPaymentRequestBody.toJson(),
                new TmxNetworkResponseListener(tmxNetworkRequestListener),
                new TmxNetworkResponseErrorListener(tmxNetworkRequestListener)) {
            // Starts from the base headers and adds each token header only when that token is
            // non-empty.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = super.getHeaders();
                if (headers == null) {
                    headers = new HashMap<>();
                }

                if (!TextUtils.isEmpty(mHostAccessToken)) {
                    headers.put("Access-Token-Host", mHostAccessToken);
                }

                if (!TextUtils.isEmpty(mArchticsAccessToken)) {
                    headers.put("Access-Token-Archtics", mArchticsAccessToken);
                }

                return headers;
            }
        };

        // These flags mirror the header logic, so a backend is enabled exactly when its token
        // header is sent.
        request.enableHostRequest(!TextUtils.isEmpty(mHostAccessToken));
        request.enableArchticsRequest(!TextUtils.isEmpty(mArchticsAccessToken));
        request.setTag(RequestTag.ADD_CARD_ACCOUNT);
        mRequestQueue.addNewRequest(request);
    }

    /**
     * DELETE with an empty body; the card kind and walletId come from the caller rather than the
     * fields.
     */
    void removeExistingCardAccountRequest(TmxSetupPaymentAccountView.PaymentCard paymentCard,
                                          String walletId,
                                          final TmxNetworkRequestListener tmxNetworkRequestListener) {
        Log.d(TAG, "removeExistingCardAccountRequest() called with: " +
                "paymentCard = [" + paymentCard + "], walletId = [" + walletId + "]");

        String deleteCardAccountUrl = ResaleUrlUtils.constructDeleteCardUrl(paymentCard, walletId);

        TmxNetworkRequest tmxNetworkRequest = new TmxNetworkRequest(mContext,
                Request.Method.DELETE,
                deleteCardAccountUrl,
                "",
                new TmxNetworkResponseListener(tmxNetworkRequestListener),
                new TmxNetworkResponseErrorListener(tmxNetworkRequestListener)) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = super.getHeaders();
                if (headers == null) {
                    headers = new HashMap<>();
                }

                if (!TextUtils.isEmpty(mHostAccessToken)) {
                    headers.put("Access-Token-Host", mHostAccessToken);
                }

                if (!TextUtils.isEmpty(mArchticsAccessToken)) {
                    headers.put("Access-Token-Archtics", mArchticsAccessToken);
                }

                return headers;
            }
        };

        tmxNetworkRequest.enableHostRequest(!TextUtils.isEmpty(mHostAccessToken));
        tmxNetworkRequest.enableArchticsRequest(!TextUtils.isEmpty(mArchticsAccessToken));
        tmxNetworkRequest.setTag(RequestTag.REMOVE_CARD_ACCOUNT);
        mRequestQueue.addNewRequest(tmxNetworkRequest);
    }

    /**
     * PUT to a URL built only from walletId, so mPaymentCard plays no part here.
     */
    void editCreditCard( TmxCreatePaymentRequestBody modifyCreditCardRequestBody,
                         String walletId,
                         final TmxNetworkRequestListener tmxNetworkRequestListener) {
        Log.d(TAG, "editCreditCard() called with: " +
                "body = [" + modifyCreditCardRequestBody + "], walletId = [" + walletId + "]");

        String url = ResaleUrlUtils.getEditCreditCardUrl(walletId);

        TmxNetworkRequest request = new TmxNetworkRequest(mContext,
                Request.Method.PUT,
                url,
                modifyCreditCardRequestBody.toJson(),
                new TmxNetworkResponseListener(tmxNetworkRequestListener),
                new TmxNetworkResponseErrorListener(tmxNetworkRequestListener)) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = super.getHeaders();
                if (headers == null) {
                    headers = new HashMap<>();
                }

                if (!TextUtils.isEmpty(mHostAccessToken)) {
                    headers.put("Access-Token-Host", mHostAccessToken);
                }

                if (!TextUtils.isEmpty(mArchticsAccessToken)) {
                    headers.put("Access-Token-Archtics", mArchticsAccessToken);
                }

                return headers;
            }
        };

        request.enableHostRequest(!TextUtils.isEmpty(mHostAccessToken));
        request.enableArchticsRequest(!TextUtils.isEmpty(mArchticsAccessToken));
        request.setTag(RequestTag.EDIT_BANK_ACCOUNT);
        mRequestQueue.addNewRequest(request);
    }

    /**
     * Reuses the ticket list and host flag captured at construction.
     */
    void refreshPostingPolicyData(PostingPolicyRepo.PostingPolicyListener listener) {
        Log.d(TAG, "refreshPostingPolicyData() called");
        mPostingPolicyRepo.getPostingPolicy(mIsHostTicket, resaleTickets, listener);
    }

    /**
     * Compiles each pattern on every call and uses matches(), so the whole string must fit; with
     * no match mCardType keeps its earlier value.
     */
    private void determineCardType(final String cardNumber) {
        if (mCardTypes != null) {
            for (CardType cardType : mCardTypes) {
                Pattern pattern = Pattern.compile(cardType.regex);
                if (pattern.matcher(cardNumber).matches()) {
                    mCardType = cardType;
                    Log.d("Cardtype", "Cardtype: " + mCardType.cardName);
                    break;
                }
            }
        }
    }

    CardType getCardType () {
        return mCardType;
    }

    /**
     * Non-digit or empty input fails at once. Numbers of twelve digits or fewer skip the checksum
     * and return the current mValidCard, so formatCardNumber carries the previous result forward.
     */
    private boolean cardValid(final String cardNumber) {
        if (!isNumeric(cardNumber)) return false;

        if (cardNumber.length() > 12) {
            // Luhn checksum
            int sum = 0, mul = 0, length = cardNumber.length();
            int tempCheck = 0;
            // Walks from the rightmost digit; mul toggles so every second digit from the right is
            // doubled. Example: "0000000000018" gives 8 kept and 1 doubled to 2, sum 10, so it
            // passes.
            for (int i = length - 1; i >= 0; i--) {
                String tmp = cardNumber.substring(i, i + 1);
                tempCheck = Integer.parseInt(tmp);
                if (mul != 0) {
                    // A doubled value above 9 is replaced by its digit sum: 7 doubles to 14, and
                    // 14 % 10 + 1 = 5.
                    if ((tempCheck *= 2) > 9) tempCheck = (tempCheck % 10) + 1;
                }

                mul ^= 1;

                sum += tempCheck;
            }

            return (sum % 10 == 0);
        } else {
            return mValidCard;
        }
    }

    boolean isNumeric(String str) {
        return str.matches("[0-9]+");
    }

    /**
     * Returns "expired" means that date is expired.
     * Return null means we can get data from user.
     */
    String formatExpires(final String oldString, CharSequence s) {
        final String expired = "expired";

        if (s.length() == 1) {
            if (s.toString().equals("/")) return "";

            int mm = Integer.parseInt(s.toString());
            if (mm != 1 && mm != 0 && !oldString.contains("/"))
                return "0" + s.toString().concat("/");
        } else if (s.length() > 1 && s.length() <= 2) {
            if (!oldString.contains("/")) return s.toString().concat("/");
        } else if (s.length() == 5) {
            // The two-digit year in the text is compared against the current year minus 2000, and
            // Calendar.MONTH is zero-based, hence the +1.
            Calendar cal = Calendar.getInstance();
            int currentMonth = cal.get(Calendar.MONTH) + 1;
            int currentYear = cal.get(Calendar.YEAR) - 2000;
            String[] monthAndYear = s.toString().split("/");
            // Only a full "MM/YY" entry is checked; a year before this one, or this year with an
            // earlier month, is expired, and everything else returns null.
            if (monthAndYear.length == 2) {
                if (Integer.parseInt(monthAndYear[1]) < currentYear) {
                    return expired;
                } else if (Integer.parseInt(monthAndYear[1]) == currentYear &&
                        Integer.parseInt(monthAndYear[0]) < currentMonth) {
                    return expired;
                }
            }
        }

        return null;
    }

    boolean isValidCard() {
        return mValidCard;
    }

    /**
     * Returns the display string and updates mValidCard and possibly mCardType as side effects.
     */
    String formatCardNumber(String cardNumber) {
        cardNumber = cardNumber.replaceAll(" ", "");
        // Input matching twelve x's plus the stored last four is taken as the saved card: it is
        // marked valid and returned masked without a checksum.
        if (creditCard != null) {
            if (cardNumber.equals(String.
                    format("xxxxxxxxxxxx%s", creditCard.mLastFour))) {
                mValidCard = true;
                return String.format("xxxx xxxx xxxx %s", creditCard.mLastFour);
            }
        }

        // Spaces are stripped before validation and grouping. The type is updated only for valid numbers, so
        // an invalid entry keeps the earlier type for grouping.
        mValidCard = cardValid(cardNumber.replaceAll(" ", ""));
        String formattedNumber = cardNumber;
        if (mValidCard) {
            determineCardType(cardNumber);
        }

        StringBuilder sb = new StringBuilder();
        // Entries named Amex or Diners use 4-6-5 grouping capped at 15 digits, for example
        // "123456789012345" becomes "1234 567890 12345".
        if (mCardType != null) {
            if (mCardType.cardName.equalsIgnoreCase("Amex") ||
                    mCardType.cardName.equalsIgnoreCase("Diners")) {
                String temp = cardNumber.substring(0, Math.min(cardNumber.length(), 15));

                sb.append(temp.substring(0, Math.min(temp.length(), 4)));
                if (cardNumber.length() >= 4) {
                    sb.append(temp.length() > 4 ?
                            " " + temp.substring(4, Math.min(temp.length(), 10)) : "");
                }

                if (cardNumber.length() >= 10) {
                    sb.append(temp.length() > 10 ?
                            " " + temp.substring(10, Math.min(cardNumber.length(), 15)) : "");
                }

                formattedNumber = sb.toString();
            } else {
                // All other types use groups of four capped at 16 digits; each group is followed
                // by a space, so "1234567890123456" becomes "1234 5678 9012 3456 " with a trailing
                // space.
                String temp = cardNumber.substring(0, Math.min(cardNumber.length(), 16));

                List<String> parts = new ArrayList<String>();

                for (int i = 0; i < temp.length(); i += 4) {
                    parts.add(temp.substring(i, Math.min(i + 4, cardNumber.length())));
                }

                for (String s : parts) {
                    sb.append(s).append(' ');
                }

                formattedNumber = sb.toString();
            }
        }
        // With no known type, the input is returned without its spaces.
        return formattedNumber;
    }
}
