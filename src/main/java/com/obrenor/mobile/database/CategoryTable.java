/*
 * Describes the categories table and converts between its rows and Category objects. The
 * constructor registers four columns with DatabaseTable and a key made of _id plus PARENT_ID.
 * CATEGORIES_COLUMNS fixes the column order that getInsertSQL, getInsertValues, getUpdateSQL and
 * getUpdateValues must agree on, since values are bound by position. The mapping methods go the
 * other way, reading a cursor by column name into Category objects: one at a time, as a list, or
 * into a CategoryMap. SELECTED is written as 1 or 0 and read back as true for any positive value.
 */
package com.obrenor.mobile.database;

import com.obrenor.app.db.CursorInterface;
import com.obrenor.app.model.category.Category;
import com.obrenor.app.model.category.CategoryMap;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class is used to describe the categories table. This table will be used to persist the categories
 * for the user.
 */
public class CategoryTable extends DatabaseTable {

    public static final String COL_ID = "_id";
    public static final String COL_PARENT_ID = "PARENT_ID";
    public static final String COL_CATEGORY_NAME = "CATEGORY_NAME";
    public static final String COL_SELECTED = "SELECTED";
    /**
     * getInsertValues hardcodes this same order rather than reading the array, so the two must
     * change together.
     */
    static final String[] CATEGORIES_COLUMNS = new String[]{COL_ID, COL_CATEGORY_NAME, COL_PARENT_ID, COL_SELECTED};

    public CategoryTable() {
        super("categories", CATEGORIES_COLUMNS.length);

        setColumn(0, CategoryTable.COL_ID, "INTEGER", false);
        setColumn(1, CategoryTable.COL_CATEGORY_NAME, "TEXT(50)", false);
        setColumn(2, CategoryTable.COL_PARENT_ID, "INTEGER", true);
        setColumn(3, CategoryTable.COL_SELECTED, "INTEGER", false, "1");

        // This pair is what getCategory and the WHERE clause of getUpdateSQL match on.
        String[] keys = new String[]{COL_ID, COL_PARENT_ID};
        setPrimaryKeyFields(keys);
    }

    /**
     * Example: id 12, label "Jazz", parent 7, selected gives {"12", "Jazz", "7", "1"}.
     */
    public String[] getInsertValues(Category category) {
        return new String[]{
                category.getId() + "",
                category.getLabel(),
                category.getParentId() + "",
                (category.isSelected() ? 1 : 0) + "",
        };
    }

