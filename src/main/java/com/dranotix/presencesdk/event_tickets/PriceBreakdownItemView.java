/*
 * Horizontal row view for one price line: init inflates its layout into itself and caches the two
 * text views, bind fills them with a label and a currency-formatted amount, and setTotalStyle can
 * then bold the row.
 */
package com.dranotix.presencesdk.event_tickets;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranotix.presencesdk.R;
import com.dranotix.presencesdk.util.CurrencyExtKt;

import java.util.Locale;

public class PriceBreakdownItemView extends LinearLayout {

    private TextView priceDescription;
    private TextView priceValue;

    public PriceBreakdownItemView(Context context) {
        super(context);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.HORIZONTAL);
        // Passing this as the root attaches the inflated layout to this view, so the lookups below
        // search its children.
        final View rootView = inflate(getContext(), R.layout.presence_sdk_fragment_ticketdetailsitem_price_item, this);
        priceDescription = rootView.findViewById(R.id.presence_sdk_tv_price_description);
        priceValue = rootView.findViewById(R.id.presence_sdk_tv_price_value);
    }

    public void bind(String price_description, String currency, double price_value) {
        priceDescription.setText(price_description);
        // The amount reaches the currency helper twice: as String.valueOf (12.5 gives "12.5") and
        // rounded to two decimals in the device locale (12.5 gives "12.50", or "12,50" where a
        // comma is the decimal mark).
        String priceWithSymbol = CurrencyExtKt.getFormattedPriceWithCurrencyByLocale(
                currency,
                String.valueOf(price_value),
                String.format(Locale.getDefault(), "%.2f", price_value));
        priceValue.setText(priceWithSymbol);
    }

    /**
     * Keeps each view's current typeface and only adds bold; nothing here removes it again.
     */
    public void setTotalStyle() {
        priceDescription.setTypeface(priceDescription.getTypeface(), Typeface.BOLD);
        priceValue.setTypeface(priceValue.getTypeface(), Typeface.BOLD);
    }
}
