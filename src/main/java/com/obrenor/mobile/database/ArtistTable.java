/*
 * Maps the "artists" table between Artist objects and the database: the constructor declares its
 * twelve columns, mapRow and the two list mappers turn cursor rows into Artist objects, and
 * getValues, getContentValues and getContentMap turn an Artist back into column values.
 * INSERT_COLUMNS and UPDATE_COLUMNS fix the column order, and the same arrays are passed both to
 * the superclass SQL builders and to getValues. Value arrays from getInsertValues and
 * getUpdateValues therefore line up with getInsertSQL, getUpdateSQL and getReplaceSQL.
 * getSelectNewRowSQL builds the query that looks up an artist row by its tap id or MusicBrainz id.
 */
package com.obrenor.mobile.database;

import android.content.ContentValues;

import com.obrenor.app.db.CursorInterface;
import com.obrenor.app.model.AbstractEntity;
import com.obrenor.app.model.Artist;
import com.obrenor.app.model.ui.AdapterItemArtist;
import com.obrenor.app.model.ui.AdapterListArtist;
import com.dranotix.common.TmUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>define the database structure for artists </p>
 * <p>This table extends DatabaseTable and contains information for the operations available
 * on the table</p>
 */
public class ArtistTable extends DatabaseTable implements GeneratedKeyTable {
    /**
     * Row id; mapRow and getValues read it as a String.
     */
    private static final String COLUMN_ID = "_id";
    private static final String COLUMN_TAP_ID = "TAP_ID";
    private static final String COLUMN_MUSICBRAINZ_ID = "MB_ID";
    private static final String COLUMN_DELETED = "DELETED";
    private static final String COLUMN_LAST_MODIFIED = "LAST_MODIFIED";
    private static final String COLUMN_NAME = "ARTIST_NAME";
    private static final String COLUMN_BIOGRAPHY = "BIOGRAPHY";
    private static final String COLUMN_HAS_BIO = "HAS_BIO";
    private static final String COLUMN_IMAGE_URL = "IMAGE_URL";
    private static final String COLUMN_ALPHA_INDEX = "ALPHA_INDEX";
    private static final String COLUMN_SOURCE_TAP_ID = "SOURCE_TAP_ID";
    private static final String COLUMN_SOURCE_ARTIST_NAME = "SOURCE_ARTIST_NAME";
    /**
     * Not declared by the constructor, so no insert or update writes it; mapRow reads it only when
     * a query returns a column with this name.
     */
    private static final String COLUMN_MUSIC_SCRAPE = "COLUMN_MUSIC_SCRAPE";

    private static Logger logger = LoggerFactory.getLogger(ArtistTable.class);

    /**
     * The order here is the order of placeholders in getInsertSQL and of values from
     * getInsertValues, so the two must change together; _id is left out.
     */
    private static final String[] INSERT_COLUMNS = {
            COLUMN_TAP_ID,
            COLUMN_MUSICBRAINZ_ID,
            COLUMN_DELETED,
            COLUMN_LAST_MODIFIED,
            COLUMN_NAME,
            COLUMN_BIOGRAPHY,
            COLUMN_HAS_BIO,
            COLUMN_IMAGE_URL,
            COLUMN_ALPHA_INDEX,
            COLUMN_SOURCE_TAP_ID,
            COLUMN_SOURCE_ARTIST_NAME
    };
    /**
     * The same eleven data columns as INSERT_COLUMNS, followed by _id, so the value array from
     * getUpdateValues has twelve entries and the id is always the last one.
     */
    private static final String[] UPDATE_COLUMNS = {
            COLUMN_TAP_ID,
            COLUMN_MUSICBRAINZ_ID,
            COLUMN_DELETED,
            COLUMN_LAST_MODIFIED,
            COLUMN_NAME,
            COLUMN_BIOGRAPHY,
            COLUMN_HAS_BIO,
            COLUMN_IMAGE_URL,
            COLUMN_ALPHA_INDEX,
            COLUMN_SOURCE_TAP_ID,
            COLUMN_SOURCE_ARTIST_NAME,
            COLUMN_ID
    };

