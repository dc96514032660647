/*
 * Shows each text item of a list as one row of listitem_text, taking the text for each position
 * from the base adapter's getItem.
 */
package com.dranotix.mobile.android.library.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranotix.android.shared.adapter.TmAbstractListAdapter;
import com.dranotix.mobile.android.library.R;

import java.util.List;

public class InfoListAdapter<T extends CharSequence> extends TmAbstractListAdapter<T> {

	private LayoutInflater mLayoutInflater;
	
	private String version = "";
	
	public InfoListAdapter(Context context, List<T> list) {
		super(context, list);
		mLayoutInflater = LayoutInflater.from(context);
	}	
	 
	@Override
	public View getView(final int pos, View convertView, ViewGroup parent) {
		TextView textView;
		View rowView;
		
		if (convertView == null) {
			rowView = mLayoutInflater.inflate(R.layout.listitem_text, parent, false);
			textView = rowView.findViewById(R.id.text);
			// The TextView itself is stored as the tag, so a recycled row reaches it without a new
			// lookup.
			rowView.setTag(textView);
		} else {
			rowView = convertView;
			textView = (TextView) convertView.getTag();
		}
		
		textView.setText(getItem(pos));
		
		return rowView;
	}
}
