/*
 * Fragment that shows and submits the ACH bank-account form. onCreate builds the model from the
 * fragment arguments and a posting-policy repository, then creates the presenter. onCreateView
 * binds the widgets that the presenter reads directly, and onViewCreated calls presenter.start(),
 * which may fill those fields and make them read-only. mOperation records whether the main button
 * adds, removes or saves an edit; it starts as ADD and moves to REMOVE or EDIT through the display
 * and edit methods. Results reach the hosting activity through the BankAccountActions callback.
 */
package com.dranotix.presencesdk.resale;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.dranotix.presencesdk.R;
import com.dranotix.presencesdk.network.TmxNetworkUtil;
import com.dranotix.presencesdk.resale.posting.PostingPolicyRepoImpl;
import com.dranotix.presencesdk.util.CommonUtils;
import com.dranotix.presencesdk.util.Log;
import com.dranotix.presencesdk.util.PresenceSdkBrandingColor;
import com.dranotix.presencesdk.util.PresenceSdkThemeUtil;
import com.dranotix.presencesdk.util.TmxToast;
import com.dranotix.presencesdk.util.TypeFaceUtil;

import java.util.ArrayList;
import java.util.List;

public class TmxAddBankAccountView extends Fragment implements ToolbarChanger, TmxRemovePaymentConfirmationListener {

    private static final String TAG = TmxAddBankAccountView.class.getSimpleName();

    /**
     * Error codes that handlePaymentCreationErrorResult maps to a routing-number hint. Any other
     * code is ignored there.
     */
    private static final int ROUTING_NUMBER_FORMAT_FAILURE  = 100099;
    private static final int ROUTING_NUMBER_FAILURE         = 130005;

    /**
     * Mode of the main button, read by mBtnAddRemoveAccountListener and
     * onPaymentAccountRemoveConfirmedOkay.
     */
    enum AccountOperation {
        ADD,
        REMOVE,
        EDIT,
    }

    private TmxAddBankAccountPresenter mPresenter;

    /**
     * Package-private so the presenter can read the entered text and set hints or errors on these
     * widgets.
     */
    AppCompatSpinner mAppCompatSpinner;
    TextInputEditText mTietAccountNumber;
    TextInputEditText mTietRoutingNumber;
    TextInputEditText mTietFullName;
    private AppCompatButton mBtnAddRemoveAccount;

    private AccountOperation mOperation;

    private BankAccountActions mCallback;

    private List<View> widgetsToSetFont = new ArrayList<View>();

    /**
     * Implemented by the hosting activity and captured in onAttach. The view forwards presenter
     * results to it.
     */
    interface BankAccountActions {
        void onAcquireBankAccountDetails(final String bankLastDigits, TmxSetupPaymentAccountView.PaymentType type);
        void onRemoveBankAccount();
    }

    @Override
    public void onPaymentAccountRemoveConfirmedOkay() {
        // The confirmation dialog calls back here, and the delete is sent only while the form is
        // still in REMOVE mode.
        if(AccountOperation.REMOVE == mOperation) { // user has made sure to issue delete account request.
            mPresenter.deleteBankAccount();
        }
    }

    @Override
    public void onPaymentAccountRemoveConfirmedCancel() {
        Log.d(TAG, "user cancelled removing bank account action.");
    }

    /**
     * instantiate view instance.
     *
     * @param isHostEvent whether the event is a host event
     * @param isEdit whether the view opens for editing
     * @param resaleId resale tickets value
     * @return TmxAddBankAccountView instance.
     */

    public static TmxAddBankAccountView newInstance(boolean isHostEvent,
                                                    boolean isEdit,
                                                    String resaleId) {

        // The arguments Bundle is passed unchanged to TmxAddBankAccountModel in onCreate, where
        // the host and edit flags are read.
        final TmxAddBankAccountView view = new TmxAddBankAccountView();

        final Bundle extras = new Bundle();

        extras.putString("resale_tickets", resaleId);

        extras.putBoolean("bank_account_view_action_edit", isEdit);

        extras.putBoolean("is_host_event", isHostEvent);

        view.setArguments(extras);

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // If the context does not implement BankAccountActions, the cast failure is logged and
            // mCallback stays null.
            mCallback = (BankAccountActions)context;
        } catch(ClassCastException e) {
            Log.e(TAG, "Parent must implement the BankAccountActions", e);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Turns the activity's edit button off when this form's view goes away;
        // displayPaymentDetails turns it back on.
        if(getActivity() instanceof TmxSetupPaymentAccountView) {
            ((TmxSetupPaymentAccountView) getActivity()).enablePaymentEditButton(false);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The model receives getArguments(), so the fragment must have been created through
        // newInstance for the host and edit flags to be present.
        PostingPolicyRepoImpl repo = new PostingPolicyRepoImpl(getContext());
        // instantiate model and presenter.

        final TmxAddBankAccountModel model = new TmxAddBankAccountModel(getContext(), getArguments(), repo);

        mPresenter = new TmxAddBankAccountPresenter(this, model);

        // set operation mode.

        mOperation = AccountOperation.ADD; // default

        // The edit button belongs to the activity layout, not this fragment. If it is missing,
        // onCreate returns early, after mOperation has already been set to ADD.
        if(getActivity() instanceof TmxSetupPaymentAccountView) {
            AppCompatButton btnEdit = ((TmxSetupPaymentAccountView) getActivity()).findViewById(R.id.presence_sdk_btn_payment_edit);
            if (btnEdit == null) {
                return;
            }
            btnEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    Log.d(TAG, "Edit menu is clicked");
                    updateUiForEditPayment();
                }
            });
            widgetsToSetFont.add(btnEdit);
            TypeFaceUtil.setTypeFace(widgetsToSetFont);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        // perform view initialization

