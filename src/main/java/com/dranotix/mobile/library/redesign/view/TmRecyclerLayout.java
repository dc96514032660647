/*
 * Wraps a RecyclerView in a FrameLayout inflated from tm_recycler_view, adding a body InfoView for
 * loading and empty results and a footer InfoView taken from that layout. Every constructor runs
 * init, which inflates the layout into this view and caches the RecyclerView by id. The body panel
 * is made in code on first use and added as the last child, so FrameLayout draws it over the list.
 * Removing it restores the plain list, while the footer is only shown or hidden.
 */
package com.dranotix.mobile.library.redesign.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dranotix.android.shared.views.InfoView;
import com.dranotix.mobile.android.library.R;

public class TmRecyclerLayout extends FrameLayout {

    private RecyclerView recyclerView = null;
    private InfoView bodyInfoView = null;
    private InfoView footerInfoView = null;

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public TmRecyclerLayout(Context context) {
        super(context);
        init();
    }

    public TmRecyclerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TmRecyclerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Passing this as root attaches the inflated views as children, so the findViewById calls
        // that follow can locate them.
        inflate(getContext(), R.layout.tm_recycler_view, this);
        setRecyclerView(findViewById(R.id.recyclerView));
    }

    public void showBodyLoading() {
        addBodyInfoView();
        getBodyInfoView().getMainTextView().setText("");
        getBodyInfoView().setProgressSpinner(true);
    }

    /**
     * Same as the no-argument form, but shows the message beside the spinner.
     */
    public void showBodyLoading(String message) {
        addBodyInfoView();
        getBodyInfoView().getMainTextView().setText(message);
        getBodyInfoView().setProgressSpinner(true);
    }

    public boolean isShowingBodyLoading() {
        return getBodyInfoView().isShowingProgressSpinner();
    }

    public void hideBodyLoading() {
        // The panel is detached before its spinner is cleared, so the next show starts from a
        // stopped spinner.
        removeBodyInfoView();
        getBodyInfoView().setProgressSpinner(false);
    }

    public void showFooterLoading() {
        // The footer belongs to the inflated layout and is never added or removed, only toggled.
        // hideFooterLoading sets it to GONE but leaves its spinner flag as is.
        getFooterInfoView().setVisibility(VISIBLE);
        getFooterInfoView().getMainTextView().setText("");
        getFooterInfoView().setProgressSpinner(true);
    }

    public void hideFooterLoading() {
        getFooterInfoView().setVisibility(GONE);
    }

    public void showEmptyResultsBody(String message) {
        addBodyInfoView();
        // The spinner is switched off so that a panel reused after loading shows only the message.
        getBodyInfoView().setProgressSpinner(false);
        getBodyInfoView().getMainTextView().setText(message);
    }

    public void hideEmptyResultsBody() {
        removeBodyInfoView();
    }

    private void removeBodyInfoView() {
        if (getBodyInfoView().getParent() != null)
            removeView(getBodyInfoView());
    }

    private void addBodyInfoView() {
        // The parent check stops a second addView of the same panel.
        if (getBodyInfoView().getParent() == null)
            addView(getBodyInfoView());
    }

    public RecyclerView getRecyclerView() {
        if (recyclerView == null) {
            // The field is normally set in init; this lookup covers the case where setRecyclerView
            // was given null.
            recyclerView = findViewById(R.id.recyclerView);
        }
        return recyclerView;
    }


    public InfoView getBodyInfoView() {
        if (bodyInfoView == null) {
            bodyInfoView = new InfoView(getContext());
        }
        return bodyInfoView;
    }

    public InfoView getFooterInfoView() {
        if (footerInfoView == null) {
            // Unlike the body panel, this one is looked up from the inflated layout rather than
            // created.
            footerInfoView = findViewById(R.id.footerView);
        }
        return footerInfoView;
    }
}
