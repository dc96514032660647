package com.dranotix.android.shared.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter over a replaceable list of items; subclasses draw the rows.
 */
public abstract class TmAbstractListAdapter<T> extends BaseAdapter {

    protected final LayoutInflater layoutInflater;
    protected List<T> data;

    public TmAbstractListAdapter(Context context, List<T> data) {
        this.layoutInflater = LayoutInflater.from(context);
        this.data = data;
    }

    public void setData(List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
