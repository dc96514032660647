package com.dranotix.mobile.android.library.inbox.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.util.CollectionUtils;
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface;
import com.squareup.picasso.Picasso;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.common.TmUtil;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.databinding.InboxItemBinding;
import com.dranotix.mobile.android.library.inbox.mvp.InboxItemDateComparator;
import com.dranotix.mobile.android.library.inbox.mvp.model.InboxItemModelForFavoritesImpl;
import com.dranotix.mobile.android.library.inbox.mvp.model.InboxModel.InboxItemModel;
import com.dranotix.mobile.android.library.inbox.util.InboxUtils;
import com.dranotix.mobile.android.library.notification.event.NotificationEvent;
import com.dranotix.mobile.android.library.notification.event.impl.DecreaseNotificationEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Recyclerview adapter for inbox items
 */
public class InboxItemsAdapter extends RecyclerView.Adapter<InboxItemViewHolder> {

    public static final String MESSAGE_INTENT_ACCOUNT = "ACCOUNT";
    public static final String MESSAGE_INTENT_PROMO = "PROMO";
    /**
     * Replaced wholesale by setData, which keeps the caller's list instance sorted in place.
     */
    private List<InboxItemModel> data = new ArrayList<>();
    private View.OnClickListener clickListener;
    private Context context;
    private InboxItemModel recentlyDeletedItem;
    /**
     * Only meaningful after deleteAt; undoRecentDelete reinserts at this index.
     */
    private int recentlyDeletedPosition;
    /**
     * Set by undo so deleteFromSFMC skips removing an item the user restored.
     */
    private boolean undoDelete = false;
    /**
     * Stays true until the first scroll-state change; afterwards rows animate with a doubled slide
     * duration.
     */
    private boolean on_attach = true;
    long SLIDE_ANI_DURATION = 150;

    public InboxItemsAdapter(View.OnClickListener clickListener, Context context) {
        this.clickListener = clickListener;
        this.context = context;
    }

