/*
 * Holds a two-level category tree: parent categories in an ordered list, and their children in
 * lists keyed by the parent's id. addCategory routes each category by isParentCategory, so a
 * child's parentId must be set before it is added; addSubCategory does this for a batch. size,
 * getCategoryByIndex and isLastItem read the tree as one flat sequence in which each parent is
 * followed by its children. setSelected passes selection changes between a parent and its
 * children, and the getters hand out the live lists and map rather than copies.
 */
package com.obrenor.app.model.category;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CategoryMap implements Serializable {

    private static Logger logger = LoggerFactory.getLogger(CategoryMap.class);

    private List<Category> parentCategories;

    private Map<Integer, List<Category>> categoryMap;


    public CategoryMap() {
        parentCategories = new ArrayList<Category>();
        categoryMap = new HashMap<Integer, List<Category>>();
    }

    /**
     * For a parent, copies its selected flag onto every child stored under its id. For a child, it
     * updates the stored entry with the same id, so the argument may be a different object. status
     * then stays true only if every sibling now has the argument's flag. The parent follows the
     * child when the child is deselected, or when it is selected and all siblings are selected.
     * Example: siblings A and B are both unselected. Selecting A gives status false and leaves the
     * parent alone; selecting B next gives true and selects the parent. The return value is false
     * for any parent argument.
     */
    public boolean setSelected(Category category) {
        boolean status = false;

        if (category.isParentCategory()) {
            List<Category> categoryList = getSubCategoryList(category.getId());
            // A parent with no children has no map entry, so the null is swapped for an empty list
            // before the loop.
            categoryList = categoryList == null ? Collections.<Category>emptyList() : categoryList;

            for (Category subcategory : categoryList) {
                subcategory.setSelected(category.isSelected());
            }
        } else {
            List<Category> categoryList = getSubCategoryList(category.getParentId());
            categoryList = categoryList == null ? Collections.<Category>emptyList() : categoryList;

            status = true;
            for (Category subcategory : categoryList) {
                if (category.getId() == subcategory.getId()) {
                    subcategory.setSelected(category.isSelected());
                }
                status = status && (category.isSelected() == subcategory.isSelected());
            }

            Category parentCategory = getCategoryParent(category.getParentId());
            if (status || !category.isSelected()) {
                parentCategory.setSelected(category.isSelected());
            }

        }

        return status;
    }

    /**
     * Children are appended to their parent's list, and a child whose id is already there is
     * dropped, so the first one added wins. Parents are appended with no duplicate check. A null
     * argument is ignored, and a child whose parent id was never set goes under the default parent
     * id key.
     */
    public void addCategory(Category category) {
        if (category != null && !category.isParentCategory()) {
            List<Category> subCategoryList = categoryMap.get(category.getParentId());
            if (subCategoryList == null) {
                subCategoryList = new ArrayList<Category>();
                subCategoryList.add(category);
            } else {
                boolean add = true;
                for (Category icategory : subCategoryList) {
                    if (icategory.getId() == category.getId()) {
                        add = false;
                        break;
                    }
                }

                if (add) {
                    subCategoryList.add(category);
                }
            }

            // Stores a newly created list; for a list that already exists, the put just replaces
            // the entry with the same list.
            categoryMap.put(category.getParentId(), subCategoryList);

        } else if (category != null && category.isParentCategory()) {
            parentCategories.add(category);
        }
    }

    /**
     * Overwrites each child's parentId with the parent's id before adding it, so their own parent
     * ids are ignored. The parent itself is not added, and nothing happens unless it is a parent
     * category.
     */
    public void addSubCategory(List<Category> categories, Category parent) {
        if (categories != null && parent.isParentCategory()) {
            int parentId = parent.getId();
            for (Category c : categories) {
                c.setParentId(parentId);
                addCategory(c);
            }
        }
    }

    /**
     * Linear search of the parent list by id; returns null when no parent has that id.
     */
    public Category getCategoryParent(int categoryId) {
        if (parentCategories != null) {
            for (Category category : parentCategories) {
                if (category.getId() == categoryId) {
                    return category;
                }
            }

        }

        return null;
    }

    /**
     * Returns null both when the parent has no child list and when no child in it has the id.
     */
    public Category getSubCategory(int categoryId, int subCategoryId) {
        Category subCategory = null;
        List<Category> categoryList = getSubCategoryList(categoryId);
        if (categoryList == null) {
            return null;
        }

        for (Category category : categoryList) {
            if (subCategoryId == category.getId()) {
                subCategory = category;
                break;
            }
        }

        return subCategory;
    }

    public List<Category> getParentCategories() {
        return this.parentCategories;
    }

    public List<Category> getSubCategoryList(int parentId) {
        return categoryMap.get(parentId);
    }

    /**
     * Counts each listed parent plus its children. Children stored under a key with no listed
     * parent are not counted. Example: P1 with two children and P2 with none gives 3 + 1 = 4.
     */
    public int size() {
        int size = parentCategories.size();
        for (Category category : parentCategories) {
            List<Category> subcategoryList = getSubCategoryList(category.getId());
            if (subcategoryList != null) {
                size += subcategoryList.size();
            }
        }

        return size;
    }

    /**
     * Walks the flat order parent, its children, next parent, and so on. Example: P1 with children
     * [a, b] and P2 with [c]. Index 2 gives rowsAll 2 - 3 = -1, so it returns b at offset 1. Index
     * 3 gives rowsAll 0, which carries into P2 as rows 0 and returns P2. Index 4 carries 1 into
     * P2, whose block of 2 gives -1, and returns c. Any index at or past the total returns null.
     */
    public Category getCategoryByIndex(int rows) {
        Category category = null;

        int rowsAll = rows;
        for (Category categoryItem : parentCategories) {
            category = categoryItem;

            List<Category> subcategoryList = getSubCategoryList(category.getId());
            int catSize = subcategoryList != null ? subcategoryList.size() : 0;

            // Adds one to count the parent's own row in its block.
            catSize += 1;

            rowsAll -= catSize;

            // A remaining offset of zero is the parent's own row at the head of its block.
            if (rows == 0) {
                return category;
            } else if (rowsAll < 0) {
                // index falls inside this parent's sub categories
                rows--;
                // rows-- skips the parent row, turning the block offset into the child's position
                // in the list.
                return subcategoryList.get(rows);
            }

            // Carries the offset left after skipping this block into the next parent.
            rows = rowsAll;
        }

        return null;
    }

    /**
     * True only when the child's id matches the final entry in its parent's list. Parents, null,
     * and children not found in the list all give false.
     */
    public boolean isLastItem(Category category) {
        if (category != null && !category.isParentCategory()) {
            List<Category> subcategoryList = getSubCategoryList(category.getParentId());
            int size = subcategoryList != null ? subcategoryList.size() : 0;
            if (size >= 1) {
                for (int i = 0; i < size; i++) {
                    Category subcategory = subcategoryList.get(i);
                    if (subcategory.getId() == category.getId()) {
                        return (i + 1) == size;
                    }
                }
            }
        }

        return false;
    }

    public Map<Integer, List<Category>> getCategoryMap() {
        return categoryMap;
    }
}
