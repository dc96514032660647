/*
 * Gives a ListView InfoView panels that show a loading spinner or an empty-results message for the
 * body, the header and the footer. Body, header and empty-result panels go into a parent layout
 * held weakly through setParentLayout, which must be called first. The loading footer is added to
 * and removed from the list itself. Each panel is created lazily with the context from the
 * constructor.
 */
package com.dranotix.mobile.library.redesign.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dranotix.android.shared.views.InfoView;

import java.lang.ref.WeakReference;

public class TmListView extends ListView {

    /**
     * Null until setParentLayout is called, so any method that reaches getParentLayout before then
     * throws NullPointerException.
     */
    private WeakReference<ViewGroup> parentLayout = null;
    private InfoView bodyInfoView = null;
    private InfoView headerInfoView = null;
    private InfoView footerInfoView = null;

    private String EMPTY_BODY_RESULTS_MESSAGE = "No results found";
    private String EMPTY_HEADER_RESULTS_MESSAGE = "No results found";
    private String EMPTY_FOOTER_RESULTS_MESSAGE = "No results found";

    private Context mContext = null;

    public TmListView(Context context) {
        super(context);
        mContext = context;
    }

    public void setParentLayout(ViewGroup parentLayout) {
        this.parentLayout = new WeakReference<>(parentLayout);
    }

    private ViewGroup getParentLayout() {
        return parentLayout.get();
    }

    /**
     * Attaches the body panel if it is absent and clears its text, leaving only the spinner.
     */
    public void showBodyLoading() {
        addBodyInfo();
        getBodyInfoView().getMainTextView().setText("");
        getBodyInfoView().setProgressSpinner(true);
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
        getHeaderInfoView().setProgressSpinner(true);
    }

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
        // The footer is removed from the list rather than hidden, so it no longer takes a row. The
        // next showFooterLoading adds it back.
        removeFooterInfo();
        getFooterInfoView().setProgressSpinner(false);
    }

    public void showEmptyResultsBody(String message) {
        EMPTY_BODY_RESULTS_MESSAGE = message;
        // The parent check prevents adding a view that already has a parent, which would throw.
        if(getBodyInfoView().getParent()==null){
            getParentLayout().addView(getBodyInfoView());
        }
        getBodyInfoView().getMainTextView().setText(EMPTY_BODY_RESULTS_MESSAGE);
    }

    public void showEmptyResultsUnderHeader(String message) {
        // The body panel must already be a child before the list is moved behind it.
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
        // The field is non-null here because getHeaderInfoView ran two lines above.
        headerInfoView.getMainTextView().setText(EMPTY_HEADER_RESULTS_MESSAGE);
    }

    public void showEmptyResultsFooter(String message) {
        EMPTY_FOOTER_RESULTS_MESSAGE = message;
        // While the panel is a list footer its parent is non-null, so it stays in the list and
        // only its text changes.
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
    	// This uses the list's footer count, so any other footer present stops the panel from
    	// being added.
    	if(getFooterViewsCount() == 0){
            addFooterView(getFooterInfoView());
        }
    }
    
    private void removeFooterInfo() {
    	// When the footers present are not this panel, removeFooterView finds nothing to remove.
    	if(getFooterViewsCount() > 0){
    		removeFooterView(getFooterInfoView());
    	}
    }

    /**
     * Created on first call and reused, so show and hide act on the same panel.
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
}