    @NonNull
    @Override
    public InboxItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        InboxItemBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.inbox_item, parent, false);
        return new InboxItemViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull InboxItemViewHolder holder, int position) {
        // Guards against binding stale positions after the list was swapped or shrunk.
        if (TmUtil.isEmpty(data) || data.size() <= position) {
            return;
        }

        final InboxItemModel model = data.get(position);

        // In some occasions, some fetched items might not have the mandatory fields or have corrupted data, so we need to check if it's not null at all
        if (model != null) {

            // Checks if notice has a title either from subject or alertTitle. If not just hides the title component
            if (!TmUtil.isEmpty(model.getSubject())) {
                holder.getTitle().setVisibility(View.VISIBLE);
                holder.getTitle().setText(model.getSubject());
            } else {
                if (!TmUtil.isEmpty(model.getAlertTitle())) {
                    holder.getTitle().setVisibility(View.VISIBLE);
                    holder.getTitle().setText(model.getAlertTitle());
                } else {
                    holder.getTitle().setVisibility(View.GONE);
                }
            }
            // Sets the subtitle from messageBody or, if missing, from alertMessage
            if (!TmUtil.isEmpty(model.getMessageBody())) {
                // When both body fields are empty the subtitle is left untouched, so a recycled
                // holder can keep its previous text.
                holder.getSubTitle().setText(model.getMessageBody());
            } else {
                if (!TmUtil.isEmpty(model.getAlertMessage())) {
                    holder.getSubTitle().setText(model.getAlertMessage());
                }
            }

            // Shows the CTA Button if the notice has a button text. If not just hides the button
            if (!TmUtil.isEmpty(model.getMessageButton())) {
                holder.getCTAbutton().setVisibility(View.VISIBLE);
                holder.getCTAbutton().setText(model.getMessageButton());
            } else {
                holder.getCTAbutton().setVisibility(View.GONE);
            }


            // Programmatically sets the DateTime. Depending of if it's a new unread item, the UI will show a bubble on top of the date/time with just NEW character, if it is an already read notice, the date will appear on the dateTime box
            boolean isRead = model.isRead() ? true : false;
            // Unread rows replace the date with a NEW badge; read rows show the start date, or an
            // empty string.
            if (!isRead) {
                holder.getCreatedAt().setAllCaps(true);
                holder.getCreatedAt().setText(context.getText(R.string.inbox_new));
                holder.getCreatedAt().setBackgroundResource(R.drawable.rounded_purple_bg);
                holder.getCreatedAt().setTextColor(context.getResources().getColor(R.color.white));
            } else {
                holder.getCreatedAt().setAllCaps(false);
                String date = (!TmUtil.isEmpty(model.getStartDate())) ? model.getStartDate() : "";
                holder.getCreatedAt().setText(date);
                holder.getCreatedAt().setTextColor(context.getResources().getColor(R.color.inbox_message_type));
                holder.getCreatedAt().setBackgroundResource(R.drawable.tm_transparent_background);
            }

            // Sets image or the standard t-image according to the given an input parameter
            if (model.getInboxMessage() != null && model.getInboxMessage().media() != null && model.getInboxMessage().media().url() != null) {
                // Tagging with the bound model lets other code identify which item the image
                // belongs to.
                holder.getInboxMessageImage().setTag(data.get(position));
                Picasso.get().load(model.getInboxMessage().media().url()).fit().into(holder.getInboxMessageImage());
            } else if (model.getInboxMessageImage() != null && !model.getInboxMessageImage().equals(Uri.EMPTY)) {
                holder.getInboxMessageImage().setTag(data.get(position));
                Picasso.get().load(model.getInboxMessageImage()).fit().into(holder.getInboxMessageImage());
            } else if (model instanceof InboxItemModelForFavoritesImpl) {
                Picasso.get().load(R.drawable.add_to_favorites).fit().into(holder.getInboxMessageImage());
            } else {
                // This is the default image to display when the input parameters for the inbox image is null or empty
                Picasso.get().load(R.drawable.t_logo).fit().into(holder.getInboxMessageImage());
            }

            // Sets title style as bold/strong if the notice is unread.

            holder.getTitle().setTypeface(null, ((isRead) ? Typeface.NORMAL : Typeface.BOLD));

            // Sets Subject for the inbox item according to the passed intent
            if (!TmUtil.isEmpty(model.getMessageType()) && model.getMessageType().equalsIgnoreCase(MESSAGE_INTENT_ACCOUNT)) {
                holder.getType().setText(context.getText(R.string.inbox_account_notice));
            } else {
                holder.getType().setText(context.getText(R.string.inbox_just_for_you));
            }
            holder.setOnClickListener(clickListener);
            // Only a visible button gets the listener; a hidden button keeps any listener from an
            // earlier binding.
            if (holder.getCTAbutton().getVisibility() == View.VISIBLE) {
                holder.getCTAbutton().setOnClickListener(clickListener);
            }

            setAnimationFromRightToLeft(holder.itemView, position);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                Log.d("InboxItemsAdapter", "onScrollStateChanged: Called " + newState);
                on_attach = false;
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Util method to set animation for given item
     *
     * @param viewToAnimate given recyclerview cell
     * @param position given position
     */
    private void setAnimationFromRightToLeft(final View viewToAnimate, final int position) {
        // Before any scroll, position is kept and the normal duration applies; after scrolling, -1
        // makes hasScrolled true. Example: 150 ms normally, 300 ms once the user has scrolled.
        int adapterPosition = on_attach ? position : -1;
        boolean hasScrolled = adapterPosition == -1;
        // The row starts 400 px to the right of its current x and slides back to translation 0.
        viewToAnimate.setTranslationX(viewToAnimate.getX() + 400);
        viewToAnimate.setAlpha(0);

        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator animatorTranslateX =
                ObjectAnimator.ofFloat(viewToAnimate, "translationX",
                        viewToAnimate.getX() + 400, 0);
        ObjectAnimator animatorAlpha =
                ObjectAnimator.ofFloat(viewToAnimate, "alpha", 1);

        ObjectAnimator.ofFloat(viewToAnimate, "alpha", 0).start();

        animatorTranslateX.setDuration(hasScrolled ? SLIDE_ANI_DURATION * 2 : SLIDE_ANI_DURATION);
        animatorSet.playTogether(animatorTranslateX, animatorAlpha);
        animatorSet.start();
    }

    /**
     * Sets the items data
     * @param data item data
     */
    public void setData(List<InboxItemModel> data) {
        // Sorting mutates the passed list; no adapter notification is issued here.
        this.data = sortByDate(data);
    }

    /**
     * Sorts list of inbox items by date
     * @param data list of inbox items
     * @return sorted list by date
     */
    private List<InboxItemModel> sortByDate(List<InboxItemModel> data) {
        Collections.sort(data, new InboxItemDateComparator());
        return data;
    }

    /**
     * Returns the item at the given position in the data
     * @param position position of the item
     * @return the item
     */
    public InboxItemModel getItem(int position) {
        // Only an empty list returns null; an out-of-range position on a non-empty list throws.
        if (CollectionUtils.isEmpty(data)) {
            return null;
        }
        return data.get(position);
    }

    /**
     * Deletes the data at the item in the data
     * @param position position in the data
     */
    public void deleteAt(int position) {
        // The item must be captured before removal so undo and deleteFromSFMC can still reach it.
        recentlyDeletedItem = getItem(position);
        recentlyDeletedPosition = position;
        data.remove(position);
        notifyItemRemoved(position);
        // A new delete cancels any earlier undo, so deleteFromSFMC will act on this item.
        undoDelete = false;
    }

    /**
     * Restores the recently deleted item at its previous position
     */
    public void undoRecentDelete() {
        if (recentlyDeletedItem != null) {
            undoDelete = true;
            // Reinserting relies on the list being unchanged since deleteAt; a shorter list makes
            // this index invalid.
            data.add(recentlyDeletedPosition, recentlyDeletedItem);
            notifyItemInserted(recentlyDeletedPosition);
        }
    }

    /**
     * Returns the position of the last deleted item
     * @return the position of the last deleted item
     */
    public int getRecentlyDeletedPosition() {
        return recentlyDeletedPosition;
    }

    /**
     * Deletes the recently deleted items from SFMC
     */
    public void deleteFromSFMC() {
        PushModuleInterface tmPushModule = SharedToolkit.getTmPushModuleInterface();
        // Deletion is skipped when the user undid it or the push module is unavailable.
        if (!undoDelete && tmPushModule != null && recentlyDeletedItem != null) {
            // Marking an unread message read before deleting lets the badge count drop by one via
            // the event.
            if (!recentlyDeletedItem.isRead()) {
                tmPushModule.getInboxMessageManager().setMessageRead(recentlyDeletedItem.getInboxMessage());
                EventBus.getDefault().post(new DecreaseNotificationEvent(NotificationEvent.NotificationChannel.INBOX));
            }
            // Favorites items also clear their local message and post a second decrement.
            if (recentlyDeletedItem instanceof InboxItemModelForFavoritesImpl) {
                InboxUtils.deleteFavoritesInboxMessage();
                EventBus.getDefault().post(new DecreaseNotificationEvent(NotificationEvent.NotificationChannel.INBOX));
            }
            // Runs for every non-undone delete, including favorites items.
            tmPushModule.getInboxMessageManager().deleteMessage(recentlyDeletedItem.getInboxMessage());
        }
    }
}
