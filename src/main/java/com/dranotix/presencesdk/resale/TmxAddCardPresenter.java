/*
 * Presenter between the card setup screen and its model, covering adding, editing and removing a
 * credit or debit payment card. The model's payment card type decides which form fields are
 * validated, read into the request body and shown. Add and edit requests go through the model, and
 * their success refreshes posting policy data through mEditPostingPolicyListener before the view
 * hears the result. A removal chains the same way through mRemoveCardPostingPolicyListener.
 * Progress is turned on when a request starts and turned off by the success and failure callbacks.
 */
package com.dranotix.presencesdk.resale;

import android.text.TextUtils;

import com.google.android.material.textfield.TextInputEditText;
import com.dranotix.presencesdk.R;
import com.dranotix.presencesdk.network.TmxNetworkRequestListener;
import com.dranotix.presencesdk.resale.posting.PostingPolicyRepo;
import com.dranotix.presencesdk.util.Log;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

class TmxAddCardPresenter {
    private static final String TAG = TmxAddCardPresenter.class.getSimpleName();
    private TmxAddCardModel mModel;
    TmxAddCardView mView;
    /**
     * Asks the model to check the card type once, at construction, before refreshView or getTitle
     * read the model's card flags.
     */
    TmxAddCardPresenter(TmxAddCardView view, TmxAddCardModel model) {
        mView = view;
        mModel = model;
        model.checkCardType();
    }
    /**
     * The countries spinner is shown only for credit cards.
     */
    void refreshView() {
        mView.showCountriesSpinner(mModel.isCreditCard());
        if (mModel.isCreditCard()) {
            mView.displayCreditCardDetails(mModel.getCreditCard());
        } else if (mModel.isDebitCard() && mModel.getDepositDebitCardAccount() != null && mModel.getDepositDebitCardAccount().mLastFour != null && !mModel.justRemovedAccount()) {
            mView.displayDebitPaymentDetails(mModel.getDepositDebitCardAccount());
        }
        if (mModel.getPaymentCard() == TmxSetupPaymentAccountView.PaymentCard.DEBIT) {
            mView.showDebitCardViews();
        }
    }
    /**
     * Returns an empty string when the payment card is neither credit nor debit.
     */
    public String getTitle() {
        String title = "";
        if (TmxSetupPaymentAccountView.PaymentCard.CREDIT == mModel.getPaymentCard()) {
            title = mView.getString(R.string.presence_sdk_credit_card_title);
        } else if (TmxSetupPaymentAccountView.PaymentCard.DEBIT == mModel.getPaymentCard()) {
            title = mView.getString(R.string.presence_sdk_debit_card_title);
        }
        return title;
    }
    public int getIcon() {
        return R.drawable.presence_sdk_ic_arrow_back;
    }
    /**
     * The model formats the number first, and validity is read after that, so the view gets the
     * validity that goes with this formatting.
     */
    void checkCard(String cardNumber) {
        String formatText = mModel.formatCardNumber(cardNumber);
        mView.setCardText(mModel.isValidCard(), formatText);
    }
    /**
     * Removes the spaces but keeps the current validity without checking the number again.
     */
    void removeCardSpaces(String cardNumber) {
        mView.setCardText(mModel.isValidCard(), cardNumber.replaceAll(" ", ""));
    }
    /**
     * A null from the model means nothing to update, and the "expired" marker (any case) shows an
     * error instead of the text.
     */
    void checkExpires(String expires, CharSequence lastChar) {
        expires = mModel.formatExpires(expires, lastChar);
        if (expires == null) {
            return;
        }
        if (expires.equalsIgnoreCase("expired")) {
            mView.setCardExpiryError();
        } else {
            mView.setExpires(expires);
        }
    }
    /**
     * Each check runs only if the ones before it passed, so at most one validation error is shown
     * per call. The order is card number, expiry, holder name, then street, city and phone for
     * credit cards only, then zip code for both types.
     */
    boolean validatePaymentData() {
        boolean validThroughCardNumber;
        boolean validThroughExpiration;
        boolean validThroughHolderName;
        boolean validThroughStreetAddress;
        boolean validThroughPhoneNumber;
        boolean validThroughCity;
        if (mView.mTietCardNumber.getText().toString().isEmpty()) {
            validThroughCardNumber = checkEmptyOrInvalidString(mView.mTietCardNumber, R.string.presence_sdk_payment_validation_card_number);
        } else {
            // A number typed without spaces is formatted first, so that isValidCard reflects it.
            if (!mView.mTietCardNumber.getText().toString().contains(" ")) {
                checkCard(mView.mTietCardNumber.getText().toString());
            }
            validThroughCardNumber = mModel.isValidCard();
        }
        validThroughExpiration = validThroughCardNumber && checkEmptyOrInvalidString(mView.mTietCardMonthYear, R.string.presence_sdk_payment_validation_card_expiration);
        validThroughHolderName = validThroughExpiration && checkEmptyOrInvalidString(mView.mTietCardHolderName, R.string.presence_sdk_payment_validation_card_holder_name);
        if (mModel.getPaymentCard() == TmxSetupPaymentAccountView.PaymentCard.CREDIT) {
            validThroughStreetAddress = validThroughHolderName && checkEmptyOrInvalidString(mView.mTietStreetAddress, R.string.presence_sdk_payment_validation_card_holder_street_address);
            validThroughCity = validThroughStreetAddress && checkEmptyOrInvalidString(mView.mTietCity, R.string.presence_sdk_payment_validation_card_holder_city);
            validThroughPhoneNumber = validThroughCity && checkEmptyOrInvalidString(mView.mTietPhoneNumber, R.string.presence_sdk_payment_validation_card_phone_number);
        } else {
            validThroughPhoneNumber = validThroughHolderName;
        }
        return validThroughPhoneNumber && checkEmptyOrInvalidString(mView.mTietZipcode, R.string.presence_sdk_payment_validation_card_zip_code);
    }
    /**
     * Fails with the given error both for empty text and for text made only of spaces. For
     * example, "   ".split(" ") has length 0 because Java drops trailing empty strings, while " a"
     * gives two parts and passes.
     */
    private boolean checkEmptyOrInvalidString(TextInputEditText view, int errorRes) {
        if (TextUtils.isEmpty(view.getText().toString())) {
            mView.showValidationError(view, errorRes);
            return false;
        } else if (view.getText().toString().split(" ").length == 0) {
            mView.showValidationError(view, errorRes);
            return false;
        }
        return true;
    }
    /**
     * Builds the body from the current field text. isEdit leaves out the card number and last
     * digits. isClawBack is used only for credit cards.
     */
    private TmxCreatePaymentRequestBody prepareCardAccountRequestBody(boolean isClawBack, boolean isEdit) {
        TmxCreatePaymentRequestBody body = new TmxCreatePaymentRequestBody();
        TmxCreatePaymentRequestBody.Address address = new TmxCreatePaymentRequestBody.Address();
        if (mModel.getPaymentCard() == TmxSetupPaymentAccountView.PaymentCard.CREDIT) {
            address.mStreetNumber = mView.mTietStreetAddress.getText().toString();
            address.mCity = mView.mTietCity.getText().toString();
            address.mAptSuiteNumber = mView.mTietStreetAddressTwo.getText().toString();
            int regionPosition = mView.mSpinnerState.getSelectedItemPosition();
            int countryPosition = mView.mSpinnerCountry.getSelectedItemPosition();
            // The region comes from the selected country's own region list, so both spinner
            // positions must index the parallel lists.
            address.mCountry = mView.mCountryList.get(countryPosition);
            address.mRegion = mView.mAllRegionsList.get(countryPosition).get(regionPosition);
        }
        address.mPostalCode = mView.mTietZipcode.getText().toString();
        body.mAddress = address;
        body.mEncryptionCertId = TmxResaleUtil.getEncryptionCertificateId(mView.getContext());
        // The first word becomes the first name and the last word the last name, so "Ann Lee"
        // gives "Ann" and "Lee". A one-word name fills both with that word, and the middle name is
        // always empty.
        String[] fullName = mView.mTietCardHolderName.getText().toString().split(" ");
        body.mFirstName = fullName[0];
        body.mMiddleName = "";
        body.mLastName = fullName[fullName.length - 1];
        // With "MM/YY" input, the month is the part before the slash and the year is "20" followed
        // by the part after it.
        String[] expirationArray = mView.mTietCardMonthYear.getText().toString().split("/");
        body.mExpirationMonth = expirationArray[0];
        body.mExpirationYear = String.format("20%s", expirationArray[expirationArray.length - 1]);
        if (!isEdit) {
            String[] cardNumbersSplit = mView.mTietCardNumber.getText().toString().split(" ");
            if (cardNumbersSplit.length > 0) {
                // The last space-separated group gives the last digits. A 5-character group such
                // as "12345" is cut to "2345", a 4-character group is used as it is, and any other
                // length is only logged.
                String lastFourDigit = cardNumbersSplit[cardNumbersSplit.length - 1];
                if (!lastFourDigit.isEmpty()) {
                    if (lastFourDigit.length() == 5) {
                        body.mLastDigits = lastFourDigit.substring(1);
                    } else if (lastFourDigit.length() == 4) {
                        body.mLastDigits = lastFourDigit;
                    } else {
                        Log.d(TAG, "error in number of last digits.");
                    }
                }
            }
            final String cardNumberString = mView.mTietCardNumber.getText().toString().replace(" ", "");
            // The number is encrypted only when it is numeric once spaces are removed. On an
            // encryption exception, the exception is logged and mEncryptedCardNumber is not
            // assigned.
            if (mModel.isNumeric(cardNumberString)) {
                try {
                    body.mEncryptedCardNumber = TmxResaleUtil.getEncryptedCreditCardData(TmxResaleUtil.getEncryptionCertificate(mView.getContext()), cardNumberString);
                } catch (CertificateException | NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | IllegalBlockSizeException | BadPaddingException e) {
                    Log.e(TAG, "Error encrypting card number : " + e.getMessage(), e);
                }
            }
        }
        // Card type, phone and the clawback flag are sent only for credit cards. The card type is
        // skipped when the model has none.
        if (mModel.getPaymentCard() == TmxSetupPaymentAccountView.PaymentCard.CREDIT) {
            if (mModel.getCardType() != null) {
                body.mCardType = mModel.getCardType().cardName;
            }
            TmxCreatePaymentRequestBody.Phone phone = new TmxCreatePaymentRequestBody.Phone(mView.mTietPhoneNumber.getText().toString());
            body.mPhoneNumber = phone;
            body.mIsClawback = isClawBack;
        }
        return body;
    }
    /**
     * New cards are always sent with clawback true. Success refreshes posting policy, and the
     * policy listener then reports the created card.
     */
    void addNewCardAccount() {
        mView.showProgress(true);
        mModel.addNewCardAccountRequest(prepareCardAccountRequestBody(true, false), new TmxNetworkRequestListener() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "onResponse() called with: response = [" + response + "]");
                mModel.refreshPostingPolicyData(mEditPostingPolicyListener);
            }
            @Override
            public void onError(int code, String response) {
                Log.d(TAG, "onError() called with: statusCode = [" + code + "], error = [" + response + "]");
                onPaymentCreationFailed(response);
            }
        });
    }
    /**
     * When no stored account exists, the id stays empty and the removal request is still sent.
     */
    void removeExistingCardAccount() {
        mView.showProgress(true);
        String accountId = "";
        if (mModel.getPaymentCard() == TmxSetupPaymentAccountView.PaymentCard.CREDIT) {
            if (mModel.getCreditCard() != null) {
                accountId = mModel.getCreditCard().mId;
            }
        } else {
            if (mModel.getDepositDebitCardAccount() != null) {
                accountId = mModel.getDepositDebitCardAccount().mId;
            }
        }
        mModel.removeExistingCardAccountRequest(mModel.getPaymentCard(), accountId, mRemoveAccountListener);
    }
    /**
     * A removal is shown to the view only after the posting policy refresh succeeds. A failed
     * delete only hides progress.
     */
    private final TmxNetworkRequestListener mRemoveAccountListener = new TmxNetworkRequestListener() {
        @Override
        public void onResponse(String response) {
            mModel.refreshPostingPolicyData(mRemoveCardPostingPolicyListener);
        }
        @Override
        public void onError(int code, String response) {
            onRemoveCardAccount(false);
            Log.d(TAG, "failed to delete existing ach account.");
        }
    };
    /**
     * Hides progress in every case, and tells the view only when the card was actually removed.
     */
    void onRemoveCardAccount(boolean removed) {
        mView.showProgress(false);
        if (removed) {
            mView.onCardAccountRemoved(mModel.getPaymentCard());
        }
    }
    /**
     * Does nothing without a stored credit card. It keeps the card's stored clawback flag and
     * sends no card number because isEdit is true.
     */
    void editCreditCard() {
        if (mModel.getCreditCard() != null) {
            mView.showProgress(true);
            mModel.editCreditCard(prepareCardAccountRequestBody(
                    mModel.getCreditCard().mIsClawback, true), mModel.getCreditCard().mId, mEditCardListener);
        }
    }
    /**
     * An error body that fails to parse, or that has no error object, gives code 0 and a null
     * resolution. The message is used first, and the user resolution only when the message is
     * empty.
     */
    private void onPaymentCreationFailed(String errorBody) {
        mView.showProgress(false);
        TmxAddPaymentErrorResponseBody response = TmxAddPaymentErrorResponseBody.fromJson(errorBody);
        int errorCode = 0;
        String errorResolution = null;
        if (response != null && response.mError != null) {
            errorCode = response.mError.mCode;
            errorResolution = response.mError.mMessage;
            if (TextUtils.isEmpty(errorResolution)) {
                errorResolution = response.mError.mUserResolution;
            }
        }
        mView.handlePaymentCreationErrorResult(errorCode, errorResolution);
    }
    /**
     * Takes the last space-separated group of the card number field as the last digits shown in
     * the result.
     */
    private void onPaymentCreationSuccess() {
        mView.showProgress(false);
        String[] fullCardNumber = mView.mTietCardNumber.getText().toString().split(" ");
        String lastFourDigits = fullCardNumber[fullCardNumber.length-1];
        mView.handlePaymentCreationResult(mModel.getPaymentCard(), lastFourDigits);
    }
    private final TmxNetworkRequestListener mEditCardListener = new TmxNetworkRequestListener() {
        @Override
        public void onResponse(String response) {
            mModel.refreshPostingPolicyData(mEditPostingPolicyListener);
        }
        @Override
        public void onError(int code, String response) {
            // An edit error is reported like a creation failure, with or without a body.
            onPaymentCreationFailed(response);
        }
    };
    /**
     * Either a host or an Archtics policy response counts as success for an add or edit. Policy
     * errors only hide progress and show no message.
     */
    private final PostingPolicyRepo.PostingPolicyListener mEditPostingPolicyListener = new PostingPolicyRepo.PostingPolicyListener() {

        @Override
        public void onPostingPolicyRequested() {

        }

        @Override
        public void onHostPolicyReceived() {
            Log.d(TAG, "onHostPolicyReceived() called");
            onPaymentCreationSuccess();
        }

        @Override
        public void onHostPolicyError(int code, String response) {
            Log.d(TAG, "onHostPolicyError() called with: statusCode = [" + code + "], error = [" + response + "]");
            mView.showProgress(false);
        }

        @Override
        public void onArchticsPolicyReceived() {
            Log.d(TAG, "onArchticsPolicyReceived() called");
            onPaymentCreationSuccess();
        }
        @Override
        public void onArchticsPolicyError(int code, String response) {
            mView.showProgress(false);
        }
    };
    /**
     * Same as the edit listener, but a policy response confirms the removal.
     */
    private final PostingPolicyRepo.PostingPolicyListener mRemoveCardPostingPolicyListener = new PostingPolicyRepo.PostingPolicyListener() {

        @Override
        public void onPostingPolicyRequested() {

        }

        @Override
        public void onHostPolicyReceived() {
            Log.d(TAG, "onHostPolicyReceived() called");
            onRemoveCardAccount(true);
        }

        @Override
        public void onHostPolicyError(int code, String response) {
            mView.showProgress(false);
        }

        @Override
        public void onArchticsPolicyReceived() {
            Log.d(TAG, "onArchticsPolicyReceived() called");
            onRemoveCardAccount(true);
        }
        @Override
        public void onArchticsPolicyError(int code, String response) {
            mView.showProgress(false);
        }
    };

    /**
     * Copies the stored card's type into the model, so an edit sends that card type in the request
     * body.
     */
    void onEditStarted() {
        mView.updateUiForEditCreditCard();
        if (mModel.getCreditCard() != null) {
            mModel.setCardType(mModel.getCreditCard().mType);
        }
    }
    /**
     * The dialog is told whether the stored credit card has the clawback flag. It is false when no
     * card is stored.
     */
    void showDeleteDialog() {
        mView.showDeleteDialog(mModel.getCreditCard() != null
                && mModel.getCreditCard().mIsClawback);
    }
}
