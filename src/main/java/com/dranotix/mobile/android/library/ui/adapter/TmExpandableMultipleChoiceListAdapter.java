package com.dranotix.mobile.android.library.ui.adapter;

import android.widget.BaseExpandableListAdapter;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public abstract class TmExpandableMultipleChoiceListAdapter extends BaseExpandableListAdapter {
    // HashMap<GroupId, Map<ChildId, Boolean>>
    HashMap<Integer, Map<Integer, Boolean>> selectedItems = new HashMap<Integer, Map<Integer, Boolean>>();

    /**
     * The group must already have a map; the outer map is never populated here, so a missing group
     * fails on first use.
     */
    public void setItemSelected(int groupPosition, int childPosition, boolean selected) {
        Map<Integer, Boolean> map = selectedItems.get(groupPosition);
        if (selected) {
            map.put(childPosition, selected);
            selectedItems.put(groupPosition, map);
        } else {
            map.remove(childPosition);
            selectedItems.put(groupPosition, map);
        }
    }

    public boolean isItemSelected(int groupPosition, int childPosition) {
        Map<Integer, Boolean> map = selectedItems.get(groupPosition);
        // Absent children count as unselected; removed entries are deleted rather than stored as
        // false.
        Boolean selected = map.containsKey(childPosition) && map.get(childPosition);
        return selected;
    }

    /**
     * Returns the live key set of the group's map, so later selection changes show through it.
     */
    public Set<Integer> getSelectedItems(int groupPosition) {
        Map<Integer, Boolean> groupMap = selectedItems.get(groupPosition);
        return groupMap.keySet();
    }

    public void clearSelectedItems() {
        selectedItems.clear();
        // Clearing drops every group's map, so groups need new maps before further selection
        // calls.
        this.notifyDataSetInvalidated();
    }
}