    /*
        When we insert or update data into the DB, we must do so IN THE ORDER LISTED IN THIS METHOD.
        If we change the order of the data columns, we must also change the order of the INSERT_COLMUNS
        lists.
         */
    @Override
    public String getInsertSQL() {

        StringBuilder sb = new StringBuilder();
        String[] columns = CATEGORIES_COLUMNS;

        sb.append("INSERT INTO ");
        sb.append(getTableName());

        sb.append(" (");
        for (int i = 0; i < columns.length; i++) {
            sb.append(columns[i]);
            if (i != columns.length - 1)
                sb.append(", ");
        }
        sb.append(") VALUES (");

        for (int i = 0; i < columns.length; i++) {
            sb.append("?");
            if (i != columns.length - 1)
                sb.append(",");
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Builds the string for update. The key columns _id and PARENT_ID are not updated; they are
     * used in the WHERE clause.
     */
    @Override
    public String getUpdateSQL() {
        // Skips the two key columns and writes the rest as name=? pairs, then appends the key pair
        // as the WHERE clause. With the current columns this gives UPDATE categories SET
        // CATEGORY_NAME=?,SELECTED=? WHERE ( _id=?  AND PARENT_ID=? ), four placeholders in the
        // order getUpdateValues fills them.
        StringBuilder sb = new StringBuilder();
        String[] columns = CATEGORIES_COLUMNS;
        int valueCount = CATEGORIES_COLUMNS.length;
        int col = 0;

        sb.append("UPDATE ");
        sb.append(getTableName());
        sb.append(" SET ");

        for (int i = 0, iend = columns.length; i < iend; i++) {
            if (columns[i] != null
                    && (columns[i].equals(CategoryTable.COL_PARENT_ID) || columns[i].equals(CategoryTable.COL_ID))) {
                continue;
            } else {
                sb.append(columns[i]);
                if (col == valueCount - 2) {
                    sb.append("=? ");
                } else {
                    sb.append("=?,");
                }
                col += 1;
            }
        }

        // Removes the separator left after the last SET column, so the clause ends before WHERE
        // without a comma.
        if (sb.charAt(sb.length() - 1) == ',') {
            sb.deleteCharAt(sb.length() - 1);
        }

        sb.append(" WHERE ( ");
        sb.append(CategoryTable.COL_ID);
        sb.append("=? ");
        sb.append(" AND ");
        sb.append(CategoryTable.COL_PARENT_ID);
        sb.append("=? ");
        sb.append(")");

        return sb.toString();
    }

    /**
     * Fills the non-key values from index 0 in CATEGORIES_COLUMNS order, then writes _id and
     * PARENT_ID into the last two slots to match the WHERE placeholders. This works because the
     * loop skips exactly the two key columns, so the non-key values fill exactly the first
     * length-2 slots. For id 12, label "Jazz", parent 7, unselected, the result is {"Jazz", "0",
     * "12", "7"}.
     */
    public static String[] getUpdateValues(Category category) throws SQLException {
        String[] values = new String[CategoryTable.CATEGORIES_COLUMNS.length];

        int count = 0;
        for (String label : CategoryTable.CATEGORIES_COLUMNS) {
            if (label != null && (label.equals(CategoryTable.COL_PARENT_ID) || label.equals(CategoryTable.COL_ID))) {
                continue;
            } else {
                values[count] = getCategoryValue(label, category);
                count += 1;
            }
        }

        values[CategoryTable.CATEGORIES_COLUMNS.length - 2] = category.getId() + "";
        values[CategoryTable.CATEGORIES_COLUMNS.length - 1] = category.getParentId() + "";

        return values;
    }

    /**
     * Throws SQLException for any label it does not know, so a column added to CATEGORIES_COLUMNS
     * needs a branch here.
     */
    private static String getCategoryValue(String label, Category category) throws SQLException {
        if (CategoryTable.COL_ID.equals(label)) {
            return category.getId() + "";
        } else if (CategoryTable.COL_CATEGORY_NAME.equals(label)) {
            return category.getLabel();
        } else if (CategoryTable.COL_PARENT_ID.equals(label)) {
            return category.getParentId() + "";
        } else if (CategoryTable.COL_SELECTED.equals(label)) {
            return (category.isSelected() ? 1 : 0) + "";
        } else {
            throw new SQLException("Unknown Category column: " + label);
        }
    }

    /**
     * Reads the cursor's current row by column name, so the column order of SELECT * does not
     * matter, but any column outside the four known ones raises SQLException. It does not move the
     * cursor; mapRows and mapRowsToCategoryMap position it before each call.
     */
    public Category mapRow(CursorInterface ci) throws SQLException {
        if (ci == null || ci.isResultEmpty()) {
            return null;
        }

        String[] columns = ci.getColumnNames();

        Category category = new Category();

        for (int i = 0; i < columns.length; i++) {
            if (CategoryTable.COL_ID.equals(columns[i])) {
                category.setId(ci.getInt(i));
            } else if (CategoryTable.COL_CATEGORY_NAME.equals(columns[i])) {
                category.setLabel(ci.getString(i));
            } else if (CategoryTable.COL_PARENT_ID.equals(columns[i])) {
                category.setParentId(ci.getInt(i));
            } else if (CategoryTable.COL_SELECTED.equals(columns[i])) {
                category.setSelected(ci.getInt(i) > 0);
            } else {
                throw new SQLException("Unknown Country column: " + columns[i] + " value:" + ci.getInt(i));
            }

        }
        return category;
    }

    /**
     * Returns an empty list, not null, for a null or empty cursor, and otherwise one Category per
     * row in cursor order; the caller closes the cursor.
     */
    public List<Category> mapRows(CursorInterface ci) throws SQLException {
        List<Category> result = new ArrayList<Category>();

        if (ci != null && !ci.isResultEmpty() && ci.moveToFirst()) {
            result.add(mapRow(ci));
            while(ci.moveToNext())
                result.add(mapRow(ci));
        }

        return result;
    }

    /**
     * This method takes the a Cursor and converts it into a CategoryMap. Before it does the conversion,
     * it checks the params for null and if the cursor is empty. If all checks pass, then it iterates thru
     * the rows of the cursor and adds each mapped {@link com.obrenor.app.model.category.Category}.
     *
     * @param ci
     * @return
     * @throws SQLException
     */
    public CategoryMap mapRowsToCategoryMap(CursorInterface ci) throws SQLException {
        CategoryMap result = new CategoryMap();

        if (ci != null && !ci.isResultEmpty() && ci.moveToFirst()) {
            result.addCategory(mapRow(ci));
            while (ci.moveToNext())
                result.addCategory(mapRow(ci));
        }

        return result;
    }

    /**
     * Keyed by column name with every value as a string, so selected becomes "1" and parent 7
     * becomes "7"; it serves the batch form built from maps, where order does not matter.
     */
    @Override
    public Map getContentMap(Object o) {
        Category category = (Category) o;
        Map values = new HashMap(CATEGORIES_COLUMNS.length);

        values.put(COL_SELECTED, category.isSelected() ? "1" : "0");
        values.put(COL_PARENT_ID, Integer.toString(category.getParentId()));
        values.put(COL_ID, Integer.toString(category.getId()));
        values.put(COL_CATEGORY_NAME, category.getLabel());

        return values;
    }
}
