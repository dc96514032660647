package com.obrenor.app.model.category;

import java.io.Serializable;

/**
 * A category in a two-level tree, keyed by an int id; parentId says whether it is a top-level
 * parent or which parent it sits under.
 */
public class Category implements Serializable, Comparable<Category> {

    /**
     * Parent id for a category not yet placed in the tree; it is neither a parent nor under any
     * real parent.
     */
    public static int CATEGORY_PARENT_DEFAULT_ID = -2;

    /**
     * Parent id that marks a category as itself a top-level parent; isParentCategory tests for
     * exactly this value.
     */
    public static int CATEGORY_PARENT_PARENT_ID = -1;

    /**
     * Prefix for a pseudo image URL that names a category id, e.g. "CATEGORY_URL:12".
     */
    public static final String CATEGORY_PREFIX_URL = "CATEGORY_URL:";

    private int parentId = CATEGORY_PARENT_DEFAULT_ID;

    private int id;

    private String label;

    /**
     * Categories start selected, so a freshly built tree has everything on.
     */
    private boolean selected = true;

    public Category() {

        //Set the default id to -1, if not real item
        this.id = -1;

    }

    public Category(int id, String label) {
        this.id = id;
        this.label = label;
    }


    public Category(int id, String label, int parentId) {
        this.id = id;
        this.label = label;
        this.parentId = parentId;
    }

    /**
     * @return the category parentId
     */
    public int getParentId() {
        return parentId;
    }

    /**
     * @param parentId the parentId to set
     */
    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    /**
     * @return the ID
     */
    public int getId() {
        return id;
    }

    /**
     * @param id the value to set - id
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * @return the label
     */
    public String getLabel() {
        return label;
    }

    /**
     * @param label the value to set - label
     */
    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * @param selected the value to set - selected
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * @return the selected
     */
    public boolean isSelected() {
        return this.selected;
    }

    /**
     * Set the parent category
     */
    public void setParentCategory() {
        this.parentId = CATEGORY_PARENT_PARENT_ID;
    }

    /**
     * If the category is a parent category
     *
     * @return true if it is a parent category
     */
    public boolean isParentCategory() {
        return this.parentId == CATEGORY_PARENT_PARENT_ID;
    }

    @Override
    public int compareTo(Category category) {
        // Only equality by id is meaningful: unequal ids always give -1, so this cannot be used to
        // sort.
        return this.id == category.id ? 0 : -1;
    }

    @Override
    public String toString() {
        return "category{" + getId() + "," + label + "," + selected + "," + parentId + "}";

    }

}
