/*
 * Drives the bank-account form by sitting between the fragment's widgets and the model. start()
 * reads the first cached posting policy, taking the host or the Archtics branch as the model
 * reports, and in edit mode has the view show the stored deposit account. On submit it checks the
 * view's text fields and builds a TmxCreatePaymentRequestBody from them, including an encrypted
 * copy of the account number and the holder name split into two parts. It hands that body to the
 * model along with one of three network listeners. Those listeners either pass the last four
 * digits to the view and ask the model to refresh posting-policy data, or turn the error body into
 * a code or message for the view.
 */
package com.dranotix.presencesdk.resale;

import android.graphics.Color;
import android.text.TextUtils;

import com.dranotix.presencesdk.R;
import com.dranotix.presencesdk.common.ErrorResponse;
import com.dranotix.presencesdk.network.TmxNetworkRequestListener;
import com.dranotix.presencesdk.resale.posting.PostingPolicyCache;
import com.dranotix.presencesdk.util.Log;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.List;
import java.util.Locale;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

class TmxAddBankAccountPresenter {
    private static final String TAG = TmxAddBankAccountPresenter.class.getSimpleName();
    private TmxAddBankAccountView mView;
    private TmxAddBankAccountModel mModel;

    /**
     * Set by start() from the first cached policy. deleteBankAccount and editBankAccount read the
     * host account's mId, so start() has to run before either of them on the host path.
     */
    private TmxResalePostingPolicyHostResponseBody.HostPostingPolicy.DepositBankAccount mHostDepositBankAccount;
    private TmxResalePostingPolicyArchticsResponseBody.ArchticsPostingPolicy.DepositAccount mArchticsDepositBankAccount;


    TmxAddBankAccountPresenter(final TmxAddBankAccountView view, final TmxAddBankAccountModel model) {
        mView = view;
        mModel = model;
    }

    void start() {

        // In both branches only element 0 of the cached list is used. A null or empty list leaves
        // the matching field null, and nothing is displayed.
        if (mModel.isHost()) {

            List<TmxResalePostingPolicyHostResponseBody.HostPostingPolicy> hostPostingPolicies = PostingPolicyCache.getInstance().getPostingPolicyHost();
            if (hostPostingPolicies != null && !hostPostingPolicies.isEmpty()) {
                mHostDepositBankAccount = hostPostingPolicies.get(0).mDepositBankAccount;
            }

            // A stored account is shown only when it has last digits and the model is in edit
            // mode; otherwise the form keeps its blank ADD layout.
            if(mHostDepositBankAccount != null && mHostDepositBankAccount.mLastFour != null) {
                if (mModel.isEdit()) {
                    mView.displayPaymentDetails(mHostDepositBankAccount);
                }
            }
        } else {
            List<TmxResalePostingPolicyArchticsResponseBody.ArchticsPostingPolicy> postingPolicies = PostingPolicyCache.getInstance().getPostingPolicyArchtics();
            if ( postingPolicies != null && !postingPolicies.isEmpty()) {
                mArchticsDepositBankAccount = postingPolicies.get(0).mDepositAccount;
            }

            if(mArchticsDepositBankAccount != null && mArchticsDepositBankAccount.mLastDigits != null) {
                if (mModel.isEdit()) {
                    mView.displayPaymentDetails(mArchticsDepositBankAccount);
                }
            }
        }
    }

    public boolean isHost() {
        return mModel.isHost();
    }

    /**
     * validates the bank account details on the UI.
     *
     * @return true if all fields are valid.
     */

    boolean validatePaymentData() {

        // Every check runs even after one has failed, so all bad fields are marked at once. For
        // example, an empty routing number and an empty name both get red hints, and the method
        // returns false.
        boolean validation = true;

        if(mView.mTietRoutingNumber.getText().toString().isEmpty()) {
            mView.mTietRoutingNumber.setHint(R.string.presence_sdk_payment_validation_ach_routing_number);
            mView.mTietRoutingNumber.setHintTextColor(Color.RED);
            validation = false;
        }
        if(mView.mTietAccountNumber.getText().toString().isEmpty()) {
            mView.mTietAccountNumber.setHint(R.string.presence_sdk_payment_validation_ach_account_number);
            mView.mTietAccountNumber.setHintTextColor(Color.RED);
            validation = false;
        } else if(mView.mTietAccountNumber.getText().toString().length() < 4) {
            mView.mTietAccountNumber.setError(mView.getString(R.string.presence_sdk_payment_validation_ach_account_number_invalid));
            validation = false;

        }
        if(mView.mTietFullName.getText().toString().isEmpty()) {
            mView.mTietFullName.setHint(R.string.presence_sdk_payment_validation_ach_name);
            mView.mTietFullName.setHintTextColor(Color.RED);
            validation = false;
        }
        return validation;
    }