    /**
     * <p>Default constructor</p>
     * <p>Set the behavior for each of the table columns: Create, if is Unique</p>
     * <p>If the attribute is default has the value for new rows</p>
     * */
    public ArtistTable() {
        // The count 12 must match the column indexes 0 through 11 set below.
        super("artists", 12);
        setColumn(0, COLUMN_ID, "INTEGER", false, true);
        setColumn(1, COLUMN_TAP_ID, "INTEGER", true);
        setColumn(2, COLUMN_MUSICBRAINZ_ID, "TEXT(50)", true);
        // New rows default to not deleted.
        setColumn(3, COLUMN_DELETED, "INTEGER", false, "0");
        setColumn(4, COLUMN_LAST_MODIFIED, "INTEGER", false);
        setColumn(5, COLUMN_NAME, "TEXT", true);
        setColumn(6, COLUMN_BIOGRAPHY, "TEXT", true);
        // New rows default to having a biography.
        setColumn(7, COLUMN_HAS_BIO, "INTEGER", true, "1");
        setColumn(8, COLUMN_IMAGE_URL, "TEXT", true);
        setColumn(9, COLUMN_ALPHA_INDEX, "TEXT", true);
        setColumn(10, COLUMN_SOURCE_TAP_ID, "INTEGER", true);
        setColumn(11, COLUMN_SOURCE_ARTIST_NAME, "TEXT", true);

        // Two artists cannot share a tap id, which is why getContentMap stores an empty or "0" tap
        // id as null.
        addUniqueConstraint(COLUMN_TAP_ID);
    }


    /**
     * Maps every row of the cursor into a list, in cursor order; a null or empty cursor gives an
     * empty list, not null, and the cursor is left open for the caller to close.
     */
    public List<Artist> mapRows(CursorInterface cursor) throws SQLException {
        List<Artist> mapList = new ArrayList<Artist>();
        //be sure the cursor parameter is not null
        if (cursor == null || cursor.isResultEmpty()) return mapList;
        //Move to the first element in the cursor object, if not first return an empty list
        if (!cursor.moveToFirst()) return mapList;
        //map the first object in the list
        mapList.add(mapRow(cursor));
        //loop to move the cursor to the next element and map it.
        while (cursor.moveToNext()) {
            mapList.add(mapRow(cursor));
        }
        return mapList;
    }

    /**
     * Works like mapRows but wraps each Artist in an AdapterItemArtist, with the section taken
     * from mapList.getSection before that artist is added.
     */
    public AdapterListArtist artistListMapper(CursorInterface cursor, int categoryType) throws SQLException {
        AdapterListArtist mapList = new AdapterListArtist(categoryType);

        //be sure the cursor parameter is not null
        if (cursor == null || cursor.isResultEmpty()) return mapList;
        //Move to the first element in the cursor object, if not first return an empty list
        if (!cursor.moveToFirst()) return mapList;
        //map the first object in the list
        Artist artist = mapRow(cursor);
        mapList.addArtist(new AdapterItemArtist(artist, mapList.getSection(artist)));
        //loop to move the cursor to the next element and map it.
        while (cursor.moveToNext()) {
            Artist nextArtist = mapRow(cursor);
            mapList.addArtist(new AdapterItemArtist(nextArtist, mapList.getSection(nextArtist)));
        }

        return mapList;
    }

    /**
     * Copies columns by name rather than by position, so any projection works: unknown columns are
     * skipped, and fields whose columns are absent keep the values a new Artist starts with.
     */
    @Override
    public Artist mapRow(CursorInterface cursor) throws SQLException {
        if (cursor == null || cursor.isResultEmpty()) return null;
        // Lookup is by exact column name, so an aliased column in the query will not be mapped.
        String[] columnNames = cursor.getColumnNames();
        Artist artist = new Artist();
        for (int ii = 0; ii < columnNames.length; ii++) {
            if (COLUMN_ID.equals(columnNames[ii])) {
                artist.setId(cursor.getString(ii));
            } else if (COLUMN_TAP_ID.equals(columnNames[ii])) {
                artist.setTapId(cursor.getString(ii));
            } else if (COLUMN_MUSICBRAINZ_ID.equals(columnNames[ii])) {
                artist.setMusicBrainzId(cursor.getString(ii));
            } else if (COLUMN_NAME.equals(columnNames[ii])) {
                artist.setArtistName(cursor.getString(ii));
            } else if (COLUMN_BIOGRAPHY.equals(columnNames[ii])) {
                artist.setBiography(cursor.getString(ii));
            } else if (COLUMN_HAS_BIO.equals(columnNames[ii])) {
                // Any value above zero counts as true; the stored values are "1" and "0".
                artist.setHasBio(cursor.getInt(ii) > 0);
            } else if (COLUMN_IMAGE_URL.equals(columnNames[ii])) {
                artist.setImageUrl(cursor.getString(ii));
            } else if (COLUMN_DELETED.equals(columnNames[ii])) {
                artist.setDeleted(cursor.getInt(ii) > 0);
            } else if (COLUMN_LAST_MODIFIED.equals(columnNames[ii])) {
                // The value is parsed from its string form, so a null or non-numeric LAST_MODIFIED
                // makes Long.parseLong throw NumberFormatException.
                artist.setLastModified(Long.parseLong(cursor.getString(ii)));
            } else if (COLUMN_SOURCE_TAP_ID.equals(columnNames[ii])) {
                artist.setSourceTapId(cursor.getString(ii));
            } else if (COLUMN_SOURCE_ARTIST_NAME.equals(columnNames[ii])) {
                artist.setSourceArtistName(cursor.getString(ii));
            } else if (COLUMN_MUSIC_SCRAPE.equals(columnNames[ii])) {
                artist.setMusicScape(cursor.getInt(ii) > 0);
            }
        }
        return artist;
    }


