/*
 * Lists region names in a dialog, one row per region, and shows beside each the customer service
 * phone number stored for that region in AppPreference, formatted by ToolkitHelper. The base
 * adapter is built with a null list and then gets the list through setData. Rows are reused
 * through a ViewHolder kept in the view's tag.
 */
package com.dranotix.mobile.android.library.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.ToolkitHelper;
import com.dranotix.android.shared.adapter.TmAbstractListAdapter;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.mobile.android.library.R;

import java.util.List;

public class DialogSelectItemsAdapter extends TmAbstractListAdapter<String> {

    private LayoutInflater mLayoutInflater;

    public DialogSelectItemsAdapter(Context context, List<String> list) {
        super(context, null);
        mLayoutInflater = LayoutInflater.from(context);
        setData(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh view is inflated and tagged; a recycled view already carries its holder.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.listitem_custom_dialog, null);
            holder = new ViewHolder();
            holder.region = convertView.findViewById(R.id.region);
            holder.phoneNumber = convertView.findViewById(R.id.phone_number);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.region.setText(getItem(position));
        // The region string is the key into the preference map; the looked-up value is formatted
        // as a phone number.
        holder.phoneNumber.setText(ToolkitHelper.formatPhoneNumber(AppPreference
                .getCustomerServiceNumberRegions(SharedToolkit.getApplicationContext())
                .get(getItem(position))));
        // The background is set on every bind, so recycled rows also end up white.
        convertView.setBackgroundResource(android.R.color.white);
        return convertView;
    }

    private static class ViewHolder {
        TextView region;
        TextView phoneNumber;
    }

    public boolean isLastPosition(int position) {
        // data is the base adapter's list, and a null list gives false. With 3 items only position
        // 2 returns true; with an empty list the target is -1, so no valid position matches.
        return data == null ? false : position == data.size() - 1;
    }
}
