/*
 * Stores, looks up and removes favorites for events, artists and venues in the favorites table
 * through a DatabaseManagerInterface, implementing FavoriteDAO. SQL text and bind values come from
 * one static FavoriteTable. Every write goes through helper.executeSQL, and every read goes
 * through a helper.rawQuery cursor that is read and then closed. Most lookups match the caller's
 * tap id against the artists, events or venues table and join to favorites, while inserts and
 * updates write the given id straight into the favorite column. Upserts first run such a lookup
 * and then choose between an INSERT and an UPDATE of LAST_MODIFIED, so the check and the write are
 * two separate statements.
 */
package com.obrenor.mobile.database;

import com.obrenor.app.db.CursorInterface;
import com.obrenor.app.db.FavoriteDAO;
import com.obrenor.app.model.Artist;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.Venue;
import com.dranotix.common.TmUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FavoriteSQLHelper implements FavoriteDAO {

    private static Logger logger = LoggerFactory.getLogger(FavoriteSQLHelper.class);

    /**
     * Shared by all instances; this class uses it for SQL text, bind values and row mapping.
     */
    private static FavoriteTable favoriteTable = new FavoriteTable();
    private DatabaseManagerInterface helper;

    /**
     * The manager is kept for the object's lifetime and is also what close() closes.
     */
    public FavoriteSQLHelper(DatabaseManagerInterface helper) {
        this.helper = helper;
    }

    private static final String SQL_IS_FAVORITE_EVENT = getIsFavoriteSQL(false, "EVENT_ID");
    private static final String SQL_IS_FAVORITE_ARTIST = getIsFavoriteSQL(false, "ARTIST_ID");
    private static final String SQL_IS_FAVORITE_VENUE = getIsFavoriteSQL(false, "VENUE_ID");
    private static final String SQL_IS_FAVORITE_ARTIST_MUSIC_SCRAP = getIsFavoriteArtistMusicScrapSQL();
    private static final String SQL_FAVORITE_VENUE_EXIST = getFavoriteExistSQL("VENUE_ID");
    private static final String SQL_FAVORITE_ARTIST_EXIST = getFavoriteExistSQL("ARTIST_ID");
    private static final String SQL_FAVORITE_EVENT_EXIST = getFavoriteExistSQL("EVENT_ID");

    private static final boolean loggerStatement = false;

    @Override
    public boolean insertFavoriteEvent(Event event) throws SQLException {
        // Passes the event's id, not its tap id, so the stored EVENT_ID is whatever getId returns;
        // a null event throws NullPointerException on this line, before the string overload's
        // check.
        return insertFavoriteEvent(event.getId());
    }

    /**
     * A null id is rejected with IllegalArgumentException before any SQL runs.
     */
    public boolean insertFavoriteEvent(String event) throws SQLException {
        if (event == null) {
            throw new IllegalArgumentException();
        }

        return insertFavorite("EVENT_ID", event);
    }


    @Override
    public boolean insertFavoriteArtist(Artist artist) throws SQLException {
        // The scrape flag comes from the artist itself, so the stored COLUMN_MUSIC_SCRAPE becomes
        // 1 or 0 according to isMusicScape().
        return insertFavoriteArtist(artist, artist.isMusicScape());
    }

    public boolean insertFavoriteArtist(Artist artist, boolean scrap) throws SQLException {
        if (artist == null || TmUtil.isEmpty(artist.getId())) {
            throw new IllegalArgumentException();
        }

        return insertFavoriteArtist(artist.getId(), scrap);
    }

    @Override
    public boolean insertFavoriteVenue(Venue venue) throws SQLException {
        if (venue == null) {
            throw new IllegalArgumentException();
        }

        // Venues are stored by tap id, while events and artists pass getId; the venue join queries
        // below match VENUE_ID against venues.TAP_ID to fit this.
        return insertFavoriteVenue(venue.getTapId());
    }

    public boolean insertFavoriteVenue(String venue) throws SQLException {
        if (venue == null) {
            throw new IllegalArgumentException();
        }
        return insertFavorite("VENUE_ID", venue);
    }

    private boolean insertFavorite(String column, String id) throws SQLException {
        // Binds (id, current time) to (column, LAST_MODIFIED); the result is true whenever
        // executeSQL returns without throwing, so callers learn of a failure only through an
        // exception.
        helper.executeSQL(favoriteTable.getInsertSQL(column), favoriteTable.getInsertValues(id, false), true);

        return true;
    }

    private boolean insertFavoriteArtist(String artist, boolean scrap) throws SQLException {
        // Values are id, current time and "1" or "0", matching ARTIST_ID, LAST_MODIFIED and
        // COLUMN_MUSIC_SCRAPE in that order.
        helper.executeSQL(favoriteTable.getInsertArtistSQL(), favoriteTable.getInsertArtistValues(artist, false, scrap), true);

        return true;
    }

    private boolean upsertFavorite(String column, String id) throws SQLException {
        // The existence check and the write are separate statements: if the tap-id join finds a
        // row, its LAST_MODIFIED is refreshed, otherwise a new row is inserted with the same id.
        if (!isFavoriteExist(column, id)) {
            insertFavorite(column, id);
        } else {
            updateFavorite(column, id);
        }
        return true;
    }

    /**
     * Picks the COUNT query for the column, binds id as the entity's TAP_ID and reports whether at
     * least one joined favorites row exists; for example, a tap id with one favorite gives COUNT
     * 1, so true. A null id returns false without querying, and any column other than the three id
     * columns throws IllegalArgumentException.
     */
    public boolean isFavorite(String favoriteColumn, String id) throws SQLException {
        if (id == null) {
            return false;
        }

        String sql = null;

        if ("EVENT_ID".equals(favoriteColumn)) {
            sql = getEventFavoriteSql();
        } else if ("ARTIST_ID".equals(favoriteColumn)) {
            sql = getArtistFavoriteSql();
        } else if ("VENUE_ID".equals(favoriteColumn)) {
            sql = getVenueFavoriteSql();
        }

        if (sql == null) {
            throw new IllegalArgumentException("Favorite is not supported for column " + favoriteColumn);
        }

        int size = 0;
        String[] params = {id};
        CursorInterface cursor = helper.rawQuery(sql, params);
        // A null cursor is treated as "not a favorite" rather than as an error.
        if (cursor == null) {
            return false;
        }

        // COUNT(*) returns a single row, so moveToFirst normally succeeds; if it does not, size
        // stays 0 and the result is false.
        if (cursor.moveToFirst()) {
            size = cursor.getInt(0);
        }
        cursor.close();

        return size > 0;
    }

    @Override
    public boolean isFavoriteArtistMusicScaped(String id) throws SQLException {
        String sql = SQL_IS_FAVORITE_ARTIST_MUSIC_SCRAP;

        // Unlike isFavorite, an empty id is an error here, and the id is bound directly to
        // favorites.ARTIST_ID with no artists join; only rows whose COLUMN_MUSIC_SCRAPE is above 0
        // are counted.
        if (TmUtil.isEmpty(id)) {
            throw new IllegalArgumentException("FavoriteDAO.isFavoriteArtistMusicScaped id cannot be empty.");
        }

        int size = 0;
        String[] params = {id};

        CursorInterface cursor = helper.rawQuery(sql, params);
        if (cursor == null) {
            return false;
        }

        if (cursor.moveToFirst()) {
            size = cursor.getInt(0);
        }
        cursor.close();

        return size > 0;
    }


    /**
     * isFavoriteArtist treats the argument as an artist tap id through the artists join, while
     * both branches then write it as ARTIST_ID directly.
     */
    @Override
    public boolean upsertFavoriteArtist(String artist, boolean scrap) throws SQLException {
        if (isFavoriteArtist(artist)) {
            // Bind values are now, "1" or "0", and the id, in the order of SET LAST_MODIFIED=?,
            // COLUMN_MUSIC_SCRAPE=? and WHERE ARTIST_ID=?.
            helper.executeSQL(favoriteTable.getUpdateFavoriteArtistSQL(), favoriteTable.getUpdateArtistValues(artist, scrap), true);
        } else {
            insertFavoriteArtist(artist, scrap);
        }
        return true;
    }

    @Override
    public boolean upsertFavoriteArtist(String artist) throws SQLException {
        // This overload refreshes only LAST_MODIFIED and leaves COLUMN_MUSIC_SCRAPE as it was for
        // an existing row, but a new row gets the flag 0.
        if (isFavoriteArtist(artist)) {
            helper.executeSQL(favoriteTable.getUpdateFavoriteSQL("ARTIST_ID"), favoriteTable.getUpdateValues(artist), true);
        } else {
            insertFavoriteArtist(artist, false);
        }
        return true;
    }

    private boolean updateFavorite(String column, String id) throws SQLException {
        helper.executeSQL(favoriteTable.getUpdateFavoriteSQL(column), favoriteTable.getUpdateValues(id), true);

        return true;
    }

    @Override
    public boolean deleteFavoriteEvent(Event event) throws SQLException {
        if (event == null) {
            throw new IllegalArgumentException();
        }
        // The timestamp is set on the caller's object only; the delete binds just the tap id, so
        // the object's lastModified changes even though no row keeps it.
        event.setLastModified(System.currentTimeMillis());

        // The statement maps the tap id to events._id with a subquery and deletes the matching
        // favorites; a tap id with no favorite deletes nothing and still returns true.
        helper.executeSQL(favoriteTable.getDeleteEventSQL(), favoriteTable.getFavoriteDeleteValues(event), true);

        return true;
    }

    @Override
    public boolean deleteFavoriteArtist(Artist artist) throws SQLException {
        if (artist == null) {
            throw new IllegalArgumentException();
        }
        artist.setLastModified(System.currentTimeMillis());

        // The artist delete works the same way, resolving the tap id through artists._id.
        helper.executeSQL(favoriteTable.getDeleteArtistSQL(), favoriteTable.getFavoriteDeleteValues(artist), true);

        return true;
    }

    @Override
    public boolean deleteFavoriteVenue(Venue venue) throws SQLException {
        if (venue == null) {
            throw new IllegalArgumentException();
        }
        venue.setLastModified(System.currentTimeMillis());
        // For venues the subquery selects TAP_ID itself, so favorites.VENUE_ID is compared with
        // the venue's tap id.
        helper.executeSQL(favoriteTable.getDeleteVenueSQL(), favoriteTable.getFavoriteDeleteValues(venue), true);

        return true;
    }

    @Override
    public boolean upsertFavoriteEvent(String id) throws SQLException {
        if (id == null) {
            throw new IllegalArgumentException();
        }

        return upsertFavorite("EVENT_ID", id);
    }

    /**
     * Uses false as the scrape flag for every artist in the list.
     */
    public boolean upsertFavoriteArtists(List<String> artists) throws SQLException {
        return upsertFavoriteArtists(artists, false);
    }

    @Override
    public boolean upsertFavoriteArtists(List<String> artists, boolean scrapeMusic) throws SQLException {
        // An empty list is an error, not a no-op.
        if (TmUtil.isEmpty(artists)) {
            throw new IllegalArgumentException();
        }

        // All ARTIST_ID values are read once up front; a null result is replaced by an empty list,
        // so every artist then takes the insert branch.
        List<String> favoriteArtists = getFavoriteColumnId("ARTIST_ID");
        if (favoriteArtists == null) {
            favoriteArtists = new ArrayList<String>();
        }
        for (String artist : artists) {

            // The preload matches raw ARTIST_ID values, and a hit still goes through
            // upsertFavoriteArtist, which runs its own tap-id lookup before choosing update or
            // insert. For example, if favorites holds "5", the list ["5","9"] calls upsert for "5"
            // and inserts "9". New ids are not added to favoriteArtists, so a repeated entry takes
            // the insert branch again.
            if (favoriteArtists.contains(artist)) {
                upsertFavoriteArtist(artist, scrapeMusic);
            } else {
                insertFavoriteArtist(artist, scrapeMusic);
            }
        }

        return true;
    }

    @Override
    public boolean upsertFavoriteVenue(String id) throws SQLException {
        if (id == null) {
            throw new IllegalArgumentException();
        }
        return upsertFavorite("VENUE_ID", id);
    }

    @Override
    public boolean isFavoriteEvent(Event event) throws SQLException {
        // Only a null tap id is checked here; a null event throws NullPointerException on this
        // line.
        if (event.getTapId() == null) {
            throw new IllegalArgumentException();
        }

        return isFavorite("EVENT_ID", event.getTapId());
    }

    @Override
    public boolean isFavoriteArtist(Artist artist) throws SQLException {

        // There is no null check here: a null tap id makes isFavorite return false.
        return isFavorite("ARTIST_ID", artist.getTapId());
    }

    @Override
    public List<String> getFavoriteArtistList() throws SQLException {
        // Joins favorites.ARTIST_ID to artists._id and returns the artists' TAP_ID values, one per
        // favorite row, in cursor order.
        String sql = "artists" + "."
                + "_id"
                + "=" + "favorites" + "."
                + "ARTIST_ID";

        sql = "SELECT " + "artists" + "." + "TAP_ID"
                + " FROM " + "artists"
                + "," + "favorites"
                + " WHERE " + sql;

        // Null is passed for the bind arguments because the query has no placeholders.
        String[] params = null;
        CursorInterface cursor = helper.rawQuery(sql, params);
        List<String> favorites = new ArrayList<String>();
        // A null cursor gives an empty list rather than null.
        if (cursor == null) {
            return favorites;
        }

        // moveToFirst guards the do-while, so an empty result adds nothing and the cursor is still
        // closed.
        if (cursor.moveToFirst()) {
            do {
                favorites.add(cursor.getString(0));
            } while (cursor.moveToNext());
        }
        cursor.close();

        return favorites;
    }

    public boolean isFavoriteArtist(String artist) throws SQLException {
        return isFavorite("ARTIST_ID", artist);
    }

    @Override
    public boolean isFavoriteVenue(Venue venue) throws SQLException {
        return isFavorite("VENUE_ID", venue.getTapId());
    }

    @Override
    public List<String> getFavoriteVenueList() throws SQLException {
        String sql;
        // Venues join on TAP_ID rather than _id, which fits the way insertFavoriteVenue stores the
        // venue's tap id.
        sql = new StringBuilder()
                .append("SELECT ")
                .append("venues").append(".").append("TAP_ID")
                .append(" FROM ")
                .append("venues").append(",").append("favorites")
                .append(" WHERE ")
                .append("venues").append(".").append("TAP_ID").append("=").append("favorites").append(".").append("VENUE_ID")
                .toString();

        String[] params = null;
        CursorInterface cursor = helper.rawQuery(sql, params);
        List<String> favorites = new ArrayList<String>();
        if (cursor == null) {
            return favorites;
        }

        if (cursor.moveToFirst()) {
            do {
                favorites.add(cursor.getString(0));
            } while (cursor.moveToNext());
        }
        cursor.close();

        return favorites;
    }

    @Override
    public List<String> getFavoriteEventList() throws SQLException {
        String sql;
        // Events join on events._id, so only events whose _id appears in EVENT_ID are listed, by
        // their TAP_ID.
        sql = new StringBuilder()
                .append("SELECT ")
                .append("events").append(".").append("TAP_ID")
                .append(" FROM ")
                .append("events").append(",").append("favorites")
                .append(" WHERE ")
                .append("events").append(".").append("_id").append("=").append("favorites").append(".").append("EVENT_ID")
                .toString();

        String[] params = null;
        CursorInterface cursor = helper.rawQuery(sql, params);
        List<String> favorites = new ArrayList<String>();
        if (cursor == null) {
            return favorites;
        }

        if (cursor.moveToFirst()) {
            do {
                favorites.add(cursor.getString(0));
            } while (cursor.moveToNext());
        }
        cursor.close();

        return favorites;
    }

    /**
     * Counts the favorites rows linked to the artist whose TAP_ID is bound to the single
     * placeholder.
     */
    private String getArtistFavoriteSql() {
        String sql;
        sql = new StringBuilder()
                .append("SELECT COUNT(*) FROM ")
                .append("artists").append(",").append("favorites")
                .append(" WHERE ")
                .append("artists").append(".").append("_id").append("=").append("favorites").append(".").append("ARTIST_ID")
                .append(" AND ")
                .append("artists").append(".").append("TAP_ID").append("=?")
                .toString();
        return sql;
    }

    private String getEventFavoriteSql() {
        String sql;
        sql = new StringBuilder()
                .append("SELECT COUNT(*) FROM ")
                .append("events").append(",").append("favorites")
                .append(" WHERE ")
                .append("events").append(".").append("_id").append("=").append("favorites").append(".").append("EVENT_ID")
                .append(" AND ")
                .append("events").append(".").append("TAP_ID").append("=?")
                .toString();
        return sql;
    }

    private String getVenueFavoriteSql() {
        // Return count of items based on the external id, which should be passed in as a parameter
        String sql;
        // Unlike the artist and event queries, both the join and the filter use venues.TAP_ID.
        sql = new StringBuilder()
                .append("SELECT COUNT(*) FROM ")
                .append("venues").append(",").append("favorites")
                .append(" WHERE ")
                .append("venues").append(".").append("TAP_ID").append("=").append("favorites").append(".").append("VENUE_ID")
                .append(" AND ")
                .append("venues").append(".").append("TAP_ID").append("=?")
                .toString();
        return sql;
    }

    /**
     * Uses the same queries as isFavorite, but a null id is bound as it is instead of returning
     * early, and a cursor that reports an empty result counts as "not existing".
     */
    public boolean isFavoriteExist(String column, String id) throws SQLException {
        String sql = null;

        if ("EVENT_ID".equals(column)) {
            sql = getEventFavoriteSql();
        } else if ("ARTIST_ID".equals(column)) {
            sql = getArtistFavoriteSql();
        } else if ("VENUE_ID".equals(column)) {
            sql = getVenueFavoriteSql();
        }

        if (sql == null) {
            throw new IllegalArgumentException("Favorite is not supported for column " + column);
        }

        int size = 0;
        String[] params = {id};
        CursorInterface cursor = helper.rawQuery(sql, params);
        if (cursor == null || cursor.isResultEmpty()) {
            return false;
        }

        if (cursor.moveToFirst()) {
            size = cursor.getInt(0);
        }
        cursor.close();

        return size > 0;
    }


    /**
     * Builds a COUNT over favorites alone, binding the id straight to the column with no join to
     * the entity table.
     */
    private static String getIsFavoriteSQL(boolean isDeleted, String column) {
        String sql = null;

        if (isDeleted) {
            sql = "SELECT COUNT(*) FROM favorites WHERE " + column + "=?";
        } else {
            sql = "SELECT COUNT(*) FROM favorites WHERE " + column + "=?";
        }
        return sql;
    }

    private static String getIsFavoriteArtistMusicScrapSQL() {
        String sql = null;

        // Counts favorites for an ARTIST_ID whose scrape flag is set; the value builders store the
        // flag as 1 or 0, so >0 selects the rows with 1.
        sql = "SELECT COUNT(*) FROM "
                .concat("favorites")
                .concat(" WHERE ")
                .concat("ARTIST_ID")
                .concat("=?").
                concat(" AND ")
                .concat("COLUMN_MUSIC_SCRAPE").concat(">0");

        return sql;
    }

    private static String getFavoriteExistSQL(String column) {
        String sql = null;
        sql = "SELECT COUNT(*) FROM favorites WHERE " + column + "=?";

        return sql;
    }

    @Override
    public void close() throws SQLException {
        // Delegates closing to the manager given at construction; this object holds no other
        // resource.
        helper.close();
    }

    private static String getDeleteAllFavoriteSQL() {
        String sql = null;
        sql = "DELETE FROM " + "favorites";
        return sql;
    }

    private static final String SQL_DELETE_ALL_FAVORITE = getDeleteAllFavoriteSQL();

    @Override
    public void deleteAllFavorite() throws SQLException {
        // Deletes every favorites row; the values are null because the statement has no
        // placeholders.
        helper.executeSQL(SQL_DELETE_ALL_FAVORITE, null, true);

    }

    /**
     * Selects one id column from every favorites row and maps each row to its string value through
     * FavoriteTable.mapRows, which returns an empty list for an empty result; the cursor is closed
     * here because mapRows leaves it open.
     */
    public List<String> getFavoriteColumnId(String column) throws SQLException {
        CursorInterface cursor = helper.rawQuery(favoriteTable.getSelectFavoriteColumnSQL(column), null);
        List<String> colId = favoriteTable.mapRows(cursor);
        cursor.close();

        return colId;
    }

}
