/*
 * Base bottom sheet dialog fragment that sizes the sheet from a height in dp and controls whether
 * the user can drag or dismiss it. onCreateDialog registers the fragment as the show listener.
 * onShow, run once the dialog is visible, sets the sheet height, finds the sheet's
 * BottomSheetBehavior and stores it. setHeight, setHeightToFillView, enableDragging and
 * disableDragging work on that stored behavior, so they only take effect after onShow.
 * setDialogLocked sets a flag that the state callbacks read on each state change.
 */
package com.dranotix.presencesdk.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dranotix.presencesdk.R;
import com.dranotix.presencesdk.util.DeviceDimensionHelper;

public abstract class TmxBaseBottomSheetFragment extends BottomSheetDialogFragment implements DialogInterface.OnShowListener {

    /**
     * Assigned in onShow and setHeight, and null before that; setBottomSheetListener checks for
     * null.
     */
    private BottomSheetBehavior mBottomSheetBehavior;
    /**
     * While true, each state change pushes the sheet back to expanded, and hiding never dismisses
     * the fragment.
     */
    private boolean mDialogLocked = false;

    /**
     * Sheet height in dp, converted to pixels each time it is applied; it stays 240 until
     * setHeight changes it.
     */
    private float mHeight = 240;

    /**
     * Shared callback logic: a locked dialog is forced back to expanded, and an unlocked one is
     * dismissed once the sheet reaches the hidden state.
     */
    private class TmxBottomSheetListener extends BottomSheetBehavior.BottomSheetCallback {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (mDialogLocked) {
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            } else {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss();
                }
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {

        }
    }

    /**
     * Default callback, installed by onShow and by enableDragging.
     */
    private final BottomSheetBehavior.BottomSheetCallback BottomSheetListener =
            new TmxBottomSheetListener();

    /**
     * On top of the shared logic, any drag snaps the sheet back to expanded, so the user cannot
     * swipe it away.
     */
    private final BottomSheetBehavior.BottomSheetCallback BottomSheetListenerNoDragging =
            new TmxBottomSheetListener(){
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    // Calling super first keeps the lock and hide handling before the drag check.
                    super.onStateChanged(bottomSheet, newState);
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    }
                }
            };

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The fragment listens for the show event because the sheet view and its behavior only
        // exist once the dialog is shown.
        dialog.setOnShowListener(this);
        return dialog;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;

        // Get the bottom sheet
        View bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        // Change the height
        if (bottomSheet != null) {
            ViewGroup.LayoutParams params = bottomSheet.getLayoutParams();
            params.height = (int) DeviceDimensionHelper.convertDpToPixel(mHeight, getContext());
        }

        // The behavior lives in the layout params of the content view's parent, so with no content
        // view or no parent only the height is applied.
        if (getView() == null || getView().getParent() == null) {
            return;
        }

        // Get the parent
        CoordinatorLayout.LayoutParams layoutParams =
                (CoordinatorLayout.LayoutParams) ((View) getView().getParent())
                        .getLayoutParams();
        // Get the behavior from the parent
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        // Make sure it is a BottomSheetBehavior
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            // Use the behavior to customize it
            mBottomSheetBehavior = (BottomSheetBehavior) behavior;
            // The call replaces any earlier callback, so each show resets the sheet to the
            // draggable callback.
            mBottomSheetBehavior.setBottomSheetCallback(BottomSheetListener);
            // The peek height equals the full height, so even the collapsed sheet shows all of its
            // content.
            mBottomSheetBehavior.setPeekHeight(
                    (int) DeviceDimensionHelper.convertDpToPixel(mHeight, getContext()));
        }
    }

    /**
     * While locked, touches outside also stop cancelling the dialog; the callbacks read the flag
     * on the next state change.
     */
    protected void setDialogLocked(boolean dialogLocked) {
        mDialogLocked = dialogLocked;
        final Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(!mDialogLocked);
        }
    }

    /**
     * Stores the new dp height and applies it to the shown sheet as onShow does, then requests a
     * layout so the change shows at once.
     */
    public void setHeight(float height) {
        mHeight = height;
        // Get the bottom sheet
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        View bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
        // Without a content view, the new height is only stored and takes effect at the next
        // onShow.
        if (getView() == null) {
            return;
        }
        CoordinatorLayout.LayoutParams layoutParams =
                (CoordinatorLayout.LayoutParams) ((View) getView().getParent())
                        .getLayoutParams();
        // Get the behavior from the parent
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();

        if (bottomSheet != null) {
            ViewGroup.LayoutParams params = bottomSheet.getLayoutParams();
            params.height = (int) DeviceDimensionHelper.convertDpToPixel(mHeight, getContext());
        }
        // Make sure it is a BottomSheetBehavior
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            // Use the behavior to customize it
            mBottomSheetBehavior = (BottomSheetBehavior) behavior;
            mBottomSheetBehavior.setPeekHeight(
                    (int) DeviceDimensionHelper.convertDpToPixel(mHeight, getContext()));
        }
        if (bottomSheet != null) {
            bottomSheet.requestLayout();
        }
    }

    /**
     * Takes a height already in pixels, not dp, and leaves mHeight unchanged, so a later onShow
     * goes back to the stored dp height.
     */
    public void setHeightToFillView(int viewHeight) {
        final BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        if (dialog != null) {
            View bottomSheetView = dialog.findViewById(R.id.design_bottom_sheet);
            if (bottomSheetView != null) {
                mBottomSheetBehavior.setPeekHeight(viewHeight);
                bottomSheetView.getLayoutParams().height = viewHeight;
                // Expanding right away shows the sheet at the new full height.
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }
    }

    protected void enableDragging() {
        setBottomSheetListener(BottomSheetListener);
    }

    /**
     * Swaps in the no-drag callback; before onShow there is no behavior yet, so the call does
     * nothing.
     */
    protected void disableDragging() {
        setBottomSheetListener(BottomSheetListenerNoDragging);
    }

    private void setBottomSheetListener(BottomSheetBehavior.BottomSheetCallback bottomSheetListener) {
        if (mBottomSheetBehavior != null) {
            mBottomSheetBehavior.setBottomSheetCallback(bottomSheetListener);
        }
    }
}