    /**
     * Builds the create/edit body straight from the view's widgets, so it must only be called
     * after onCreateView has bound them. The last digits are the final four characters as typed:
     * for example "123456789" gives "6789".
     */
    private TmxCreatePaymentRequestBody prepareBankAccountRequestBody() {
        TmxCreatePaymentRequestBody createPaymentRequestBody = new TmxCreatePaymentRequestBody();

        final String accountNumber = mView.mTietAccountNumber.getText().toString();

        // set account number
        createPaymentRequestBody.mAccountNumber = accountNumber;

        // set routing number
        createPaymentRequestBody.mRoutingNumber = mView.mTietRoutingNumber.getText().toString();

        // set the encrypted account number

        try {
            // The certificate comes from the view's context. Spaces are stripped only for the
            // encrypted copy, while mAccountNumber keeps the raw text. If any of the caught
            // exceptions is thrown, it is logged, mEncryptedAccountNumber stays unset, and the
            // rest of the body is still filled in.
            createPaymentRequestBody.mEncryptedAccountNumber =
                    TmxResaleUtil.getEncryptedCreditCardData(
                            TmxResaleUtil.getEncryptionCertificate(
                                    mView.getContext()),
                            accountNumber.replace(" ", ""));
        } catch (CertificateException e) {
            Log.e(TAG, "prepareBankAccountRequestBody CertificateException: " + e.getMessage(), e);
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, "prepareBankAccountRequestBody NoSuchAlgorithmException: " + e.getMessage(), e);
        } catch (NoSuchPaddingException e) {
            Log.e(TAG, "prepareBankAccountRequestBody NoSuchPaddingException: " + e.getMessage(), e);
        } catch (InvalidKeyException e) {
            Log.e(TAG, "prepareBankAccountRequestBody InvalidKeyException: " + e.getMessage(), e);
        } catch (IllegalBlockSizeException e) {
            Log.e(TAG, "prepareBankAccountRequestBody IllegalBlockSizeException: " + e.getMessage(), e);
        } catch (BadPaddingException e) {
            Log.e(TAG, "prepareBankAccountRequestBody BadPaddingException: " + e.getMessage(), e);
        }

        // set the certificate info

        createPaymentRequestBody.mEncryptionCertId = TmxResaleUtil.getEncryptionCertificateId(mView.getContext());

        // Splitting on single spaces produces empty tokens when spaces repeat, and the two helpers
        // skip those. For example, "Ann  Lee" becomes ["Ann", "", "Lee"], giving first name Ann
        // and last name Lee. A single word such as "Ann" fills both names.
        final String[] holderName = mView.mTietFullName.getText().toString().split(" ");

        // set first name

        createPaymentRequestBody.mFirstName = retrieveFirstName(holderName);

        // set last name

        createPaymentRequestBody.mLastName = retrieveLastName(holderName);

        // set last digits

        createPaymentRequestBody.mLastDigits = accountNumber.substring(accountNumber.length()-4);

        // set account type

        final String accountType = mView.mAppCompatSpinner.getSelectedItem().toString();

        // Locale.ROOT keeps the lowercasing the same whatever the device locale is.
        createPaymentRequestBody.mAccountType = accountType.toLowerCase(Locale.ROOT);

        // set address

        createPaymentRequestBody.mAchAddress = new TmxCreatePaymentRequestBody.Address();

