/*
 * Compound view that shows event partner names as one comma-separated line beside an on/off switch
 * for their marketing. setEventPartners keeps a copy of the last list shown and rebuilds the text
 * only when the new list differs in size or in any element at the same position. The switch's
 * change listener is passed straight through to the Switch.
 */
package com.dranotix.mobile.android.library.checkout.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.dranotix.mobile.android.library.checkout.R;

import java.util.ArrayList;
import java.util.List;

public class EventPartnerMarketingLayoutForGDPR extends LinearLayout {
    /**
     * Copy of the names currently displayed, used for change detection; only removeEventPartners
     * and addEventPartners modify it.
     */
    private final List<String> eventPartners;
    private TextView eventPartnersListing;
    private Switch eventPartnersSwitch;

    public EventPartnerMarketingLayoutForGDPR(Context context) {
        this(context, null);
    }

    public EventPartnerMarketingLayoutForGDPR(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EventPartnerMarketingLayoutForGDPR(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.tm_view_event_partners, this);
        eventPartners = new ArrayList<>(0);
        initializeViews();
    }

    public void setMarketingEnabled(boolean enabled) {
        eventPartnersSwitch.setChecked(enabled);
    }

    public void setEventPartnersMarketingChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        eventPartnersSwitch.setOnCheckedChangeListener(listener);
    }

    public void setEventPartners(List<String> eventPartners) {
        // A null list is ignored and leaves the current listing in place, while an empty list
        // clears any names shown.
        if (null == eventPartners) {
            return;
        }
        final boolean changed = isChanged(eventPartners);
        if (!changed) {
            return;
        }
        removeEventPartners();
        addEventPartners(eventPartners);
    }

    private void initializeViews() {
        eventPartnersListing = findViewById(R.id.checkout_event_partner_marketing_for_gdpr_list);
        eventPartnersSwitch = findViewById(R.id.checkout_event_partner_marketing_for_gdpr_selector);
    }

    /**
     * The comparison is order-sensitive: a stored ["A","B"] against ["B","A"] counts as changed at
     * index 0, while an identical list does not.
     */
    private boolean isChanged(List<String> eventPartners) {
        final boolean changed;
        if (this.eventPartners.size() != eventPartners.size()) {
            changed = true;
        }
        else {
            boolean diff = false;
            for (int i = 0; i < this.eventPartners.size(); ++i) {
                String fromOld = this.eventPartners.get(i);
                final String fromNew = eventPartners.get(i);
                if (fromOld.equals(fromNew)) {
                    continue;
                }
                diff = true;
                break;
            }
            changed = diff;
        }
        return changed;
    }

    /**
     * Appends to the stored list instead of replacing it, so it relies on removeEventPartners
     * having cleared it first. Names are trimmed only for display: [" A", "B "] shows "A, B", but
     * the stored copy keeps the untrimmed strings that the next isChanged compares against.
     */
    private void addEventPartners(List<String> eventPartners) {
        final StringBuilder builder = new StringBuilder();
        boolean first = true;
        for (String eventPartner : eventPartners) {
            if (!first) {
                builder.append(",").append(" ");
            }
            this.eventPartners.add(eventPartner);
            builder.append(eventPartner.trim());
            first = false;
        }
        eventPartnersListing.setText(builder.toString());
        requestLayout();
    }

    private void removeEventPartners() {
        if (this.eventPartners.isEmpty()) {
            return;
        }
        this.eventPartners.clear();
        eventPartnersListing.setText("");
        requestLayout();
    }

}
