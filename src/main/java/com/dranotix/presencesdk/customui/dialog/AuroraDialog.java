/*
 * Fills the base modal with a title row, a body text and a row of buttons, each inflated from its
 * own layout in the constructor and handed to the base class. Title, icon and text setters edit
 * views inside those three inflated roots. The title setters then hand the top view back to the
 * base, which re-attaches it if the dialog exists. Buttons are appended to the bottom row, each
 * tagged with its position. A shared click handler passes that position to the result listener or,
 * when none is set, dismisses the dialog.
 */
package com.dranotix.presencesdk.customui.dialog;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;

import com.dranotix.presencesdk.R;
import com.dranotix.presencesdk.util.DeviceDimensionHelper;
import com.dranotix.presencesdk.util.PresenceSdkBrandingColor;
import com.dranotix.presencesdk.util.PresenceSdkThemeUtil;

public class AuroraDialog extends AuroraBaseDialog {


    /**
     * Sizes in dp: 4 for vertical button padding, 36 for button height, and 16 for both horizontal
     * padding and the gap between buttons.
     */
    private static final float AURORA_BUTTON_PADDING = 4.0f;
    private static final float AURORA_BUTTON_HEIGHT = 36.0f;
    private static final float AURORA_BUTTON_MARGIN = 16.0f;

    public enum ButtonStyle {
        COLOR,
        WHITE
    }

    /**
     * Roots of the inflated top, centre and bottom layouts; every later lookup searches inside
     * these, so they must stay the same views the base was given.
     */
    private View mTop;
    private View mCenter;
    private View mBottom;

    public AuroraDialog(Context context) {
        super(context);

        // Inflated without a parent, so they carry no layout params until a placeholder adds them;
        // onCreate has not run yet, so the base only stores them.
        mTop = getLayoutInflater().inflate(R.layout.dialog_aurora_modal_top, null);
        mCenter = getLayoutInflater().inflate(R.layout.dialog_aurora_modal_center, null);
        mBottom = getLayoutInflater().inflate(R.layout.dialog_aurora_modal_bottom, null);

        setTopView(mTop);
        setCentralView(mCenter);
        setBottomView(mBottom);
    }

    public void setTitle(String title) {
        TextView titleView = mTop.findViewById(R.id.aurora_title_text);
        titleView.setText(title);

        ImageView icon = mTop.findViewById(R.id.aurora_title_icon);
        icon.setContentDescription(title);

        // Handing back the same view makes the base clear its placeholder and add this view again
        // once the dialog exists; before that, it only stores it.
        setTopView(mTop);
    }

    /**
     * Overrides the dialog's window title so the resource text appears in the custom title row,
     * with the same text used as the icon's content description.
     */
    @Override
    public void setTitle(int titleId) {
        TextView titleView = mTop.findViewById(R.id.aurora_title_text);
        titleView.setText(titleId);

        ImageView icon = mTop.findViewById(R.id.aurora_title_icon);
        icon.setContentDescription(getContext().getResources().getString(titleId));

        setTopView(mTop);
    }

    public void setTitleSize(int titleSize){
        TextView titleView = mTop.findViewById(R.id.aurora_title_text);
        // TextView.setTextSize with a plain number uses scaled pixels, so passing 20 gives 20sp.
        titleView.setTextSize(titleSize);
        setTopView(mTop);
    }

    public void setTitleIcon(int drawableResourceId) {
        ImageView icon = mTop.findViewById(R.id.aurora_title_icon);
        // An id of zero or below hides the icon instead of loading an image.
        if (drawableResourceId > 0) {
            icon.setImageResource(drawableResourceId);
            icon.setVisibility(View.VISIBLE);
        } else {
            icon.setVisibility(View.GONE);
        }
    }

    public ImageView getTitleIcon() {
        return mTop.findViewById(R.id.aurora_title_icon);
    }

