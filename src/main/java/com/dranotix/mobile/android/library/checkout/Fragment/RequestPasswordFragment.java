/*
 * Shows an email entry screen prefilled with the username from the fragment arguments, checks the
 * input, encrypts the address and passes it to a RequestPasswordResetHandler with this fragment as
 * the listener. The handler reports back through four callbacks. Two serve the Identity flow
 * (GenerateResetPasswordEmailData or NetworkFailure) and two serve the TAP flow
 * (ResetPasswordModel or a Throwable). The host activity must be a TmPasswordResetActivity,
 * because it is cast to show the progress shield on click and to dismiss it before each result
 * dialog. Success dialogs finish the activity when they close, and onStop cancels the handler.
 */
package com.dranotix.mobile.android.library.checkout.Fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.obrenor.app.DataOperationException;
import com.obrenor.app.Utils;
import com.obrenor.app.model.ResetPasswordModel;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.views.AlertDialogBox;
import com.dranotix.common.TmUtil;
import com.dranotix.mobile.android.library.checkout.R;
import com.dranotix.mobile.android.library.checkout.activity.TmPasswordResetActivity;
import com.dranotix.mobile.android.library.checkout.handlers.RequestPasswordResetHandler;
import com.dranotix.mobile.android.library.checkout.listeners.RequestPasswordResetListener;
import com.dranotix.voltron.NetworkFailure;
import com.dranotix.voltron.datamodel.GenerateResetPasswordEmailData;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;

import timber.log.Timber;

/**
 * Temporary password request fragment.
 */
public class RequestPasswordFragment extends Fragment implements View.OnClickListener, DialogInterface.OnClickListener, RequestPasswordResetListener {

    /**
     * Error codes for the TAP flow, compared by string equality with
     * DataOperationException.getErrorCode() in onSendTempPasswordFailure to choose the dialog
     * text.
     */
    private final String ACCOUNT_NOT_FOUND = "40171";
    private final String PASSWORD_HAS_BEEN_REQUESTED = "40172";

    /**
     * Further codes matched in onSendTempPasswordFailure; each maps to its own message string.
     */
    private final String CREATE_SESSION_INVALID_REQUEST = "231001";
    private final String CREATE_SESSION_ACCOUNT_NOT_FOUND = "231003";
    private final String CREATE_SESSION_ACCOUNT_LOCKED = "231004";
    private final String CREATE_SESSION_ERROR = "231005";

    private View mRootView;

    private EditText emailField;
    private Button sendEmailButton;
    private TextView enterEmailAddressMessageTextView;
    private String usernamePassedFromSignIn;
    /**
     * Created in onCreate, so it exists before any click, and cancelled in onStop.
     */
    private RequestPasswordResetHandler requestPasswordResetHandler;

    /**
     * Labels passed to the tracker on success so the two reset flows can be told apart.
     */
    public static final String REQUEST_PASSWORD_RESET_USING_TAP = "Request Password Reset (TAP)";
    public static final String REQUEST_PASSWORD_RESET_USING_IDENTITY = "Request Password Reset (Identity)";

    public static RequestPasswordFragment newInstance(Bundle args) {
        RequestPasswordFragment requestPasswordFragment = new RequestPasswordFragment();
        requestPasswordFragment.setArguments(args);
        return requestPasswordFragment;
    }

    @Override
    public void onCreate(Bundle args) {
        super.onCreate(args);
        requestPasswordResetHandler = new RequestPasswordResetHandler();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.temporary_password_request_fragment_layout, container, false);
        // Read from the arguments given to newInstance; the username becomes the initial text of
        // the email field.
        usernamePassedFromSignIn = getArguments().getString("BUNDLE_KEY_USERNAME");

        // Called for its side effect: the first lookup attaches this fragment as the button's
        // click listener, without which onClick would never fire.
        getSendEmailButton();
        getEmailField().setText(usernamePassedFromSignIn);
        // Move the cursor to the end of the text.
        int length = usernamePassedFromSignIn.length();
        getEmailField().setSelection(length);
        getEnterEmailAddressMessageTextView().setText(getString(R.string.tm_enter_email_address));

