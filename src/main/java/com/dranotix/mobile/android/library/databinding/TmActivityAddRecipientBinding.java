/*
 * Turns the add-recipient layout into an object whose final fields point at its views, so callers
 * reach them without their own lookups. Both inflate overloads end in bind. bind resolves the six
 * required children of the root by id, stops at the first one that is absent and throws naming it;
 * otherwise it builds one holder. The tool_bar child is stored as a nested TmAppToolbarBinding
 * rather than a raw view. Instances come only from inflate or bind, since the constructor is
 * private.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.android.shared.databinding.TmAppToolbarBinding;
import com.dranotix.mobile.android.library.R;

public final class TmActivityAddRecipientBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final Button buttonDone;

    public final EditText tmEdittextEmail;

    public final EditText tmEdittextFirstname;

    public final EditText tmEdittextLastname;

    public final LinearLayout tmRecipientLayout;

    public final TmAppToolbarBinding toolBar;

    private TmActivityAddRecipientBinding(RelativeLayout rootView, Button buttonDone,
            EditText tmEdittextEmail, EditText tmEdittextFirstname, EditText tmEdittextLastname,
            LinearLayout tmRecipientLayout, TmAppToolbarBinding toolBar) {
        this.rootView = rootView;
        this.buttonDone = buttonDone;
        this.tmEdittextEmail = tmEdittextEmail;
        this.tmEdittextFirstname = tmEdittextFirstname;
        this.tmEdittextLastname = tmEdittextLastname;
        this.tmRecipientLayout = tmRecipientLayout;
        this.toolBar = toolBar;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static TmActivityAddRecipientBinding inflate(LayoutInflater inflater) {
        // Passing a null parent leaves the new root detached, so the caller must attach getRoot()
        // itself.
        return inflate(inflater, null, false);
    }

    public static TmActivityAddRecipientBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // False is always given to the inflater, so it returns the layout's own root and not the
        // parent; attaching by hand next keeps bind working on that root. With attachToParent
        // true, a null parent fails at addView.
        View root = inflater.inflate(R.layout.tm_activity_add_recipient, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TmActivityAddRecipientBinding bind(View rootView) {
        // Any missing view breaks out with its id left in "id".
        int id;
        missingId: {
            // Checks run in this fixed order and the first null wins: with both the email and
            // last-name fields absent, the error names the email id because the last-name check is
            // never reached.
            id = R.id.button_done;
            Button buttonDone = ViewBindings.findChildViewById(rootView, id);
            if (buttonDone == null) {
                break missingId;
            }

            id = R.id.tm_edittext_email;
            EditText tmEdittextEmail = ViewBindings.findChildViewById(rootView, id);
            if (tmEdittextEmail == null) {
                break missingId;
            }

            id = R.id.tm_edittext_firstname;
            EditText tmEdittextFirstname = ViewBindings.findChildViewById(rootView, id);
            if (tmEdittextFirstname == null) {
                break missingId;
            }

            id = R.id.tm_edittext_lastname;
            EditText tmEdittextLastname = ViewBindings.findChildViewById(rootView, id);
            if (tmEdittextLastname == null) {
                break missingId;
            }

            id = R.id.tm_recipient_layout;
            LinearLayout tmRecipientLayout = ViewBindings.findChildViewById(rootView, id);
            if (tmRecipientLayout == null) {
                break missingId;
            }

            id = R.id.tool_bar;
            View toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }
            // Only the tool_bar view's presence is checked here; resolving its inner views is left
            // to TmAppToolbarBinding.bind.
            TmAppToolbarBinding binding_toolBar = TmAppToolbarBinding.bind(toolBar);

            return new TmActivityAddRecipientBinding((RelativeLayout) rootView, buttonDone,
                    tmEdittextEmail, tmEdittextFirstname, tmEdittextLastname, tmRecipientLayout,
                    binding_toolBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
