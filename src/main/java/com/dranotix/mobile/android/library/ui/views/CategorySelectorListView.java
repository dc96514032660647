/*
 * Row view for a category picker that inflates a layout with a check image and a title into
 * itself. Callers style it as a main or a sub category and toggle the check image. Child views are
 * found on first use and cached, so setters work in any order.
 */
package com.dranotix.mobile.android.library.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranotix.android.shared.resource.BackgroundResource;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.resource.ImageResource;

public class CategorySelectorListView extends LinearLayout {

    /**
     * Vertical and right padding shared by both row styles; only the left inset differs between
     * them.
     */
    private final int LAYOUT_PADDING = 10;
    private final int SUB_CATEGORY_INDENTATION = 40;
    private final int MAIN_CATEGORY_INDENTATION = 10;


    ImageView checkButtonImg;
    TextView textView;

    public CategorySelectorListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.listview_category_selector, this);
    }

    public CategorySelectorListView(Context context) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.listview_category_selector, this);
    }

    /**
     * Uses the closing background for the last sub category cell so a group ends visibly, then
     * indents the row 40 on the left, against 10 for main categories.
     */
    public void setSubCategory(boolean isLastCell) {

        if(isLastCell) {
            super.setBackgroundResource(BackgroundResource.ADAPTER_BG_SUB_CATEGORY_END);
        } else {
            super.setBackgroundResource(BackgroundResource.ADAPTER_BG_SUB_CATEGORY);
        }

        super.setPadding(40, LAYOUT_PADDING, LAYOUT_PADDING, LAYOUT_PADDING);
    }

    public void setMainCategory() {
        super.setBackgroundResource(BackgroundResource.ADAPTER_BG_MAIN_CATEGORY);
        super.setPadding(10, LAYOUT_PADDING, LAYOUT_PADDING, LAYOUT_PADDING);
    }

    /**
     * Swaps the check image between the enabled and disabled resources; the state is not stored,
     * so callers pass it again on every bind.
     */
    public void setCheckButton(boolean isActive) {

        if(isActive) {
            getCheckButtonImageView().setImageResource(ImageResource.CATEGORY_CHECK_BUTTON_ENABLED);
        } else {
            getCheckButtonImageView().setImageResource(ImageResource.CATEGORY_CHECK_BUTTON_DISABLED);
        }

    }

    /**
     * findViewById runs only while the field is null; later calls return the cached view, which
     * keeps rebinding rows cheap.
     */
    private ImageView getCheckButtonImageView() {
        if(checkButtonImg == null) {
            checkButtonImg = findViewById(R.id.checkbox_image);
        }

        return checkButtonImg;
    }

    private TextView getTextView() {
        if(textView == null) {
            textView = findViewById(R.id.listview_title);
        }

        return textView;
    }

    public void setText(String text) {
        getTextView().setText(text);
    }
}
