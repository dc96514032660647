/*
 * Compound view that wraps one marketing opt-in checkbox and forwards each checked-state change to
 * a single registered listener. The listener is held through a WeakReference, so the caller must
 * keep its own strong reference, or callbacks stop quietly once it is collected. Changes made
 * through setMarketingEnabled also reach the listener, because setChecked fires the checkbox's
 * change listener whenever the state actually changes.
 */
package com.dranotix.mobile.android.library.checkout.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.dranotix.mobile.android.library.checkout.R;

import java.lang.ref.WeakReference;

public class EventPartnerMarketingLayoutForCanada extends LinearLayout {
    public static interface OnMarketingChangedListener {
        public void onEventPartnerMarketingForCanadaChanged(boolean newValue);
    }

    private WeakReference<OnMarketingChangedListener> onMarketingChangedListenerRef;
    private CheckBox marketing;

    public EventPartnerMarketingLayoutForCanada(Context context) {
        this(context, null);
    }

    public EventPartnerMarketingLayoutForCanada(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EventPartnerMarketingLayoutForCanada(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.tm_view_event_partner_marketing_for_canada, this);
        initializeViews();
    }

    private void initializeViews() {
        marketing = findViewById(R.id.checkout_event_partner_marketing_for_canada_checkbox);
        // Before calling back, the lambda checks both that a listener was registered and that it
        // has not been garbage-collected.
        final CompoundButton.OnCheckedChangeListener listener = (buttonView, isChecked) -> {
            if (onMarketingChangedListenerRef == null) {
                return;
            }
            OnMarketingChangedListener marketingChangedListener = onMarketingChangedListenerRef.get();
            if (null != marketingChangedListener) {
                marketingChangedListener.onEventPartnerMarketingForCanadaChanged(isChecked);
            }
        };
        marketing.setOnCheckedChangeListener(listener);
    }

    public void setMarketingEnabled(boolean enabled) {
        marketing.setChecked(enabled);
    }

    /**
     * A null listener is ignored, so an existing listener cannot be cleared through this method.
     */
    public void setOnMarketingChangedListener(OnMarketingChangedListener listener) {
        if (null == listener) {
            return;
        }
        onMarketingChangedListenerRef = new WeakReference<>(listener);
    }
}
