/*
 * Wraps the resale posting payment layout in an object whose final fields expose twelve of its
 * views, plus the toolbar as a nested TmAppToolbarBinding. Either inflate overload produces the
 * root and hands it to bind, which looks up each required child of the root by id in a fixed
 * order. The first lookup that comes back null ends the search and raises an exception naming that
 * id. When all succeed, the private constructor stores them once. All thirteen lookups, tool_bar
 * included, must succeed, since none is optional.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.android.shared.databinding.TmAppToolbarBinding;
import com.dranotix.mobile.android.library.R;

public final class TmActivityResalePostingAddPaymentBinding implements ViewBinding {
    /**
     * The view given to bind, cast to RelativeLayout and returned by getRoot. A root of another
     * type fails that cast with ClassCastException before any object is built.
     */
    private final RelativeLayout rootView;

    public final EditText accountNumber;

    public final RadioGroup accountType;

    /**
     * Looked up from the root separately from accountType, so the binding itself does not require
     * the two radio buttons to sit inside that group.
     */
    public final RadioButton accountTypeChecking;

    public final RadioButton accountTypeSaving;

    public final LinearLayout directDepositBlock;

    public final TextView directDepositMessage;

    public final ScrollView directDepositScrollview;

    public final TextView errorMessage;

    public final EditText firstName;

    public final EditText lastName;

    public final EditText routingNumber;

    public final Button saveDebitCardButton;

    public final TmAppToolbarBinding toolBar;

    private TmActivityResalePostingAddPaymentBinding(RelativeLayout rootView, EditText accountNumber,
            RadioGroup accountType, RadioButton accountTypeChecking, RadioButton accountTypeSaving,
            LinearLayout directDepositBlock, TextView directDepositMessage,
            ScrollView directDepositScrollview, TextView errorMessage, EditText firstName,
            EditText lastName, EditText routingNumber, Button saveDebitCardButton,
            TmAppToolbarBinding toolBar) {
        this.rootView = rootView;
        this.accountNumber = accountNumber;
        this.accountType = accountType;
        this.accountTypeChecking = accountTypeChecking;
        this.accountTypeSaving = accountTypeSaving;
        this.directDepositBlock = directDepositBlock;
        this.directDepositMessage = directDepositMessage;
        this.directDepositScrollview = directDepositScrollview;
        this.errorMessage = errorMessage;
        this.firstName = firstName;
        this.lastName = lastName;
        this.routingNumber = routingNumber;
        this.saveDebitCardButton = saveDebitCardButton;
        this.toolBar = toolBar;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static TmActivityResalePostingAddPaymentBinding inflate(LayoutInflater inflater) {
        // A null parent leaves the root detached; the caller attaches getRoot() itself, for
        // example as activity content.
        return inflate(inflater, null, false);
    }

    public static TmActivityResalePostingAddPaymentBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the layout root rather than
        // parent. The manual addView then attaches only when asked, and a null parent with
        // attachToParent true fails there.
        View root = inflater.inflate(R.layout.tm_activity_resale_posting_add_payment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TmActivityResalePostingAddPaymentBinding bind(View rootView) {
        // Any missing view breaks out with its id left in "id".
        int id;
        missingId: {
            // Twelve plain lookups come before tool_bar, each writing its id into id first. If
            // account_type_saving and routing_number were both missing, the message would name
            // account_type_saving, the earlier of the two in this order.
            id = R.id.account_number;
            EditText accountNumber = ViewBindings.findChildViewById(rootView, id);
            if (accountNumber == null) {
                break missingId;
            }

            id = R.id.account_type;
            RadioGroup accountType = ViewBindings.findChildViewById(rootView, id);
            if (accountType == null) {
                break missingId;
            }

            id = R.id.account_type_checking;
            RadioButton accountTypeChecking = ViewBindings.findChildViewById(rootView, id);
            if (accountTypeChecking == null) {
                break missingId;
            }

            id = R.id.account_type_saving;
            RadioButton accountTypeSaving = ViewBindings.findChildViewById(rootView, id);
            if (accountTypeSaving == null) {
                break missingId;
            }

            id = R.id.direct_deposit_block;
            LinearLayout directDepositBlock = ViewBindings.findChildViewById(rootView, id);
            if (directDepositBlock == null) {
                break missingId;
            }

            id = R.id.direct_deposit_message;
            TextView directDepositMessage = ViewBindings.findChildViewById(rootView, id);
            if (directDepositMessage == null) {
                break missingId;
            }

            id = R.id.direct_deposit_scrollview;
            ScrollView directDepositScrollview = ViewBindings.findChildViewById(rootView, id);
            if (directDepositScrollview == null) {
                break missingId;
            }

            id = R.id.error_message;
            TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
            if (errorMessage == null) {
                break missingId;
            }

            id = R.id.first_name;
            EditText firstName = ViewBindings.findChildViewById(rootView, id);
            if (firstName == null) {
                break missingId;
            }

            id = R.id.last_name;
            EditText lastName = ViewBindings.findChildViewById(rootView, id);
            if (lastName == null) {
                break missingId;
            }

            id = R.id.routing_number;
            EditText routingNumber = ViewBindings.findChildViewById(rootView, id);
            if (routingNumber == null) {
                break missingId;
            }

            id = R.id.save_debit_card_button;
            Button saveDebitCardButton = ViewBindings.findChildViewById(rootView, id);
            if (saveDebitCardButton == null) {
                break missingId;
            }

            id = R.id.tool_bar;
            View toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }
            // tool_bar is fetched as a plain View and handed to TmAppToolbarBinding.bind, which
            // resolves the toolbar's own children; its result is not null-checked here.
            TmAppToolbarBinding binding_toolBar = TmAppToolbarBinding.bind(toolBar);

            // Reached only after every view lookup succeeded, so each view field of the new object
            // is non-null.
            return new TmActivityResalePostingAddPaymentBinding((RelativeLayout) rootView,
                    accountNumber, accountType, accountTypeChecking, accountTypeSaving,
                    directDepositBlock, directDepositMessage, directDepositScrollview, errorMessage,
                    firstName, lastName, routingNumber, saveDebitCardButton, binding_toolBar);
        }
        // Control arrives here only by a break, so id holds the failed lookup; getResourceName
        // turns the integer into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
