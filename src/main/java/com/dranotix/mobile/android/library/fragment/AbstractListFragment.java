/*
 * Base platform Fragment that lazily builds a list view, shows loading, empty and footer states,
 * and defines end-of-list paging through startHandler and completed. The list view built here gets
 * its own anonymous scroll listener rather than this fragment. The fragment's onScroll paging
 * therefore runs only where it is registered as a listener elsewhere. updateView resets the paging
 * state before calling updateListAdapter.
 */
package com.dranotix.mobile.android.library.fragment;

import android.app.Fragment;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.dranotix.mobile.library.redesign.view.TmListView;

public abstract class AbstractListFragment extends Fragment implements AbsListView.OnScrollListener {

    private TmListView listView;
    protected LinearLayout parentLayout;

    protected boolean completed = false;

    private int preLast;

    protected TmListView getListView() {
        if (listView == null) {
            listView = new TmListView(getActivity());
            listView.setParentLayout(parentLayout);

            // On every scroll this listener re-applies the current first position and its pixel
            // offset.
            listView.setOnScrollListener(new AbsListView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                        int totalItemCount) {
                    int index = listView.getFirstVisiblePosition();
                    View firstChild = listView.getChildAt(0);
                    // With no laid-out child, as in an empty list, the offset falls back to 0.
                    int top = (firstChild == null) ? 0 : firstChild.getTop();
                    listView.setSelectionFromTop(index, top);
                }
            });

        }
        return listView;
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
        // preLast is reset so the first end-of-list position after a reload can request a page
        // again.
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

    protected void hideNoEventsLayout() {
        // Unlike the expandable variant, this clears the list's body info.
        getListView().removeBodyInfo();
    }

    protected void showFooterProgress() {
        getListView().showFooterLoading();
    }

    protected void hideFooterProgress() {
        getListView().hideFooterLoading();
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        //Not needed for list view
    }


    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Same paging rule as the expandable base: request once per end position, only when not
        // completed and not on the first screen.
        int lastItem = firstVisibleItem + visibleItemCount;
        if (!completed) {
            if (lastItem == totalItemCount) {
                if (view.getFirstVisiblePosition() > 0) {
                    if (preLast != lastItem) {
                        // Example: positions 20 to 29 visible out of 30 gives lastItem 30, so
                        // startHandler runs and preLast becomes 30.
                        startHandler();
                        if (preLast != lastItem) {//to avoid multiple calls for last item
                            preLast = lastItem;
                        }
                    }
                }
            }
        }
    }
}
