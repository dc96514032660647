/*
 * A confirmation dialog for cancelling a ticket transfer. Its arguments carry the transfer id, the
 * order id, the host-ticket and streaming flags, and the transfer quantity that the presenter
 * reads. The Okay button closes the dialog and has the presenter send analytics and the cancel
 * request. The Cancel button discards the presenter's model and closes the dialog without sending
 * anything. Results reach the listener given through setListener, which onCreate hands to the
 * presenter.
 */
package com.dranotix.presencesdk.transfer;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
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
import com.dranotix.presencesdk.eventanalytic.PresenceAnalytics;
import com.dranotix.presencesdk.eventanalytic.PresenceEventAnalytics;
import com.dranotix.presencesdk.util.TypeFaceUtil;

import java.util.ArrayList;
import java.util.List;

public final class TmxCancelTransferView extends DialogFragment {
    private TmxCancelTransferPresenter mPresenter;
    private String mTransferId;
    private String mOrderId;
    private TmxCancelTransferListener mListener;
    private boolean mIsHostTicket;
    private boolean mStreamingEvent;

    /**
     * A null bundle leaves the fragment without arguments. Both ids then stay null and both flags
     * false, and the model refuses the request.
     */
    public static TmxCancelTransferView newInstance(Bundle args) {
        TmxCancelTransferView fragment = new TmxCancelTransferView();
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();

        mPresenter = new TmxCancelTransferPresenter(this, bundle);
        // The listener is handed over only here, so setListener must be called before the fragment
        // is created. A null listener is ignored further down.
        mPresenter.setListener(mListener);

        if (bundle != null) {
            mTransferId = bundle.getString("transfer_id");
            mOrderId = bundle.getString("order_id");
            mIsHostTicket = bundle.getBoolean("is_host_ticket", false);
            mStreamingEvent = bundle.getBoolean("is_streaming_event", false);
        }
    }

    private final View.OnClickListener CancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Dropping the model first means no request can be sent from this dialog afterwards.
            mPresenter.clearState();
            dismiss();
        }
    };
    private final View.OnClickListener OkayListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The request is queued after dismiss is called, using the fields read in onCreate.
            dismiss();
            mPresenter.cancelTransfer(mTransferId, mOrderId, mIsHostTicket, mStreamingEvent);
        }
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.presence_sdk_fragment_cancel_dialog, container, false);

        AppCompatTextView promptMessage = view.findViewById(R.id.presence_sdk_transfer_cancel_alert_prompt_message);
        AppCompatButton btnCancelTicket = view.findViewById(R.id.presence_sdk_btn_cancel);
        AppCompatButton btnOkay = view.findViewById(R.id.presence_sdk_btn_okay);
        btnCancelTicket.setOnClickListener(CancelListener);
        btnOkay.setOnClickListener(OkayListener);
        List<View> txtViewList = new ArrayList<>();
        txtViewList.add(promptMessage);
        txtViewList.add(btnCancelTicket);
        txtViewList.add(btnOkay);
        TypeFaceUtil.setTypeFace(txtViewList);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view reference is dropped before the model is cleared. Requests already queued still
        // report to the listener.
        mPresenter.onDestroy();
        mPresenter.clearState();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Removes the dialog's title bar so only the inflated layout shows.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    public void setListener(TmxCancelTransferListener listener) {
        mListener = listener;
    }

    /**
     * Sends an analytic event for the canceling of a ticket transfer.
     */
    void sendTransferCancelAnalyticEvent() {

        // The same action and bundle go to both analytics channels below: the
        // PresenceEventAnalytics sender and the PresenceAnalytics handler.
        Intent intent = new Intent("com.dranotix.presencesdk.eventanalytic.action.TRANSFERCANCELLED");

        Bundle bundle = new Bundle();
        bundle.putString("cancel_transfer_id", mTransferId);
        bundle.putString("cancel_transfer_order_id", mOrderId);
        intent.putExtras(bundle);

        PresenceEventAnalytics eventAnalytics = new PresenceEventAnalytics(getContext());
        eventAnalytics.sendAnalyticEvent(intent);
        PresenceAnalytics.INSTANCE.getHandler().sendAnalyticsEvent(new PresenceAnalytics.AnalyticsData("com.dranotix.presencesdk.eventanalytic.action.TRANSFERCANCELLED", bundle));
    }
}
