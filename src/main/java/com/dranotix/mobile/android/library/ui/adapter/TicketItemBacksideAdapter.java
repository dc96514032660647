/*
 * Builds the sections shown on the back of a purchased ticket and draws each one in a shared row
 * layout. setData turns the ticket and event into TicketInfo entries through getTicketInfoList and
 * stores them both here and in the base adapter; getView then reads them by position. By section
 * type, a row shows a plain title and description, a centered six-line block, a clickable venue
 * address, or a two-column charges panel. Fees whose type is in the suppress set are left out of
 * the charges lines and summed into a separate price section.
 */
package com.dranotix.mobile.android.library.ui.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrenor.app.model.Event;
import com.obrenor.app.model.PurchasedTicket;
import com.obrenor.app.model.TicketType;
import com.obrenor.app.model.resale.Fee;
import com.obrenor.app.model.resale.FeeType;
import com.dranotix.android.shared.adapter.TmAbstractListAdapter;
import com.dranotix.common.TmUtil;
import com.dranotix.mobile.android.library.AndroidLibToolkit;
import com.dranotix.mobile.android.library.Format;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.ui.adapter.TicketInfo.TicketSectionType;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;

public class TicketItemBacksideAdapter extends TmAbstractListAdapter<TicketInfo> {
    public static final String EN_AU = "en_au";
    private PurchasedTicket ticket;
    private Event event;
    private LayoutInflater mLayoutInflater;
    /**
     * Kept next to the base adapter's data so getItem and getViewTypeCount read the same entries
     * that setData built.
     */
    private List<TicketInfo> list;
    /**
     * Fee types hidden from the charges lines, with their amounts summed into their own section;
     * getTicketInfoList calls contains and size on it, so it must be non-null.
     */
    EnumSet<FeeType> suppresslist;
    private Context ctx;
    
    public TicketItemBacksideAdapter(Context context, PurchasedTicket ticket, Event event,
                ClickableSpan clickableSpan, EnumSet<FeeType> suppresslist) {
        super(context, null);
        this.ctx = context;
        mLayoutInflater = LayoutInflater.from(context);
        this.suppresslist = suppresslist;
        setData(ticket, event, clickableSpan);
    }

    /**
     * Rebuilds every section from scratch and passes the new list to the base adapter's setData,
     * so both hold the same entries.
     */
    public void setData(PurchasedTicket ticket, Event event, ClickableSpan clickableSpan) {
        this.ticket = ticket;
        this.event = event;
        list = getTicketInfoList(ticket, event, clickableSpan);
        setData(list);
    }

    /**
     * Reports one view type per section, with a floor of one for an empty list, since ListView
     * rejects a type count below one.
     */
    public int getViewTypeCount() {
        return Math.max(1, list.size());
    }

