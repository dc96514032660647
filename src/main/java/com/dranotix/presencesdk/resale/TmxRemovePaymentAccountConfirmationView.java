/*
 * Confirmation dialog built from a custom layout rather than an AlertDialog. newInstance attaches
 * optional arguments that can replace the default message, onCreateView binds the two buttons, and
 * each button reports to the listener given through setListener and then dismisses the dialog.
 */
package com.dranotix.presencesdk.resale;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;

import com.dranotix.presencesdk.R;

public class TmxRemovePaymentAccountConfirmationView extends DialogFragment {
    private static final String TAG = TmxRemovePaymentAccountConfirmationView.class.getSimpleName();

    /**
     * Argument key for the message text; an absent or empty value leaves the layout's own text in
     * place.
     */
    static final String CANCEL_CONFIRMATION_MESSAGE = "cancel_dialog_confirmation_message";

    /**
     * The listener is notified before dismissal; with no listener set, the button only closes the
     * dialog.
     */
    private final View.OnClickListener CancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (null != mListener) {
                mListener.onPaymentAccountRemoveConfirmedCancel();
            }
            // Dismiss the dialog before leaving
            dismiss();

        }
    };

    private final View.OnClickListener OkayListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (null != mListener) {
                mListener.onPaymentAccountRemoveConfirmedOkay();
            }
            // Dismiss the dialog before leaving
            dismiss();
        }
    };
    /**
     * Plain field set by setListener and not saved in the arguments, so a fragment recreated by
     * the system starts with no listener and its buttons only dismiss.
     */
    private TmxRemovePaymentConfirmationListener mListener;

    /**
     * Null args leave the fragment without arguments, which onCreateView treats like a missing
     * message.
     */
    public static TmxRemovePaymentAccountConfirmationView newInstance(Bundle args) {
        TmxRemovePaymentAccountConfirmationView confirmationView = new TmxRemovePaymentAccountConfirmationView();

        if (args != null) {
            confirmationView.setArguments(args);
        }

        return confirmationView;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.presence_sdk_fragment_cancel_resale_dialog, container, false);

        AppCompatButton cancelResaleButton = view.findViewById(R.id.presence_sdk_btn_cancel_resale);
        AppCompatButton okayButton = view.findViewById(R.id.presence_sdk_btn_okay_resale);
        AppCompatTextView cancelConfirmMessageTV = view.findViewById(R.id.presence_sdk_tv_cancel_confirmation_message);
        // Get the message being passed in or show the default cancel confirmation message
        Bundle bundle = getArguments();
        if (null != bundle) {
            // Defaulting to an empty string lets one isEmpty check cover both a missing key and an
            // empty value.
            String message = bundle.getString(CANCEL_CONFIRMATION_MESSAGE, "");
            if (!TextUtils.isEmpty(message)) {
                cancelConfirmMessageTV.setText(message);
            }
        }

        cancelResaleButton.setOnClickListener(CancelListener);
        okayButton.setOnClickListener(OkayListener);

        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    public void setListener(TmxRemovePaymentConfirmationListener listener) {
        this.mListener = listener;
    }
}
