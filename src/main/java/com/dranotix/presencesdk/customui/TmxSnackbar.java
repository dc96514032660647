/*
 * In-app banner with two text lines, an action button and a close icon, inflated from a layout and
 * placed in a parent ViewGroup. make builds and fills it. show adds it to a parent through that
 * parent's message queue, using vShift as the top margin. dismiss removes it from whichever parent
 * it ended up in. The action button runs the callback, if there is one, and then dismisses, while
 * the close icon only dismisses.
 */
package com.dranotix.presencesdk.customui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.dranotix.presencesdk.R;
import com.dranotix.presencesdk.util.Log;

public class  TmxSnackbar {
    private AppCompatTextView firstLineView, secondLineView, buttonView;
    private ImageView closeView;
    private View view;
    /**
     * Used only as the post target in dismiss; show may place the view in a different parent.
     */
    private ViewGroup parent;
    /**
     * Top margin in pixels, applied only when the banner is shown inside a FrameLayout or
     * CoordinatorLayout.
     */
    private int vShift;
    private TmxSnackbarCallback callback;
    public static final String BANNERS_TAG = "ErrorBanners";

    public enum ButtonType {
        BUTTON_OK,
        BUTTON_RETRY
    }

    public interface TmxSnackbarCallback {
        public void onAction();
    }

    /**
     * Inflates with attachToRoot false, so the view gets layout params of the parent's type but is
     * not added until show runs. The early returns leave view and the child view fields null.
     */
    private TmxSnackbar(ViewGroup parent) {
        this.parent = parent;
        if (parent.getContext() == null) {
            Log.e(BANNERS_TAG, "error creating TmxSnackbar - parent has no context");
            return;
        }
        LayoutInflater inflater = (LayoutInflater) parent.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) {
            Log.e(BANNERS_TAG, "error creating TmxSnackbar - cannot get inflater");
            return;
        }
        view = inflater.inflate(R.layout.presence_sdk_banner_panel, parent, false);
        firstLineView = view.findViewById(R.id.presence_sdk_banner_text1);
        secondLineView = view.findViewById(R.id.presence_sdk_banner_text2);
        buttonView = view.findViewById(R.id.presence_sdk_banner_button);
        closeView = view.findViewById(R.id.presence_sdk_banner_close);
        // The callback runs before dismiss, and dismiss is posted, so the banner is still attached
        // while onAction executes.
        buttonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onAction();
                }
                dismiss();
            }
        });
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * The callback is stored only for BUTTON_RETRY; with BUTTON_OK the button just dismisses the
     * banner.
     */
    public static TmxSnackbar make(ViewGroup parent, String firstLine, String secondLine,
                                   ButtonType buttonType, int vShift,
                                   TmxSnackbarCallback callback) {
        TmxSnackbar snackbar = new TmxSnackbar(parent);
        snackbar.setFirstLine(firstLine);
        snackbar.setSecondLine(secondLine);
        snackbar.setButtonType(buttonType);
        snackbar.vShift = vShift;
        if (buttonType == ButtonType.BUTTON_RETRY) {
            snackbar.callback = callback;
        }
        return snackbar;
    }

    public static TmxSnackbar make(ViewGroup parent, String firstLine, String secondLine,
                                   ButtonType buttonType, int vShift) {
        return TmxSnackbar.make(parent, firstLine, secondLine, buttonType, vShift, null);
    }

    private void setFirstLine(String text) {
        firstLineView.setText(text);
    }

    private void setSecondLine(String text) {
        secondLineView.setText(text);
    }

    /**
     * OK also hides the close icon, leaving the button as the only way to close the banner; RETRY
     * keeps both.
     */
    private void setButtonType(ButtonType buttonType) {
        switch (buttonType) {
            case BUTTON_RETRY:
                buttonView.setText(R.string.presence_sdk_operation_retry);
                break;
            case BUTTON_OK:
                buttonView.setText(R.string.presence_sdk_okay);
                closeView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Posting defers the addView and margin change until after the current message has been
     * handled, so the view is attached a moment after show returns rather than at once.
     */
    public void show(final ViewGroup parent) {
        parent.post(new Runnable() {
            @Override
            public void run() {
                parent.addView(view);
                if (parent instanceof FrameLayout) {
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
                    params.topMargin = vShift;
                    view.setLayoutParams(params);
                } else if (parent instanceof CoordinatorLayout) {
                    CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) view.getLayoutParams();
                    params.topMargin = vShift;
                    view.setLayoutParams(params);
                } else {
                    Log.e(BANNERS_TAG, "cannot add margin to " + parent.getClass().getName());
                }
            }
        });
    }

    /**
     * Removes the view from its actual parent rather than the stored one. It does nothing if the
     * banner was never shown or is already removed, so calling it twice has no further effect.
     */
    public void dismiss() {
        Log.d(BANNERS_TAG, "Dismiss banner");

        parent.post(new Runnable() {
            @Override
            public void run() {
                if (view != null && view.getParent() != null) {
                    ViewGroup parent = (ViewGroup) (view.getParent());
                    parent.removeView(view);
                }
            }
        });
    }

    /**
     * True only between the posted add from show and the posted removal from dismiss; immediately
     * after show returns it is still false.
     */
    public boolean isShown() {
        return view != null && view.getParent() != null;
    }
}
