/*
 * Shows a bottom sheet offering two account login choices and hands each tap to a
 * LoginOptionPresenter. The presenter is built in onCreate, the layout is inflated and wired in
 * setupDialog, and the presenter takes the view in onViewCreated and lets it go in onDestroy. Each
 * option dismisses the sheet before calling the presenter, and dragging the sheet to its hidden
 * state also dismisses the fragment.
 */
package com.dranotix.presencesdk.entrance;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dranotix.presencesdk.R;
import com.dranotix.presencesdk.login.TMLoginApi;
import com.dranotix.presencesdk.util.DeviceDimensionHelper;
import com.dranotix.presencesdk.util.TmxToast;

/**
 * Login Options View: Show TM/Team user account login options
 */
public final class LoginOptionView extends BottomSheetDialogFragment {
    FrameLayout mFlTicketmasterAccount;
    FrameLayout mFlTeamAccount;
    LoginOptionPresenter mPresenter;

    /**
     * Sliding the sheet fully down reaches STATE_HIDDEN; dismissing here closes the whole dialog
     * fragment rather than leaving it with a hidden sheet.
     */
    private final BottomSheetBehavior.BottomSheetCallback BottomSheetListener = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View view, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
            }
        }

        @Override
        public void onSlide(@NonNull View view, float slideOffset) {
        }
    };

    /**
     * Dismisses first, then starts the login redirect through the presenter.
     */
    private final View.OnClickListener TmAccountListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            dismiss(); // dismiss bottom sheet
            mPresenter.signIntoTicketmaster();
        }
    };

    private final View.OnClickListener TeamAccountListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            dismiss();
            mPresenter.signIntoTeamAccount();
        }
    };

    BottomSheetBehavior mBehavior;

    public static LoginOptionView newInstance(Bundle bundle) {
        final LoginOptionView dialog = new LoginOptionView();
        if (bundle != null) {
            dialog.setArguments(bundle);
        }
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built before any view exists, so onViewCreated and the click listeners can rely on it.
        mPresenter = new LoginOptionPresenter(
                TMLoginApi.getInstance(getContext()));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPresenter.onTakeView(this);
    }

    /**
     * Inflates the sheet layout by hand and sets it as the dialog content instead of returning a
     * view from onCreateView.
     */
    @Override
    public void setupDialog(final Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View view = View.inflate(getContext(), R.layout.presence_sdk_fragment_sheet_login_options, null);

        mFlTicketmasterAccount = view.findViewById(R.id.presence_sdk_fl_tm_account);
        mFlTeamAccount = view.findViewById(R.id.presence_sdk_fl_team_account);

        // register button click events
        mFlTicketmasterAccount.setOnClickListener(TmAccountListener);
        mFlTeamAccount.setOnClickListener(TeamAccountListener);


        dialog.setContentView(view);
        // set height of the main sheet container (design_bottom_sheet) to 172dp
        View designBottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
        // Changes the height field of the sheet container's existing layout params; the same 172
        // dp value is reused below as the peek height.
        ViewGroup.LayoutParams lp = designBottomSheet.getLayoutParams();
        lp.height = (int) DeviceDimensionHelper.convertDpToPixel(172, getContext());


        // Must follow setContentView: only then does the inflated view have a parent, the sheet
        // container, whose CoordinatorLayout params carry the bottom sheet behavior.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) view.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            // Keeps the behavior and registers the hide listener so dragging the sheet down
            // dismisses the fragment.
            mBehavior = (BottomSheetBehavior) behavior;
            mBehavior.setBottomSheetCallback(BottomSheetListener);
            /* Set the default peek height */
            mBehavior.setPeekHeight((int) DeviceDimensionHelper.convertDpToPixel(172, getContext()));
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null leaves the presenter without a reference to this destroyed fragment before
        // the field itself is cleared.
        mPresenter.onTakeView(null); // mark view disconnected
        mPresenter = null;
    }

    void showToast(String message) {
        TmxToast.showShort(getContext(), message);
    }
}