    /**
     * Builds one String per entry of columns, in the same order, so the result can be bound to the
     * placeholders of SQL built from the same array; a column not handled below leaves null in its
     * slot.
     */
    public static String[]  getValues(String[] columns, Artist artist){
        String[] values = new String[columns.length];
        for (int ii = 0; ii < values.length; ii++) {
            // For UPDATE_COLUMNS this match is hit at index 11, so values[11] is the id.
            if (COLUMN_ID.equals(columns[ii])) {
                values[ii] = artist.getId();
            } else if (COLUMN_TAP_ID.equals(columns[ii])) {
                values[ii] = artist.getTapId();
            } else if (COLUMN_MUSICBRAINZ_ID.equals(columns[ii])) {
                values[ii] = artist.getMusicBrainzId();
            } else if (COLUMN_NAME.equals(columns[ii])) {
                values[ii] = artist.getArtistName();
            } else if (COLUMN_BIOGRAPHY.equals(columns[ii])) {
                values[ii] = artist.getBiography();
            } else if (COLUMN_HAS_BIO.equals(columns[ii])) {
                // Booleans are written as "1"/"0", the same encoding mapRow reads back with
                // getInt(ii) > 0.
                values[ii] = artist.hasBio() ? "1" : "0";
            } else if (COLUMN_IMAGE_URL.equals(columns[ii])) {
                values[ii] = artist.getImageUrl();
            } else if (COLUMN_DELETED.equals(columns[ii])) {
                values[ii] = artist.isDeleted() ? "1" : "0";
            } else if (COLUMN_LAST_MODIFIED.equals(columns[ii])) {
                values[ii] = Long.toString(artist.getLastModified());
            } else if (COLUMN_ALPHA_INDEX.equals(columns[ii])) {
                values[ii] = artist.getAlphaIndexName();
            } else if (COLUMN_SOURCE_TAP_ID.equals(columns[ii])) {
                values[ii] = artist.getSourceTapId();
            } else if (COLUMN_SOURCE_ARTIST_NAME.equals(columns[ii])) {
                values[ii] = artist.getSourceArtistName();
            }
        }
        // Example: for INSERT_COLUMNS the array has eleven values, starting with the tap id and
        // ending with the source artist name.
        return values;
    }
    /*
* return a content values object with the received data
*/
    @Override
    public ContentValues getContentValues(Object dataSet) {
        // Throws ClassCastException if dataSet is not an Artist.
        Artist artist = (Artist) dataSet;
        ContentValues values = new ContentValues(INSERT_COLUMNS.length);

        // Unlike INSERT_COLUMNS, _id is included, so twelve values are put; the constructor size
        // is only the initial capacity.
        values.put(COLUMN_ID, artist.getId());
        values.put(COLUMN_TAP_ID, artist.getTapId());
        values.put(COLUMN_MUSICBRAINZ_ID, artist.getMusicBrainzId());
        values.put(COLUMN_NAME, artist.getArtistName());
        values.put(COLUMN_BIOGRAPHY, artist.getBiography());
        values.put(COLUMN_HAS_BIO, artist.hasBio() ? "1" : "0");
        values.put(COLUMN_IMAGE_URL, artist.getImageUrl());
        values.put(COLUMN_DELETED, artist.isDeleted() ? "1" : "0");
        values.put(COLUMN_LAST_MODIFIED, Long.toString(artist.getLastModified()));
        values.put(COLUMN_ALPHA_INDEX, artist.getAlphaIndexName());
        values.put(COLUMN_SOURCE_TAP_ID, artist.getSourceTapId());
        values.put(COLUMN_SOURCE_ARTIST_NAME, artist.getSourceArtistName());

        return values;
    }