        final View view = inflater.inflate(R.layout.presence_sdk_fragment_bank_account, container, false);

        // wiring up our widgets

        mTietAccountNumber = view.findViewById(R.id.presence_sdk_tiet_bank_account_number);
        mTietRoutingNumber = view.findViewById(R.id.presence_sdk_tiet_routing_number);
        mTietFullName = view.findViewById(R.id.presence_sdk_tiet_account_holder_name);
        mAppCompatSpinner = view.findViewById(R.id.presence_sdk_spn_account_type);
        mBtnAddRemoveAccount = view.findViewById(R.id.presence_sdk_btn_add_bank_account);
        mBtnAddRemoveAccount.setOnClickListener(mBtnAddRemoveAccountListener);

        // The add/remove button is tinted with the branding colour, and its text colour comes from
        // the theme.
        ColorStateList colorStateList = ColorStateList.valueOf(PresenceSdkBrandingColor.getBrandingColor(getActivity()));
        ViewCompat.setBackgroundTintList(mBtnAddRemoveAccount,colorStateList);

        mBtnAddRemoveAccount.setTextColor(PresenceSdkThemeUtil.getTheme(getActivity()).getColor());

        // clear non-digit (masked) account number text when the field gains focus
         mTietAccountNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
             // On focus, text containing any non-digit character, such as the masked placeholder
             // set by displayPaymentDetails, is cleared. Text made only of digits is kept.
             @Override
             public void onFocusChange(View v, boolean hasFocus) {
                 Editable et = mTietAccountNumber.getText();
                 if(hasFocus && et != null) {
                    String etText = et.toString();
                    if(!TextUtils.isDigitsOnly(etText)) {
                        et.clear();
                    }
                }
            }
        });

        AppCompatTextView tvAccountDetailDescription = view.findViewById(R.id.presence_sdk_tv_account_details);

        widgetsToSetFont.add(tvAccountDetailDescription);
        widgetsToSetFont.add(mTietAccountNumber);
        widgetsToSetFont.add(mTietRoutingNumber);
        widgetsToSetFont.add(mTietFullName);
        widgetsToSetFont.add(mBtnAddRemoveAccount);

        TypeFaceUtil.setTypeFace(widgetsToSetFont);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the widgets are bound, because start() may write stored account details into
        // them.
        mPresenter.start();
        if(getActivity() instanceof TmxSetupPaymentAccountView) {
            ((TmxSetupPaymentAccountView) getActivity()).setActionBarTitle(getString(R.string.presence_sdk_bank_account_title));
        }
    }

    @Override
    public String getTitle() {
        return getString(R.string.presence_sdk_bank_account_title);
    }

    @Override
    public int getIcon() {
        return R.drawable.presence_sdk_ic_arrow_back;
    }

    /**
     * update UI for edit payment operation.
     * enables the form fields and shows the save button.
     */

    private void updateUiForEditPayment() {

        // enable all fields

        mTietAccountNumber.setText("");
        // The account number is cleared because it holds only the masked last digits, and the user
        // must enter the full number again.
        mTietAccountNumber.setEnabled(true);
        mTietRoutingNumber.setEnabled(true);
        mTietFullName.setEnabled(true);

        // replace remove button w/ save one

        mOperation = AccountOperation.EDIT;

        // Making the button visible undoes the GONE set by the Archtics display, and EDIT makes
        // the next click validate and call editBankAccount.
        mBtnAddRemoveAccount.setText(R.string.presence_sdk_resale_edit_save);
        mBtnAddRemoveAccount.setVisibility(View.VISIBLE);
        mAppCompatSpinner.setEnabled(true);
    }

    void onBankAccountRemoved() {
        mCallback.onRemoveBankAccount();
    }

    void handlePaymentCreationResult(final String cardLastDigits, final TmxSetupPaymentAccountView.PaymentType type) {
        mCallback.onAcquireBankAccountDetails(cardLastDigits, type);
    }

    void handlePaymentCreationErrorResult(int errorCode) {
        // -1 returns straight away. Codes other than the two routing-number constants fall through
        // the switch without any feedback.
        if(errorCode == -1) {
            return;
        }
        switch(errorCode) {
            case ROUTING_NUMBER_FAILURE:
            case ROUTING_NUMBER_FORMAT_FAILURE:
                showValidationError(mTietRoutingNumber, R.string.presence_sdk_error_resale_invalid_routing_number);
                break;
        }
    }

    void showError(final String text) {
        TmxToast.showShort(getActivity(), text);
    }

    void showAddBankAccountError() {
        TmxToast.showLong(getActivity(), R.string.presence_sdk_operation_failure_message);
    }

    /**
     * Selects the spinner entry matching the given account type and disables the spinner.
     *
     * @param accountType
     */

    private void selectAccountType(final String accountType) {
        // Matching ignores case, so for example "CHECKING" selects an entry "Checking". When no
        // entry matches, the spinner keeps its selection and stays enabled.
        final String[] accountTypesList = getResources().getStringArray(R.array.presence_sdk_account_types);
        for(int idx = 0; idx < accountTypesList.length; idx ++) {
            if(accountTypesList[idx].equalsIgnoreCase(accountType)) {
                mAppCompatSpinner.setSelection(idx);
                mAppCompatSpinner.setEnabled(false);
                return;
            }
        }
    }


    /**
     * Host display: all fields are filled and made read-only, the button becomes "remove", and the
     * mode switches to REMOVE. The activity's edit button can then switch the form to EDIT.
     */
    void displayPaymentDetails(@NonNull TmxResalePostingPolicyHostResponseBody.HostPostingPolicy.DepositBankAccount paymentDetail) {

        if(paymentDetail != null) {

            // display last four digits.
            String description = getString(R.string.presence_sdk_resale_credit_card_placeholder, paymentDetail.mLastFour);

            mTietAccountNumber.setText(description);
            mTietAccountNumber.setEnabled(false);

            mTietRoutingNumber.setText(paymentDetail.mRouting);
            mTietRoutingNumber.setEnabled(false);

            mTietFullName.setText(CommonUtils.getNameString(paymentDetail.mFirstName, paymentDetail.mLastName));
            mTietFullName.setEnabled(false);

            // select account type.
            selectAccountType(paymentDetail.mAccountType);

            // update button label.
            mBtnAddRemoveAccount.setText(R.string.presence_sdk_remove_account);
            mOperation = AccountOperation.REMOVE;
            if(getActivity() instanceof TmxSetupPaymentAccountView) {
                ((TmxSetupPaymentAccountView) getActivity()).enablePaymentEditButton(true);
            }
        }
    }

    /**
     * Archtics display: the same read-only fill, but the button is hidden and the mode stays as it
     * was. Editing is only possible through the activity's edit button.
     */
    void displayPaymentDetails(@NonNull TmxResalePostingPolicyArchticsResponseBody.ArchticsPostingPolicy.DepositAccount paymentDetail) {

        if(paymentDetail != null) {

            // display last four digits.
            String description = getString(R.string.presence_sdk_resale_credit_card_placeholder, paymentDetail.mLastDigits);

            mTietAccountNumber.setText(description);
            mTietAccountNumber.setEnabled(false);

            mTietRoutingNumber.setText(paymentDetail.mRouting);
            mTietRoutingNumber.setEnabled(false);

            mTietFullName.setText(CommonUtils.getNameString(paymentDetail.mFirstName, paymentDetail.mLastName));
            mTietFullName.setEnabled(false);

            // select account type.
            selectAccountType(paymentDetail.mAccountType);

            // hide the button.
            mBtnAddRemoveAccount.setVisibility(View.GONE);
            if(getActivity() instanceof TmxSetupPaymentAccountView) {
                ((TmxSetupPaymentAccountView) getActivity()).enablePaymentEditButton(true);
            }
        }
    }

    /**
     * Clearing the text makes the red hint visible in place of what was entered.
     */
    private void showValidationError(TextView textView, int stringRes) {
        textView.setText("");
        textView.setHint(stringRes);
        textView.setHintTextColor(Color.RED);
    }

    private View.OnClickListener mBtnAddRemoveAccountListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // check if network is connected
            if(!TmxNetworkUtil.isDeviceConnected(getContext())) {
                // When the device is offline, a toast is shown and no mode-specific action runs.
                TmxToast.showLong(getContext(), R.string.presence_sdk_tmx_error_view_offline_error);
                return;
            }

            // ADD and EDIT both run validatePaymentData first, so no request is built from empty
            // fields.
            if(AccountOperation.ADD == mOperation) {
                if(mPresenter.validatePaymentData()) {
                    mPresenter.addNewBankAccount();
                }
            } else if(AccountOperation.REMOVE == mOperation) { // remove currently exist bank account
                // REMOVE only opens the confirmation dialog with this fragment as its listener;
                // the delete itself is sent from onPaymentAccountRemoveConfirmedOkay.
                final Bundle extras = new Bundle();
                extras.putString("cancel_dialog_confirmation_message", getString(R.string.presence_sdk_remove_payment_account_confirmation));
                TmxRemovePaymentAccountConfirmationView confirmationView = TmxRemovePaymentAccountConfirmationView.newInstance(extras);
                confirmationView.setListener(TmxAddBankAccountView.this);
                confirmationView.show(getFragmentManager(), "remove_ach_confirmation");
            } else if(AccountOperation.EDIT == mOperation) { // edit bank account info.
                if(mPresenter.validatePaymentData()) {
                    mPresenter.editBankAccount();
                }
            }
        }
    };
}
