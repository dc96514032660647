/*
 * Detail row button that inflates its layout into itself and exposes an icon, an arrow, main text,
 * error text, count text and a background container. Each child is found on first access and
 * cached, and the setters go through those getters. One constructor fills the icon and label from
 * a DynamicCell.
 */
package com.dranotix.mobile.android.library.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrenor.app.model.DynamicCell;
import com.dranotix.android.shared.resource.BackgroundResource;
import com.dranotix.mobile.android.library.R;

import timber.log.Timber;

public class DetailButtonLayout extends LinearLayout {
    private ImageView image;
    private ImageView arrowImage;
    private TextView mainTextView;
    private TextView errorTextView;
    private TextView countView;
    LinearLayout backgroundLayout;

    /**
     * Chains to the one-argument constructor so the layout is inflated before the icon and label
     * are set; data of any other type, or edit mode, leaves the row empty.
     */
    public DetailButtonLayout(Context context, Object data) {
        this(context);

        if (!isInEditMode() && data instanceof DynamicCell) {
            setImage(R.drawable.ic_compass);
            setText(((DynamicCell)data).getLabel());
        }
    }

    public DetailButtonLayout(Context context) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.eventdetail_button_layout, this);
    }

    public DetailButtonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.eventdetail_button_layout, this);
    }

    public ImageView getImage() {
        if(image == null) {
            image = findViewById(R.id.listview_eventsdetail_icon);
        }

        return image;
    }

    public ImageView getArrowImage() {
        if(arrowImage == null) {
            arrowImage = findViewById(R.id.arrow);
        }

        return arrowImage;
    }

    public TextView getMainTextView() {
        if(mainTextView == null) {
            mainTextView = findViewById(R.id.listview_eventsdetail_textview);
        }

        return mainTextView;
    }

    public TextView getErrorTextView() {
        if(errorTextView == null) {
            errorTextView = findViewById(R.id.error_textview);
        }

        return errorTextView;
    }

    public TextView getCountView() {
        if (countView == null) {
            countView = findViewById(R.id.count_textfield);
        }

        return countView;
    }

    public void setText(String text) {
        getMainTextView().setText(text);
    }

    public void setImage(int resId) {
        getImage().setImageResource(resId);
    }

    /**
     * Hides the count for zero or negative values but still writes the number: 0 gives a gone view
     * holding "0", and 3 shows "3".
     */
    public void setCount(int n) {
        Timber.i("setting count " + n);
        TextView view = getCountView();
        view.setVisibility(n > 0 ? VISIBLE : GONE);
        view.setText(Integer.toString(n));
    }

    /**
     * Alternating row backgrounds go on the inner background layout, not on this view itself.
     */
    public void setBackground(boolean isOdd) {

        if (isOdd) {
            getBackgroundLayout().setBackgroundResource(BackgroundResource.BG_ODD);
        } else {
            getBackgroundLayout().setBackgroundResource(BackgroundResource.BG_EVEN);
        }
    }

    private LinearLayout getBackgroundLayout() {
        if (backgroundLayout == null) {
            backgroundLayout = findViewById(R.id.backgroundlayout);
        }
        return backgroundLayout;
    }

    /**
     * INVISIBLE keeps the arrow's space, so the text does not shift when the arrow is hidden.
     */
    public void showArrow(boolean show) {
        getArrowImage().setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        // Only text views already fetched through their getters are updated; one never looked up
        // is left as it is.
        if (mainTextView != null) {
            mainTextView.setEnabled(enabled);
        }
        if (errorTextView != null) {
            errorTextView.setEnabled(enabled);
        }

    }

    @Override
    public String toString() {
        // Goes through the getter, so the main text view is looked up and cached if that has not
        // happened yet.
        return "<DetailButtonLayout "
            + "text=" + getMainTextView().getText()
            + ">";
    }
}
