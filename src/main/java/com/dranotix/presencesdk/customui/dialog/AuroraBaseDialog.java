/*
 * Hosts three caller-supplied views in the top, central and bottom areas of a fixed modal layout,
 * plus an optional disclaimer. Views passed to the constructor or setters before the dialog is
 * created are only stored. onCreate inflates the layout, finds the three placeholders and attaches
 * whatever views are stored. After onCreate, each setter replaces its placeholder's content at
 * once. Subclasses report button presses through the protected result listener.
 */
package com.dranotix.presencesdk.customui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.dranotix.presencesdk.R;
import com.dranotix.presencesdk.util.DeviceDimensionHelper;

/**
 * Aurora Modal Base View
 */
public class AuroraBaseDialog extends Dialog {
    private static final String TAG = AuroraBaseDialog.class.getSimpleName();

    /**
     * Views to show, kept here so onCreate can attach them when it first builds the layout.
     */
    private View mTopView;
    private View mCentralView;
    private View mBottomView;

    /**
     * Null until onCreate has found them, which is how each setter tells whether to attach now or
     * only store the view.
     */
    private ViewGroup mTopPlaceholder;
    private ViewGroup mCentralPlaceholder;
    private ViewGroup mBottomPlaceholder;

    private View mDisclaimerView;

    /**
     * Read only in onCreate, so changing it after the dialog is created does not change the
     * disclaimer's visibility.
     */
    private boolean mShowDisclaimer;

    protected ResultListener mResultListener;

    protected AuroraBaseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public AuroraBaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public AuroraBaseDialog(Context context) {
        super(context);
    }

    public AuroraBaseDialog(Context context, View top, View center, View bottom) {
        super(context);
        this.mTopView = top;
        this.mCentralView = center;
        this.mBottomView = bottom;
    }

    public void setTopView(View top) {
        this.mTopView = top;

        if (mTopPlaceholder != null) {
            mTopPlaceholder.removeAllViews();
            mTopPlaceholder.addView(mTopView);
        }
    }

    public void setCentralView(View center) {
        this.mCentralView = center;

        if (mCentralPlaceholder != null) {
            mCentralPlaceholder.removeAllViews();
            mCentralPlaceholder.addView(mCentralView);
        }
    }

    public void setBottomView(View bottom) {
        this.mBottomView = bottom;

        if (mBottomPlaceholder != null) {
            mBottomPlaceholder.removeAllViews();
            // Unlike the onCreate path, this explicitly makes the bottom view fill the
            // placeholder's width.
            mBottomPlaceholder.addView(mBottomView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public void setShowDisclaimer(boolean showDisclaimer) {
        this.mShowDisclaimer = showDisclaimer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a window there is nothing to size or fill, so the placeholders stay null and
        // later setters only store their views.
        if (getWindow() == null) {
            Log.e(TAG, "AuroraModal is not attached");
            return;
        }

        //setting the dialog view
        setContentView(R.layout.dialog_aurora_modal_base);

        //using 8dp of padding
        int maxWidth = DeviceDimensionHelper.getDisplayMetrics(getContext()).widthPixels;
        float padding = DeviceDimensionHelper.convertDpToPixel(16.0f, getContext());
        // The width is the display width less 16dp converted to pixels; for example, on a
        // 1080-pixel display where 16dp is 42 pixels, the window is 1038 pixels wide.
        getWindow().getAttributes().width = (int) (maxWidth - padding);

        mTopPlaceholder = findViewById(R.id.aurora_title_area);
        mCentralPlaceholder = findViewById(R.id.aurora_content_area);
        mBottomPlaceholder = findViewById(R.id.aurora_bottom_area);
        mDisclaimerView = findViewById(R.id.aurora_disclaimer);

        // removeAllViews clears any existing children of each area before the stored view is
        // added, so each area holds exactly one view.
        if (mTopView != null) {
            mTopPlaceholder.removeAllViews();
            mTopPlaceholder.addView(mTopView);
        }

        if (mCentralView != null) {
            mCentralPlaceholder.removeAllViews();
            mCentralPlaceholder.addView(mCentralView);
        }

        if (mBottomView != null) {
            mBottomPlaceholder.removeAllViews();
            mBottomPlaceholder.addView(mBottomView);
        }

        //disclaimer section option
        mDisclaimerView.setVisibility(mShowDisclaimer ? View.VISIBLE : View.GONE);
    }

    public void setResultListener(ResultListener resultListener) {
        this.mResultListener = resultListener;
    }

    /**
     * Implemented by callers; buttonId is whatever number the subclass assigns to the pressed
     * button.
     */
    public interface ResultListener {
        void onResult(Dialog dialog, int buttonId);
    }
}
