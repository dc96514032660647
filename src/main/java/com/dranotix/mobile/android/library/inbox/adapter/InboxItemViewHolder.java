package com.dranotix.mobile.android.library.inbox.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dranotix.mobile.android.library.databinding.InboxItemBinding;

/**
 * Represents a viewholder for an inbox item
 */
public class InboxItemViewHolder extends RecyclerView.ViewHolder {

    protected final InboxItemBinding binding;

    /**
     * Package-private so that only the adapter in this package creates holders.
     */
    InboxItemViewHolder(InboxItemBinding binding) {
        // The binding root becomes itemView, so listeners set on the root apply to the whole row.
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * Returns layout object
     * @return layout object
     */
    public ConstraintLayout getLayout() {
        return binding.inboxItemLayout;
    }

    /**
     * Returns title object
     * @return title object
     */
    public TextView getTitle() {
        return binding.inboxItemTitle;
    }

    /**
     * Returns inbox message image object
     * @return inbox message image object
     */
    public ImageView getInboxMessageImage() {
        return binding.inboxMessageImage;
    }

    /**
     * Returns createAt object
     * @return createAt object
     */
    public TextView getCreatedAt() {
        return binding.inboxItemCreatedAt;
    }

    /**
     * Returns type object
     * @return type object
     */
    public TextView getType() {
        return binding.inboxItemType;
    }

    /**
     * Returns subtitle object
     * @return subtitle object
     */
    public TextView getSubTitle() {
        return binding.inboxItemSubtitle;
    }

    /**
     * Returns CTA button object
     * @return CTA button object
     */
    public Button getCTAbutton() {
        return binding.inboxItemCTAButton;
    }

    /**
     * Attaches to the root view only; the CTA button needs its own listener.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        binding.getRoot().setOnClickListener(listener);
    }
}
