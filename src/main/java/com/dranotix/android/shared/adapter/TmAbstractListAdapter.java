/*
 * Base for BaseAdapter subclasses. It owns the item list, the inflater that rows are built with
 * and a remembered selected item, while subclasses only supply getView. Positions double as item
 * ids.
 */
package com.dranotix.android.shared.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;
import java.util.ListIterator;

/**
 * A list adapter over a replaceable list of items; subclasses draw the rows.
 */
public abstract class TmAbstractListAdapter<T> extends BaseAdapter {

    protected final Context ctx;
    protected final LayoutInflater layoutInflater;
    /**
     * May be null; getCount then reports 0, so the list shows no rows.
     */
    protected List<T> data;
    /** The item last chosen through setSelection(int); null until then. */
    protected T selection;

    public TmAbstractListAdapter(Context context, List<T> data) {
        this.ctx = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.data = data;
    }

    public void setData(List<T> data) {
        this.data = data;
        // notifyDataSetChanged makes the attached list view ask again for its count and rows.
        notifyDataSetChanged();
    }

    public ListIterator<T> listIterator() {
        return data.listIterator();
    }

    public void setSelection(int position) {
        // Stores the item, not the position, so it still refers to the same object after setData.
        selection = getItem(position);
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
