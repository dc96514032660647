/*
 * Contract for an ordered collection of checkout cards, where each card is looked up, replaced or
 * removed by the key its getKey returns.
 */
package com.rallelio.sdk.checkout;

import java.util.List;

/**
 * An ordered list of checkout cards, each found by its key.
 */
public interface CardList {
    List<Card> getCards();

    void setCards(List<Card> cards);

    Card getCard(Object key);

    void addCard(Card card);

    void insertCard(Card card, int index);

    void replaceCard(Card newCard, Object key);

    void removeCard(Object key);

    void removeAllCards();
}
