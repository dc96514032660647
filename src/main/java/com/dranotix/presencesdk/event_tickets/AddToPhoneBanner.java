/*
 * Builds a dismissible banner view once from a layout, then adds it to or removes it from a base
 * ViewGroup on demand. The base is held weakly, so once it has been garbage collected, display and
 * dismiss return without changing anything. Colours come from ConfigManager: the stroke colour
 * tints the icon and draws a 1dp border around the configured fill colour.
 */
package com.dranotix.presencesdk.event_tickets;

import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranotix.presencesdk.R;
import com.dranotix.presencesdk.login.ConfigManager;
import com.dranotix.presencesdk.util.DeviceDimensionHelper;

import java.lang.ref.WeakReference;

class AddToPhoneBanner {

    private final View mView;
    private final TextView tvText;
    private final ImageView ivIcon;
    private boolean mIsDisplayed = false;
    private final WeakReference<ViewGroup> mBaseView;


    AddToPhoneBanner(final ViewGroup baseView) {
        mBaseView = new WeakReference<>(baseView);
        LayoutInflater inflater = LayoutInflater.from(baseView.getContext());
        // The view is inflated with attachToRoot false, so the banner stays hidden until display
        // adds it.
        mView = inflater.inflate(R.layout.presence_sdk_view_fan_banner, baseView, false);
        ivIcon = mView.findViewById(R.id.presence_sdk_fan_banner_icon);
        ImageView closeButton = mView.findViewById(R.id.presence_sdk_fan_banner_close);
        closeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tvText = mView.findViewById(R.id.presence_sdk_fan_banner_text);

        int backgroundColor = ConfigManager.getInstance(baseView.getContext()).getAddToPhoneBannerBackgroundColor();
        int foregroundColor = ConfigManager.getInstance(baseView.getContext()).getAddToPhoneBannerStrokeColor();
        ivIcon.setColorFilter(foregroundColor, PorterDuff.Mode.SRC_IN);

        GradientDrawable background = (GradientDrawable) baseView.getContext().getResources()
                .getDrawable(R.drawable.presence_sdk_fan_banner_background);
        background.setStroke((int) DeviceDimensionHelper.convertDpToPixel(1f, baseView.getContext()), foregroundColor);
        background.setColor(backgroundColor);
        mView.setBackground(background);
    }

    public void display(String text, boolean isStreamEvent) {
        ViewGroup viewGroup = mBaseView.get();
        if (viewGroup == null) return;
        // Removing first lets display be called again while the banner is showing, since adding a
        // view that already has a parent would throw. Removing an absent child does nothing.
        viewGroup.removeView(mView);

        tvText.setText(text);
        if (isStreamEvent) {
            ivIcon.setVisibility(View.VISIBLE);
        } else {
            ivIcon.setVisibility(View.GONE);
        }

        viewGroup.addView(mView);
        // The flag only records calls made through this class, not whether the view is still
        // attached.
        mIsDisplayed = true;
    }

    void dismiss() {
        ViewGroup viewGroup = mBaseView.get();
        if (viewGroup == null) return;
        viewGroup.removeView(mView);
        mIsDisplayed = false;
    }

    boolean isDisplayed() {
        return mIsDisplayed;
    }
}
