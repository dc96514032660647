/*
 * Frame layout that inflates the voucher layout into itself and fills in its title text and the
 * token of its embedded secure entry barcode view.
 */
package com.dranotix.presencesdk.event_tickets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dranotix.presence.SecureEntryView;
import com.dranotix.presencesdk.R;

public class TmxVoucherView extends FrameLayout {

    /**
     * Every constructor chains to the three-argument one, so init inflates the layout exactly
     * once, whichever constructor is used.
     */
    public TmxVoucherView(@NonNull Context context) {
        this(context, null);
    }

    public TmxVoucherView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TmxVoucherView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.presence_sdk_voucher_view, this);
    }

    public void setTitle(@NonNull String title) {
        final TextView tvTitle = findViewById(R.id.presence_sdk_voucher_title);
        tvTitle.setText(title);
    }

    public void setBarcode(@NonNull String barcode) {
        // The child is looked up on each call. It exists only because init already inflated the
        // layout into this view.
        final SecureEntryView barcodeView = findViewById(R.id.presence_sdk_voucher_view);
        barcodeView.setToken(barcode);
    }
}
