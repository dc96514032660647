/*
 * Confirmation dialog for cancelling a resale listing. Its presenter is built from the fragment's
 * arguments in onCreate. The okay button closes the dialog and starts the delete, while the cancel
 * button closes it and clears the presenter's state. Results reach the listener given through
 * setListener.
 */
package com.dranotix.presencesdk.resale;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.DialogFragment;

import com.dranotix.presencesdk.R;

public final class TmxCancelResaleView extends DialogFragment {

    private TmxCancelResaleListener mListener;
    private TmxCancelResalePresenter mPresenter;

    /**
     * A null bundle leaves the fragment without arguments, so the presenter reads no ticket file
     * or tokens.
     */
    public static TmxCancelResaleView newInstance(Bundle bundle) {
        TmxCancelResaleView tmxCancelResaleView = new TmxCancelResaleView();
        if (null != bundle) {
            tmxCancelResaleView.setArguments(bundle);
        }
        return tmxCancelResaleView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener is handed over only here, so setListener must be called before onCreate; a
        // later call never reaches the model.
        mPresenter = new TmxCancelResalePresenter(getContext(), getArguments());
        mPresenter.setListener(mListener);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.presence_sdk_fragment_cancel_resale_dialog, container, false);

        AppCompatButton cancelButton = view.findViewById(R.id.presence_sdk_btn_cancel_resale);
        AppCompatButton okayButton = view.findViewById(R.id.presence_sdk_btn_okay_resale);

        cancelButton.setOnClickListener(CancelListener);
        okayButton.setOnClickListener(OkayListener);

        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Removes the dialog's title bar so that only the inflated layout shows.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    private final View.OnClickListener CancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clearing first detaches the listener, so this dialog's listener gets no delete
            // callbacks.
            mPresenter.clearState();
            dismiss();
        }
    };

    private final View.OnClickListener OkayListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The dialog closes before the request starts. The model keeps the context taken in
            // onCreate, so the delete and its callbacks go on after dismissal.
            dismiss();
            mPresenter.deleteResale();
        }
    };

    /**
     * API when the delete resale operation has exited
     * @param listener {@link TmxCancelResaleListener} callback listener
     */
    public void setListener(TmxCancelResaleListener listener) {
        mListener = listener;
    }
}
