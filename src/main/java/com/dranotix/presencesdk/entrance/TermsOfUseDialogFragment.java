/*
 * Shows the terms of use in a WebView inside a dialog that cannot be cancelled, with agree and
 * disagree buttons. onCreate builds the TermsOfUseApi, model and TermsOfUsePresenter, onCreateView
 * binds the layout and starts the presenter, and the presenter reports back through the
 * TermsOfUseContract.View methods. Outcomes are forwarded to an optional TermsOfUseListener that
 * is cleared when the view is destroyed, and a static flag records an agreement across instances.
 */
package com.dranotix.presencesdk.entrance;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.dranotix.presencesdk.R;
import com.dranotix.presencesdk.login.ConfigManager;
import com.dranotix.presencesdk.login.TMLoginApi;
import com.dranotix.presencesdk.login.UserInfoManager;
import com.dranotix.presencesdk.network.TmxNetworkRequestQueue;

/**
 * TermsOfUseDialogFragment displays dialog on the screen
 * with terms of usage and 2 buttons
 * distinguishing user's consent or denial
 */

public class TermsOfUseDialogFragment
        extends DialogFragment
        implements TermsOfUseContract.View {

    private static final String ENCODING = "UTF-8";
    private static final String MIME_TYPE = "text/html";
    /**
     * Agreeing sets the static flag, starts the accept request and notifies the listener right
     * away without waiting for that request; disagreeing goes through the presenter only when a
     * listener is set. Both paths then dismiss the dialog.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.presence_sdk_agreeBtn) {
                justAccepted = true;
                mPresenter.acceptTerms();
                if (mListener != null) {
                    mListener.onTermsAccepted();
                }
            } else if (v.getId() == R.id.presence_sdk_disagreeBtn) {
                if (mListener != null) {
                    mPresenter.declineTerms();
                    mListener.onTermsRejected();
                }
            }
            dismiss();
        }
    };
    private WebView termsTextWV;
    private ProgressBar termsProgressBar;
    private Button agreeBtn;
    private Button disagreeBtn;
    private TermsOfUseListener mListener;
    private TermsOfUsePresenter mPresenter;

    /**
     * Set when the user has just agreed to the terms in this dialog;
     * cleared with {@link #clearJustAcceptedFlag()}.
     */
    public static boolean justAccepted;

    public static void clearJustAcceptedFlag() {
        justAccepted = false;
    }

    public static TermsOfUseDialogFragment newInstance() {
        return new TermsOfUseDialogFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter is created only when the fragment is attached to an activity; onCreateView
        // uses it without a check.
        if (getActivity() != null) {
            TermsOfUseApi api = new TermsOfUseApi(
                    getActivity(),
                    TmxNetworkRequestQueue.getInstance(getActivity()));
            // Reads the stored ARCHTICS member info so the model can serve terms text and version
            // without a request when the config allows it.
            UserInfoManager.MemberInfo memberInfo = UserInfoManager.getInstance(requireContext())
                    .getMemberInfoFromStorage(TMLoginApi.BackendName.ARCHTICS);

            TermsOfUseModel model = new TermsOfUseModel(api, memberInfo);
            ConfigManager configManager = ConfigManager.getInstance(requireContext());
            mPresenter = new TermsOfUsePresenter(model, configManager);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.presence_sdk_fragment_terms_and_conditions,
                container, false);

        termsTextWV = view.findViewById(R.id.presence_sdk_termsTextWV);
        termsProgressBar = view.findViewById(R.id.presence_sdk_termsProgressBar);
        agreeBtn = view.findViewById(R.id.presence_sdk_agreeBtn);
        disagreeBtn = view.findViewById(R.id.presence_sdk_disagreeBtn);

        agreeBtn.setOnClickListener(clickListener);
        disagreeBtn.setOnClickListener(clickListener);

        // The view must be set before start, since start calls getView() at once to show the
        // loading state.
        mPresenter.setView(this);
        mPresenter.start();
        // Together with setCanceledOnTouchOutside(false) in onStart, back presses and outside taps
        // cannot close the dialog, so it closes only through the buttons or the presenter.
        setCancelable(false);
        return view;
    }

    @Override
    public void setLoading(boolean loading) {
        // While loading, the progress bar replaces the WebView and both buttons are disabled, so
        // no choice can be made before the text appears.
        termsProgressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        termsTextWV.setVisibility(loading ? View.GONE : View.VISIBLE);
        agreeBtn.setEnabled(!loading);
        disagreeBtn.setEnabled(!loading);
    }

    @Override
    public void showTermsText(String text) {
        // Renders the text as HTML in UTF-8 with an empty base URL and history URL.
        termsTextWV.loadDataWithBaseURL(
                "", text, MIME_TYPE, ENCODING, "");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Presenter callbacks that arrive after this reach no listener, since both forwarding
        // methods check for null.
        mListener = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();

        // getDialog() is null when the fragment is not shown as a dialog, and there is then
        // nothing to configure.
        if (null == dialog) {
            return;
        }

        dialog.setCanceledOnTouchOutside(false);
    }

    public void setListener(TermsOfUseListener listener) {
        mListener = listener;
    }

    @Override
    public void onTermsAccepted() {
        if (mListener != null) {
            mListener.onTermsAccepted();
        }
    }

    @Override
    public void onTermsRejected() {
        if (mListener != null) {
            mListener.onTermsRejected();
        }
    }

    @Override
    public void dismissView() {
        dismiss();
    }

    public interface TermsOfUseListener {
        /**
         * Called when user accepts TOU Dialog
         */
        void onTermsAccepted();

        /**
         * Called when user rejects TOU Dialog
         */
        void onTermsRejected();
    }
}
