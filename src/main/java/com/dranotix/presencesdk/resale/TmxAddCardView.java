/*
 * Fragment that drives a payment card form for adding a new card, showing a stored card, removing
 * it, or editing it. Validation, formatting and network work go to a TmxAddCardPresenter built in
 * onCreate, and the presenter calls back into the package-private methods here to fill fields,
 * show errors and report results. The mOperation field decides what the single main button does:
 * it starts as ADD, the display methods switch it to REMOVE, and updateUiForEditCreditCard
 * switches it to EDIT. Country and region spinners are filled from raw resources in onCreateView,
 * with one region list per country kept at the same index. Results reach the host activity through
 * CardAccountActions, and several steps cast the activity to TmxSetupPaymentAccountView.
 */
package com.dranotix.presencesdk.resale;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.dranotix.presencesdk.R;
import com.dranotix.presencesdk.network.TmxNetworkUtil;
import com.dranotix.presencesdk.resale.posting.PostingPolicyRepoImpl;
import com.dranotix.presencesdk.util.CountryHelper;
import com.dranotix.presencesdk.util.Log;
import com.dranotix.presencesdk.util.PresenceSdkBrandingColor;
import com.dranotix.presencesdk.util.PresenceSdkThemeUtil;
import com.dranotix.presencesdk.util.TmxToast;
import com.dranotix.presencesdk.util.TypeFaceUtil;

import java.util.ArrayList;
import java.util.List;

