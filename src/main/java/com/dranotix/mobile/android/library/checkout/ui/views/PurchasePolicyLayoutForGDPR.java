/*
 * Compound view that shows the purchase policy sentence, with the purchase policy and privacy
 * policy phrases turned into links by TextLinker. The link URLs come from AppPreference and are
 * read only once, while the constructor runs, so an existing view does not see later preference
 * changes. Clicks arrive here first and go to a weakly held listener; a null listener is ignored,
 * and a collected one is skipped without notice.
 */
package com.dranotix.mobile.android.library.checkout.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.mobile.android.library.checkout.R;
import com.dranotix.mobile.android.library.checkout.util.TextLinker;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class PurchasePolicyLayoutForGDPR extends LinearLayout implements TextLinker.OnLinkedTextClickListener {
    private WeakReference<TextLinker.OnLinkedTextClickListener> onLinkedTextClickListener;

    public PurchasePolicyLayoutForGDPR(Context context) {
        this(context, null);
    }

    public PurchasePolicyLayoutForGDPR(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PurchasePolicyLayoutForGDPR(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.tm_view_purchase_policy, this);
        initializeViews();
    }

    private void initializeViews() {
        final TextView textView = findViewById(R.id.tm_checkout_purchase_policy_for_gdpr_description);
        // The view itself is the click target given to TextLinker, so a listener set later through
        // setPurchasePolicyTextClickListener still receives clicks.
        TextLinker.setLinkedText(textView, getContext().getString(R.string.tm_checkout_purchase_policy_text), createTextSegmentsAndUrls(), this);
    }

    public void setPurchasePolicyTextClickListener(TextLinker.OnLinkedTextClickListener listener) {
        if (null == listener) {
            return;
        }
        onLinkedTextClickListener = new WeakReference<>(listener);
    }

    @Override
    public void onLinkedTextClick(String text, String url) {
        if (onLinkedTextClickListener == null) {
            return;
        }
        final TextLinker.OnLinkedTextClickListener listener = onLinkedTextClickListener.get();
        if (null != listener) {
            listener.onLinkedTextClick(text, url);
        }
    }

    private Map<String, String> createTextSegmentsAndUrls() {
        final String purchasePolicyUrl = AppPreference.getPurchasePolicyUrl(getContext());
        final String privacyPolicyUrl = AppPreference.getPrivacyPolicyUrl(getContext());
        // Keys are the link phrases taken from string resources and values are their URLs; if both
        // phrases were equal, the second put would replace the first.
        final Map<String, String> textSegmentsAndUrls = new HashMap<String, String>(1);
        textSegmentsAndUrls.put(getContext().getString(R.string.tm_checkout_purchase_policy_link), purchasePolicyUrl);
        textSegmentsAndUrls.put(getContext().getString(R.string.tm_checkout_privacy_policy_link), privacyPolicyUrl);
        return textSegmentsAndUrls;
    }
}
