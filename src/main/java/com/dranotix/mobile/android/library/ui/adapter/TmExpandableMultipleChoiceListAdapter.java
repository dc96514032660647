/*
 * Tracks which children of an expandable list are checked, keeping one map per group position
 * whose keys are the selected child positions. Selecting a child adds its key and deselecting
 * removes it, so a group's key set is exactly its selected children. Subclasses supply the groups
 * and children, and clearSelectedItems drops every selection and invalidates the list.
 */
package com.dranotix.mobile.android.library.ui.adapter;

import android.widget.BaseExpandableListAdapter;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public abstract class TmExpandableMultipleChoiceListAdapter extends BaseExpandableListAdapter {
    // HashMap<GroupId, Map<ChildId, Boolean>>
    HashMap<Integer, Map<Integer, Boolean>> selectedItems = new HashMap<Integer, Map<Integer, Boolean>>();

    /**
     * Creates the group's map on first use if the group does not have one yet.
     */
    public void setItemSelected(int groupPosition, int childPosition, boolean selected) {
        Map<Integer, Boolean> map = selectedItems.get(groupPosition);
        if (map == null) {
            map = new HashMap<Integer, Boolean>();
        }
        if (selected) {
            // Only true is ever stored, so having the key means the child is selected.
            map.put(childPosition, selected);
            selectedItems.put(groupPosition, map);
        } else {
            map.remove(childPosition);
            selectedItems.put(groupPosition, map);
        }
    }

    public boolean isItemSelected(int groupPosition, int childPosition) {
        Map<Integer, Boolean> map = selectedItems.get(groupPosition);
        if (map == null) {
            return false;
        }
        // containsKey guards the unboxing of get, which would fail on a missing key's null.
        Boolean selected = map.containsKey(childPosition) && map.get(childPosition);
        return selected;
    }

    public Set<Integer> getSelectedItems(int groupPosition) {
        Map<Integer, Boolean> groupMap = selectedItems.get(groupPosition);
        // The returned set is the map's live key view and reflects later selection changes.
        return groupMap.keySet();
    }

    public void clearSelectedItems() {
        selectedItems.clear();
        // Clearing drops every group's map; setItemSelected creates new maps as they are
        // needed.
        this.notifyDataSetInvalidated();
    }
}
