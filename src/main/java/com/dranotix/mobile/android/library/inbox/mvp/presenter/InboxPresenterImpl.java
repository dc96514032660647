/*
 * Drives the inbox screen. loadInboxItems shows a spinner and asks the push SDK's inbox manager to
 * refresh, with this presenter as the listener. onRefreshComplete then turns the manager's
 * messages into item models, deleting expired ones and counting account messages.
 * loadDebugInboxItems fills the same model with fixed sample items instead. Both paths end in
 * completeLoadingInbox, which may append a local favorites item, chooses between the empty and
 * list states, and hands the data to the attached view. The account and promo flags and the
 * account count are fields set by a load and read back through the getters.
 */
package com.dranotix.mobile.android.library.inbox.mvp.presenter;

import androidx.core.app.NotificationManagerCompat;

import com.google.android.gms.common.util.CollectionUtils;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.salesforce.marketingcloud.messages.inbox.InboxMessage;
import com.salesforce.marketingcloud.messages.inbox.InboxMessageManager;
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.android.shared.preferences.UserPreference;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.inbox.mvp.model.InboxItemModelForFavoritesImpl;
import com.dranotix.mobile.android.library.inbox.mvp.model.InboxItemModelImpl;
import com.dranotix.mobile.android.library.inbox.mvp.model.InboxModel;
import com.dranotix.mobile.android.library.inbox.mvp.model.InboxModelImpl;
import com.dranotix.mobile.android.library.inbox.mvp.model.debug.DebugInboxItemModelPromoCTAImpl;
import com.dranotix.mobile.android.library.inbox.mvp.model.debug.DebugInboxItemModelPromoHeaderImpl;
import com.dranotix.mobile.android.library.inbox.mvp.model.debug.DebugInboxItemModelPromoNoHeaderImpl;
import com.dranotix.mobile.android.library.inbox.mvp.view.InboxView;
import com.dranotix.mobile.android.library.inbox.util.InboxUtils;
import com.dranotix.mobile.android.library.notification.event.NotificationEvent;
import com.dranotix.mobile.android.library.notification.event.impl.DecreaseNotificationEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class InboxPresenterImpl extends MvpBasePresenter<InboxView>
    implements InboxPresenter, InboxMessageManager.InboxRefreshListener {

  /**
   * Fetched once when the presenter is built. When it is null, loading shows the empty state at
   * once and SDK read marking is skipped.
   */
  private final PushModuleInterface pushModuleInterface = SharedToolkit.getTmPushModuleInterface();

  private final InboxModel inboxModel = new InboxModelImpl();

  /**
   * Set by a load and read back through containsAccountMessages, containsPromoMessages and
   * accountMessagesCount after it.
   */
  private boolean hasAccountMessages;
  private boolean hasPromoMessages;
  /**
   * Number of unexpired account messages from the last refresh, counted even when they are left
   * off the list for a signed-out user; the debug load sets it to 1.
   */
  private int accountMessagesCount = 0;

  @Override
  public void loadInboxItems() {

    // Without an attached view no spinner can be shown, so no refresh is started.
    if (getView() == null) {
      return;
    }

    getView().startLoading();

    if (pushModuleInterface != null) {
      // The result arrives later through onRefreshComplete on this object.
      pushModuleInterface.getInboxMessageManager().refreshInbox(this);
    } else {
      // With no push module, loading ends right away in the empty state.
      getView().stopLoading();
      getView().toggleEmptyState(true);
    }
  }

  @Override
  public void loadDebugInboxItems() {
    hasAccountMessages = true;
    hasPromoMessages = true;
    List<InboxModel.InboxItemModel> inboxItems = new ArrayList<>();

    DebugInboxItemModelPromoHeaderImpl promoHeaderItem =
        new DebugInboxItemModelPromoHeaderImpl();
    DebugInboxItemModelPromoNoHeaderImpl promoNoHeaderItem =
        new DebugInboxItemModelPromoNoHeaderImpl();
    DebugInboxItemModelPromoCTAImpl promoCTAItem = new DebugInboxItemModelPromoCTAImpl();

    //If user isn't signed in, they cant see transactional messages - CTA
    if (MemberPreference.isSignedIn(SharedToolkit.getApplicationContext())) {
      inboxItems.add(promoCTAItem);
    }

    // Fixed sample count; the debug list holds one header promo and one no-header promo item, plus
    // the CTA item for signed-in users.
    accountMessagesCount = 1;
    inboxItems.add(promoHeaderItem);
    inboxItems.add(promoNoHeaderItem);

    inboxModel.setData(inboxItems);
    completeLoadingInbox();
  }

  /**
   * Shared tail of both load paths. The favorites item is appended before the view check, so the
   * model gains it even when no view is attached.
   */
  private void completeLoadingInbox() {
    // The favorites message is added to the list while it has not expired
    if (!InboxUtils.isFavoritesInboxMessageExpired()) {
      inboxModel.getData().add(buildFavoritesInboxMessage());
    }

    if (getView() == null) {
      return;
    }

    // Example: a signed-out user with two account messages and nothing else gets an empty list,
    // unless the favorites item was added, so showEmptyState(2) is called.
    if (CollectionUtils.isEmpty(inboxModel.getData())) {
      getView().showEmptyState(accountMessagesCount);
    } else {
      // In these builds a non-empty inbox still shows the empty state (count 0) unless the app
      // master toggle and system notifications are both on.
      if (SharedToolkit.isIrelandOrUnitedKingdomBuild()) {
        if (UserPreference.getMasterToggle(SharedToolkit.getApplicationContext())
            && NotificationManagerCompat.from(SharedToolkit.getApplicationContext())
                .areNotificationsEnabled()) {
          getView().toggleEmptyState(false);
        } else {
          getView().showEmptyState(0);
        }
      } else {
        getView().toggleEmptyState(false);
      }
    }

    // Data is set and the table reloaded in every branch, including the empty one.
    getView().setData(inboxModel.getData());
    getView().reloadTable();
    getView().stopLoading();
  }

  /**
   * Chooses the favorites item variant by the stored favorites count. A count above zero gives the
   * VISITOR_INBOX item and zero or less gives FAVORITES_INBOX; sendInboxNotificationForFavorites
   * stores zero for signed-out users.
   */
  private InboxModel.InboxItemModel buildFavoritesInboxMessage() {
    // First we need to check if user has any favorite
    return InboxUtils.getCountForInboxFavoritesMessage() > 0 ?
        new InboxItemModelForFavoritesImpl(
            SharedToolkit.getApplicationContext().getString(R.string.check_out_your_favorites),
            InboxItemModelForFavoritesImpl.MessageType.VISITOR_INBOX,
            SharedToolkit.getApplicationContext().getString(R.string.great_start_on_adding_favorites),
            SharedToolkit.getApplicationContext().getString(R.string.visit_my_favorites)) :
        new InboxItemModelForFavoritesImpl(
            SharedToolkit.getApplicationContext().getString(R.string.tell_us_who_you_love),
            InboxItemModelForFavoritesImpl.MessageType.FAVORITES_INBOX,
            SharedToolkit.getApplicationContext().getString(R.string.never_miss_a_beat_from_the_artists),
            SharedToolkit.getApplicationContext().getString(R.string.add_favorites_inbox));

  }

  /**
   * Marks an unread item read, then opens it. Favorites items are flagged read on the object and
   * SDK messages through the inbox manager, and only SDK messages post a DecreaseNotificationEvent
   * for the INBOX channel.
   */
  @Override
  public void showInboxItem(int itemPosition, InboxModel.InboxItemModel inboxItem) {

    if (!inboxItem.isRead()) {
      if (inboxItem instanceof InboxItemModelForFavoritesImpl) {
        ((InboxItemModelForFavoritesImpl) inboxItem).setRead(true);
      } else {
        if (pushModuleInterface != null) {
          pushModuleInterface.getInboxMessageManager().setMessageRead(inboxItem.getInboxMessage());
        }

        // Posted even when the push module is null.
        EventBus.getDefault().post(new DecreaseNotificationEvent(NotificationEvent.NotificationChannel.INBOX));
      }
    }

    // The row is redrawn for read and unread items alike, before the item is opened.
    getView().reloadTableItem(itemPosition);

    inboxModel.setSelectedItem(inboxItem);
    getView().showItemContext(inboxModel.getSelectedItem());
  }

  @Override
  public void markAllMessagesRead() {
    if (pushModuleInterface != null) {
      pushModuleInterface.getInboxMessageManager().markAllMessagesRead();
    }
  }

  @Override
  public int accountMessagesCount() {
    return accountMessagesCount;
  }

  @Override
  public boolean containsAccountMessages() {
    return hasAccountMessages;
  }

  @Override
  public boolean containsPromoMessages() {
    return hasPromoMessages;
  }

  /**
   * Runs when the SDK refresh ends. The success flag is not consulted, so the manager's current
   * message list is used either way.
   */
  @Override
  public void onRefreshComplete(boolean success) {
    if(pushModuleInterface.getInboxMessageManager() == null){
      return;
    }

    List<InboxMessage> messages = pushModuleInterface.getInboxMessageManager().getMessages();
    List<InboxModel.InboxItemModel> inboxItems = new ArrayList<>();

    // A fresh list replaces the model data before the loop fills it.
    inboxModel.setData(inboxItems);
    // The account flag and count start over on each refresh.
    hasAccountMessages = false;
    accountMessagesCount = 0;
    for (InboxMessage item : messages) {
      // Expired messages are deleted from the SDK store and are not counted.
      if (InboxUtils.isMessageExpired(item)) {
        pushModuleInterface.getInboxMessageManager().deleteMessage(item);
        continue;
      }
      // If message is transactional, set global boolean variable
      if (InboxUtils.isTransactionalMessage(item)) {
        hasAccountMessages = true;
        // Counted before the sign-in check, so three account messages while signed out give a
        // count of 3 and no account rows.
        accountMessagesCount++;
        // If user is not signed in, do not cache new transactional messages.
        if (!MemberPreference.isSignedIn(SharedToolkit.getApplicationContext())) {
          continue;
        }
      } else {
        hasPromoMessages = true;
      }

      // Only promo messages and, for signed-in users, account messages reach the list, in the
      // manager's order.
      inboxItems.add(new InboxItemModelImpl(item));
    }
    completeLoadingInbox();
  }
}
