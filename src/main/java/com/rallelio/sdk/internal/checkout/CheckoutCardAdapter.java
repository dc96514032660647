/*
 * Keeps an ordered list of Card objects and shows each in a RecyclerView row, serving as both the
 * adapter and the CardList the checkout edits. Each edit method builds a new list and passes it to
 * setCards. setCards gives incoming cards this adapter's checkout, clears it on dropped ones,
 * tells the listener the new first card and requests a full redraw through RecyclerViewProxy.
 * Binding then lets each card create and fill its own view inside an inflated card container.
 */
package com.rallelio.sdk.internal.checkout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.rallelio.sdk.R;
import com.rallelio.sdk.checkout.Card;
import com.rallelio.sdk.checkout.CardList;
import com.rallelio.sdk.checkout.CheckoutInterface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class CheckoutCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements CardList {
    private final CheckoutInterface checkout;
    private ArrayList<Card> cardList = new ArrayList<>();
    private CheckoutCardAdapterListener listener;

    /**
     * Refreshes go through this proxy instead of the adapter's own notify methods; the
     * package-private constructor accepts a different one.
     */
    private RecyclerViewProxy proxy;

    public CheckoutCardAdapter(CheckoutInterface checkout) {
        proxy = new RecyclerViewProxy();
        this.checkout = checkout;
    }

    CheckoutCardAdapter(CheckoutInterface checkout, RecyclerViewProxy proxy) {
        this.checkout = checkout;
        this.proxy = proxy;
    }

    public interface CheckoutCardAdapterListener {
        void onTopCardChanged(Card topCard);
    }

    public void setCheckoutCardAdapterListener(final CheckoutCardAdapterListener listener) {
        this.listener = listener;
    }

    CheckoutCardAdapterListener getCheckoutCardAdapterListener() {
        return listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        CardView view = (CardView) LayoutInflater.from(parent.getContext()).inflate(R.layout.btn_view_card, parent, false);
        return new CheckoutCardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final Card card = cardList.get(position);
        ViewGroup container = (ViewGroup) holder.itemView;

        // The card builds its view against the container, and removeAllViews then drops what a
        // recycled holder showed before, so each row holds one card view.
        View cardView = card.createView(container);
        container.removeAllViews();
        container.addView(cardView);
        card.bindView(cardView);
    }

    @Override
    public int getItemCount() {
        return cardList.size();
    }

    @Override
    public List<Card> getCards() {
        // Returns the backing list itself, so edits made through it bypass setCards and its
        // checkout bookkeeping, listener call and redraw.
        return cardList;
    }

    @Override
    public void setCards(final List<Card> cardList) {
        // Must run before the backing list is cleared, since finding removed cards needs the old
        // contents.
        updateCardCheckout(this.cardList, cardList);

        // Copying first matters when the argument is the backing list itself, as returned by
        // getCards: clear() would otherwise empty it before addAll.
        ArrayList<Card> newCards = new ArrayList<>(cardList);
        this.cardList.clear();
        this.cardList.addAll(newCards);

        if (listener != null) {
            if (!this.cardList.isEmpty()) {
                listener.onTopCardChanged(this.cardList.get(0));
            } else {
                listener.onTopCardChanged(null);
            }
        }

        proxy.notifyDataSetChanged();
    }

    /**
     * Membership follows Card's equals and hashCode through the HashSet; a card present in both
     * lists keeps its checkout.
     */
    private void updateCardCheckout(List<Card> oldCardList, List<Card> newCardList) {
        HashSet<Card> newCardSet = new HashSet<>();

        // Assign ourselves a checkout
        for (Card card : newCardList) {
            card.setCheckout(checkout);

            newCardSet.add(card);
        }

        // Clear the checkout of any removed cards
        for (Card card : oldCardList) {
            if (!newCardSet.contains(card)) {
                card.setCheckout(null);
            }
        }
    }

    @Override
    public Card getCard(Object key) {
        // Returns the first card whose non-null key equals the given key, or null when none does.
        for (Card card : cardList) {
            if (card.getKey() != null && card.getKey().equals(key)) {
                return card;
            }
        }

        return null;
    }

    @Override
    public void addCard(Card card) {
        insertCard(card, cardList.size());
    }

    @Override
    public void insertCard(Card card, int index) {
        List<Card> newCardList = new ArrayList<>(cardList);
        // An index outside 0 to size throws here, before setCards runs, leaving the adapter
        // unchanged.
        newCardList.add(index, card);

        setCards(newCardList);
    }

    @Override
    public void replaceCard(Card newCard, Object key) {
        Card oldCard = getCard(key);
        if (oldCard == null) {
            // No card with that key, do nothing.
            return;
        }

        List<Card> newCardList = new ArrayList<>(cardList);
        // The position is read before removal so the new card takes the same slot: replacing B in
        // [A, B, C] with D gives [A, D, C].
        int index = cardList.indexOf(oldCard);
        newCardList.remove(oldCard);
        newCardList.add(index, newCard);

        setCards(newCardList);
    }

    @Override
    public void removeCard(Object key) {
        Card card = getCard(key);
        if (card == null) {
            // No card with that key, do nothing.
            return;
        }

        List<Card> newCardList = new ArrayList<>(cardList);
        newCardList.remove(card);

        setCards(newCardList);
    }

    @Override
    public void removeAllCards() {
        // Every current card loses its checkout and the listener receives null.
        setCards(Collections.<Card>emptyList());
    }

    public void reloadCards() {
        proxy.notifyDataSetChanged();
    }

    class CheckoutCardViewHolder extends RecyclerView.ViewHolder {

        public CheckoutCardViewHolder(CardView itemView) {
            super(itemView);
        }

        @Override
        public String toString() {
            return super.toString();
        }
    }

    class RecyclerViewProxy {
        void notifyDataSetChanged() {
            CheckoutCardAdapter.this.notifyDataSetChanged();
        }

        void notifyItemInserted(int index) {
            CheckoutCardAdapter.this.notifyItemInserted(index);
        }

        void notifyItemRemoved(int index) {
            CheckoutCardAdapter.this.notifyItemRemoved(index);
        }
    }
}