    /*
    * return a content map object with the received data
    */
    @Override
    public Map getContentMap(Object dataSet) {
        // Same columns as getContentValues, but the tap id is normalised and LAST_MODIFIED stays a
        // long instead of a String.
        Artist artist = (Artist) dataSet;
        Map values = new HashMap(9);
        values.put(COLUMN_ID, artist.getId());

        String id = artist.getTapId();
        // A missing id is stored as null; for example " 0 " trims to "0" and becomes null, while
        // "123" is kept as is.
        values.put(COLUMN_TAP_ID, TmUtil.isEmpty(id) || "0".equals(id.trim()) ? null : id);
        values.put(COLUMN_MUSICBRAINZ_ID, artist.getMusicBrainzId());
        values.put(COLUMN_NAME, artist.getArtistName());
        values.put(COLUMN_BIOGRAPHY, artist.getBiography());
        values.put(COLUMN_HAS_BIO, artist.hasBio() ? "1" : "0");
        values.put(COLUMN_IMAGE_URL, artist.getImageUrl());
        values.put(COLUMN_DELETED, artist.isDeleted() ? "1" : "0");
        values.put(COLUMN_LAST_MODIFIED, artist.getLastModified());
        values.put(COLUMN_ALPHA_INDEX, artist.getAlphaIndexName());
        values.put(COLUMN_SOURCE_TAP_ID, artist.getSourceTapId());
        values.put(COLUMN_SOURCE_ARTIST_NAME, artist.getSourceArtistName());

        return values;
    }

    /**
     * Values come back in INSERT_COLUMNS order to match getInsertSQL.
     */
    @Override
    public String[] getInsertValues(AbstractEntity entity) {
        return getValues(INSERT_COLUMNS, (Artist) entity);
    }

    /**
     * Static, and aligned with UPDATE_COLUMNS, so it pairs with getUpdateSQL and getReplaceSQL.
     */
    public static  String[] getUpdateValues(AbstractEntity entity){
        return getValues(UPDATE_COLUMNS, (Artist) entity);
    }

    /**
     * Values are embedded as quoted literals rather than placeholders; for example tap id 12 and
     * MusicBrainz id null give TAP_ID='12' OR MB_ID=NULL AND DELETED=0.
     */
    @Override
    public String getSelectNewRowSQL(AbstractEntity entity) {
        Artist artist = (Artist) entity;
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT * FROM ");
        sql.append(this.getTableName());
        sql.append(" WHERE ");
        sql.append(COLUMN_TAP_ID);
        sql.append("=");
        // A null tap id renders as NULL, and an equality test with NULL matches no row, so only
        // the MusicBrainz id clause can then select.
        sql.append(toSqlLiteral(artist.getTapId()));
        sql.append(" OR ");
        sql.append(COLUMN_MUSICBRAINZ_ID);
        sql.append("=");
        sql.append(toSqlLiteral(artist.getMusicBrainzId()));
        sql.append(" AND ");
        sql.append(COLUMN_DELETED);
        sql.append("=");
        sql.append("0");
        return sql.toString();
    }

    /**
     * Quote a value as a SQL string literal, escaping embedded quotes; null becomes NULL.
     */
    private static String toSqlLiteral(String value) {
        // Returning the keyword instead of quoting keeps a null from becoming the text 'null'.
        if (value == null) return "NULL";
        // Each single quote is doubled, as SQL string literals require; for example it's becomes
        // 'it''s'.
        return "'" + value.replace("'", "''") + "'";
    }

    /**
     * Uses UPDATE_COLUMNS, so its values come from getUpdateValues and include the id as the last
     * entry.
     */
    public String getReplaceSQL() {
        return super.getReplaceSQL(UPDATE_COLUMNS);
    }

    /**
     * Returns the shared array itself; changing its contents would change every later insert or
     * update of this class.
     */
    @Override
    public String[] getUpdateColumnNames() {
        return UPDATE_COLUMNS;
    }

    @Override
    public String[] getInsertColumnNames() {
        return INSERT_COLUMNS;
    }

    @Override
    public String getUpdateSQL() {
        // _id is the key column for the update, and its value is the last entry in
        // getUpdateValues.
        return super.getUpdateSQL(UPDATE_COLUMNS, COLUMN_ID);
    }

    /**
     * Pairs with getInsertValues, which fills values in the same INSERT_COLUMNS order.
     */
    @Override
    public String getInsertSQL() {
        return super.getInsertSQL(INSERT_COLUMNS);
    }

}
