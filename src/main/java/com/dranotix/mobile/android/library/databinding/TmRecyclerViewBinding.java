/*
 * Binds a layout holding a RecyclerView and an InfoView: inflate builds the root, and bind fills
 * final fields, throwing with the id of whichever required child is absent.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.android.shared.views.InfoView;
import com.dranotix.mobile.android.library.R;

public final class TmRecyclerViewBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final InfoView footerView;

    /**
     * The same object as rootView, exposed under its layout name.
     */
    public final RelativeLayout mainLayout;

    public final RecyclerView recyclerView;

    private TmRecyclerViewBinding(RelativeLayout rootView, InfoView footerView,
            RelativeLayout mainLayout, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.footerView = footerView;
        this.mainLayout = mainLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static TmRecyclerViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TmRecyclerViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches, so this returns the layout root; a true attachToParent
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.tm_recycler_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TmRecyclerViewBinding bind(View rootView) {
        // Any missing view breaks out with its id left in "id".
        int id;
        missingId: {
            // footerView is checked before recyclerView, so when both are absent the error names
            // footerView.
            id = R.id.footerView;
            InfoView footerView = ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }

            // The root is taken directly, not looked up: findChildViewById searches only below
            // rootView, so it would never find the root's own id. The cast throws
            // ClassCastException if the root is not a RelativeLayout.
            RelativeLayout mainLayout = (RelativeLayout) rootView;

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            return new TmRecyclerViewBinding((RelativeLayout) rootView, footerView, mainLayout,
                    recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
