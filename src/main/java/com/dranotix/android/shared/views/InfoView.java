/*
 * LinearLayout inflated from tm_view_info that holds a loading area (progress bar, a title and a
 * line above the bar) and main and sub message texts. Each child is found on its first getter call
 * and then cached. The constructor that takes only a Context also sets match-parent AbsListView
 * layout params, the type used by a list's child views.
 */
package com.dranotix.android.shared.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dranotix.android.shared.R;

public class InfoView extends LinearLayout {

    private ProgressBar progressBar;
    private LinearLayout rootView;
    private TextView textViewAboveProgressbar;
    private TextView textViewloadingTitle;
    private TextView mainTextView;
    private TextView subTextView;

    public InfoView(Context context, AttributeSet attr) {
        super(context, attr);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.tm_view_info, this);
    }

    public InfoView(Context context) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.tm_view_info, this);
        setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
    }

    /**
     * GONE removes the bar's space from the layout, not just its drawing.
     */
    public void setProgressSpinner(boolean shouldShow) {
        if (this.progressBar == null) {
            this.progressBar = findViewById(R.id.progressbar);
        }
        if (shouldShow) {
            this.progressBar.setVisibility(View.VISIBLE);
        } else {
            this.progressBar.setVisibility(View.GONE);
        }

    }
    
    /**
     * Returns false until setProgressSpinner has run once, even if the inflated layout shows the
     * bar, because only that method fills the field.
     */
    public boolean isShowingProgressSpinner(){
    	if (this.progressBar == null){
    		return false;
    	}
    	return this.progressBar.getVisibility() == View.VISIBLE;
    }

    public TextView getMainTextView() {
        if (this.mainTextView == null) {
            this.mainTextView = findViewById(R.id.info_view_main_textview);
        }
        return this.mainTextView;
    }

    public TextView getSubTextView() {
        if (this.subTextView == null) {
            this.subTextView = findViewById(R.id.info_view_sub_textview);
        }
        return this.subTextView;
    }

    public TextView getLoadingInfoTextView() {
        if (this.textViewAboveProgressbar == null) {
            this.textViewAboveProgressbar = findViewById(R.id.textview_informing_loading);
        }
        return this.textViewAboveProgressbar;
    }

    public TextView getloadingTitleTextView() {
        if (this.textViewloadingTitle == null) {
            this.textViewloadingTitle = findViewById(R.id.textview_loading_title);
        }
        return this.textViewloadingTitle;
    }

    /**
     * Overrides View.getRootView, which normally returns the top of the window's hierarchy, so
     * callers get the inflated info_view_root layout instead.
     */
    @Override
    public LinearLayout getRootView() {
        if (this.rootView == null) {
            this.rootView = findViewById(R.id.info_view_root);
        }
        return this.rootView;
    }
}
