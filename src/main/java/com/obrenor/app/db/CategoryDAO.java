/*
 * Declares operations on Category values, both single ones and whole CategoryMap collections.
 * Reads return either the full map or one category addressed by id or by id plus sub-id, and two
 * boolean queries report on selection. Every method may throw SQLException.
 */
package com.obrenor.app.db;

import com.obrenor.app.model.category.Category;
import com.obrenor.app.model.category.CategoryMap;

import java.sql.SQLException;
import java.util.Collection;
import java.util.List;

public interface CategoryDAO {
    public void insertCategory(Category category) throws SQLException;
    public void insertCategories(Collection<Category> categories) throws SQLException;
    /**
     * Overload taking a CategoryMap, the same type getCategories returns and updateCategories
     * accepts, so a map read from here can be written back.
     */
    public void insertCategories(CategoryMap cm) throws SQLException;
    public void upsertCategory(Category category) throws SQLException;
    public CategoryMap getCategories() throws SQLException;
    public Category getCategory(int catId) throws SQLException;
    /**
     * Two-int overload that adds a sub-category id to the single-id form above.
     */
    public Category getCategory(int catId, int subCatId) throws SQLException;
    /**
     * Returns a boolean, while the single-category upsertCategory returns nothing.
     */
    public boolean updateCategories(CategoryMap categories) throws SQLException;
    public void deletedCategories() throws SQLException;
    public List<Category> getCategoryParents() throws SQLException;
    public boolean updateCategory(Category cat) throws SQLException;
    /**
     * The two boolean queries take no arguments, so they answer for whatever the store holds at
     * call time.
     */
    public boolean hasSelectedCategories() throws SQLException;
    public boolean hasSelectedAllCategories() throws SQLException;
    public void close() throws SQLException;
}
