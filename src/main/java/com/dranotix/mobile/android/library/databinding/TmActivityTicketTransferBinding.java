/*
 * Binds the ticket transfer layout: inflate creates the root, and bind gathers ten of its
 * descendant views plus a nested TmAppToolbarBinding into final fields. bind checks each required
 * id in a fixed order, quits at the first one that is absent and throws naming it. Only a full set
 * reaches the private constructor. Callers then use the fields, such as the recipient autocomplete
 * field and the note field, directly instead of searching the hierarchy themselves.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.android.shared.databinding.TmAppToolbarBinding;
import com.dranotix.mobile.android.library.R;

public final class TmActivityTicketTransferBinding implements ViewBinding {
    /**
     * Stored privately and returned by getRoot. bind casts the incoming view to RelativeLayout, so
     * any other root type fails with ClassCastException.
     */
    private final RelativeLayout rootView;

    public final Button buttonAddRecipient;

    /**
     * Unlike the root, this is found by id among the root's descendants, so it is a separate view
     * from rootView.
     */
    public final LinearLayout mainLayout;

    public final Button ticketTransferButton;

    public final TextView ticketTransferTerms;

    /**
     * Typed as AutoCompleteTextView, so callers can attach a suggestions adapter to it directly.
     * bind assigns it without a cast because findChildViewById is generic.
     */
    public final AutoCompleteTextView tmAutocompletetextviewRecipient;

    public final ImageButton tmContactlistButton;

    public final EditText tmEditTextNote;

    public final LinearLayout tmNameEmailLayout;

    public final LinearLayout tmNoContactLayout;

    public final TextView tmTextViewDetail;

    /**
     * A nested binding for the tool_bar subtree rather than a view.
     */
    public final TmAppToolbarBinding toolBar;

    private TmActivityTicketTransferBinding(RelativeLayout rootView, Button buttonAddRecipient,
            LinearLayout mainLayout, Button ticketTransferButton, TextView ticketTransferTerms,
            AutoCompleteTextView tmAutocompletetextviewRecipient, ImageButton tmContactlistButton,
            EditText tmEditTextNote, LinearLayout tmNameEmailLayout, LinearLayout tmNoContactLayout,
            TextView tmTextViewDetail, TmAppToolbarBinding toolBar) {
        this.rootView = rootView;
        this.buttonAddRecipient = buttonAddRecipient;
        this.mainLayout = mainLayout;
        this.ticketTransferButton = ticketTransferButton;
        this.ticketTransferTerms = ticketTransferTerms;
        this.tmAutocompletetextviewRecipient = tmAutocompletetextviewRecipient;
        this.tmContactlistButton = tmContactlistButton;
        this.tmEditTextNote = tmEditTextNote;
        this.tmNameEmailLayout = tmNameEmailLayout;
        this.tmNoContactLayout = tmNoContactLayout;
        this.tmTextViewDetail = tmTextViewDetail;
        this.toolBar = toolBar;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static TmActivityTicketTransferBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root is returned unattached and the caller must attach getRoot()
        // itself.
        return inflate(inflater, null, false);
    }

    public static TmActivityTicketTransferBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Attachment is never left to the inflater, so it hands back the layout root instead of
        // parent. addView then attaches on request and fails when parent is null.
        View root = inflater.inflate(R.layout.tm_activity_ticket_transfer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TmActivityTicketTransferBinding bind(View rootView) {
        // Any missing view breaks out with its id left in "id".
        int id;
        missingId: {
            // The order of these checks decides the report: with both main_layout and
            // tm_text_view_detail missing, id still holds main_layout when the break fires, so
            // that is the one named.
            id = R.id.button_add_recipient;
            Button buttonAddRecipient = ViewBindings.findChildViewById(rootView, id);
            if (buttonAddRecipient == null) {
                break missingId;
            }

            id = R.id.main_layout;
            LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
            if (mainLayout == null) {
                break missingId;
            }

            id = R.id.ticket_transfer_button;
            Button ticketTransferButton = ViewBindings.findChildViewById(rootView, id);
            if (ticketTransferButton == null) {
                break missingId;
            }

            id = R.id.ticket_transfer_terms;
            TextView ticketTransferTerms = ViewBindings.findChildViewById(rootView, id);
            if (ticketTransferTerms == null) {
                break missingId;
            }

            id = R.id.tm_autocompletetextview_recipient;
            AutoCompleteTextView tmAutocompletetextviewRecipient = ViewBindings.findChildViewById(rootView, id);
            if (tmAutocompletetextviewRecipient == null) {
                break missingId;
            }

            id = R.id.tm_contactlist_button;
            ImageButton tmContactlistButton = ViewBindings.findChildViewById(rootView, id);
            if (tmContactlistButton == null) {
                break missingId;
            }

            id = R.id.tm_edit_text_note;
            EditText tmEditTextNote = ViewBindings.findChildViewById(rootView, id);
            if (tmEditTextNote == null) {
                break missingId;
            }

            id = R.id.tm_name_email_layout;
            LinearLayout tmNameEmailLayout = ViewBindings.findChildViewById(rootView, id);
            if (tmNameEmailLayout == null) {
                break missingId;
            }

            id = R.id.tm_no_contact_layout;
            LinearLayout tmNoContactLayout = ViewBindings.findChildViewById(rootView, id);
            if (tmNoContactLayout == null) {
                break missingId;
            }

            id = R.id.tm_text_view_detail;
            TextView tmTextViewDetail = ViewBindings.findChildViewById(rootView, id);
            if (tmTextViewDetail == null) {
                break missingId;
            }

            id = R.id.tool_bar;
            View toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }
            // Only the tool_bar view's existence is verified here; TmAppToolbarBinding.bind
            // handles the views inside it, and its return is not null-checked.
            TmAppToolbarBinding binding_toolBar = TmAppToolbarBinding.bind(toolBar);

            return new TmActivityTicketTransferBinding((RelativeLayout) rootView, buttonAddRecipient,
                    mainLayout, ticketTransferButton, ticketTransferTerms, tmAutocompletetextviewRecipient,
                    tmContactlistButton, tmEditTextNote, tmNameEmailLayout, tmNoContactLayout,
                    tmTextViewDetail, binding_toolBar);
        }
        // Reachable only through a break, so id names the first missing view; getResourceName
        // gives its package:type/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
