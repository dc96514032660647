/*
 * Runs the payment-account setup screens for resale: an activity that swaps fragments into one
 * content container to choose, add or update deposit and refund accounts, putting each fragment on
 * the back stack. Fragments call back through the four implemented listener interfaces. The
 * activity then builds an argument bundle from its launch extras, the cached host posting policy
 * and the resale_tickets file name, and either opens the next fragment or finishes with a result
 * intent. A presenter attached in onCreate and released in onDestroy is asked on each resume
 * whether a payment certificate must be fetched. Removing a deposit account sets a flag that
 * rebuilds the back stack and changes what later results report.
 */
package com.dranotix.presencesdk.resale;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dranotix.presencesdk.R;
import com.dranotix.presencesdk.base.TmxBaseActivity;
import com.dranotix.presencesdk.eventanalytic.PresenceAnalytics;
import com.dranotix.presencesdk.eventanalytic.PresenceEventAnalytics;
import com.dranotix.presencesdk.resale.posting.PostingPolicyCache;
import com.dranotix.presencesdk.util.PresenceSdkThemeUtil;

import java.util.List;

public final class TmxSetupPaymentAccountView extends TmxBaseActivity
        implements TmxAddDepositAccountView.PaymentAccounts, TmxAddRefundAccountView.PaymentAccounts,
        TmxAddBankAccountView.BankAccountActions, TmxAddCardView.CardAccountActions {
    private static final String TAG = TmxSetupPaymentAccountView.class.getSimpleName();
    /**
     * Keys for extras and fragment arguments; PAYMENT_CARD_KEY holds the PaymentCard value handed
     * to TmxAddCardView, and DEBIT_CARD or CREDIT_CARD hold the card to edit, or are removed when
     * a new card is being added.
     */
    public static final String DEPOSIT_ACCOUNT_TYPE = "deposit_account_type";
    public static final String DEPOSIT_ACCOUNT_LAST_DIGITS = "deposit_account_last_digits";
    public static final String PAYMENT_REQUEST_CODE = "payment_request_code";
    public static final String DEPOSIT_ACCOUNT_CHANGED = "deposit_account_changed";
    static final String DEBIT_CARD = "debit_card";
    static final String CREDIT_CARD = "credit_card";
    static final String PAYMENT_CARD_KEY = "payment_card_key";
    static final String JUST_REMOVED_DEPOSIT_ACCOUNT = "just_removed_deposit_account";
    static final String BANK_ACCOUNT_VIEW_ACTION_EDIT = "bank_account_view_action_edit";
    static final String CLAWBACK_WALLET_ID = "clawback_wallet_id";

    /**
     * Fragment tags; the deposit and the refund setup fragments share FRAG_DEP_ACC because both go
     * through loadPaymentAccountSetupView.
     */
    private static final String FRAG_DEP_ACC = "DepositAccountView";
    private static final String FRAG_BANK_ACC = "BankAccountView";
    private static final String FRAG_CARD = "CardView";

    private TmxSetupPaymentAccountPresenter mPresenter;
    /**
     * Set only by onRemoveDepositAccount and reset in onCreate; read by setDepositCardResult and
     * onClickAddDebitCard.
     */
    private boolean mJustRemovedPayment;
    /**
     * Tickets store file name, copied into each new fragment's bundle under resale_tickets.
     */
    String fileName;

    private AppCompatButton mToolbarBtnPaymentEdit;

    /**
     * Payments that are available
     */
    enum PaymentType {
        CREDITCARD,
        DEBITCARD,
        ACH,
        UNKNOWN
    }

    /**
     * Tells the card callbacks which flow ended: CREDIT goes back through onBackPressed, DEBIT
     * becomes the deposit account result.
     */
    public enum PaymentCard {
        DEBIT,
        CREDIT
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.presence_sdk_activity_deposit_account);
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        // Reading "resale_tickets" through getExtras is skipped if the activity was started without
        // extras; the getStringExtra call below reads the same key again.
        fileName = extras != null ? extras.getString("resale_tickets") : null;

        mToolbarBtnPaymentEdit = findViewById(R.id.presence_sdk_btn_payment_edit);
        mToolbarBtnPaymentEdit.setTextColor(PresenceSdkThemeUtil.getTheme(this).getColor());

        fileName = getIntent().getStringExtra("resale_tickets");
        // The presenter must exist before onResume, which calls it without a null check.
        mPresenter = new TmxSetupPaymentAccountPresenter();
        mPresenter.onTakeView(this);
        mJustRemovedPayment = false;
    }

    @Override
    protected Toolbar getToolbar() {
        return findViewById(R.id.presence_sdk_tb_deposit_account);
    }

    /**
     * The presenter cleans up first, then the reference is dropped so the destroyed activity no
     * longer holds it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        mPresenter = null;
    }

    void setActionBarTitle(String title) {
        setTitle(title);
    }

    /**
     * Starts from the unmodified launch extras, so the fragment sees every argument the caller
     * passed.
     */
    void showDepositAccountSetupView() {
        loadPaymentAccountSetupView(
                TmxAddDepositAccountView.newInstance(getIntent().getExtras()));
    }

    void showRefundAccountSetupView() {
        loadPaymentAccountSetupView(
                TmxAddRefundAccountView.newInstance(getIntent().getExtras()));
    }

    /**
     * Each load replaces the container content and adds a back-stack entry, so the entry count
     * tracks depth: after the first setup view the count is 1, after opening the bank account view
     * it is 2, and back pops to the setup view.
     */
    private void loadPaymentAccountSetupView(Fragment setupFrag) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.presence_sdk_fl_content_accounts, setupFrag, FRAG_DEP_ACC)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .addToBackStack(null)
                .commit();
    }

    void enablePaymentEditButton(boolean enabled) {
        mToolbarBtnPaymentEdit.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /**
     * The certificate is requested only when checkCertificateToCreatePayment reports false; the
     * screen-shown event goes out on both analytics channels every time the activity resumes.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (!mPresenter.checkCertificateToCreatePayment()) {
            mPresenter.getPaymentCertificate();
        }

        new PresenceEventAnalytics(this).sendAnalyticEvent(
                "com.dranotix.presencesdk.eventanalytic.action.ADDPAYMENTINFOSCREENSHOWED");
        PresenceAnalytics presenceAnalytics = PresenceAnalytics.INSTANCE;
        presenceAnalytics.getHandler()
                .sendAnalyticsEvent(new PresenceAnalytics.AnalyticsData(
                                "com.dranotix.presencesdk.eventanalytic.action.ADDPAYMENTINFOSCREENSHOWED"));
    }

    /**
     * Any toolbar item, including the up arrow, with exactly one back-stack entry finishes the
     * activity, first setting a result for a REFUND or DEPOSIT payment_flow_key; any other value
     * finishes without setting a result here. With more entries it pops one screen; with none it
     * defers to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            if (getIntent().getExtras() == null) {
                Log.e(TAG, "onOptionsItemSelected: no result argument");
            } else if (getIntent().getExtras().getSerializable("payment_flow_key")
                    == TmxResaleConfirmationView.PaymentFlow.REFUND) {
                setCreditCardResult();
            } else if (getIntent().getExtras().getSerializable("payment_flow_key")
                    == TmxResaleConfirmationView.PaymentFlow.DEPOSIT) {
                setDepositCardResult();
            }
            finish();
            return true;
        }
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStackImmediate();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Unlike the toolbar path, any flow other than REFUND, including a missing payment_flow_key,
     * goes to setDepositCardResult before finishing.
     */
    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            if (getIntent().getExtras() == null) {
                Log.e(TAG, "onOptionsItemSelected: no result argument");
            } else if (getIntent().getExtras().getSerializable("payment_flow_key")
                    == TmxResaleConfirmationView.PaymentFlow.REFUND) {
                setCreditCardResult();
            } else {
                setDepositCardResult();
            }

            finish();
        } else if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStackImmediate();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Looks through the credit cards of the first cached host policy for the first one marked
     * clawback. The result is set only when both its type and last four are non-empty: type "X"
     * with last four "1234" becomes "X****1234", and the card id goes under CLAWBACK_WALLET_ID.
     * Otherwise no result is set and the activity finishes without one.
     */
    private void setCreditCardResult() {
        Intent resultIntent = new Intent();
        Bundle paymentLaunchArguments = getIntent().getExtras();

        List<TmxResalePostingPolicyHostResponseBody.HostPostingPolicy> policy =
                PostingPolicyCache.getInstance().getPostingPolicyHost();
        List<TmxResalePostingPolicyHostResponseBody.HostPostingPolicy.CreditCard> creditCardList;
        String lastFour = "";
        String type = "";
        String id = "";
        if (policy != null && !policy.isEmpty()
                && (creditCardList = policy.get(0).mCreditCards) != null) {
            for (TmxResalePostingPolicyHostResponseBody.HostPostingPolicy.CreditCard card
                    : creditCardList) {
                if (card.mIsClawback) {
                    lastFour = card.mLastFour;
                    type = card.mType;
                    id = card.mId;
                    break;
                }
            }
        }
        if (!TextUtils.isEmpty(lastFour) && !TextUtils.isEmpty(type)) {
            // Dropping the deposit type keeps a refund result from carrying a deposit account
            // type.
            paymentLaunchArguments.remove("deposit_account_type_key");
            paymentLaunchArguments.putString("refund_account_last_digits_key",
                    String.format("%s****%s", type, lastFour));
            paymentLaunchArguments.putString(CLAWBACK_WALLET_ID, id);
            resultIntent.putExtras(paymentLaunchArguments);
            setResult(RESULT_OK, resultIntent);
        }
    }

    /**
     * Sets a result only after a deposit account was removed, reporting empty last digits;
     * otherwise nothing is set.
     */
    private void setDepositCardResult() {
        if (mJustRemovedPayment) {
            Intent resultIntent = new Intent();
            Bundle paymentLaunchArguments = getIntent().getExtras();
            paymentLaunchArguments.putString("deposit_account_last_digits_key", "");
            resultIntent.putExtras(paymentLaunchArguments);
            setResult(RESULT_OK, resultIntent);
        }
    }

    /**
     * Opens the bank account view in add mode; without launch extras it does nothing, and a
     * missing is_host_event counts as false.
     */
    @Override
    public void onClickAddBankAccount() {
        Bundle args = getIntent().getExtras();
        if (args == null) {
            return;
        }

        TmxAddBankAccountView bankFrag =
                TmxAddBankAccountView.newInstance(
                        args.getBoolean("is_host_event", false),
                        false,
                        fileName
                );

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.presence_sdk_fl_content_accounts, bankFrag, FRAG_BANK_ACC)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Does nothing when the policy cache is null or empty; otherwise hands the first policy's
     * deposit debit card to the card view to edit.
     */
    @Override
    public void onClickUpdateDebitCard() {
        List<TmxResalePostingPolicyHostResponseBody.HostPostingPolicy> policy =
                PostingPolicyCache.getInstance().getPostingPolicyHost();
        if (policy != null && !policy.isEmpty()) {
            Bundle paymentLaunchArguments = getIntent().getExtras();
            paymentLaunchArguments.putSerializable(PAYMENT_CARD_KEY, PaymentCard.DEBIT);
            paymentLaunchArguments.putParcelable(TmxSetupPaymentAccountView.DEBIT_CARD,
                    policy.get(0).mDepositDebitCardAccount);
            paymentLaunchArguments.putString("resale_tickets", fileName);
            launchAddPaymentCardView(paymentLaunchArguments);
        }
    }

    /**
     * Same as onClickAddBankAccount except the bank view is opened with the edit flag set to true.
     */
    @Override
    public void onClickUpdateBankAccount() {
        Bundle args = getIntent().getExtras();
        if (args == null) {
            return;
        }

        TmxAddBankAccountView bankFrag = TmxAddBankAccountView
                .newInstance(args.getBoolean("is_host_event"),
                        true,
                        fileName);

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.presence_sdk_fl_content_accounts, bankFrag, FRAG_BANK_ACC)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .addToBackStack(null)
                .commit();
    }

    /**
     * DEBIT_CARD is removed so the card view starts with no existing card; after a removal it also
     * receives JUST_REMOVED_DEPOSIT_ACCOUNT.
     */
    @Override
    public void onClickAddDebitCard() {
        Bundle paymentLaunchArguments = getIntent().getExtras();
        if (mJustRemovedPayment) {
            paymentLaunchArguments.putBoolean(JUST_REMOVED_DEPOSIT_ACCOUNT, true);
        }
        paymentLaunchArguments.putSerializable(PAYMENT_CARD_KEY, PaymentCard.DEBIT);
        paymentLaunchArguments.remove(TmxSetupPaymentAccountView.DEBIT_CARD);
        paymentLaunchArguments.putString("resale_tickets", fileName);
        launchAddPaymentCardView(paymentLaunchArguments);
    }

    private void launchAddPaymentCardView(Bundle args) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.presence_sdk_fl_content_accounts, TmxAddCardView.newInstance(args),
                        FRAG_CARD)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Removing CREDIT_CARD makes the card view add a new credit card rather than edit one.
     */
    @Override
    public void onClickAddCreditCard() {
        Bundle paymentLaunchArguments = getIntent().getExtras();
        paymentLaunchArguments.putSerializable(PAYMENT_CARD_KEY, PaymentCard.CREDIT);
        paymentLaunchArguments.remove(TmxSetupPaymentAccountView.CREDIT_CARD);
        paymentLaunchArguments.putString("resale_tickets", fileName);
        launchAddPaymentCardView(paymentLaunchArguments);
    }

    /**
     * The chosen card is passed under CREDIT_CARD so the card view edits that card.
     */
    @Override
    public void onClickUpdateCreditCard(
            TmxResalePostingPolicyHostResponseBody.HostPostingPolicy.CreditCard card) {
        Bundle paymentLaunchArguments = getIntent().getExtras();
        paymentLaunchArguments.putSerializable(PAYMENT_CARD_KEY, PaymentCard.CREDIT);
        paymentLaunchArguments.putParcelable(TmxSetupPaymentAccountView.CREDIT_CARD, card);
        paymentLaunchArguments.putString("resale_tickets", fileName);
        launchAddPaymentCardView(paymentLaunchArguments);
    }

    @Override
    public void onAcquireBankAccountDetails(String lastFourDigits, PaymentType paymentType) {
        onAddOrEditDepositAccount(lastFourDigits, paymentType);
    }

    @Override
    public void onRemoveBankAccount() {
        onRemoveDepositAccount();
    }

    /**
     * A credit card change goes through onBackPressed: with one back-stack entry that sets the
     * flow result and finishes, otherwise it returns to the previous screen. A debit card becomes
     * the deposit account and finishes at once.
     */
    @Override
    public void onAcquireCardAccountDetails(String lastFourDigits, PaymentCard paymentCard) {
        if (paymentCard == PaymentCard.CREDIT) {
            onBackPressed();
        } else {
            onAddOrEditDepositAccount(lastFourDigits, PaymentType.DEBITCARD);
        }
    }

    @Override
    public void onRemoveCardAccount(PaymentCard paymentCard) {
        if (paymentCard == PaymentCard.CREDIT) {
            onBackPressed();
        } else {
            onRemoveDepositAccount();
        }
    }

    /**
     * The result keeps all launch extras and adds the type and masked digits, so "1234" becomes
     * "****1234". It finishes immediately, whatever the back-stack depth.
     */
    private void onAddOrEditDepositAccount(String lastFourDigits, PaymentType paymentType) {
        Intent resultIntent = new Intent();
        Bundle paymentLaunchArguments = getIntent().getExtras();
        paymentLaunchArguments.putSerializable("deposit_account_type_key",
                paymentType);
        paymentLaunchArguments.putString(
                "deposit_account_last_digits_key",
                String.format("****%s", lastFourDigits));
        resultIntent.putExtras(paymentLaunchArguments);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    private void onRemoveDepositAccount() {
        // The flag is set before the reset so later debit-card adds and deposit results see the
        // removal.
        mJustRemovedPayment = true;
        // Remove all the fragments from the backstack
        getSupportFragmentManager()
                .popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // Start over AddDepositAccountView for adding a new payment account
        final Bundle paymentDepositLaunchArguments = new Bundle();
        // Only the request code, host flag (true when absent) and file name carry over; other
        // launch extras do not reach the new deposit view.
        paymentDepositLaunchArguments.putInt(PAYMENT_REQUEST_CODE, TmxResaleConfirmationView.ADD_DEPOSIT_ACCOUNT);
        paymentDepositLaunchArguments.putBoolean("is_host_event",
                getIntent().getBooleanExtra("is_host_event", true));
        paymentDepositLaunchArguments.putString("resale_tickets", fileName);
        loadPaymentAccountSetupView(
                TmxAddDepositAccountView.newInstance(paymentDepositLaunchArguments));
    }
}