        return createPaymentRequestBody;
    }

    void addNewBankAccount() {
        // The body is built at click time from the current field values, and the result comes back
        // through mAddBankAccountListener.
        mModel.addNewBankAccount(prepareBankAccountRequestBody(), mAddBankAccountListener);
    }

    void deleteBankAccount() {
        // A delete request is sent only for host accounts; for Archtics accounts this method does
        // nothing.
        if(mModel.isHost()) {
            mModel.deleteBankAccount(mHostDepositBankAccount.mId, mDeleteBankAccountListener);
        }
    }

    void editBankAccount() {
        // Host edits target the cached account's id; any other edit passes "0" as the id.
        mModel.editBankAccount(prepareBankAccountRequestBody(),
                mModel.isHost() ? mHostDepositBankAccount.mId : "0",
                mEditBankAccountListener);
    }

    /**
     * Returns the first non-empty token, or "" when the array is null, empty or holds only empty
     * strings.
     */
    private String retrieveFirstName(String[] holderName) {
        if(holderName != null && holderName.length > 0) {
            for(String name : holderName) {
                if(!TextUtils.isEmpty(name)) {
                    return name;
                }
            }
        }
        return "";
    }

    /**
     * Scans from the end so that the last non-empty token becomes the last name, with "" as the
     * fallback.
     */
    private String retrieveLastName(String[] holderName) {
        if(holderName != null && holderName.length > 0) {
            for(int idx = holderName.length - 1; idx >= 0; idx --) {
                if(!TextUtils.isEmpty(holderName[idx])) {
                    return holderName[idx];
                }
            }
        }
        return "";
    }

        // region network callback

    private final TmxNetworkRequestListener mAddBankAccountListener = new TmxNetworkRequestListener() {
            @Override
            public void onResponse(final String responseString) {
                // The success result reaches the view before the posting-policy cache is
                // refreshed.
                notifyPaymentCreationResult(true, responseString);
                mModel.refreshPostingPolicyData();
            }

            @Override
            public void onError(int code, String errorMsg) {
                // An error body is handed on for parsing into a code or message. An empty one
                // falls back to the generic long toast instead.
                if(!TextUtils.isEmpty(errorMsg)) {
                    notifyPaymentCreationResult(false, errorMsg);
                } else {
                    mView.showAddBankAccountError();
                }
            }
        };

        private final TmxNetworkRequestListener mDeleteBankAccountListener = new TmxNetworkRequestListener() {
            @Override
            public void onResponse(final String responseString) {
                // After a successful delete the host activity is told, and the cached policy data
                // is refreshed.
                mView.onBankAccountRemoved();
                mModel.refreshPostingPolicyData();
            }

            @Override
            public void onError(int code, String errorMsg) {
                // A failed delete is only logged, and the form is left in REMOVE mode.
                Log.d(TAG, "failed to delete existing ach account.");
            }
        };

        private final TmxNetworkRequestListener mEditBankAccountListener = new TmxNetworkRequestListener() {
            @Override
            public void onResponse(final String responseString) {
                notifyPaymentCreationResult(true, responseString);
                mModel.refreshPostingPolicyData();
            }

            @Override
            public void onError(int code, String errorMsg) {
                // Unlike the add listener, edit errors always go through
                // notifyPaymentCreationResult, with a null message replaced by "".
                if(errorMsg == null || errorMsg.isEmpty()) {
                    errorMsg = "";
                }
                notifyPaymentCreationResult(false, errorMsg);
            }
        };

        // endregion

    private void notifyPaymentCreationResult(final boolean result, String message) {

        // read the entered account number
        final String accountNumber = mView.mTietAccountNumber.getText().toString();

        // parse the result
        if(mView == null) {
            return;
        }
        // On success the view gets the last four characters of the account number currently
        // entered, tagged as ACH.
        if(result) {
            mView.handlePaymentCreationResult(accountNumber.substring(accountNumber.length()-4), TmxSetupPaymentAccountView.PaymentType.ACH);
        } else {
            // A typed error body with an error object takes precedence. Its numeric code goes to
            // the view, which maps only some codes to field hints.
            final TmxAddPaymentErrorResponseBody errorResponse = TmxAddPaymentErrorResponseBody.fromJson(message);
            if(errorResponse != null && errorResponse.mError != null) {
                final int errorCode = errorResponse.mError.mCode;
                mView.handlePaymentCreationErrorResult(errorCode);
            } else {
                // If that fails, the generic error format is tried. The first error's description
                // is shown as a toast when it is non-empty; if neither format yields anything, the
                // user sees nothing.
                final ErrorResponse response = ErrorResponse.errorFromJson(message);
                if(response != null && response.errors != null && !response.errors.isEmpty()) {
                    final String title = response.errors.get(0).description;
                    if(!TextUtils.isEmpty(title)) {
                        mView.showError(title);
                    }
                }
            }
        }
    }

}
