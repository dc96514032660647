/*
 * Reads and writes category rows for the CategoryDAO contract by building SQL strings and running
 * them through the DatabaseManagerInterface passed to the constructor. Column names, the INSERT
 * and UPDATE statements and the mapping from rows to Category objects all come from one static
 * CategoryTable shared by every instance, so statement text and bound values keep the same column
 * order. Queries go through rawQuery and close their cursor after mapping. Writes go through
 * executeSQL one row at a time, or through insertBatch for bulk loads. A row is found by the pair
 * of _id and PARENT_ID, and rows with PARENT_ID -1 are the ones treated as parents.
 */
package com.obrenor.mobile.database;

import com.obrenor.app.db.CategoryDAO;
import com.obrenor.app.db.CursorInterface;
import com.obrenor.app.model.category.Category;
import com.obrenor.app.model.category.CategoryMap;
import com.dranotix.common.TmUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CategorySQLHelper implements CategoryDAO {
    private static Logger logger = LoggerFactory.getLogger(CategorySQLHelper.class);

    /**
     * Shared by all instances as the one source of column names, statement text and row mapping.
     */
    private static CategoryTable categoryTable = new CategoryTable();
    /**
     * Supplied by the caller; close() in this class does not close it.
     */
    private DatabaseManagerInterface helper;
    /**
     * Built once when the class loads, since the text never varies.
     */
    private static final String SQL_GET_CATEGORIES = getCategoriesSQL();
    private static final String SQL_DELETE_CATEGORIES = getDeleteCatgoriesSQL();

    private static final boolean loggerStatement = false;

    public CategorySQLHelper(DatabaseManagerInterface helper) {
        this.helper = helper;
    }

    /**
     * Walks the map two levels deep: each parent is updated, then each category listed under that
     * parent's id. Categories that are not listed under any parent, or that sit deeper, are not
     * touched. A null map or a null parent list does nothing, and every path that does not throw
     * returns true. An SQLException from any row stops the walk, with the earlier rows already
     * updated.
     */
    @Override
    public boolean updateCategories(CategoryMap categories) throws SQLException {
        if (categories != null) {
            List<Category> parents = categories.getParentCategories();

            if (parents == null) {
                return true;
            }
            for (Category parent : parents) {
                updateCategory(parent);
                List<Category> list = categories.getSubCategoryList(parent.getId());
                if (list != null) {
                    for (Category child : list) {
                        updateCategory(child);
                    }
                }
            }
        }
        return true;
    }

    @Override
    public boolean updateCategory(Category category) throws SQLException {
        // Runs an UPDATE keyed on both _id and PARENT_ID, so a category with no matching row
        // changes nothing and still returns true; upsertCategory covers rows that may be absent.
        helper.executeSQL(categoryTable.getUpdateSQL(), CategoryTable.getUpdateValues(category), true);
        return true;
    }


    /**
     * Gives each top-level category and its children one shared sort key: a parent sorts by its
     * own _id, a child by its PARENT_ID. For example, parent 7 and children (12, parent 7) and
     * (15, parent 7) all sort under 7, then by CATEGORY_NAME inside that group, so name order
     * alone decides where the parent falls among its children.
     */
    private static String getCategoriesSQL() {
        StringBuilder sb = new StringBuilder();

        sb.append("SELECT * FROM ");
        sb.append("categories");

        sb.append(" ORDER BY ");
        sb.append(" CASE WHEN ");
        sb.append(CategoryTable.COL_PARENT_ID);
        sb.append(" = -1 THEN ");
        sb.append(CategoryTable.COL_ID);
        sb.append(" ELSE ");
        sb.append(CategoryTable.COL_PARENT_ID);
        sb.append(" END,  ");
        sb.append(CategoryTable.COL_CATEGORY_NAME);
        sb.append(" ASC");

        return sb.toString();
    }

    @Override
    public CategoryMap getCategories() throws SQLException {
        CursorInterface ci = helper.rawQuery(SQL_GET_CATEGORIES, null);
        // Rows reach the map in the grouped order set by SQL_GET_CATEGORIES.
        CategoryMap result = categoryTable.mapRowsToCategoryMap(ci);

        ci.close();
        return result;
    }

    /**
     * Returns only top-level rows (PARENT_ID -1) in the order the database gives; with no matches
     * the result is an empty list, not null.
     */
    @Override
    public List<Category> getCategoryParents() throws SQLException {
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT * FROM ");
        sb.append("categories");
        sb.append(" WHERE ");
        sb.append(CategoryTable.COL_PARENT_ID);
        sb.append(" = -1");

        String sql = sb.toString();

        CursorInterface ci = helper.rawQuery(sql, null);
        List<Category> result = categoryTable.mapRows(ci);
        ci.close();

        return result;
    }

    /**
     * Clears the categories table, puts each parent category that is not yet stored, with all of their
     * children categories not yet stored, into an ArrayList<Category> and calls insertCategories to insert the data.
     *
     * @param categories
     * @throws java.sql.SQLException
     * @see {@link #insertCategories(java.util.Collection)}
     */
    @Override
    public void insertCategories(CategoryMap categories) throws SQLException {
        List<Category> allCateogries = new ArrayList<Category>();
        Collection<Category> children;
        Category storedCategory;
        // The table is emptied before any lookup, so anything stored earlier is gone even when the
        // map has no parents and the method returns early below.
        deletedCategories();

        // categories must not be null here, because it is dereferenced without the check that
        // updateCategories makes.
        List<Category> parents = categories.getParentCategories();
        if (parents == null) {
            return;
        }
        for (Category parent : parents) {
            // The lookup matches both _id and PARENT_ID, the table's key pair.
            storedCategory = getCategory(parent.getId(), parent.getParentId());
            if (storedCategory == null) {
                allCateogries.add(parent);
            }
            // As in updateCategories, a parent with no child list simply skips the children.
            children = categories.getSubCategoryList(parent.getId());
            if (children != null) {
                for (Category child : children) {
                    storedCategory = getCategory(child.getId(), child.getParentId());
                    if (storedCategory == null)
                        allCateogries.add(child);
                }
            }
        }
        // All collected rows go in with one batch call; an empty list makes
        // insertCategories(Collection) return without touching the database.
        insertCategories(allCateogries);
    }

    @Override
    public void insertCategory(Category category) throws SQLException {
        // Values come from getInsertValues in CATEGORIES_COLUMNS order, matching the placeholders
        // of getInsertSQL.
        helper.executeSQL(categoryTable.getInsertSQL(), categoryTable.getInsertValues(category), true);
    }

    /**
     * Inserts the category if it's not already in teh Db. Otherwise, it updates it.
     *
     * @param category
     * @throws java.sql.SQLException
     */
    @Override
    public void upsertCategory(Category category) throws SQLException {
        // Picks INSERT or UPDATE by first looking the category up on the same key pair, so each
        // category costs two statements. An existing row with that pair is updated instead of
        // inserted.
        Category storedCategory = getCategory(category.getId(), category.getParentId());
        if (storedCategory == null) {
            helper.executeSQL(categoryTable.getInsertSQL(), categoryTable.getInsertValues(category), true);
        } else {
            helper.executeSQL(categoryTable.getUpdateSQL(), CategoryTable.getUpdateValues(category), true);
        }
    }

    /**
     * Both ids are bound as strings, so 12 and 7 become "12" and "7". mapRow returns null when no
     * row matches, and insertCategories and upsertCategory rely on that null to spot absent rows.
     */
    @Override
    public Category getCategory(int categoryId, int parentId) throws SQLException {
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT * FROM ");
        sb.append("categories");
        sb.append(" WHERE ");
        sb.append(CategoryTable.COL_ID);
        sb.append(" = ?");
        sb.append(" AND ");
        sb.append(CategoryTable.COL_PARENT_ID);
        sb.append(" = ?");
        String sql = sb.toString();

        String[] values = new String[2];
        values[0] = categoryId + "";
        values[1] = parentId + "";

        CursorInterface ci = helper.rawQuery(sql, values);
        Category category = categoryTable.mapRow(ci);
        ci.close();

        return category;
    }

    /**
     * Does nothing, so the helper passed to the constructor stays open.
     */
    @Override
    public void close() throws SQLException {
        // no-op
    }

    /**
     * Looks up by _id alone, ignoring PARENT_ID. It returns null when nothing matches, and
     * otherwise one Category built from the cursor's current row.
     */
    @Override
    public Category getCategory(int categoryId) throws SQLException {
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT * FROM ");
        sb.append("categories");
        sb.append(" WHERE ");
        sb.append(CategoryTable.COL_ID);
        sb.append(" = ?");

        String sql = sb.toString();

        String[] values = new String[1];
        values[0] = categoryId + "";

        CursorInterface ci = helper.rawQuery(sql, values);
        Category category = categoryTable.mapRow(ci);
        ci.close();

        return category;
    }

    @Override
    public void deletedCategories() throws SQLException {
        // Removes every category row, since the statement has no WHERE clause and no parameters.
        helper.executeSQL(SQL_DELETE_CATEGORIES, null, true);
    }

    private static String getDeleteCatgoriesSQL() {
        StringBuilder sb = new StringBuilder();
        sb.append("DELETE FROM ");
        sb.append("categories");
        return sb.toString();
    }

    /**
     * Upserts a list of categories into the database. If the category already exists, it is updated.
     * Otherwise, the category is inserted.
     *
     * @param categories
     * @throws java.sql.SQLException
     */
    public void upsertCategory(Map<String, Category> categories) throws SQLException {
        // Map keys are ignored. Each value is upserted on its own in key-set iteration order, so
        // an exception leaves the earlier entries written.
        if (categories == null)
            return;

        for (String key : categories.keySet()) {
            this.upsertCategory(categories.get(key));
        }
    }

    /**
     * does a batch insert of all categories.
     *
     * @param categories
     * @throws java.sql.SQLException
     */
    @Override
    public void insertCategories(Collection<Category> categories) throws SQLException {
        // An empty collection, as TmUtil.isEmpty judges it, skips the batch entirely.
        if (TmUtil.isEmpty(categories)) {
            return;
        }
        // logAffectedRows is false here, while the single-row calls above pass true.
        helper.insertBatch(categoryTable, getCategoryBatchInsertValues(categories), false);
    }

    /**
     * Returns a list of the Category that will be inserted into the categories table.
     *
     * @param categories
     * @return
     */
    private List<Map<String, Object>> getCategoryBatchValues(Collection<Category> categories) {
        // Each map is keyed by column name, so whoever uses it needs no column order; the list is
        // sized to the collection up front.
        List<Map<String, Object>> values = new ArrayList<Map<String, Object>>(categories.size());

        for (Category category : categories) {
            values.add(categoryTable.getContentMap(category));
        }

        return values;
    }

    /**
     * Returns the String[][] of Category values that will be inserted into the categories table.
     *
     * @param categories The list with the Category that will be inserted
     * @return the String[][] of the values for the Category inserts
     */
    private String[][] getCategoryBatchInsertValues(Collection<Category> categories) {
        // The inner arrays allocated here are replaced row by row by getInsertValues, so each row
        // holds four values in CATEGORIES_COLUMNS order; rows follow the collection's iteration
        // order.
        String[][] values = new String[categories.size()][categoryTable.getInsertColumnNames().length];

        int index = 0;
        for (Category category : categories) {
            values[index] = categoryTable.getInsertValues(category);

            index++;
        }

        return values;
    }

    /**
     * Returns true if at least ONE category is selected.
     *
     * @return
     * @throws java.sql.SQLException
     */
    @Override
    public boolean hasSelectedCategories() throws SQLException {
        // A null cursor or an empty result counts as no selection. SELECTED holds 1 or 0 as
        // written by getInsertValues and getUpdateValues, so the count of rows with 1 decides:
        // three selected rows give count 3 and true.
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT COUNT(*) AS ");
        sb.append(" CATEGORY_COUNT");
        sb.append(" FROM ");
        sb.append("categories");
        sb.append(" WHERE " + CategoryTable.COL_SELECTED + "=1");

        String sql = sb.toString();

        CursorInterface ci = helper.rawQuery(sql, null);

        if (ci == null) {
            return false;
        } else if (ci.isResultEmpty()) {
            ci.close();
            return false;
        }

        int count = 0;

        if (ci.moveToFirst()) {
            count = ci.getInt(0);
        }
        ci.close();
        logger.debug("hasSelectedCategories() count={}", count);

        if (count > 0) {
            return true;
        }

        return false;
    }

    /**
     * Returns true if ALL categories are selected. If at least one cateogory is not selected, this
     * will return false.
     *
     * @return
     * @throws java.sql.SQLException
     */
    @Override
    public boolean hasSelectedAllCategories() throws SQLException {
        // Counts the rows whose SELECTED is 0 and returns true only when there are none, so an
        // empty table also reports all selected. A null cursor or an empty result likewise returns
        // true.
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT COUNT(*) AS ");
        sb.append(" CATEGORY_COUNT");
        sb.append(" FROM ");
        sb.append("categories");
        sb.append(" WHERE " + CategoryTable.COL_SELECTED + "=0");

        String sql = sb.toString();

        CursorInterface ci = helper.rawQuery(sql, null);

        if (ci == null) {
            return true;
        } else if (ci.isResultEmpty()) {
            ci.close();
            return true;
        }

        int count = 0;

        if (ci.moveToFirst()) {
            count = ci.getInt(0);
        }
        ci.close();
        logger.debug("hasSelectedAllCategories() count={}", count);

        if (count == 0) {
            return true;
        }

        return false;
    }
}