    @Override
    public TicketInfo getItem(int position) {
        return list.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // All section types share one row layout, so any recycled row can serve any type.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.vertical_ticket_listitem_verso, null);
        }
        updateView(position, convertView);
        return convertView;
    }

    private void updateView(int position, View view) {
        TicketInfo ticket = getItem(position);
        LinearLayout vLinearLayout = view.findViewById(R.id.charges_layout);
        TextView vInfoTextView = view.findViewById(R.id.info_view_main_textview);
        TextView vDescTextView = view.findViewById(R.id.info_view_sub_textview);

        // Text, minimum lines and gravity are reset first so a recycled row keeps nothing from the
        // section type it last showed.
        vInfoTextView.setText("");
        vDescTextView.setText("");
        vDescTextView.setMinLines(0);
        vDescTextView.setGravity(Gravity.LEFT);
        switch (ticket.getType()) {
        case SIX_LINE:
            vInfoTextView.setText(ticket.getTitle());
            vDescTextView.setText(ticket.getDesc());
            vDescTextView.setMinLines(6);
            vDescTextView.setGravity(Gravity.CENTER);
            vLinearLayout.setVisibility(View.GONE);
            break;
        case CHARGES:
            vLinearLayout.setVisibility(View.VISIBLE);
            vInfoTextView.setText(ticket.getTitle());
            final TextView label = view.findViewById(R.id.price_label_textview);
            final TextView price = view.findViewById(R.id.price_textview);
            Locale locale = AndroidLibToolkit.getInstance().getGeoCoderLocale();
            // Builds a language_country tag such as "en_AU" and compares it to EN_AU
            // case-insensitively. Only on a match does the panel show a single total-fees line
            // from the purchased ticket field (this.ticket, which the local TicketInfo named
            // ticket hides) instead of the section's own labels and prices.
            if ((locale.getLanguage() + "_" + locale.getCountry()).equalsIgnoreCase(EN_AU)) {
                label.setText(getString(R.string.tm_price));
                Fee fee = this.ticket.getTotalFees();
                if (fee != null) {
                    new Format(fee.getCurrency());
                    price.setText(Format.priceFormatterBackOfTickets.format(fee.getAmount()));
                }
            } else {
                label.setText(ticket.getPricelabels());
                price.setText(ticket.getPrices());
            }
            break;
        case VENUE:
            vInfoTextView.setText(ticket.getTitle());
            String description = ticket.getDesc();
            // The description from getTicketInfoList starts with an inserted newline. This removes
            // everything through the first newline, then turns the first comma into a line break.
            // Example: "\n1 Main St, Springfield, IL" becomes "1 Main St" above "Springfield, IL".
            if (description.contains("\n")) {
                description = description.substring(description.indexOf("\n") + 1);
            }
            description = description.replaceFirst(",", "\n");
            vDescTextView.setText(description);
            // LinkMovementMethod is needed for the ClickableSpan to receive taps.
            vDescTextView.setMovementMethod(LinkMovementMethod.getInstance());

            SpannableStringBuilder str = new SpannableStringBuilder(vDescTextView.getText());
            // Both spans cover the whole text, so the full address is one link in the Label2
            // style.
            str.setSpan(ticket.getClickableSpan(), 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            str.setSpan(new TextAppearanceSpan(ctx, R.style.TextAppearance_Style_REBRAND_Label2), 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            vDescTextView.setText(str);
            vLinearLayout.setVisibility(View.GONE);
            break;
            
        case STARDARD:
        default:
            vInfoTextView.setText(ticket.getTitle());
            vDescTextView.setText(ticket.getDesc());
            vLinearLayout.setVisibility(View.GONE);
        }

        // Empty views are hidden, so a section with no title, such as a six-line one, takes no
        // space.
        if ((vInfoTextView.getText() == null) || (vInfoTextView.getText().length() < 1)) {
            vInfoTextView.setVisibility(View.GONE);
        } else {
            vInfoTextView.setVisibility(View.VISIBLE);
        }

        if ((vDescTextView.getText() == null) || (vDescTextView.getText().length() < 1)) {
            vDescTextView.setVisibility(View.GONE);
        } else {
            vDescTextView.setVisibility(View.VISIBLE);
        }
    }

    private String getString(int resId) {
        return ctx.getString(resId);
    }

    /**
     * Sections are added in a fixed order: venue address, description for non-TICKET types,
     * six-line text, order number, barcode, resale marker, portal, ticket type, charges,
     * suppressed price, event code, then event host. Most are skipped when their source value is
     * empty.
     */
    public List<TicketInfo> getTicketInfoList(final PurchasedTicket ticket, final Event event,
            ClickableSpan clickableSpan) {
        List<TicketInfo> list = new ArrayList<TicketInfo>();
        SpannableStringBuilder address = new SpannableStringBuilder();
        // If the event or its venue is null, the address stays empty and the venue section is left
        // out.
        if ((event != null) && (event.getVenue() != null)) {
            address.append(event.getVenue().getFormattedAddress());
        }
        String venueAddress = address.toString();
        if (address.length() > 0) {
            String title = getString(R.string.tm_label_venue_address);
            // The leading newline added here is the one the VENUE branch of updateView strips,
            // together with anything before it.
            address.insert(0, "\n");
            final String description = address.toString();
            TicketInfo entity = new TicketInfo(title, description, TicketSectionType.VENUE);
            entity.setClickableSpan(clickableSpan);
            list.add(entity);
        }

        String desc = ticket.getShortDescription();
        String detail = ticket.getLongDescription();
        TicketType ticketType = ticket.getType();
        // Non-TICKET types get a description that joins the short and long texts with a newline
        // only when both are present. Example: "VIP" and "Lounge access" give "VIP\nLounge
        // access"; "VIP" alone gives "VIP".
        if (!TicketType.TICKET.equals(ticketType)) {
            if (!TmUtil.isEmpty(desc) || !TmUtil.isEmpty(detail)) {
                SpannableStringBuilder descBuilder = new SpannableStringBuilder();
                descBuilder.append(desc == null ? "" : desc);
                if (!TmUtil.isEmpty(descBuilder.toString()) && !TmUtil.isEmpty(detail)) {
                    descBuilder.append("\n");
                }

                descBuilder.append(detail == null ? "" : detail);
                String title = getString(R.string.tm_label_desc);
                String description = descBuilder.toString();
                TicketInfo entity = new TicketInfo(title, description, TicketSectionType.STARDARD);
                list.add(entity);
            }
        }
        if (!TmUtil.isEmpty(ticket.get6Line())) {
            String description = ticket.get6Line();
            TicketInfo entity = new TicketInfo("", description, TicketSectionType.SIX_LINE);
            list.add(entity);
        }

        String orderNumber;
        // The display number is used when it is present, and the raw order number is the fallback.
        if (TmUtil.isEmpty(ticket.getOrderDisplayNumber())) {
            orderNumber = ticket.getOrderNumber();
        } else {
            orderNumber = ticket.getOrderDisplayNumber();
        }

        if (!TmUtil.isEmpty(orderNumber)) {
            String title = getString(R.string.tm_label_order_number);
            TicketInfo entity = new TicketInfo(title, orderNumber, TicketSectionType.STARDARD);
            list.add(entity);
        }

        if (!TmUtil.isEmpty(ticket.getBarcodeId())) {
            String title = getString(R.string.tm_label_barcode_id);
            String description = ticket.getBarcodeId();
            // Barcodes of 17 or more characters lose their last character, so an 18-character
            // barcode shows 17 characters; shorter barcodes are shown whole.
            if (description.length() >= 17) {
                description = description.substring(0, description.length() - 1);
            }
            TicketInfo entity = new TicketInfo(title, description, TicketSectionType.STARDARD);
            list.add(entity);
        }

        if (ticket.isResale()) {
            String title = getString(R.string.tm_order_type_resale);
            String description = "";
            TicketInfo entity = new TicketInfo(description, title, TicketSectionType.STARDARD);
            list.add(entity);
        }

        if (!TmUtil.isEmpty(ticket.getPortal())) {
            String title = getString(R.string.tm_label_portal);
            String description = ticket.getPortal();
            TicketInfo entity = new TicketInfo(title, description, TicketSectionType.STARDARD);
            list.add(entity);
        }

        if (!TmUtil.isEmpty(ticket.getTicketTypeDescription())) {
            String title = getString(R.string.tm_label_ticket_type);
            String description = ticket.getTicketTypeDescription();
            TicketInfo entity = new TicketInfo(title, description, TicketSectionType.STARDARD);
            list.add(entity);
        }

        List<Fee> fees = ticket.getFees();
        double suppressedAmount = 0.0;
        boolean hasSuppressed = false;

        SpannableStringBuilder feeDescriptions = new SpannableStringBuilder();
        SpannableStringBuilder feeAmounts = new SpannableStringBuilder();
        String title = getString(R.string.tm_charges);
        if (fees != null) {
            // A fee with an empty description or an empty formatted amount is dropped from both
            // the shown lines and the suppressed total.
            for (Fee fee : fees) {
                String description = fee.getDescription();
                new Format(fee.getCurrency());
                String amount = Format.priceFormatterBackOfTickets.format(fee.getAmount());
                if (!TmUtil.isEmpty(description) && !TmUtil.isEmpty(amount)) {
                    // Each shown fee adds one newline-terminated line to both builders, so labels
                    // and amounts stay aligned row by row. A suppressed type adds its raw amount
                    // to the running total instead.
                    if (!suppresslist.contains(fee.getType())) {
                        feeDescriptions.append(description).append("\n");
                        feeAmounts.append(amount).append("\n");
                    } else {
                        suppressedAmount += fee.getAmount();
                        hasSuppressed = true;
                    }
                }
            }
        }

        // The charges section exists only if at least one fee was shown.
        if (!TmUtil.isEmpty(feeDescriptions.toString()) || !TmUtil.isEmpty(feeAmounts.toString())) {
            TicketInfo entity = new TicketInfo(title, feeDescriptions.toString(), feeAmounts.toString());
            list.add(entity);
        }

        // Suppressed fees become their own CHARGES section, labelled with the ticket-price string
        // and formatted by the general price formatter. Example: suppressed fees of 10.0 and 2.5
        // give one line showing 12.5.
        if (suppresslist.size() > 0) {
            if (hasSuppressed) {
                String info = getString(R.string.tm_label_ticket_price);
                String price = Format.priceFormatter.format(suppressedAmount);
                TicketInfo entity = new TicketInfo(title, info, price);
                list.add(entity);
            }
        }

        if (!TmUtil.isEmpty(ticket.getEventCode())) {
            String info = getString(R.string.tm_label_event_code);
            String code = ticket.getEventCode();
            TicketInfo entity = new TicketInfo(info, code, TicketSectionType.STARDARD);
            list.add(entity);
        }

        if (!TmUtil.isEmpty(ticket.getEventHost())) {
            String info = getString(R.string.tm_label_event_host);
            String host = ticket.getEventHost();
            TicketInfo entity = new TicketInfo(info, host, TicketSectionType.STARDARD);
            list.add(entity);
        }

        String info = getString(R.string.tm_label_ticket_terms_condition_title);
        String text = "";
        if (!TmUtil.isEmpty(text)) {
            TicketInfo entity = new TicketInfo(info, text, TicketSectionType.STARDARD);
            list.add(entity);
        }
        return list;
    }
	
}
