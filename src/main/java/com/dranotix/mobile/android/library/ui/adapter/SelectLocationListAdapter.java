/*
 * Shows a list of Address results as one-line labels in a ListView, inflating rows from the
 * recent-location layout and reusing recycled rows. Callers hand in the list through setList, and
 * until then the count is zero, so no row is requested. Each row shows the locality and admin
 * area, or the admin area and country when there is no locality.
 */
package com.dranotix.mobile.android.library.ui.adapter;

import android.content.Context;
import android.location.Address;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dranotix.mobile.android.library.R;

import java.util.List;

public class SelectLocationListAdapter extends BaseAdapter {

    private Context mContext;
	private LayoutInflater mLayoutInflater;
	private List<Address> list;
		
	public SelectLocationListAdapter(Context context) {
		super();
		mContext = context;		
		mLayoutInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		// A list that was never set yields zero rows, so getItem is never reached before setList.
		return list != null ? list.size() : 0;
	}

	@Override
	public Address getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the id, so ids do not stay tied to the same address when the
		// list changes.
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {		
		// A recycled row is reused as is, because updateView rewrites the label every time.
		if (convertView == null) {
			convertView = createView();			
		}
		
		updateView(convertView, getItem(position), position);
		return convertView;
	}
	
	private View createView() {
		// The row is inflated without a parent, so the root's layout_ parameters are not applied
		// against a container.
		return mLayoutInflater.inflate(R.layout.listitem_recentlocation, null);
	}
	
	private void updateView(View view, final Address address, int position) {		
		// A non-clickable row lets the ListView's own item click handling receive the tap.
		view.setClickable(false);
        // Example: locality "Paris" with admin area "Ile-de-France" gives "Paris, Ile-de-France";
        // with no locality, the admin area and country name are joined instead.
        if(address.getLocality() != null){
        	((TextView)view.findViewById(R.id.listview_label)).setText(address.getLocality() + ", " + address.getAdminArea());
        }else{
        	((TextView)view.findViewById(R.id.listview_label)).setText(address.getAdminArea() + ", " + address.getCountryName());
        }
	}
	
	public void setList(List<Address> list){
		// A null list is ignored and any earlier list stays in place; nothing here notifies
		// observers, so callers refresh the view themselves.
		if (list == null){
			return;
		}
		this.list = list;
	}
	
}
