/*
 * Base fragment that owns a lazily built expandable list and routes the list's scroll, group and
 * child callbacks back to itself. It drives infinite paging from those scroll callbacks.
 * Subclasses set parentLayout and call addListViewToLayout, implement updateListAdapter to load
 * data and startHandler to fetch the next page, and set completed once nothing more remains.
 * updateView resets the paging state and shows the body spinner before reloading.
 */
package com.dranotix.mobile.android.library.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.dranotix.mobile.library.redesign.view.TmExpandableListView;

public abstract class AbstractExpandableListFragment extends Fragment implements ExpandableListView.OnChildClickListener,
        AbsListView.OnScrollListener, ExpandableListView.OnGroupClickListener{

    private TmExpandableListView expListView;
    protected LinearLayout parentLayout;

    /**
     * When true, reaching the end no longer requests pages; updateView sets it back to false.
     */
    protected boolean completed = false;

    /**
     * Item count at which the last page request fired, so one end position triggers only one
     * request.
     */
    private int preLast;

    /**
     * parentLayout must be set before the first call, because the list receives it only at
     * creation.
     */
    protected TmExpandableListView getListView() {
        if (expListView == null) {
            expListView = new TmExpandableListView(getActivity());
            expListView.setParentLayout(parentLayout);

            expListView.setOnScrollListener(this);
            expListView.setOnGroupClickListener(this);
            expListView.setOnChildClickListener(this);
            // The null divider and zero height remove the separators between rows.
            expListView.setDivider(null);
            expListView.setDividerHeight(0);
        }
        return expListView;
    }


    protected void addListViewToLayout() {
        parentLayout.addView(getListView());
    }

    // Common Calls
    protected abstract void startHandler();

    protected abstract void updateListAdapter();

    protected void updateView() {
        hideNoEventsLayout();
        hideFooterProgress();
        showBodyLoading();
        completed = false;
        preLast = 0;
        updateListAdapter();
    }

    protected void showBodyLoading() {
        getListView().showBodyLoading();
    }

    protected void hideBodyLoading() {
        getListView().hideBodyLoading();
    }

    protected void showBodyNoResults(String customText) {
        getListView().showEmptyResultsBody(customText);
    }
    /**
     * Empty here, so updateView hides nothing unless a subclass overrides this.
     */
    protected void hideNoEventsLayout(){ }

    protected void showFooterProgress() {
        getListView().showFooterLoading();
    }

    protected void hideFooterProgress() {
        getListView().hideFooterLoading();
    }

    protected void showHeaderProgress() {
        getListView().showHeaderLoading();
    }

    protected void hideHeaderProgress() {
        getListView().hideHeaderLoading();
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        //Not needed for expandable list view
    }

    // Group clicks are consumed so groups never collapse or expand on tap
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }

    @Override
    public abstract boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition,
                                         long id);

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Count of items up to the last visible one; it equals totalItemCount once the end is on
        // screen.
        int lastItem = firstVisibleItem + visibleItemCount;
        if (!completed) {
            if (lastItem == totalItemCount) {
                // Requiring a first visible position above 0 keeps a list that fits on one screen
                // from paging at once.
                if (view.getFirstVisiblePosition() > 0) {
                    // Example: with positions 10 to 14 visible out of 15, lastItem is 15 and
                    // startHandler runs. Later scroll events at 15 are skipped until a new page
                    // raises the total.
                    if (preLast != lastItem) {
                        startHandler();
                        if (preLast != lastItem) {//to avoid multiple calls for last item
                            preLast = lastItem;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // getListView builds a list here if none existed yet.
        getListView().cleanup();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (expListView != null) {
            ViewGroup parent = (ViewGroup)expListView.getParent();
            if (parent != null) {
                // This clears every child of the list's parent, not just the list. The retained
                // list then has no parent and can be added to a new layout later.
                parent.removeAllViews();
            }
        }
    }


}
