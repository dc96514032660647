/*
 * Shows the payout choices as radio buttons built in code and hands every click and result to a
 * PayoutMethodPresenter made from the intent extras. The presenter drives the screen back through
 * the view callbacks: it reveals the methods that apply, checks the current one, opens the
 * deposit-account screen and sets the activity result. The deposit-account screen's answer comes
 * back through onActivityResult and reaches the presenter as new account digits and type.
 */
package com.dranotix.presencesdk.resale;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.dranotix.presencesdk.R;
import com.dranotix.presencesdk.base.TmxBaseActivity;

/**
 * Screen where the seller picks how an Archtics resale is paid out: bank account, personal check
 * or seller credit, as the cached posting policy allows. The choice goes back to the resale
 * confirmation screen as the activity result.
 */
public class PayoutMethodView extends TmxBaseActivity implements PayoutMethodContract.View {

    /**
     * These values are the buttons' tags and the strings each button reports to the presenter on
     * click. setCheckedMethod matches them ignoring case.
     */
    static final String BANK_ACCOUNT = "bank_account";
    static final String PERSONAL_CHECK = "check";
    static final String SELLER_CREDIT = "account_credit";

    private PayoutMethodPresenter mPresenter;
    private RadioButton mBankAccount;
    private RadioButton mPersonalCheck;
    private RadioButton mSellerCredit;
    private TextView mDepositAccount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, which lets the base class find the toolbar.
        setContentView(R.layout.presence_sdk_activity_payout_method);
        super.onCreate(savedInstanceState);
        setTitle(R.string.presence_sdk_resale_payout_method_title);
        LinearLayout root = findViewById(R.id.presence_sdk_ll_payout_method);
        // A RadioGroup unchecks its other buttons when one is checked, which is why all three
        // choices live in one group.
        RadioGroup group = new RadioGroup(this);
        mBankAccount = addMethod(group, BANK_ACCOUNT, getString(R.string.presence_sdk_bank_account_title));
        // the deposit account line belongs to the bank account: directly under it, in line with the choices' labels
        mDepositAccount = new TextView(this);
        // The start padding equals the button's compound padding, so this text starts where the
        // button labels start.
        mDepositAccount.setPaddingRelative(mBankAccount.getCompoundPaddingStart(), 0, 0, 0);
        // Hidden until the presenter calls enableShowBankAccount, which also replaces this click
        // listener.
        mDepositAccount.setVisibility(View.GONE);
        mDepositAccount.setOnClickListener(v -> mPresenter.depositAccountSelected());
        group.addView(mDepositAccount);
        mPersonalCheck = addMethod(group, PERSONAL_CHECK, getString(R.string.presence_sdk_resale_payout_method_personal_check));
        mSellerCredit = addMethod(group, SELLER_CREDIT, getString(R.string.presence_sdk_resale_payout_method_seller_credit));
        root.addView(group);