public class TmxAddCardView extends Fragment implements ToolbarChanger,
        TmxRemovePaymentConfirmationListener {

    /**
     * Callbacks to the host activity, taken from the context in onAttach; added and removed cards
     * are reported through these.
     */
    interface CardAccountActions {
        void onAcquireCardAccountDetails(String cardAccountId, TmxSetupPaymentAccountView.PaymentCard paymentCard);

        void onRemoveCardAccount(TmxSetupPaymentAccountView.PaymentCard paymentCard);
    }

    private static final String TAG = "TmxAddDepositAccountView";

    /**
     * Error codes matched in handlePaymentCreationErrorResult, each sending the failure to the
     * form field it concerns.
     */
    private static final int CARD_NUMBER_FAILURE = 130033;
    private static final int ADDRESS_FAILURE = 130035;
    private static final int EXPIRATION_DATE_FAILURE = 100099;
    private static final int DEBIT_CARD_NOT_ENABLED_FOR_CREDIT = 130034;
    private static final int INVALID_PHONE_NUMBER = 41006;

    private TmxAddCardPresenter mPresenter;
    private CardAccountActions mCallback;
    private ProgressDialog mProgressDialog;

    /**
     * Which action the main button performs when clicked.
     */
    enum AccountOperation {
        ADD,
        REMOVE,
        EDIT
    }

    /**
     * Set to ADD in onCreate, to REMOVE by the display methods and to EDIT by
     * updateUiForEditCreditCard; read by the button click handler and by the remove confirmation.
     */
    private AccountOperation mOperation;

    /**
     * A null bundle leaves the arguments unset, but onCreate reads getArguments() without a null
     * check, so callers are expected to pass a bundle holding "resale_tickets".
     */
    public static TmxAddCardView newInstance(Bundle args) {
        TmxAddCardView addCardView = new TmxAddCardView();
        if (args != null) {
            addCardView.setArguments(args);
        }
        return addCardView;
    }

    /**
     * Form widgets bound in onCreateView and written by the presenter through the package-private
     * setters below.
     */
    TextInputEditText mTietCardNumber;
    TextInputEditText mTietCardHolderName;
    TextInputEditText mTietCardMonthYear;
    TextInputEditText mTietStreetAddress;
    TextInputEditText mTietStreetAddressTwo;
    TextInputEditText mTietCity;
    AppCompatSpinner mSpinnerCountry;
    AppCompatSpinner mSpinnerState;
    TextInputEditText mTietPhoneNumber;
    TextInputEditText mTietZipcode;
    private AppCompatButton mBtnAddAccount;
    TextView mTvBillingInformation;

    /**
     * Widgets that receive the SDK typeface in one call in onCreateView.
     */
    private List<View> mWidgetsToSetFont = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // If the cast fails the error is only logged and mCallback stays null, so
        // handlePaymentCreationResult and onCardAccountRemoved then do nothing.
        try {
            mCallback = (CardAccountActions) context;
        } catch (final ClassCastException e) {
            Log.e(TAG, "Parent must implement the CardAccountActions", e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PostingPolicyRepoImpl repo = new PostingPolicyRepoImpl(getContext());

        // The model gets the raw "resale_tickets" string and also the whole argument bundle.
        TmxAddCardModel model = new TmxAddCardModel(getContext(), repo,
                getArguments().getString("resale_tickets"), getArguments());
        mPresenter = new TmxAddCardPresenter(this, model);

        // Every new instance starts in add mode; showing an existing card later changes this.
        mOperation = AccountOperation.ADD;

        // The edit button belongs to the activity layout, not this fragment, so it is wired only
        // when the host is TmxSetupPaymentAccountView and the button is found.
        if (getActivity() instanceof TmxSetupPaymentAccountView) {
            AppCompatButton btnEdit =
                    ((TmxSetupPaymentAccountView)getActivity()).
                            findViewById(R.id.presence_sdk_btn_payment_edit);
            if (btnEdit == null) {
                return;
            }
            btnEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d(TAG, "Edit menu is clicked");
                    mPresenter.onEditStarted();
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.presence_sdk_fragment_credit_card, container, false);
        mTietCardNumber = view.findViewById(R.id.presence_sdk_tiet_card_number);
        mTietCardMonthYear = view.findViewById(R.id.presence_sdk_tiet_month_year);
        mTietCardHolderName = view.findViewById(R.id.presence_sdk_tiet_cardholder_name);
        mTietStreetAddress = view.findViewById(R.id.presence_sdk_tiet_street_address);
        mTietStreetAddressTwo = view.findViewById(R.id.presence_sdk_tiet_address_two);
        mTietCity = view.findViewById(R.id.presence_sdk_tiet_city);
        mSpinnerCountry = view.findViewById(R.id.presence_sdk_spn_country);
        mSpinnerState = view.findViewById(R.id.presence_sdk_spn_state);
        mTietZipcode = view.findViewById(R.id.presence_sdk_tiet_postcode);
        mTietPhoneNumber = view.findViewById(R.id.presence_sdk_tiet_phone);
        mBtnAddAccount = view.findViewById(R.id.presence_sdk_btn_add_account);
        mTvBillingInformation = view.findViewById(R.id.presence_sdk_tv_billing_information);

        mWidgetsToSetFont.add(view.findViewById(R.id.presence_sdk_tv_card_detail_title));
        mWidgetsToSetFont.add(mTietCardNumber);
        mWidgetsToSetFont.add(mTietCardMonthYear);
        mWidgetsToSetFont.add(mTietCardHolderName);
        mWidgetsToSetFont.add(mTietStreetAddress);
        mWidgetsToSetFont.add(mTietStreetAddressTwo);
        mWidgetsToSetFont.add(mTietCity);
        mWidgetsToSetFont.add(mTietZipcode);
        mWidgetsToSetFont.add(mTietPhoneNumber);
        mWidgetsToSetFont.add(mBtnAddAccount);
        mWidgetsToSetFont.add(mTvBillingInformation);

        TypeFaceUtil.setTypeFace(mWidgetsToSetFont);

        // The card number is reformatted when focus changes, while the expiry field is checked on
        // every keystroke; see the two listeners at the end of the class.
        mTietCardNumber.setOnFocusChangeListener(mCardFocusListener);
        mTietCardMonthYear.addTextChangedListener(mExpiresWatcher);
        // The button takes the branding color as its background tint and the theme color for its
        // text.
        ColorStateList buttonTint = ColorStateList.valueOf(
                PresenceSdkBrandingColor.getBrandingColor(getActivity()));
        ViewCompat.setBackgroundTintList(mBtnAddAccount, buttonTint);
        mBtnAddAccount.setTextColor(PresenceSdkThemeUtil.getTheme(getActivity()).getColor());

        mBtnAddAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The connection check comes before every operation, so no add, remove or edit
                // starts while offline.
                if (!TmxNetworkUtil.isDeviceConnected(getContext())) {
                    TmxToast.showLong(getContext(), R.string.presence_sdk_tmx_error_view_offline_error);
                    return;
                }

                // Add and edit both run presenter validation first and send nothing when it fails;
                // remove only opens a confirmation dialog.
                if (AccountOperation.ADD == mOperation) {
                    if (mPresenter.validatePaymentData()) {
                        mPresenter.addNewCardAccount();
                    }

                } else if (AccountOperation.REMOVE == mOperation) {
                    // A confirmed removal returns through onPaymentAccountRemoveConfirmedOkay,
                    // which does the actual removal.
                    mPresenter.showDeleteDialog();

                } else if (AccountOperation.EDIT == mOperation) {
                    if (mPresenter.validatePaymentData()) {
                        mPresenter.editCreditCard();
                    }
                }
            }
        });

        mCountryList = CountryHelper.getCountriesFromRawFile(getActivity(), "presence_sdk_countries");

        List<String> countryAbbreviations = new ArrayList<>();

        mAllRegionsList = new ArrayList<>();

        // Builds one region list per country in the same order, so index i in mAllRegionsList
        // matches position i in the country spinner.
        for (TmxCreatePaymentRequestBody.Address.Country country : mCountryList) {
            countryAbbreviations.add(country.mCountryAbbrev);

            String countryId = "presence_sdk_regions_" + country.mId;
            try {
                List<TmxCreatePaymentRequestBody.Address.Region> regionsForCountry =
                    CountryHelper.getRegionsFromRawFile(getActivity(), countryId);
                mAllRegionsList.add(regionsForCountry);

            } catch (Resources.NotFoundException e) {
                Log.e(TAG, "Resource not found: " + countryId);
                mAllRegionsList.add(new ArrayList<TmxCreatePaymentRequestBody.Address.Region>());
            }
        }

        ArrayAdapter<String> adapterCountry = new ArrayAdapter<>(
                getActivity(), android.R.layout.simple_spinner_item, countryAbbreviations);
        adapterCountry.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinnerCountry.setAdapter(adapterCountry);

        // Fills the state spinner for whatever country is selected after the adapter is set.
        setRegions();

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //set title and tool bar under here
        ((TmxSetupPaymentAccountView) getActivity()).setActionBarTitle(mPresenter.getTitle());

        //data related setup code goes under here
        mPresenter.refreshView();

        // Later country changes rebuild the region list; setRegions skips the rebuild when the
        // position is unchanged, so a callback for a country already set by
        // displayCreditCardDetails keeps the chosen state.
        mSpinnerCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                setRegions();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Turns the activity's edit button off again once this form is gone.
        if (getActivity() instanceof TmxSetupPaymentAccountView) {
            ((TmxSetupPaymentAccountView) getActivity()).enablePaymentEditButton(false);
        }

        // Hides the keyboard and dismisses any progress dialog so neither outlives the view.
        closeKeyboard();
        showProgress(false);
    }

    @Override
    public String getTitle() {
        return mPresenter.getTitle();
    }

    @Override
    public int getIcon() {
        return mPresenter.getIcon();
    }

    @Override
    public void onPaymentAccountRemoveConfirmedOkay() {
        // Removal runs only while still in remove mode; a confirmation that arrives after
        // switching to edit mode is ignored.
        if (AccountOperation.REMOVE == mOperation) {
            mPresenter.removeExistingCardAccount();
        }
    }

    @Override
    public void onPaymentAccountRemoveConfirmedCancel() {
        Log.d(TAG, "user cancelled removing card account action.");
    }

    /**
     * Shows a blocking spinner with a transparent background and a custom layout, or dismisses it.
     * A second show while one is visible does nothing.
     */
    void showProgress(boolean show) {
        if (show) {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                return;
            }
            mProgressDialog = ProgressDialog.show(getContext(), null, null, false, true);
            if (mProgressDialog.getWindow() != null) {
                mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            // These calls override the cancelable flag passed to show, so the user cannot dismiss
            // the dialog by back press or outside touch.
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setCancelable(false);
            mProgressDialog.setContentView(R.layout.presence_sdk_progress_bar);
        } else {
            // The reference is kept after dismissal; the next show builds a new dialog because
            // isShowing() is then false.
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        }
    }

    List<TmxCreatePaymentRequestBody.Address.Country> mCountryList;
    List<List<TmxCreatePaymentRequestBody.Address.Region>> mAllRegionsList;
    /**
     * Country position whose regions the state spinner currently holds; -1 makes the first
     * setRegions call always build the list.
     */
    private int mRegionsCountryPosition = -1;

    /**
     * Rebuilds the state spinner from the region list at the selected country position. The index
     * lines up with the country spinner because a missing region resource gets an empty list in
     * onCreateView. The spinner is left as is when it already shows that country's list.
     */
    private void setRegions() {
        int currCountryPosition = mSpinnerCountry.getSelectedItemPosition();

        // Skips when the region lists are not loaded yet or the position has no matching list.
        if (null == mAllRegionsList || mAllRegionsList.size() <= currCountryPosition) {
            return;
        }

        // Rebuilding for the same country would reset the state selection to the first entry, so
        // it is skipped when an adapter already exists.
        if (currCountryPosition == mRegionsCountryPosition && mSpinnerState.getAdapter() != null) {
            return;
        }

        List<TmxCreatePaymentRequestBody.Address.Region> regions = mAllRegionsList.get(currCountryPosition);

        List<String> regionNames = new ArrayList<>();

        for (TmxCreatePaymentRequestBody.Address.Region region : regions) {
            regionNames.add(region.mRegionAbbrev);
        }

        ArrayAdapter<String> adapterState = new ArrayAdapter<>(
                getActivity(), android.R.layout.simple_spinner_item, regionNames);
        adapterState.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinnerState.setAdapter(adapterState);
        mRegionsCountryPosition = currCountryPosition;
    }

    /**
     * Clawback cards get an information dialog with no listener, so no removal follows; other
     * cards get a confirmation whose answer comes back to this fragment.
     */
    void showDeleteDialog(boolean isClawback) {

        if (isClawback) {
            TmxRemoveClawbackCardDialog removeClawbackCardDialog = new TmxRemoveClawbackCardDialog();
            removeClawbackCardDialog.show(getFragmentManager(), "remove_card_error");
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("cancel_dialog_confirmation_message",
                    getString(R.string.presence_sdk_remove_payment_account_confirmation));
            TmxRemovePaymentAccountConfirmationView paymentAccountConfirmationView =
                    TmxRemovePaymentAccountConfirmationView.newInstance(bundle);
            paymentAccountConfirmationView.setListener(this);
            paymentAccountConfirmationView.show(getFragmentManager(), "remove_card_confirmation");
        }
    }

    /**
     * Uses the window token of the focused view and does nothing when nothing has focus.
     */
    private void closeKeyboard() {
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Passes a newly created card and its id on to the host activity.
     */
    void handlePaymentCreationResult(TmxSetupPaymentAccountView.PaymentCard card, String cardId) {
        if (mCallback != null) {
            mCallback.onAcquireCardAccountDetails(cardId, card);
        }
    }

    /**
     * Each known code writes its message into the relevant field. A code of -1 is ignored. Any
     * other code shows a toast with the server message, or a generic message when that is empty,
     * and only while the fragment is attached.
     */
    void handlePaymentCreationErrorResult(int code, String message) {
        switch (code) {
            case INVALID_PHONE_NUMBER:
                showValidationError(mTietPhoneNumber, R.string.presence_sdk_error_resale_invalid_phone_number);
                break;
            case EXPIRATION_DATE_FAILURE:
                showValidationError(mTietCardMonthYear, R.string.presence_sdk_error_resale_card_wrong_format);
                break;
            case CARD_NUMBER_FAILURE:
                showValidationError(mTietCardNumber, R.string.presence_sdk_error_resale_invalid_card_number);
                break;
            case DEBIT_CARD_NOT_ENABLED_FOR_CREDIT:
                showValidationError(mTietCardNumber, R.string.presence_sdk_error_resale_debit_not_enabled_credit);
                // The expiry date is cleared as well as the card number hint.
                mTietCardMonthYear.setText(""); // clear out the expiration date
                break;
            case ADDRESS_FAILURE:
                showValidationError(mTietStreetAddress, R.string.presence_sdk_error_resale_invalid_address);
                // An address failure is not tied to one field, so street, city and postal code all
                // show the same hint.
                showValidationError(mTietCity, R.string.presence_sdk_error_resale_invalid_address);
                showValidationError(mTietZipcode, R.string.presence_sdk_error_resale_invalid_address);
                break;
            case -1:
                break;
            default:
                if (getContext() != null) {
                    if (!TextUtils.isEmpty(message)) {
                        TmxToast.showLong(getContext(), message);
                    } else {
                        TmxToast.showLong(getContext(), R.string.presence_sdk_error_resale_cant_add_card);
                    }
                }
                break;
        }

    }

    /**
     * The text is cleared because the hint is only visible on an empty field; the message then
     * shows in red.
     */
    void showValidationError(TextView view, int messageId) {
        view.setText("");
        view.setHint(messageId);
        view.setHintTextColor(Color.RED);
    }

    /**
     * Writes back the number formatted by the presenter and sets or clears the error.
     */
    void setCardText(boolean isCardValid, String cardNumber) {
        mTietCardNumber.setText(cardNumber);

        // The cursor moves to the end only for strings under 20 characters; for example, "4111
        // 1111 1111 1111" is 19 characters, so the cursor goes to 19.
        if (cardNumber.length() < 20) {
            mTietCardNumber.setSelection(cardNumber.length());
        }

        if (!isCardValid) {
            mTietCardNumber.setError(getString(R.string.presence_sdk_error_resale_card_invalid_number));
        } else {
            mTietCardNumber.setError(null);
        }
    }

    void setCardExpiryError() {
        mTietCardMonthYear.setError(getString(R.string.presence_sdk_error_resale_card_expired_already));
    }

    /**
     * The cursor moves to the end only once a slash is present; for example, "12/" puts the cursor
     * at 3.
     */
    void setExpires(String expires) {
        mTietCardMonthYear.setText(expires);
        if (expires.contains("/")) {
            mTietCardMonthYear.setSelection(expires.length());
        }
    }

    void  showCountriesSpinner(boolean show) { mSpinnerCountry.setVisibility(show ? View.VISIBLE : View.GONE); }

    /**
     * Shows a stored debit card read-only with a masked number. Billing fields are not filled
     * because the debit layout hides them.
     */
    void displayDebitPaymentDetails(TmxResalePostingPolicyHostResponseBody.HostPostingPolicy.
            DepositDebitCardAccount card) {
        mTietCardNumber.setEnabled(false);
        mTietCardMonthYear.setEnabled(false);
        mTietCardHolderName.setEnabled(false);
        mTietZipcode.setEnabled(false);

        mTietCardNumber.setText(String.format("xxxx xxxx xxxx %s", card.mLastFour));

        // The year is cut to its last two digits when it has at least two characters; for example,
        // month "05" and year "2027" give "05/27".
        if (card.mExpiryMonth != null && card.mExpiryYear != null && card.mExpiryYear.length() >= 2) {
            String expiryYear = card.mExpiryYear.substring(2);
            mTietCardMonthYear.setText(String.format("%s/%s", card.mExpiryMonth, expiryYear));
        }

        mTietCardHolderName.setText(card.mCardHolderName);

        if (card.mAddress != null) {
            mTietZipcode.setText(card.mAddress.mPostalCode);
        }

        // Debit cards switch only to remove mode; the activity edit button is not turned on here.
        mBtnAddAccount.setText(R.string.presence_sdk_remove_account);
        mOperation = AccountOperation.REMOVE;
    }

    /**
     * Shows a stored credit card with every field disabled, then selects the matching country and
     * region. This is the only display path that turns on the activity edit button.
     */
    void displayCreditCardDetails(TmxResalePostingPolicyHostResponseBody.HostPostingPolicy.CreditCard card) {
        mTietCardNumber.setEnabled(false);
        mTietCardMonthYear.setEnabled(false);
        mTietCardHolderName.setEnabled(false);
        mTietStreetAddress.setEnabled(false);
        mTietStreetAddressTwo.setEnabled(false);
        mTietCity.setEnabled(false);
        mTietZipcode.setEnabled(false);
        mTietPhoneNumber.setEnabled(false);
        mSpinnerState.setEnabled(false);
        mSpinnerCountry.setEnabled(false);

        mTietCardNumber.setText(String.format("xxxx xxxx xxxx %s", card.mLastFour));

        String expiryYear = String.valueOf(card.mExpireYear);
        // The numeric year is turned into a string and cut to its last two digits; for example,
        // 2027 becomes "27".
        mTietCardMonthYear.setText(String.format("%s/%s", card.mExpireMonth, expiryYear.substring(2)));

        mTietCardHolderName.setText(card.mFirstName);

        if (card.mBillingAddress != null) {
            mTietStreetAddress.setText(card.mBillingAddress.mLine1);
            mTietCity.setText(card.mBillingAddress.mCity);
            mTietZipcode.setText(card.mBillingAddress.mPostalCode);
        }

        if (card.mPhone != null) {
            mTietPhoneNumber.setText(card.mPhone.mNumber);
        }

        SpinnerAdapter spnCountryAdapter = mSpinnerCountry.getAdapter();

        String responseCountry = null;

        if (card.mBillingAddress != null && card.mBillingAddress.mCountry != null) {
            responseCountry = card.mBillingAddress.mCountry.mAbbrev;
        }

        // Countries are matched case-insensitively; when no abbreviation matches, or the response
        // has none, the selection stays unchanged.
        for (int i = 0; i < mSpinnerCountry.getCount(); i++) {
            String currentCountry = (String) spnCountryAdapter.getItem(i);
            if (currentCountry.equalsIgnoreCase(responseCountry)) {
                mSpinnerCountry.setSelection(i, false);
                // Called directly because the item-selected callback runs later, and the region
                // loop below must read the new country's list.
                setRegions();   // need to set regions to change when country changes
                break;
            }
        }

        SpinnerAdapter spnRegionAdapter = mSpinnerState.getAdapter();

        String responseRegion = null;

        if (card.mBillingAddress != null && card.mBillingAddress.mRegion != null) {
            responseRegion = card.mBillingAddress.mRegion.mAbbrev;
        }

        // Searches the region list just rebuilt for the matching abbreviation, case-insensitively;
        // when none matches, the state selection is left as it is.
        for (int i = 0; i < mSpinnerState.getCount(); i++) {
            String currentRegion = (String) spnRegionAdapter.getItem(i);
            if (currentRegion.equalsIgnoreCase(responseRegion)) {
                mSpinnerState.setSelection(i);
                break;
            }
        }

        mBtnAddAccount.setText(R.string.presence_sdk_remove_account);
        mOperation = AccountOperation.REMOVE;

        // Lets the activity's edit button start editing this card.
        if (getActivity() instanceof TmxSetupPaymentAccountView) {
            ((TmxSetupPaymentAccountView) getActivity()).enablePaymentEditButton(true);
        }
    }

    /**
     * Opens every field except the card number for editing, so a stored card keeps its number and
     * changes only its other details.
     */
    void updateUiForEditCreditCard() {
        mTietCardMonthYear.setEnabled(true);
        mTietCardHolderName.setEnabled(true);
        mTietStreetAddress.setEnabled(true);
        mTietStreetAddressTwo.setEnabled(true);
        mTietCity.setEnabled(true);
        mTietZipcode.setEnabled(true);
        mTietPhoneNumber.setEnabled(true);
        mSpinnerState.setEnabled(true);
        mSpinnerCountry.setEnabled(true);

        mOperation = AccountOperation.EDIT;
        mBtnAddAccount.setText(R.string.presence_sdk_edit_account);
    }

    /**
     * Passes the removed card on to the host activity.
     */
    void onCardAccountRemoved(TmxSetupPaymentAccountView.PaymentCard card) {
        if (mCallback != null) {
            mCallback.onRemoveCardAccount(card);
        }
    }

    /**
     * Hides the billing section for debit cards; the postal code field stays visible.
     */
    void showDebitCardViews() {
        mTvBillingInformation.setVisibility(View.GONE);
        mTietStreetAddress.setVisibility(View.GONE);
        mTietStreetAddressTwo.setVisibility(View.GONE);
        mTietCity.setVisibility(View.GONE);
        mSpinnerState.setVisibility(View.GONE);
        mSpinnerCountry.setVisibility(View.GONE);
        mTietPhoneNumber.setVisibility(View.GONE);
    }

    /**
     * Hands the text from before the change and the text after it to the presenter, so it can tell
     * typing from deleting while it formats the expiry.
     */
    private final TextWatcher mExpiresWatcher = new TextWatcher() {

        // Text captured in beforeTextChanged for the next onTextChanged call; starts empty.
        String mPrevText = "";

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            mPrevText = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            mPresenter.checkExpires(mPrevText, s);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * On focus the presenter strips spaces from the number for editing; on losing focus it checks
     * the complete number.
     */
    private final View.OnFocusChangeListener mCardFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                mPresenter.removeCardSpaces(mTietCardNumber.getText().toString());

                // Text still holding non-digits after spaces are removed is cleared; for example,
                // a masked "xxxx xxxx xxxx 1234" is emptied so a new number can be typed.
                if (!TextUtils.isDigitsOnly(mTietCardNumber.getText().toString())) {
                    mTietCardNumber.getText().clear();
                }
            } else {
                mPresenter.checkCard(mTietCardNumber.getText().toString());
            }
        }
    };
}
