/*
 * Extends ExpandableListView with InfoView panels that show a loading spinner or an empty-results
 * message for the body, the header and the footer. Body, header and empty-result panels are added
 * to a separate parent layout, held weakly through setParentLayout. That call must come before any
 * method that reaches getParentLayout. The loading footer is instead attached to the list as a
 * footer view. Each InfoView is created lazily with the context from the constructor, and cleanup
 * empties the parent and drops the reference to it.
 */
package com.dranotix.mobile.library.redesign.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.dranotix.android.shared.views.InfoView;

import java.lang.ref.WeakReference;

public class TmExpandableListView extends ExpandableListView {

    /**
     * Held weakly so the list does not keep its container alive. It is null until setParentLayout
     * is called and again after cleanup, and get() returns null once the container is collected.
     */
    private WeakReference<ViewGroup> parentLayout = null;
    private InfoView bodyInfoView = null;
    private InfoView headerInfoView = null;
    private InfoView footerInfoView = null;

    /**
     * Each of these keeps the last message passed to the matching showEmptyResults method and is
     * read back only right after being set.
     */
    private String EMPTY_BODY_RESULTS_MESSAGE = "No results found";
    private String EMPTY_HEADER_RESULTS_MESSAGE = "No results found";
    private String EMPTY_FOOTER_RESULTS_MESSAGE = "No results found";

    private Context mContext = null;

    public TmExpandableListView(Context context) {
        super(context);
        mContext = context;
    }

    public void setParentLayout(ViewGroup parentLayout) {
        this.parentLayout = new WeakReference<ViewGroup>(parentLayout);
    }

    private ViewGroup getParentLayout() {
        return parentLayout.get();
    }

    /**
     * Attaches the body panel if it is absent and clears its text, so only the spinner shows.
     */
    public void showBodyLoading() {
        addBodyInfo();
        getBodyInfoView().getMainTextView().setText("");
        getBodyInfoView().setProgressSpinner(true);
    }

    /**
     * This reflects only the spinner flag, not whether the panel is attached to the parent.
     */
    public boolean isShowingBodyLoading() {
        return getBodyInfoView().isShowingProgressSpinner();
    }

    @Override
    public void addHeaderView(View v) {
        super.addHeaderView(v);
    }

    @Override
    public boolean removeHeaderView(View v) {
        return super.removeHeaderView(v);
    }

    public void showHeaderLoading() {
        // The header panel is not attached here, so the spinner is visible only if
        // showEmptyResultsHeader has already added it.
        getHeaderInfoView().setProgressSpinner(true);
    }

    /**
     * Stops the spinner but leaves the body panel in the parent; removeBodyInfo detaches it.
     */
    public void hideBodyLoading() {
        getBodyInfoView().setProgressSpinner(false);
    }

    public void hideHeaderLoading() {
        getHeaderInfoView().setProgressSpinner(false);
    }

    public void showFooterLoading() {
        addFooterInfo();
        getFooterInfoView().getMainTextView().setText("");
        getFooterInfoView().setProgressSpinner(true);
    }

    public void hideFooterLoading() {
        // The footer stays registered with the list and is only set to GONE. A later
        // showFooterLoading therefore makes it visible again without adding a second footer.
        getFooterInfoView().setProgressSpinner(false);
        removeFooterInfo();
    }

    public void showEmptyResultsBody(String message) {
        EMPTY_BODY_RESULTS_MESSAGE = message;
        // A view can have only one parent, so this check avoids the exception a second addView
        // would raise.
        if(getBodyInfoView().getParent()==null){
            getParentLayout().addView(getBodyInfoView());
        }
        getBodyInfoView().getMainTextView().setText(EMPTY_BODY_RESULTS_MESSAGE);
    }

    public void showEmptyResultsUnderHeader(String message) {
        // The body panel is added first, so it is already a child when the list is moved behind
        // it.
        showEmptyResultsBody(message);
        // Move this list to the end of the parent's children
        getParentLayout().removeView(this);
        getParentLayout().addView(this);
    }

    public void showEmptyResultsHeader(String message) {
        EMPTY_HEADER_RESULTS_MESSAGE = message;
        if(getHeaderInfoView().getParent()==null){
            getParentLayout().addView(getHeaderInfoView());
        }
        // The field is non-null here because getHeaderInfoView was called two lines above.
        headerInfoView.getMainTextView().setText(EMPTY_HEADER_RESULTS_MESSAGE);
    }

    public void showEmptyResultsFooter(String message) {
        EMPTY_FOOTER_RESULTS_MESSAGE = message;
        // If addFooterInfo has already attached this panel to the list, getParent is non-null. In
        // that case the panel is not moved to the parent layout and only its text changes.
        if(getFooterInfoView().getParent()==null){
            getParentLayout().addView(getFooterInfoView());
        }
        getFooterInfoView().getMainTextView().setText(EMPTY_FOOTER_RESULTS_MESSAGE);
    }

    public void removeBodyInfo() {
        if(getBodyInfoView().getParent()!=null)
            getParentLayout().removeView(getBodyInfoView());
    }

    public void addBodyInfo() {
        if(getBodyInfoView().getParent()==null)
            getParentLayout().addView(getBodyInfoView());
    }

    private void addFooterInfo() {
        // This checks the list's footer count rather than the panel itself, so any other footer
        // already present stops the panel from being added.
        if(getFooterViewsCount() == 0){
            addFooterView(getFooterInfoView());
        }
        getFooterInfoView().setVisibility(View.VISIBLE);
    }

    private void removeFooterInfo() {
        if(getFooterViewsCount() > 0){
            getFooterInfoView().setVisibility(View.GONE);
        }
    }

    /**
     * Created on first call and reused afterwards, so all body methods act on one panel.
     */
    public InfoView getBodyInfoView() {
        if (bodyInfoView == null) {
            bodyInfoView = new InfoView(mContext);
        }
        return bodyInfoView;
    }

    public InfoView getHeaderInfoView() {
        if (headerInfoView == null) {
            headerInfoView = new InfoView(mContext);

        }
        return headerInfoView;
    }

    public InfoView getFooterInfoView() {
        if (footerInfoView == null) {
            footerInfoView = new InfoView(mContext);

        }
        return footerInfoView;
    }

    /**
     * Removes every child of the parent, including this list if it is one, then clears the
     * reference. setParentLayout must be called again before any method that needs the parent.
     */
    public  void cleanup(){
      if(parentLayout!=null){
          if(parentLayout.get()!=null){
              parentLayout.get().removeAllViews();
          }
          parentLayout.clear();
          parentLayout = null;
      }
    }
}
