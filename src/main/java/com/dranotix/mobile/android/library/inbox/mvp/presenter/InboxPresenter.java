/*
 * Inbox presenter contract for a Mosby view: loading real or sample items, opening an item and
 * marking items read, and reporting account and promo message presence and the account message
 * count from the last load.
 */
package com.dranotix.mobile.android.library.inbox.mvp.presenter;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.dranotix.mobile.android.library.inbox.mvp.model.InboxModel;
import com.dranotix.mobile.android.library.inbox.mvp.view.InboxView;

public interface InboxPresenter extends MvpPresenter<InboxView> {
    void loadInboxItems();
    void loadDebugInboxItems();
    void showInboxItem(int itemPosition, InboxModel.InboxItemModel inboxItem);
    void markAllMessagesRead();
    int accountMessagesCount();
    boolean containsAccountMessages();
    boolean containsPromoMessages();
}
