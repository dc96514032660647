/*
 * Wraps the user-restriction layout, whose root is a LinearLayout, in an object that exposes six
 * descendant views as final fields. inflate creates the root and passes it to bind, which checks
 * each id in order and throws naming the first absent one. This layout has no nested binding, so
 * every field is a plain view.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.mobile.android.library.R;

public final class TmActivityUserRestrictionBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final LinearLayout container;

    public final FrameLayout fragmentContainer;

    public final TextView header;

    public final Button mainButton;

    public final TextView message;

    /**
     * Typed as TextView, not Button, so only TextView methods are available through it, though it
     * can still take a click listener.
     */
    public final TextView secondaryButton;

    private TmActivityUserRestrictionBinding(LinearLayout rootView, LinearLayout container,
            FrameLayout fragmentContainer, TextView header, Button mainButton, TextView message,
            TextView secondaryButton) {
        this.rootView = rootView;
        this.container = container;
        this.fragmentContainer = fragmentContainer;
        this.header = header;
        this.mainButton = mainButton;
        this.message = message;
        this.secondaryButton = secondaryButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static TmActivityUserRestrictionBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root stays detached until the caller attaches getRoot().
        return inflate(inflater, null, false);
    }

    public static TmActivityUserRestrictionBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches, so it returns the layout root; addView attaches it only on
        // request and then needs a non-null parent.
        View root = inflater.inflate(R.layout.tm_activity_user_restriction, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TmActivityUserRestrictionBinding bind(View rootView) {
        // Any missing view breaks out with its id left in "id".
        int id;
        missingId: {
            // Lookups follow this order and the first null stops them: if both header and message
            // are missing, the error names header.
            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.fragment_container;
            FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.header;
            TextView header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.main_button;
            Button mainButton = ViewBindings.findChildViewById(rootView, id);
            if (mainButton == null) {
                break missingId;
            }

            id = R.id.message;
            TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            id = R.id.secondary_button;
            TextView secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            // The root is cast to LinearLayout here, after all six lookups succeed, so a root of
            // another type fails with ClassCastException only at this point.
            return new TmActivityUserRestrictionBinding((LinearLayout) rootView, container,
                    fragmentContainer, header, mainButton, message, secondaryButton);
        }
        // Only a break reaches here, leaving id on the failed lookup for getResourceName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
