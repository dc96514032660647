/*
 * Static factories that build list section header views, either inflated from a layout or created
 * in code, with optional label text.
 */
package com.dranotix.mobile.android.library.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dranotix.mobile.android.library.R;

public class SectionHeaderView {

	public static View createFeaturedSectionHeader(final Context context, String text) {
		// Inflating with a null parent means the root's layout params are ignored until the list
		// adds the view.
		TextView sectionHeaderView = (TextView) LayoutInflater.from(context).inflate(R.layout.sectionheader, null);
		sectionHeaderView.setText(text);
		return sectionHeaderView;
	}

	/**
	 * No text is set here, so the caller supplies the label.
	 */
	public static View createSetListSectionHeader(Context context) {
		TextView sectionHeaderView = new TextView(context);
		sectionHeaderView.setBackgroundColor(Color.BLACK);
		sectionHeaderView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		return sectionHeaderView;
	}
	
	public static View createFavoriteListSectionHeader(Context context, String text){
		TextView sectionHeaderView = (TextView) LayoutInflater.from(context).inflate(R.layout.favorites_sectionheader, null); 
		// toUpperCase uses the default locale, and text must be non-null.
		sectionHeaderView.setText(text.toUpperCase());
		return sectionHeaderView;
	}
}
