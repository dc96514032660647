/*
 * Lists saved payment cards and marks the one whose id equals the stored selected id. getView
 * reuses or creates a card row, fills in the formatted number and issuer icon, shows a check icon
 * on the selected card and alternates row backgrounds. Both setData forms replace a null list with
 * an empty one and refresh the list; the two-argument form also sets the selection.
 */
package com.dranotix.mobile.android.library.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.obrenor.app.model.PaymentMethod;
import com.dranotix.android.shared.ToolkitHelper;
import com.dranotix.android.shared.adapter.TmAbstractListAdapter;
import com.dranotix.android.shared.resource.BackgroundResource;
import com.dranotix.android.shared.resource.CreditCardResource;
import com.dranotix.common.TmUtil;
import com.dranotix.mobile.android.library.ui.views.ListViewSelectCard;

import java.util.Collections;
import java.util.List;

public class TmSelectCardListAdapter extends TmAbstractListAdapter<PaymentMethod> {

    private Context mContext;
    /**
     * An empty value means no selection, because isSelected treats an empty id on either side as
     * not selected.
     */
    private String selectedId = "";

    public TmSelectCardListAdapter(Context context) {
        super(context, null);
        this.mContext = context;
    }

    public ListViewSelectCard createView() {
        return new ListViewSelectCard(mContext);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListViewSelectCard view;
        if (convertView == null) {
            view = createView();
        } else {
            // A recycled view is cast without a check, since this adapter only ever creates
            // ListViewSelectCard rows.
            view = (ListViewSelectCard) convertView;
        }

        PaymentMethod payment = getItem(position);
        String issuer = payment.getPaymentCard().getIssuer();
        view.setCardNumber(ToolkitHelper.getFormattedPaymentCardNumber(payment));
        view.setCardIcon(CreditCardResource.getCreditCardImage(issuer));

        if (isSelected(payment.getId())) {
            view.displayCheckActionIcon();
        } else {
            view.hideActionIcon();
        }
        // Even positions get BG_ODD, so the first row (position 0) uses the odd background, as in
        // one-based counting.
        int backgroundRes = position % 2 == 0 ? BackgroundResource.BG_ODD : BackgroundResource.BG_EVEN;
        view.setBackgroundResource(backgroundRes);

        return view;
    }

    @Override
    public void setData(List<PaymentMethod> data) {
        this.data = data == null ? Collections.<PaymentMethod> emptyList() : data;
        notifyDataSetChanged();
    }

    public void setData(List<PaymentMethod> data, String selectedCardId) {
        this.selectedId = selectedCardId;
        this.data = data == null ? Collections.<PaymentMethod> emptyList() : data;
        notifyDataSetChanged();
    }

    public void setSelectedPayment(String paymentId) {
        this.selectedId = paymentId;
        notifyDataSetChanged();
    }

    public boolean isSelected(String id) {
        // Example: a selectedId of "" with id "42" gives false, and "42" with "42" gives true.
        return !(TmUtil.isEmpty(id) || TmUtil.isEmpty(selectedId)) && selectedId.equals(id);
    }
}
