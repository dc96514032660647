/*
 * A fragment that lists the host's credit cards so that one can be picked as the refund (clawback)
 * card, edited, or a new one added. The presenter and model are built in onCreate. onCreateView
 * seeds the list from the "posting_policy" argument, and onViewCreated calls the presenter's
 * start, which replaces the list from the posting policy cache when the cache is non-empty. Adding
 * and editing are forwarded to the host activity through PaymentAccounts. A clawback change goes
 * through the presenter and shows a blocking progress dialog until the request ends.
 */
package com.dranotix.presencesdk.resale;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dranotix.presencesdk.R;
import com.dranotix.presencesdk.network.TmxNetworkUtil;
import com.dranotix.presencesdk.util.Log;
import com.dranotix.presencesdk.util.TmxToast;
import com.dranotix.presencesdk.util.TypeFaceUtil;

import java.util.ArrayList;
import java.util.List;

public class TmxAddRefundAccountView extends Fragment implements ToolbarChanger, TmxAddRefundCreditCardAdapter.CardListener {

    private static final String TAG = TmxAddRefundAccountView.class.getSimpleName();

    private List<View> widgetsToSetFont = new ArrayList<>();
    /**
     * Kept so showProgress does not stack dialogs and so onDestroyView can dismiss one that is
     * still showing.
     */
    private ProgressDialog progressDialog;

    private RecyclerView cardsRecyclerView;
    private TmxAddRefundAccountPresenter mPresenter;
    /**
     * Created either from the arguments in onCreateView or on the first showCards call, and reused
     * after that.
     */
    private TmxAddRefundCreditCardAdapter adapter;

    interface PaymentAccounts {
        void onClickAddCreditCard();
        void onClickUpdateCreditCard(TmxResalePostingPolicyHostResponseBody.HostPostingPolicy.CreditCard creditCard);
    }

    private PaymentAccounts mCallback;


    public static TmxAddRefundAccountView newInstance(Bundle bundle) {
        TmxAddRefundAccountView fragment = new TmxAddRefundAccountView();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The model reads the access tokens here, so they must be available when the fragment is
        // created.
        TmxAddRefundAccountModel model = new TmxAddRefundAccountModel(getContext());
        mPresenter = new TmxAddRefundAccountPresenter(this, model);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            mCallback = (PaymentAccounts)context;
        } catch (ClassCastException e)
        {
            Log.e(TAG,"Parent must implement the PaymentAccountsInterface",e);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.presence_sdk_fragment_refund_account, container, false);

        AppCompatButton addCreditCardButton = view.findViewById(R.id.presence_sdk_btn_refund_add_credit_card);
        addCreditCardButton.setOnClickListener(AddCardListener);

        cardsRecyclerView = view.findViewById(R.id.presence_sdk_rv_refund_cards_list);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        cardsRecyclerView.setLayoutManager(layoutManager);
        RecyclerView.ItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(),
                ((LinearLayoutManager) layoutManager).getOrientation());
        cardsRecyclerView.addItemDecoration(dividerItemDecoration);

        Bundle extras = getArguments();
        // Gives an initial list before the presenter's start runs in onViewCreated; without this
        // argument the list is empty until showCards is called.
        if (null != extras && extras.containsKey("posting_policy")) {
            TmxResalePostingPolicyHostResponseBody.HostPostingPolicy policy
                    = extras.getParcelable("posting_policy");
            if (null != policy) {
                List<TmxResalePostingPolicyHostResponseBody.HostPostingPolicy.CreditCard> cardsList = policy.mCreditCards;
                adapter = new TmxAddRefundCreditCardAdapter(cardsList, this);
                cardsRecyclerView.setAdapter(adapter);
            }
        }

        widgetsToSetFont.add(addCreditCardButton);
        widgetsToSetFont.add(view.findViewById(R.id.presence_sdk_refund_account_explanation));
        widgetsToSetFont.add(view.findViewById(R.id.presence_sdk_refund_account_title));
        TypeFaceUtil.setTypeFace(widgetsToSetFont);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TmxSetupPaymentAccountView tmxSetupPaymentAccountView = (TmxSetupPaymentAccountView) getActivity();
        tmxSetupPaymentAccountView.setActionBarTitle(getString(R.string.presence_sdk_add_a_refund_account));
        // Runs after the view exists, because start may call showCards, which uses
        // cardsRecyclerView.
        mPresenter.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses a dialog left open by a pending request so it does not outlive the view.
        showProgress(false);
    }

    @Override
    public String getTitle() {
        return getString(R.string.presence_sdk_add_a_refund_account);
    }

    @Override
    public int getIcon() {
        return  R.drawable.presence_sdk_ic_cancel_white;
    }

    private final View.OnClickListener AddCardListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mCallback.onClickAddCreditCard();
        }
    };

    @Override
    public void onCardClicked(TmxResalePostingPolicyHostResponseBody.HostPostingPolicy.CreditCard creditCard) {
        mCallback.onClickUpdateCreditCard(creditCard);
    }

    @Override
    public void onClawbackChanged(TmxResalePostingPolicyHostResponseBody.HostPostingPolicy.CreditCard creditCard) {
        // Checks connectivity before starting the request; when offline only a toast is shown and
        // nothing is sent.
        if(! TmxNetworkUtil.isDeviceConnected(getContext())) {
            TmxToast.showLong(getContext(), R.string.presence_sdk_tmx_error_view_offline_error);
            return;
        }
        mPresenter.changeClawback(getContext(), creditCard);
    }

    void showProgress(boolean visible) {
        if (visible) {
            // A new dialog is created only when none is showing, so repeated calls with true leave
            // a single dialog.
            if (progressDialog == null || !progressDialog.isShowing()) {
                progressDialog = ProgressDialog.show(getContext(), null, null, false, true);
                if (progressDialog.getWindow() != null) {
                    progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                // Neither back nor an outside touch closes the dialog; only showProgress(false)
                // does.
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setCancelable(false);
                progressDialog.setContentView(R.layout.presence_sdk_progress_bar);
            }
        } else {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
    }

    void showCards(List<TmxResalePostingPolicyHostResponseBody.HostPostingPolicy.CreditCard> cardsList) {
        if (adapter == null){
            adapter = new TmxAddRefundCreditCardAdapter(cardsList, this);
            cardsRecyclerView.setAdapter(adapter);
        } else {
            // Setting the existing adapter again attaches it to the current cardsRecyclerView,
            // which is a new view after onCreateView runs again. The list is then replaced and
            // every row redrawn.
            cardsRecyclerView.setAdapter(adapter);
            adapter.setCreditCardList(cardsList);
            adapter.notifyDataSetChanged();
        }
    }
}
