/*
 * Defines the favorites table schema and builds the SQL strings and bind-value arrays that
 * FavoriteSQLHelper executes. Each SQL builder has a matching value builder whose array order
 * follows its placeholders, for example INSERT (column, LAST_MODIFIED) with values (id, now).
 * Timestamps come from System.currentTimeMillis() at the moment the values are built. mapRows
 * turns a cursor over one id column into a list of strings and leaves closing the cursor to the
 * caller.
 */
package com.obrenor.mobile.database;

import com.obrenor.app.db.CursorInterface;
import com.obrenor.app.model.AbstractEntity;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class FavoriteTable extends DatabaseTable {

    /**
     * Lists the five columns in a different order from the indexes given to setColumn below.
     */
    static final String[] FAVORITE_COLUMNS = {"ARTIST_ID", "VENUE_ID", "EVENT_ID", "LAST_MODIFIED", "COLUMN_MUSIC_SCRAPE"};

    public FavoriteTable() {
        // Five columns; each of the three id columns has a foreign key to its entity's _id, and
        // together they are the primary key.
        super("favorites", 5);
        setColumn(0, "EVENT_ID", "INTEGER", true);
        setColumn(1, "ARTIST_ID", "INTEGER", true);
        setColumn(2, "VENUE_ID", "INTEGER", true);
        setColumn(3, "LAST_MODIFIED", "INTEGER", false);
        setColumn(4, "COLUMN_MUSIC_SCRAPE", "INTEGER", false, "0");
        setPrimaryKeyFields(new String[]{"EVENT_ID", "ARTIST_ID", "VENUE_ID"});
        addForeignKey("EVENT_ID", "events", "_id");
        addForeignKey("ARTIST_ID", "artists", "_id");
        addForeignKey("VENUE_ID", "venues", "_id");
    }

    /**
     * The column name is appended as given; pair this with getInsertValues(id, ...), which yields
     * (id, now) for (column, LAST_MODIFIED).
     */
    public String getInsertSQL(String column) {
        StringBuilder sql = new StringBuilder();
        sql.append("INSERT INTO ").append(getTableName())
                .append(" (").append(column)
                .append(", ").append("LAST_MODIFIED").append(") VALUES ")
                .append("(?,?)");
        return sql.toString();
    }

    /**
     * Three placeholders, filled by getInsertArtistValues as (id, now, "1" or "0").
     */
    public String getInsertArtistSQL() {
        StringBuilder sql = new StringBuilder();
        sql.append("INSERT INTO ").append(getTableName())
                .append(" (").append("ARTIST_ID")
                .append(", ").append("LAST_MODIFIED")
                .append(", ").append("COLUMN_MUSIC_SCRAPE")
                .append(") VALUES ")
                .append("(?,?,?)");
        return sql.toString();
    }

    public String getDeleteFavoriteArtistSQL() {
        return getDeleteFavoriteSQL("ARTIST_ID");
    }

    public String getDeleteFavoriteVenueSQL() {
        return getDeleteFavoriteSQL("VENUE_ID");
    }

    public String getDeleteFavoriteEventSQL() {
        return getDeleteFavoriteSQL("EVENT_ID");
    }

    public String getUpdateFavoriteVenueSQL(String id) {
        return getUpdateFavoriteSQL("VENUE_ID");
    }

    public String getUpdateFavoriteEventSQL(String id) {
        return getUpdateFavoriteSQL("EVENT_ID");
    }

    public String getDeleteFavoriteSQL(String column) {
        StringBuilder sql = new StringBuilder();
        sql.append("DELETE FROM ").append(getTableName()).append(" WHERE ").append(column).append("=?");
        return sql.toString();
    }

    /**
     * The placeholders are LAST_MODIFIED and then the id, matching getUpdateValues(id), which
     * gives (now, id).
     */
    public String getUpdateFavoriteSQL(String column) {
        StringBuilder sql = new StringBuilder();
        sql.append("UPDATE ").append(getTableName()).append(" SET ").append("LAST_MODIFIED")
                .append("=? ").append(" WHERE ").append(column).append("=?");
        return sql.toString();
    }


    /**
     * The placeholder order is LAST_MODIFIED, COLUMN_MUSIC_SCRAPE, ARTIST_ID, matching
     * getUpdateArtistValues.
     */
    public String getUpdateFavoriteArtistSQL() {

        StringBuilder sql = new StringBuilder();
        sql.append("UPDATE ").append(getTableName()).append(" SET ")
                .append("LAST_MODIFIED")
                .append("=? ")
                .append(",")
                .append("COLUMN_MUSIC_SCRAPE")
                .append("=? ")
                .append(" WHERE ").append("ARTIST_ID").append("=?");
        return sql.toString();
    }

    public String getSelectFavoriteColumnSQL(String column) {
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT ").append(column).append(" FROM ").append("favorites");
        return sql.toString();
    }

    /**
     * Delete values use the tap id, which the subqueries in getDeleteArtistSQL and its siblings
     * expect, while getDeleteValues uses getId.
     */
    public String[] getFavoriteDeleteValues(AbstractEntity entity) {
        String[] values = {entity.getTapId()};

        return values;
    }

    public String[] getDeleteValues(AbstractEntity entity) {
        String[] values = {entity.getId()};

        return values;
    }

    public String[] getUpdateValues(AbstractEntity entity) {
        return getUpdateValues(entity.getId());
    }

    /**
     * For id "42" this gives [now, "42"], with now as the current milliseconds written as a
     * decimal string.
     */
    public String[] getUpdateValues(String id) {
        String[] values = new String[2];
        int i = 0;
        values[i++] = Long.toString(System.currentTimeMillis());
        values[i++] = id;
        return values;
    }

    public String[] getUpdateArtistValues(String id, boolean scrap) {
        String[] values = new String[3];
        int i = 0;
        values[i++] = Long.toString(System.currentTimeMillis());
        values[i++] = scrap ? "1" : "0";
        values[i++] = id;
        return values;
    }

    public String[] getInsertValues(AbstractEntity entity) {
        return getInsertValues(entity.getId(), entity.isDeleted());
    }

    /**
     * Returns (id, now) in the order of getInsertSQL's column list.
     */
    public String[] getInsertValues(String id, boolean isDeleted) {
        String[] values = new String[2];
        int i = 0;

        values[i++] = id;
        values[i++] = Long.toString(System.currentTimeMillis());

        return values;
    }

    /**
     * For id "8" with scrap true, the result is ["8", now, "1"].
     */
    public String[] getInsertArtistValues(String id, boolean isDeleted, boolean scrap) {
        String[] values = new String[3];
        int i = 0;

        values[i++] = id;
        values[i++] = Long.toString(System.currentTimeMillis());
        values[i++] = scrap ? "1" : "0";

        return values;
    }

    /**
     * Returns an empty list for a null or empty cursor, otherwise one entry per row, which is null
     * when a row has no recognised id column. The cursor is not closed here.
     */
    public List<String> mapRows(CursorInterface cursorable) throws SQLException {
        List<String> favorites = new ArrayList<String>();

        if (cursorable == null || cursorable.isResultEmpty()) {
            return favorites;
        }

        if (cursorable.moveToFirst()) {
            do {
                String fav = mapRow(cursorable);
                favorites.add(fav);
            } while (cursorable.moveToNext());
        }

        return favorites;
    }

    /**
     * Returns the value of the first column named ARTIST_ID, VENUE_ID or EVENT_ID; for SELECT
     * VENUE_ID FROM favorites the names are [VENUE_ID], so index 0 is read.
     */
    private String mapRow(CursorInterface cursorable) throws SQLException {
        if (cursorable == null || cursorable.isResultEmpty()) {
            return null;
        }

        String[] columnNames = cursorable.getColumnNames();
        for (int i = 0; i < columnNames.length; i++) {
            if ("ARTIST_ID".equals(columnNames[i])) {
                return cursorable.getString(i);
            } else if ("VENUE_ID".equals(columnNames[i])) {
                return cursorable.getString(i);
            } else if ("EVENT_ID".equals(columnNames[i])) {
                return cursorable.getString(i);
            }
        }

        return null;
    }

    /**
     * Matches by artist tap id through a subquery on artists._id, so the caller binds a tap id,
     * not the stored ARTIST_ID.
     */
    public String getDeleteArtistSQL() {
        String sql = "DELETE FROM " + "favorites" + " WHERE " + "ARTIST_ID"
                + " IN ( SELECT " + "_id" + " FROM " + "artists" + " WHERE " + "TAP_ID" + "=?)";
        return sql;
    }

    public String getDeleteEventSQL() {
        String sql = "DELETE FROM " + "favorites" + " WHERE " + "EVENT_ID"
                + " IN ( SELECT " + "_id" + " FROM " + "events" + " WHERE " + "TAP_ID" + "=?)";
        return sql;
    }

    /**
     * The venue subquery selects TAP_ID rather than _id, so the bound tap id is compared directly
     * with VENUE_ID.
     */
    public String getDeleteVenueSQL() {
        String sql = "DELETE FROM " + "favorites" + " WHERE " + "VENUE_ID"
                + " IN ( SELECT " + "TAP_ID" + " FROM " + "venues" + " WHERE " + "TAP_ID" + "=?)";
        return sql;
    }

}
