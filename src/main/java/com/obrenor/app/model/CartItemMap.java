/*
 * Indexes cart items two ways: by id in one map, and by type as a list of ids in another. Items
 * can therefore be fetched singly, or grouped by type in the order their ids were first added.
 * addCartItem is the only writer and keeps both maps in step, and update merges another map's
 * items through it.
 */
package com.obrenor.app.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CartItemMap {

    private Map<CartItem.Type, List<String>> cartItemsType;
    private Map<String, CartItem> cartItems;

    public CartItemMap() {
        cartItemsType = new HashMap<>();
        cartItems = new HashMap<>();
    }

    /**
     * An item with an id already present replaces the stored one, while its id keeps its original
     * position in the type list.
     */
    public void addCartItem(CartItem cartItem) {

        // replace any item already stored under the same id
        if (cartItems.containsKey(cartItem.getId()))
            cartItems.remove(cartItem.getId());

        cartItems.put(cartItem.getId(), cartItem);

        List<String> cartItemIDs = cartItemsType.get(cartItem.getType());
        if (cartItemIDs == null) {
            cartItemIDs = new ArrayList<>();
        }

        // Check so we don't have any duplicate id:s
        boolean containsId = isIdSet(cartItemIDs, cartItem.getId());
        if (!containsId) {
            cartItemIDs.add(cartItem.getId());
        }
        // Only the list for the item's current type is touched; an id stored earlier under another
        // type stays in that type's list.
        cartItemsType.put(cartItem.getType(), cartItemIDs);
    }

    private static boolean isIdSet(List<String> cartItemIDs, String id) {
        for (String cartItemId : cartItemIDs) {
            if (cartItemId.equals(id)) {
                return true;
            }
        }
        return false;
    }

    public List<CartItem> getCartItemListType(CartItem.Type type) {
        List<CartItem> cartItemList = new ArrayList<>();
        List<String> cartItemIds = cartItemsType.get(type);

        // Returns null for a type never added, but a list for any type that has items, so callers
        // must tell the two apart.
        if (cartItemIds == null)
            return null;

        for (String cartId : cartItemIds) {
            CartItem cartItem = cartItems.get(cartId);
            if (cartItem != null)
                cartItemList.add(cartItem);
        }
        return cartItemList;
    }

    public CartItem getFirstCartItemType(CartItem.Type type) {
        CartItem cartItem = new CartItem();
        List<String> cartItemIds = cartItemsType.get(type);
        if (cartItemIds == null)
            return null;

        // A type's list always holds at least one id once created, so this loop runs once and
        // returns the item for the first id added.
        for (String cartId : cartItemIds) {
            cartItem = cartItems.get(cartId);
            break;
        }
        return cartItem;
    }

    public CartItem getCartItemById(String id) {
        return cartItems.get(id);
    }

    /**
     * Returns the HashMap's live key view, so changes to this map show through it.
     */
    public Set<String> getCartItemKeySet() {
        return cartItems.keySet();
    }

    public void update(CartItemMap cartItemMap) {
        if (cartItemMap == null)
            return;

        // Each incoming item goes through addCartItem, so items with matching ids replace this
        // map's items; the order follows the other map's HashMap order.
        for (String key : cartItemMap.getCartItemKeySet()) {
            addCartItem(cartItemMap.getCartItemById(key));
        }
    }

}
