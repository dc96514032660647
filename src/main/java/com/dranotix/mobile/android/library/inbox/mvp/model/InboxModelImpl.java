/*
 * Keeps the inbox item list and the current selection in memory. It starts with an empty ArrayList
 * and no selected item.
 */
package com.dranotix.mobile.android.library.inbox.mvp.model;

import java.util.ArrayList;
import java.util.List;

public class InboxModelImpl implements InboxModel {
    private List<InboxItemModel> data;
    private InboxItemModel selectedItem;

    public InboxModelImpl() {
        data = new ArrayList<>();
    }

    @Override
    public List<InboxItemModel> getData() {
        return data;
    }

    @Override
    public void setData(List<InboxItemModel> data) {
        // Stores the caller's list reference itself without copying, so later changes the caller
        // makes show through getData; null is stored as given.
        this.data = data;
    }
    @Override
    public InboxItemModel getSelectedItem() {
        return selectedItem;
    }

    @Override
    public void setSelectedItem(InboxItemModel selectedItem) {
        this.selectedItem = selectedItem;
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
