/*
 * Screen contract the inbox presenter drives: it receives the item list and reloads rows, switches
 * loading and empty states, opens a chosen item, and offers sign-in overlay and sign-in-needed
 * states that take a count.
 */
package com.dranotix.mobile.android.library.inbox.mvp.view;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.dranotix.mobile.android.library.inbox.mvp.model.InboxModel;

import java.util.List;

public interface InboxView extends MvpView {
    void setData(List<InboxModel.InboxItemModel> data);
    void reloadTableItem(int position);
    void reloadTable();
    void showItemContext(InboxModel.InboxItemModel inboxItem);
    void toggleEmptyState(boolean on);
    void startLoading();
    void stopLoading();
    void showSignInOverlay(int count);
    void showEmptyState(int count);
    void showNeedsToSignInUIState(int count);
}
