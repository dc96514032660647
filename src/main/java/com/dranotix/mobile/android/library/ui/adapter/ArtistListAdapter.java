/*
 * Lists artists by name, one label per row, from a list supplied through setList. getView reuses a
 * given row view or inflates a new one, then binds the artist's name through the holder stored in
 * the view's tag.
 */
package com.dranotix.mobile.android.library.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obrenor.app.model.Artist;
import com.dranotix.mobile.android.library.R;

import java.util.List;

public class ArtistListAdapter extends BaseAdapter {

    private LayoutInflater mLayoutInflater;
    private List<Artist> list;

    public ArtistListAdapter(Context context) {
        super();

        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getItem is not asked for rows before setList supplies
        // one.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int location) {
        return this.list.get(location);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = createView();
        }

        // perform binding
        Object item = getItem(position);
        updateView(convertView, (Artist) item);

        return convertView;
    }

    public void updateView(View convertView, Artist artist) {

        // A non-clickable row leaves click handling to the list's own item-click listener.
        convertView.setClickable(false);

        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.headerView.setText(artist.getArtistName());
    }

    public View createView() {

        View recentLocationListItemContainer = mLayoutInflater.inflate(
                R.layout.listitem_recentlocation, null);

        ViewHolder holder = new ViewHolder();

        holder.headerView = recentLocationListItemContainer
                .findViewById(R.id.listview_label);

        recentLocationListItemContainer.setTag(holder);

        return recentLocationListItemContainer;
    }

    /**
     * Stores the reference without notifying observers, so the caller must call
     * notifyDataSetChanged for the list to refresh.
     */
    public void setList(List<Artist> list) {
        this.list = list;
    }

    private static class ViewHolder {
        TextView headerView;
    }
}
