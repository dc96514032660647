/*
 * Card row that inflates a layout with a card number, a card icon and an action icon, and looks up
 * all three right after inflation. The setters write content and also force the target view
 * visible, so a view hidden in the layout shows once it is filled.
 */
package com.dranotix.mobile.android.library.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranotix.mobile.android.library.R;

public class ListViewSelectCard extends LinearLayout {

    private TextView cardNumber;
    private ImageView cardIcon;
    private ImageView actionIcon;

    public ListViewSelectCard(Context context) {
        // Passes null attributes so both constructors share inflation and lookup.
        this(context, null);
    }

    public ListViewSelectCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.tm_view_list_item_select_card, this);
        init();
    }

    private void init() {
        cardNumber = findViewById(R.id.card_number);
        cardIcon = findViewById(R.id.card_image);
        actionIcon = findViewById(R.id.list_flag_icon);
    }

    public void setCardIcon(int drawableId) {
        cardIcon.setVisibility(VISIBLE);
        cardIcon.setImageResource(drawableId);
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber.setVisibility(VISIBLE);
        this.cardNumber.setText(cardNumber);
    }

    public void displayCheckActionIcon() {
        actionIcon.setVisibility(VISIBLE);
    }

    /**
     * INVISIBLE rather than GONE keeps the icon's space, so the row keeps its width.
     */
    public void hideActionIcon() {
        actionIcon.setVisibility(INVISIBLE);
    }

}