        return mRootView;
    }

    /**
     * Lazy view lookups cache their result and depend on mRootView, so they are only valid after
     * onCreateView has inflated the layout.
     */
    public EditText getEmailField() {
        if (emailField == null) {
            emailField = mRootView.findViewById(R.id.email_field);
        }
        return emailField;
    }

    public Button getSendEmailButton() {
        if (sendEmailButton == null) {
            sendEmailButton = mRootView.findViewById(R.id.send_email_button);
            sendEmailButton.setOnClickListener(this);
        }
        return sendEmailButton;
    }

    public TextView getEnterEmailAddressMessageTextView() {
        if (enterEmailAddressMessageTextView == null) {
            enterEmailAddressMessageTextView = mRootView.findViewById(R.id.enter_email_address_text);
        }
        return enterEmailAddressMessageTextView;
    }

    /**
     * Checks emptiness first, then format, and stops at the first failure with a long toast. For
     * example, an empty field shows tm_no_email and never reaches Utils.isValidEmailAddress.
     */
    private boolean hasValidFormData() {
        String email = getEmailField().getText().toString();
        if (TmUtil.isEmpty(email)) {
            Toast.makeText(getActivity(), getString(R.string.tm_no_email), Toast.LENGTH_LONG).show();
            return false;
        } else if (!Utils.isValidEmailAddress(email)) {
            Toast.makeText(getActivity(), getString(R.string.tm_invalid_email), Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        // Short-circuit order means validation, and its toasts, only run for clicks from the send
        // button.
        if (v == getSendEmailButton() && hasValidFormData()) {

            try {
                ((TmPasswordResetActivity) getActivity()).showShield();
                // encrypt the Email Address before sending it
                String email = Utils.encrypt(getEmailField().getText().toString());

                // Only the encrypted string is sent; the result returns through one of this
                // class's listener callbacks. If encryption throws, the catch below only logs and
                // no request starts.
                requestPasswordResetHandler.start(email, this);

            } catch (UnsupportedEncodingException | GeneralSecurityException e) {
                Timber.d(e.toString());
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Asks the handler to cancel its work when the fragment stops, so results are not expected
        // after this point.
        if (requestPasswordResetHandler != null) {
            requestPasswordResetHandler.cancel();
        }
    }

    /**
     * Dialog button clicks do nothing here; closing the activity is handled by dismiss listeners
     * set on the individual dialogs.
     */
    @Override
    public void onClick(DialogInterface dialogOnClick, int which) {

    }

    /***
     * Identity: Request Password Reset success.
     */
    @Override
    public void onRequestPasswordResetSuccess(GenerateResetPasswordEmailData requestPasswordResponse) {
        // A null response does nothing: no dialog is shown and the shield is not dismissed here.
        if (requestPasswordResponse != null) {

            // An unsuccessful response is reported as account not found, after the shield is
            // dismissed.
            boolean success = requestPasswordResponse.successful();

            if (success) {
                SharedToolkit.getTracker().requestPasswordResetIsSuccessFul(REQUEST_PASSWORD_RESET_USING_IDENTITY);
                showSuccessfulEmailSentDialogue(getString(R.string.tm_password_reset_link_sent_message));

            } else {

                ((TmPasswordResetActivity) getActivity()).dismissShield();
                showRequestPasswordErrorDialog(getString(R.string.tm_account_not_found), getString(R.string.tm_account_not_found_title));

            }

        }
    }

    /***
     * Identity: Request Password Reset failure.
     */
    @Override
    public void onRequestPasswordResetFailure(NetworkFailure failure) {
        ((TmPasswordResetActivity) getActivity()).dismissShield();
        // Every network failure in the Identity flow gets the same generic session error message
        // under the "sorry" title.
        showRequestPasswordErrorDialog(getString(R.string.tm_create_session_error), getString(R.string.tm_dialog_box_title_sorry));
    }

    /**
     * Dismisses the shield first, then shows a dialog whose dismiss listener finishes the
     * activity, so any way of closing it returns the user to the previous screen.
     */
    private void showSuccessfulEmailSentDialogue(String message) {
        ((TmPasswordResetActivity) getActivity()).dismissShield();
        // Show dialog to the user if the password is sent successfully
        AlertDialog dialog = AlertDialogBox.createNotificationDialogWithNegativeButton(getActivity(), message, getString(R.string.tm_password_reset_title), this);

        // On dismiss, close the activity.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Pop up the dialog and move the user to the previous screen.
                getActivity().finish();
            }
        });
        if (dialog != null) {
            // clear focus on email field so that when dismissing reset password fragment,
            // keyboard does not pop up.
            getEmailField().clearFocus();
            // Focus is cleared before showing so the keyboard does not reappear as the screen
            // closes.
            dialog.show();
        }

    }

    /***
     * TAP: Request Password Reset failure flows.
     */
    @Override
    public void onSendTempPasswordFailure(Throwable requestThrowable) {
        // The cast requires the handler to pass either a DataOperationException or null.
        DataOperationException requestException = (DataOperationException) requestThrowable;

        ((TmPasswordResetActivity) getActivity()).dismissShield();

        // The exception may be null.
        if (requestException != null && !TmUtil.isEmpty(requestException.getErrorCode())) {
            // From here each known code shows its own notification dialog. A missing code, or one
            // matching none of the six constants, shows nothing, although the shield has already
            // been dismissed.
            String errorCode = requestException.getErrorCode();
            Timber.d("TmRequestThrowable={} and ErrorCode={}" + requestException.getMessage() + " " + errorCode);
            if (errorCode.equals(ACCOUNT_NOT_FOUND)) {
                AlertDialog dialog = AlertDialogBox.createNotificationDialog(getActivity(), getString(R.string.tm_account_not_found), getString(R.string.tm_account_not_found_title), this);
                if (dialog != null) {
                    dialog.show();
                }
            } else if (errorCode.equals(CREATE_SESSION_ACCOUNT_NOT_FOUND)) {
                AlertDialog dialog = AlertDialogBox.createNotificationDialog(getActivity(), getString(R.string.tm_create_session_account_not_found), getString(R.string.tm_account_not_found_title), this);
                if (dialog != null) {
                    dialog.show();
                }
            } else if (errorCode.equals(CREATE_SESSION_ACCOUNT_LOCKED)) {
                AlertDialog dialog = AlertDialogBox.createNotificationDialog(getActivity(), getString(R.string.tm_create_session_account_locked), getString(R.string.tm_dialog_box_title_sorry), this);
                if (dialog != null) {
                    dialog.show();
                }
            } else if (errorCode.equals(CREATE_SESSION_ERROR)) {
                AlertDialog dialog = AlertDialogBox.createNotificationDialog(getActivity(), getString(R.string.tm_create_session_error), getString(R.string.tm_dialog_box_title_sorry), this);
                if (dialog != null) {
                    dialog.show();
                }
            } else if (errorCode.equals(CREATE_SESSION_INVALID_REQUEST)) {
                AlertDialog dialog = AlertDialogBox.createNotificationDialog(getActivity(), getString(R.string.tm_create_session_invalid_request), getString(R.string.tm_dialog_box_title_sorry), this);
                if (dialog != null) {
                    dialog.show();
                }
            } else if (errorCode.equals(PASSWORD_HAS_BEEN_REQUESTED)) {
                // A repeated request is handled like a success: the same dismiss-to-finish
                // behavior closes the activity.
                AlertDialog dialog = AlertDialogBox.createNotificationDialogWithNegativeButton(getActivity(),
                        getString(R.string.tm_multiple_reset_password_request), getString(R.string.tm_password_reset_title), this);

                // On dismiss, close the activity.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Pop up the dialog and move the user to the previous screen.
                        getActivity().finish();
                    }
                });
                if (dialog != null) {
                    // clear focus on email field so that when dismissing reset password fragment,
                    // keyboard does not pop up.
                    getEmailField().clearFocus();
                    dialog.show();
                }
            }
        }

    }

    /**
     * Shared by the Identity callbacks; createNotificationDialog may return null, so the dialog is
     * shown only when one was built.
     */
    private void showRequestPasswordErrorDialog(String message, String title) {
        AlertDialog dialog = AlertDialogBox.createNotificationDialog(getActivity(), message, title, this);
        if (dialog != null) {
            dialog.show();
        }
    }

    /***
     * TAP: Request Password Reset success
     */
    @Override
    public void onSendTempPasswordSuccess(ResetPasswordModel requestPasswordResponse) {
        // A null model does nothing; otherwise the success is tracked and the TAP reset message is
        // shown.
        if (requestPasswordResponse != null) {
            SharedToolkit.getTracker().requestPasswordResetIsSuccessFul(REQUEST_PASSWORD_RESET_USING_TAP);
            showSuccessfulEmailSentDialogue(getString(R.string.tm_password_reset_message));
        }
    }

}
