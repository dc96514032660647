/*
 * Groups Categorized elements into lists keyed by the category name each element reports for one
 * criteria string. Categories keep the order in which they were first seen. Lookups by id scan
 * every category in that order, and iteration yields map entries pairing each category name with
 * its element list.
 */
package com.obrenor.app.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * This class represents a map, which keys are categories (String),
 * a list of Categorized elements
 */
public class CategorizedMap<T extends Categorized> implements Iterable, Serializable {

    /**
     * LinkedHashMap set by clear, so categories iterate in insertion order.
     */
    private Map<String, List<T>> map;
    private String criteria;

    public CategorizedMap(String criteria) {
        // Must run before any addElement call, because it creates the map that addElement writes
        // to.
        clear();
        this.criteria = criteria;
    }

    /**
     * A constructor from a categorized list
     *
     * @param criteria The category criteria
     * @param elements The elements to categorize
     */
    public CategorizedMap(String criteria, List<T> elements) {
        this(criteria);
        for (T e : elements) {
            addElement(e);
        }
    }

    public int getCategoryCount() {
        return map.entrySet().size();
    }

    public int getElementCount() {
        int nb = 0;
        for (Map.Entry<String, List<T>> entry : map.entrySet()) {
            nb += entry.getValue().size();
        }
        return nb;
    }

    public T getElementById(String id) {
        for (Map.Entry<String, List<T>> entry : map.entrySet()) {
            for (T elt : entry.getValue()) {
                if (elt.getId().equals(id)) {
                    return elt;
                }
            }
        }
        return null;
    }

    public String getCategory(String id) {
        for (Map.Entry<String, List<T>> entry : map.entrySet()) {
            for (T elt : entry.getValue()) {
                if (elt.getId().equals(id)) {
                    return entry.getKey();
                }
            }
        }
        return null;
    }

    /**
     * Within a category, an element already present by equals is not added again; the same id can
     * still appear under two categories.
     */
    public void addElement(T elt) {
        String categoryValue = elt.getCategoryName(this.criteria);
        List<T> elements = map.get(categoryValue);
        if (elements != null) {
            if (!elements.contains(elt)) {
                elements.add(elt);
            }
        } else {
            elements = new ArrayList<>();
            elements.add(elt);
            map.put(categoryValue, elements);
        }
    }

    public void removeElement(T elt) {
        for (Map.Entry<String, List<T>> entry : map.entrySet()) {
            List<T> elements = entry.getValue();
            for (T e : elements) {
                if (elt.getId().equals(e.getId())) {
                    // Removes by equals on elt, although the match was found by id. The break
                    // matters: it stops iterating a list that was just modified. Emptied
                    // categories stay in the map and still count in getCategoryCount.
                    elements.remove(elt);
                    break;
                }
            }
        }
    }

    @Override
    public Iterator iterator() {
        return map.entrySet().iterator();
    }

    @SuppressWarnings("unchecked")
    public void clear() {
        map = new LinkedHashMap();
    }

    /**
     * Checks whether the map is empty or not
     */
    public boolean isEmpty() {
        // A map whose categories all hold empty lists still reports false here.
        return map == null || map.isEmpty();
    }

}