    public void setTitleIcon(@Nullable Drawable icon) {
        ImageView titleIcon = mTop.findViewById(R.id.aurora_title_icon);
        if (icon != null) {
            titleIcon.setImageDrawable(icon);
            titleIcon.setVisibility(View.VISIBLE);
        } else {
            titleIcon.setVisibility(View.GONE);
        }
    }

    public void setText(String text) {
        TextView textView = mCenter.findViewById(R.id.aurora_text);
        textView.setText(text);
    }

    public void setText(int textId) {
        TextView textView = mCenter.findViewById(R.id.aurora_text);
        textView.setText(textId);
    }

    public void setText(Spanned text) {
        TextView textView = mCenter.findViewById(R.id.aurora_text);
        textView.setText(text);
    }

    /**
     * Clears the bottom row; because tags come from the child count, buttons added afterwards are
     * numbered from 0 again.
     */
    public void removeButtons() {
        ViewGroup wrap = mBottom.findViewById(R.id.aurora_bottom_wrap);
        wrap.removeAllViews();
    }

    public void addButton(String text, ButtonStyle buttonStyle) {
        ViewGroup wrap = mBottom.findViewById(R.id.aurora_bottom_wrap);

        //create button view
        Button button = buttonStyle == ButtonStyle.COLOR ? createBrandedButton() : createFlatButton();

        // The 16dp margin constant serves as horizontal padding and the 4dp constant as vertical
        // padding.
        int buttonPadding = (int) DeviceDimensionHelper.convertDpToPixel(AURORA_BUTTON_MARGIN, getContext());
        int buttonPaddingVertical = (int) DeviceDimensionHelper.convertDpToPixel(AURORA_BUTTON_PADDING, getContext());
        button.setPadding(buttonPadding, buttonPaddingVertical, buttonPadding, buttonPaddingVertical);

        button.setText(text);
        button.setTypeface(ResourcesCompat.getFont(getContext(), R.font.presence_sdk_averta_semibold));
        button.setAllCaps(false);
        //layout params for button
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only buttons after the first get the 16dp left gap, so the row has no leading space.
        if (wrap.getChildCount() > 0) {
            params.leftMargin = (int) DeviceDimensionHelper.convertDpToPixel(AURORA_BUTTON_MARGIN, getContext());
        }
        params.gravity = Gravity.CENTER;
        button.setHeight((int) DeviceDimensionHelper.convertDpToPixel(AURORA_BUTTON_HEIGHT, getContext()));

        button.setLayoutParams(params);

        // The tag is the child count before adding, so the first button is 0, the second 1, and so
        // on; this is the buttonId passed to the listener.
        button.setTag(wrap.getChildCount());
        button.setOnClickListener(buttonClickListener);

        wrap.addView(button);
    }

    private Button createBrandedButton() {
        //simple code to create branded button
        Button button = new Button(getContext());
        ViewCompat.setBackgroundTintList(
                button,
                ColorStateList.valueOf(PresenceSdkBrandingColor.getBrandingColor(getContext()))
        );
        button.setTextColor(PresenceSdkThemeUtil.getTheme(getContext()).getColor());
        // Clearing the state list animator removes the default press-driven elevation animation
        // from the button.
        button.setStateListAnimator(null);
        return button;
    }

    private Button createFlatButton() {
        //simple code to create white button
        Button button = new Button(getContext(), null);
        ViewCompat.setBackgroundTintList(
                button,
                ColorStateList.valueOf(getContext().getResources().getColor(R.color.presence_sdk_white))
        );

        button.setTextColor(getContext().getResources().getColor(R.color.presence_sdk_tm_brand_blue));
        button.setStateListAnimator(null);
        return button;
    }

    private View.OnClickListener buttonClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            // Tags are stored as Integer in addButton and unboxed here.
            int buttonId = (int) v.getTag();
            // When a listener is set, closing is left to it; the dialog stays open unless the
            // listener dismisses it.
            if (mResultListener != null) {
                mResultListener.onResult(AuroraDialog.this, buttonId);
            } else {
                dismiss();
            }
        }
    };
}