        // The presenter is made last, after every field its view calls touch has been set.
        mPresenter = new PayoutMethodPresenter(new PaymentMethodModel(getIntent().getExtras()));
        mPresenter.setView(this);
        mPresenter.start();
    }

    private RadioButton addMethod(RadioGroup group, String method, String label) {
        RadioButton button = new RadioButton(this);
        // Each button gets a generated id, because RadioGroup tracks its checked button by id.
        button.setId(View.generateViewId());
        button.setTag(method);
        button.setText(label);
        // Every method starts hidden; only the presenter's enableShow calls reveal one.
        button.setVisibility(View.GONE);
        button.setOnClickListener(v -> mPresenter.updateUserSelectedPayoutMethod(method));
        group.addView(button);
        return button;
    }

    @Override
    protected Toolbar getToolbar() {
        return findViewById(R.id.presence_sdk_tb_payout_method);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, including the toolbar's up arrow, goes the same way as the back key.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // The presenter runs first, so a result it sets through setDialogResult is in place before
        // super finishes the activity.
        mPresenter.onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void showDepositAccountScreen(String fileName) {
        Intent intent = new Intent(this, TmxSetupPaymentAccountView.class);
        intent.putExtra("resale_tickets", fileName);
        // The request code is also sent as an extra, and the same code brings the answer back to
        // onActivityResult.
        intent.putExtra(TmxSetupPaymentAccountView.PAYMENT_REQUEST_CODE, TmxResaleConfirmationView.ADD_DEPOSIT_ACCOUNT);
        intent.putExtra(TmxResaleConfirmationView.PAYMENT_FLOW_KEY, TmxResaleConfirmationView.PaymentFlow.DEPOSIT);
        startActivityForResult(intent, TmxResaleConfirmationView.ADD_DEPOSIT_ACCOUNT);
    }

    @Override
    public void showDepositAccountView(String fileName, String depositAccountLastDigits, TmxSetupPaymentAccountView.PaymentType depositAccountType) {
        Intent intent = new Intent(this, TmxSetupPaymentAccountView.class);
        intent.putExtra("resale_tickets", fileName);
        intent.putExtra(TmxSetupPaymentAccountView.DEPOSIT_ACCOUNT_LAST_DIGITS, depositAccountLastDigits);
        intent.putExtra(TmxSetupPaymentAccountView.DEPOSIT_ACCOUNT_TYPE, depositAccountType);
        intent.putExtra(TmxSetupPaymentAccountView.PAYMENT_REQUEST_CODE, TmxResaleConfirmationView.UPDATE_DEPOSIT_ACCOUNT);
        intent.putExtra(TmxResaleConfirmationView.PAYMENT_FLOW_KEY, TmxResaleConfirmationView.PaymentFlow.DEPOSIT);
        startActivityForResult(intent, TmxResaleConfirmationView.UPDATE_DEPOSIT_ACCOUNT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked. Any answer with extras under either request code updates
        // the presenter, while other codes only reach super.
        if (data != null && data.getExtras() != null
                && (requestCode == TmxResaleConfirmationView.ADD_DEPOSIT_ACCOUNT || requestCode == TmxResaleConfirmationView.UPDATE_DEPOSIT_ACCOUNT)) {
            Bundle bundle = data.getExtras();
            // Read under the "_key" names; a missing entry gives null digits or a null type.
            mPresenter.updateAccounts(bundle.getString("deposit_account_last_digits_key"),
                    (TmxSetupPaymentAccountView.PaymentType) bundle.getSerializable("deposit_account_type_key"));
        }
    }

    @Override
    public void setCheckedMethod(String selectedMethod) {
        // Exactly the matching button is checked, so "CHECK" checks the personal check. Null or an
        // unknown value leaves all three unchecked.
        mBankAccount.setChecked(BANK_ACCOUNT.equalsIgnoreCase(selectedMethod));
        mPersonalCheck.setChecked(PERSONAL_CHECK.equalsIgnoreCase(selectedMethod));
        mSellerCredit.setChecked(SELLER_CREDIT.equalsIgnoreCase(selectedMethod));
    }

    @Override
    public void enableShowBankAccount(String lastDigits) {
        mBankAccount.setVisibility(View.VISIBLE);
        mDepositAccount.setVisibility(View.VISIBLE);
        // A null lastDigits shows the add-account prompt, and a click starts the add flow.
        // Otherwise the digits are shown, and a click opens the existing account.
        mDepositAccount.setText(lastDigits == null ? getString(R.string.presence_sdk_add_a_deposit_account) : lastDigits);
        mDepositAccount.setOnClickListener(v -> {
            if (lastDigits == null) {
                mPresenter.addDepositAccountSelected();
            } else {
                mPresenter.depositAccountSelected();
            }
        });
    }

    @Override
    public void enableShowPersonalCheck() {
        mPersonalCheck.setVisibility(View.VISIBLE);
    }

    @Override
    public void enableShowSellerCredit() {
        mSellerCredit.setVisibility(View.VISIBLE);
    }

    @Override
    public void setDialogResult(boolean resultChanged, String chosenPayoutMethod, String depositAccountLastDigits, TmxSetupPaymentAccountView.PaymentType depositAccountType) {
        Intent result = new Intent();
        // The result is always RESULT_OK, and the activity is not finished here. resultChanged
        // travels under DEPOSIT_ACCOUNT_CHANGED.
        result.putExtra("payout_method", chosenPayoutMethod);
        result.putExtra("deposit_account_last_digits", depositAccountLastDigits);
        result.putExtra("deposit_account_type", depositAccountType);
        result.putExtra(TmxSetupPaymentAccountView.DEPOSIT_ACCOUNT_CHANGED, resultChanged);
        setResult(RESULT_OK, result);
    }
}
