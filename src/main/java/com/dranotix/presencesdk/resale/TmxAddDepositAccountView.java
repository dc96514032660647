/*
 * Shows the deposit-account screen in one of two modes, chosen by the "payment_request_code"
 * argument. Add mode shows debit-card and bank-account buttons; update mode shows the current
 * account's type and last digits. Arguments are read in onCreate and applied in onCreateView, so
 * newInstance must receive them before the fragment is attached. Each click goes to the host
 * activity through the PaymentAccounts callback captured in onAttach. onViewCreated casts the host
 * to TmxSetupPaymentAccountView and sets its title there.
 */
package com.dranotix.presencesdk.resale;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.dranotix.presencesdk.R;
import com.dranotix.presencesdk.util.Log;
import com.dranotix.presencesdk.util.TypeFaceUtil;

import java.util.ArrayList;
import java.util.List;

public class TmxAddDepositAccountView extends Fragment implements ToolbarChanger {

    private static final String TAG = TmxAddDepositAccountView.class.getSimpleName();
    /**
     * Filled in onCreateView and handed to TypeFaceUtil in one call; views are appended each time
     * onCreateView runs.
     */
    private List<View> mWidgetsToSetFonts = new ArrayList<>();
    private Bundle mBundle;

    /**
     * Implemented by the host activity: onAttach casts the context to this type, and the four
     * click listeners below call its methods.
     */
    interface PaymentAccounts {
        void onClickAddDebitCard();
        void onClickAddBankAccount();
        void onClickUpdateBankAccount();
        void onClickUpdateDebitCard();
    }

    private PaymentAccounts mCallback;


    /**
     * A null bundle leaves the arguments unset, so mBundle is null and onCreateView skips all mode
     * setup, leaving widgets as the layout declares them.
     */
    public static TmxAddDepositAccountView newInstance(Bundle bundle) {
        TmxAddDepositAccountView fragment = new TmxAddDepositAccountView();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBundle = getArguments();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // If the context does not implement PaymentAccounts, the cast throws, the error is
            // only logged, and mCallback keeps its previous value.
            mCallback = (PaymentAccounts)context;
        } catch (ClassCastException e)
        {
            Log.e(TAG,"Parent must implement the PaymentAccountsInterface",e);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.presence_sdk_fragment_deposit_account, container, false);
        AppCompatButton addDebitCardButton = view.findViewById(R.id.presence_sdk_btn_add_debit_card);
        AppCompatButton addBankAccountButton = view.findViewById(R.id.presence_sdk_btn_add_bank_account);
        LinearLayout currentDepositAccountLayout = view.findViewById(R.id.presence_sdk_fl_current_deposit_account);
        AppCompatTextView depositAccountNameTextView = view.findViewById(R.id.presence_sdk_tv_current_deposit_account_name);
        AppCompatTextView depositAccountLastFourDigits = view.findViewById(R.id.presence_sdk_tv_current_deposit_account_last_digits);
        AppCompatTextView paymentTypeDescription = view.findViewById(R.id.presence_sdk_tv_account_description);
        AppCompatTextView addAccountMessage = view.findViewById(R.id.presence_sdk_tv_add_account_title);
        if (mBundle != null) {
            // Bundle.getInt returns -1 when the key is absent. A code that matches neither the add
            // nor the update constant falls through both branches, so visibility stays as the
            // layout defines it.
            int accountType = mBundle.getInt("payment_request_code", -1);
            // In add mode both add buttons get listeners and the current-account block is hidden.
            if (TmxResaleConfirmationView.ADD_DEPOSIT_ACCOUNT == accountType) {
                addDebitCardButton.setVisibility(View.VISIBLE);
                addBankAccountButton.setVisibility(View.VISIBLE);
                addDebitCardButton.setOnClickListener(mAddCardListener);
                addBankAccountButton.setOnClickListener(mAddBankListener);
                currentDepositAccountLayout.setVisibility(View.GONE);
                paymentTypeDescription.setVisibility(View.VISIBLE);
                addAccountMessage.setText(R.string.presence_sdk_resale_payment_page_add_deposit_account);
                addAccountMessage.setVisibility(View.VISIBLE);
            } else if ( TmxResaleConfirmationView.UPDATE_DEPOSIT_ACCOUNT == accountType) {
                addDebitCardButton.setVisibility(View.GONE);
                addBankAccountButton.setVisibility(View.GONE);
                currentDepositAccountLayout.setVisibility(View.VISIBLE);
                // The stored value is compared by identity with the enum constants, so any other
                // value, or a missing key, shows an empty name.
                depositAccountNameTextView.setText(mBundle.get("deposit_account_type")== TmxSetupPaymentAccountView.PaymentType.ACH?getString(R.string.presence_sdk_bank_account_title):( mBundle.get("deposit_account_type")== TmxSetupPaymentAccountView.PaymentType.DEBITCARD?getString(R.string.presence_sdk_debit_card_title):""));
                depositAccountLastFourDigits.setText(mBundle.getString("deposit_account_last_digits"));
                // Only ACH and DEBITCARD make the last-digits text clickable; any other type
                // leaves it without a listener.
                TmxSetupPaymentAccountView.PaymentType paymentType = (TmxSetupPaymentAccountView.PaymentType) mBundle.getSerializable("deposit_account_type");
                if (TmxSetupPaymentAccountView.PaymentType.ACH == paymentType) {
                    depositAccountLastFourDigits.setOnClickListener(mUpdateBankAccountListener);
                } else if (TmxSetupPaymentAccountView.PaymentType.DEBITCARD == paymentType) {
                    depositAccountLastFourDigits.setOnClickListener(mUpdateDebitCardAccountListener);
                }
                paymentTypeDescription.setVisibility(View.GONE);
                addAccountMessage.setText(R.string.presence_sdk_your_deposit_account);
                addAccountMessage.setVisibility(View.VISIBLE);
            }
            // This runs after either mode, so for a non-host event the debit card button is hidden
            // even in add mode. A missing key reads as false and hides it too.
            boolean isHost = mBundle.getBoolean("is_host_event");
            if(! isHost)
                addDebitCardButton.setVisibility(View.GONE);
        }
        mWidgetsToSetFonts.add(addDebitCardButton);
        mWidgetsToSetFonts.add(addBankAccountButton);
        mWidgetsToSetFonts.add(depositAccountNameTextView);
        mWidgetsToSetFonts.add(depositAccountLastFourDigits);
        mWidgetsToSetFonts.add(paymentTypeDescription);
        mWidgetsToSetFonts.add(addAccountMessage);
        TypeFaceUtil.setTypeFace(mWidgetsToSetFonts);
        return  view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sets the same string that getTitle returns, whichever mode is shown.
        TmxSetupPaymentAccountView tmxSetupPaymentAccountView = (TmxSetupPaymentAccountView) getActivity();
        tmxSetupPaymentAccountView.setActionBarTitle(getString(R.string.presence_sdk_add_a_deposit_account));

    }

    @Override
    public String getTitle() {
        return  getString(R.string.presence_sdk_add_a_deposit_account);

    }

    @Override
    public int getIcon() {
        return  R.drawable.presence_sdk_ic_cancel_white;
    }

    private final View.OnClickListener mAddCardListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mCallback.onClickAddDebitCard();
        }
    };

    private final View.OnClickListener mAddBankListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            mCallback.onClickAddBankAccount();
        }
    };

    private final View.OnClickListener mUpdateBankAccountListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            mCallback.onClickUpdateBankAccount();
        }
    };

    private final View.OnClickListener mUpdateDebitCardAccountListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            mCallback.onClickUpdateDebitCard();
        }
    };
}
