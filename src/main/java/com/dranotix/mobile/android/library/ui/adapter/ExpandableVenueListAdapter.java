/*
 * Backs a read-only expandable list of venues grouped by section. setData groups items into
 * listDataHeader (section order) and listDataChild (items per section), and the group and child
 * getters index into these. Each child row shows the venue's name and formatted address in a
 * reused view whose ViewHolder sits in its tag.
 */
package com.dranotix.mobile.android.library.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.obrenor.app.Utils;
import com.obrenor.app.model.Venue;
import com.obrenor.app.model.ui.AdapterItemVenue;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.ui.views.SectionHeaderView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExpandableVenueListAdapter extends BaseExpandableListAdapter {

	private Context context;

	private List<String> listDataHeader;

	private HashMap<String, List<AdapterItemVenue>> listDataChild;

	private LayoutInflater layoutInflater;

	public ExpandableVenueListAdapter(Context context) {
		this.context = context;
		
		listDataHeader = new ArrayList<String>();
		listDataChild = new HashMap<String, List<AdapterItemVenue>>();
		layoutInflater = LayoutInflater.from(context);
	}
	
	/**
	 * Empties both collections without notifying, so the list keeps showing old rows until setData
	 * or another notify.
	 */
	public void clear() {
		listDataHeader = new ArrayList<String>();
		listDataChild = new HashMap<String, List<AdapterItemVenue>>();
	}
	
	/**
	 * Appends to the held data, keeping sections in first-seen order. Example: items in sections
	 * X, Y, X give groups [X, Y] with 2 and 1 rows. An item with a null venue still creates its
	 * section but adds no row.
	 */
	public void setData(List<AdapterItemVenue> data) {
		List<AdapterItemVenue> list = null;
		for (int i = 0; i < data.size(); i++) {
			String currentHeader = data.get(i).getSection();
			list = listDataChild.get(currentHeader);
			if (list == null) {
				listDataHeader.add(currentHeader);
				
				list = new ArrayList<AdapterItemVenue>();
				listDataChild.put(currentHeader, list);
			}
			if (data.get(i).getVenue() != null) {
				list.add(data.get(i));
			}
		}
	
		notifyDataSetChanged();
	}
	
	/*
	 * ------- Implementation of BaseExpandableListAdapter ------
	 */
	@Override
	public AdapterItemVenue getChild(int groupPosition, int childPosititon) {
		// A position out of range in either list throws IndexOutOfBoundsException.
		return listDataChild.get(listDataHeader.get(groupPosition)).get(
				childPosititon);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Position-based ids that shift as the data changes; hasStableIds returns false to match.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		View view;
		
		// A recycled view already carries its ViewHolder, so only new rows are inflated.
		if (convertView == null) {
			view = createView();
		} else {
			view = convertView;
		}

		if (view != null) {
			updateView(view, getChild(groupPosition, childPosition));
		}
		
		return view;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return listDataChild.get(listDataHeader.get(groupPosition)).size();
	}

	@Override
	public String getGroup(int groupPosition) {
		return listDataHeader.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return listDataHeader.size();
	}
	
	/**
	 * Adds up the child counts of all groups, e.g. 2 + 1 = 3.
	 */
	public int getTotalChildCount() {
		int total = 0;
		for(int i=0;i<getGroupCount();i++){
			total += getChildrenCount(i);
		}
		return total;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		String headerTitle = getGroup(groupPosition);

		// A new header view is built on every call; convertView is not reused.
		return SectionHeaderView
				.createFeaturedSectionHeader(context, headerTitle);
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	public void updateView(View view, AdapterItemVenue item) {
		if (view != null && item != null) {
			// Child rows never show the inline header, since sections are drawn by getGroupView.
			setViewToSectionElement(view, (ViewHolder) view.getTag(), item.getVenue(), false, null);
		}
	}

	public void setViewToSectionElement(View view, ViewHolder viewHolder, Venue data,
											boolean withHeader, String headerTitle) {

		Utils.getEventDateDisplayFormatter();

		if (withHeader) {
			viewHolder.headerView.setVisibility(View.VISIBLE);
			viewHolder.headerView.setText(headerTitle);
			viewHolder.headerView.setEnabled(false);
			viewHolder.headerView.setFocusable(false);
			viewHolder.headerView.setFocusableInTouchMode(false);
		} else {
			viewHolder.headerView.setVisibility(View.GONE);
		}
		viewHolder.venueDesc.setVisibility(View.VISIBLE);
		viewHolder.venueName.setVisibility(View.VISIBLE);
		viewHolder.venueName.setText(data.getVenueName());
		
		viewHolder.venueDesc.setText(data.getFormattedAddress());

		viewHolder.headerView.setVisibility(View.GONE);
	}

	public View createView() {
		View convertView = layoutInflater.inflate(R.layout.listview_venue, null);
		ViewHolder holder = new ViewHolder();
		
		holder.venueName = convertView.findViewById(R.id.listview_venuename);
		holder.venueDesc = convertView.findViewById(R.id.listview_venuedesc);
		holder.headerView = convertView.findViewById(R.id.listview_header_title);
		// The holder in the tag lets updateView rebind a recycled row without calling findViewById
		// again.
		convertView.setTag(holder);


		return convertView;
	}
	public static class ViewHolder{
		TextView venueName;
		TextView venueDesc;
		TextView headerView;
	}
}
