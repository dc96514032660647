/*
 * Backs a ListView of recent locations, each row showing the location's description in one label.
 * getView reuses the recycled row when one is given and otherwise inflates a new one, then
 * updateView fills it. setList stores the given list reference as the data and ignores null,
 * keeping any earlier list; it does not call notifyDataSetChanged.
 */
package com.dranotix.mobile.android.library.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dranotix.android.shared.models.LocationMarketModel;
import com.dranotix.mobile.android.library.R;

import java.util.List;

public class RecentLocationListAdapter extends BaseAdapter {
  private Context mContext;
  private LayoutInflater mLayoutInflater;
  private  List<LocationMarketModel> list;

  public RecentLocationListAdapter(Context context) {
    mContext = context;
    mLayoutInflater = LayoutInflater.from(mContext);
  }

  @Override
  public int getCount() {
    // Until setList first receives a list the adapter reports zero rows, so getItem is never
    // reached without a list.
    return list != null ? list.size() : 0;
  }

  @Override
  public  LocationMarketModel getItem(int position) {
    return list.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View container;
    if (convertView == null) {
      container = createView();
    } else {
      container = convertView;
    }

    updateView(container, getItem(position), position);

    return container;
  }

  public void updateView(View view, LocationMarketModel locationMarketModel,
                         int position) {
    view.setClickable(false);

    String locationName = locationMarketModel.getDescription();

    TextView labelView = view.findViewById(R.id.listview_label);
    labelView.setText(locationName);
  }

  public View createView() {
    return mLayoutInflater.inflate(R.layout.listitem_recentlocation,
      null);
  }

  public void setList(List<LocationMarketModel> newList) {
    if (newList == null) {
      return;
    }

    list = newList;
  }
}
