/*
 * Implements the artist data-access interface over a DatabaseManagerInterface, with SQL text built
 * once when the class loads and shared by every instance. Reads run through rawQuery, the cursor
 * is mapped into Artist objects by one static ArtistTable and then closed, while writes go through
 * executeSQL, insertOrThrow, insertBatch or updateBatch. The upsert methods first look up what is
 * already stored, either one row by any of its identifiers or a map of every row, and then split
 * the input into inserts and updates. Most queries skip rows flagged DELETED, but the favorite and
 * all-artist queries do not filter on that flag.
 */
package com.obrenor.mobile.database;

import com.obrenor.app.db.ArtistDAO;
import com.obrenor.app.db.CursorInterface;
import com.obrenor.app.model.Artist;
import com.obrenor.app.model.ArtistMap;
import com.obrenor.app.model.ui.AdapterListArtist;
import com.dranotix.common.TmUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ArtistSQLHelper implements ArtistDAO {
	private static final boolean loggerStatement = true;
	private static Logger logger = LoggerFactory.getLogger(ArtistSQLHelper.class);
	private DatabaseManagerInterface helper;
	/**
	 * One table definition serves both for building statements and for mapping cursor rows, for
	 * every helper instance.
	 */
	private static final ArtistTable artistTable = new ArtistTable();
	private static final String SQL_ARTIST_DETAIL;
	private static final String SQL_ARTISTS_FOR_EVENT;
	private static final String SQL_FAVORITE_ARTISTS;
	private static final String SQL_FAVORITE_ONLY_ARTISTS;
	private static final String SQL_DELETE_FAVORITE_SIMILAR_ARTIST;
	private static final String SQL_ARTISTS_BY_ALPHA_INDEX;
	private static final String SQL_ARTIST_SEARCH;
	private static final String SQL_ALL_ARTISTS;
	private static final String SQL_ALL_ARTISTS_SORTED_BY_LAST_MODIFIED;
	private static final String SQL_INSERT_ARTIST;
	private static final String SQL_UPDATE_ARTIST;

	static {
		SQL_ARTIST_DETAIL = getArtistDetailSQL();
		SQL_ARTISTS_FOR_EVENT = getArtistsForEventSQL();
		SQL_FAVORITE_ARTISTS = getFavoriteArtistsSQL();
		SQL_FAVORITE_ONLY_ARTISTS = getFavoriteOnlyArtistsSQL();
		SQL_DELETE_FAVORITE_SIMILAR_ARTIST = getDeleteFavoriteSimilarArtistsSQL();
		SQL_ARTISTS_BY_ALPHA_INDEX = getArtistsByAlphaIndexSQL();
		SQL_ARTIST_SEARCH = getArtistSearchSQL();
		SQL_ALL_ARTISTS = getAllArtistsSQL();
		SQL_ALL_ARTISTS_SORTED_BY_LAST_MODIFIED = getAllArtistsSortedByLastModifiedSQL();
		SQL_INSERT_ARTIST = artistTable.getInsertSQL();
		SQL_UPDATE_ARTIST = artistTable.getUpdateSQL();
	}


	public ArtistSQLHelper(DatabaseManagerInterface helper) {
		this.helper = helper;
	}

	@Override
	public Artist getArtistDetail(Artist artist) throws SQLException {
		String id = artist.getId();
		String tapId = artist.getTapId();
		String musicBrainzId = artist.getMusicBrainzId();
		String artistName = artist.getArtistName();

		// Each null or empty identifier is swapped for the same placeholder string, so all four
		// bound parameters always receive a string value.
		if (id == null || id.length() < 1) {
			id = "-9999";
		}
		if (tapId == null || tapId.length() < 1) {
			tapId = "-9999";
		}
		if (musicBrainzId == null || musicBrainzId.length() < 1) {
			musicBrainzId = "-9999";
		}

		if (artistName == null || artistName.length() < 1) {
			artistName = "-9999";
		}

		String[] args = new String[]{id, tapId, musicBrainzId, artistName};
		logger.debug("getArtistDetail dbId={}, tapId={}, mbId={}, name={}", id, tapId, musicBrainzId, artistName);
		CursorInterface cursor = helper.rawQuery(SQL_ARTIST_DETAIL, args);
		Artist dbArtist = artistTable.mapRow(cursor);
		logger.debug("getArtistDetail dbartist={}", dbArtist);
		cursor.close();
		return dbArtist;
	}

	private static String getArtistDetailSQL() {
		String SQL = "SELECT * FROM " +
				"artists" +
				" WHERE (" +
				"_id" +
                "=?" +
                " OR " +
                "TAP_ID" +
                "=?" +
                " OR " +
                "MB_ID" +
                "=?" +
                " OR " +
                "ARTIST_NAME" +
                "=?" +
                ") AND " +
				"DELETED" +
				"=" +
				"0";

		logger.debug("getArtistDetailSQL(), SQL={}", SQL);
		return SQL;
	}

	private static String getArtistBioSQL() {
		String SQL = "SELECT " +
				"TAP_ID" +
				" , " +
				"BIOGRAPHY" +
				" FROM " +
				"artists" +
				" WHERE " +
				"TAP_ID" +
				"=?" +
				" AND " +
				"DELETED" +
				"=" +
				"0";

		logger.debug("getArtistDetailSQL(), SQL={}", SQL);
		return SQL;
	}

	@Override
	public List<Artist> getArtistsForEvent(String eventId) throws SQLException {
		String[] args = new String[]{eventId};
		CursorInterface cursor = helper.rawQuery(SQL_ARTISTS_FOR_EVENT, args);
		List<Artist> list = artistTable.mapRows(cursor);
		cursor.close();
		return list;
	}

	private static String getArtistsForEventSQL() {
		String SQL = "SELECT " +
				"artists" +
				".* FROM " +
				"artists" +
				", " +
				"artistevent" +
				" WHERE " +
				"artistevent" +
				"." +
				"ARTIST_ID" +
				"=" +
				"artists" +
				"." +
				"_id" +
				" AND " +
				"artistevent" +
				"." +
				"EVENT_ID" +
				"=?" +
				" AND " +
				"artists" +
				"." +
				"DELETED" +
                "=" +
                "0";

		logger.debug("getArtistForEventSQL(), SQL={}", SQL);
		return SQL;
	}

	@Override
	public AdapterListArtist getFavoriteArtists() throws SQLException {
		CursorInterface cursor = helper.rawQuery(SQL_FAVORITE_ARTISTS, null);
		// The same favorites query as getFavoriteArtistList, but grouped into an adapter list by
		// name category instead of a plain list.
		AdapterListArtist artistList = artistTable.artistListMapper(cursor, AdapterListArtist.CATEGORY_TYPE_NAME);
		cursor.close();
		return artistList;
	}

	@Override
	public List<Artist> getFavoriteArtistList() throws SQLException {
		CursorInterface cursor = helper.rawQuery(SQL_FAVORITE_ARTISTS, null);
		List<Artist> list = artistTable.mapRows(cursor);
		cursor.close();
		return list;
	}

	@Override
	public AdapterListArtist getFavoriteSimilarArtists(boolean getAll) throws SQLException {
		// With getAll true, every favorite is returned, including rows whose SOURCE_ARTIST_NAME is
		// set; with false, only favorites whose SOURCE_ARTIST_NAME is null are returned.
		String sqlStatement = getAll ? SQL_FAVORITE_ARTISTS : SQL_FAVORITE_ONLY_ARTISTS;
		CursorInterface cursor = helper.rawQuery(sqlStatement, null);
		AdapterListArtist artistList = artistTable.artistListMapper(cursor, AdapterListArtist.CATEGORY_TYPE_NAME);
		cursor.close();
		return artistList;
	}

	@Override
	public void deleteFavoriteSimilarArtists() throws SQLException {
		helper.executeSQL(SQL_DELETE_FAVORITE_SIMILAR_ARTIST, null, loggerStatement);
	}

	private static String getFavoriteArtistsSQL() {
		String SQL = "SELECT "
                + "artists" + ".* FROM "
                + "artists" + ", "
                + "favorites" + " WHERE "
                + "artists" + "." + "_id" + "=" + "favorites" + "." + "ARTIST_ID"
                + " ORDER BY "
                + "artists" + "." + "ARTIST_NAME" + " ASC ";

		logger.debug("getFavoriteArtistsSQL(), SQL={}", SQL);
		return SQL;
	}

	private static String getFavoriteOnlyArtistsSQL() {
		String SQL = "SELECT "
                + "artists" + ".* FROM "
                + "artists" + ", "
                + "favorites" + " WHERE "
                + "artists" + "." + "_id" + "=" + "favorites" + "." + "ARTIST_ID" + " AND "
                + "artists" + "." + "SOURCE_ARTIST_NAME" + " IS NULL "
                + " ORDER BY "
                + "artists" + "." + "ARTIST_NAME" + " ASC ";

		logger.debug("getFavoriteOnlyArtistsSQL(), SQL={}", SQL);
		return SQL;
	}

	/**
	 * Removes just the favorites whose artist has a SOURCE_ARTIST_NAME, which are exactly the rows
	 * that the favorites-only query leaves out; the artist rows themselves stay.
	 */
	private static String getDeleteFavoriteSimilarArtistsSQL() {
		String SQL = "DELETE FROM "
                + "favorites" + " WHERE "
                + "favorites" + "." + "ARTIST_ID"
                + " IN ( SELECT "
                + "favorites" + "." + "ARTIST_ID"
                + " FROM "
                + "artists" + ", "
                + "favorites" + " WHERE " + "artists" + "." + "_id" + "=" + "favorites" + "." + "ARTIST_ID" + " AND "
                + "artists" + "." + "SOURCE_ARTIST_NAME" + " IS NOT NULL )";

		logger.debug("getFavoriteArtistsSQL(), SQL={}", SQL);
		return SQL;
	}

	@Override
	public List<Artist> getArtistsByAlphaIndex(String alphaIndex) throws SQLException {
		CursorInterface cursor = helper.rawQuery(SQL_ARTISTS_BY_ALPHA_INDEX, null);
		List<Artist> list = artistTable.mapRows(cursor);
		cursor.close();
		if (list == null) return list;
		List<Artist> retVal = new ArrayList<Artist>();
		for (Artist a : list) {
			String source = a.getSortingAndFilteringName();
			if (TmUtil.isEmpty(source))
				continue;
			// a null index keeps every named artist
			if (alphaIndex == null ||
					source.startsWith(alphaIndex.toLowerCase()) ||
					source.startsWith(alphaIndex.toUpperCase())) {
				retVal.add(a);
			}
		}
		// The rows arrive ordered by ARTIST_NAME, but they are sorted again here with the model's
		// own ordering.
		Artist.sortArtistsAlphabetically(retVal);
		return retVal;
	}

    private static String getArtistsByAlphaIndexSQL() {
        String SQL = "SELECT * FROM " +
            "artists" +
            " WHERE " +
			"DELETED" +
			"=0" +
            " ORDER BY " +
            "ARTIST_NAME" +
			" ASC ";

		logger.debug("getArtistsByAlphaIndexSQL(), SQL={}", SQL);
		return SQL;
    }

	@Override
	public List<Artist> getArtistsByOtherIndex(String[] alphaIndex) throws SQLException {
		String[] args = getPercentageLetters(alphaIndex);
		CursorInterface cursor = helper.rawQuery(getArtistsByOtherIndexSQL(args), args);
		List<Artist> list = artistTable.mapRows(cursor);
		cursor.close();
		return list;
	}

	/**
	 * Emits one "ALPHA_INDEX NOT LIKE ?" per entry, joined with AND. E.g. {"A","B"} gives two
	 * conditions bound to "A%" and "B%". A null or empty array leaves only the DELETED filter, and
	 * getPercentageLetters then returns null args, which matches the zero placeholders.
	 */
	private static String getArtistsByOtherIndexSQL(String[] alphaIndex) {
		StringBuilder fragment = new StringBuilder();
		fragment.append("SELECT * FROM ");
        fragment.append("artists");
        fragment.append(" WHERE ");
		if(alphaIndex != null && alphaIndex.length > 0){
			for(int i = 0; i < alphaIndex.length; i++) {
				fragment.append("ALPHA_INDEX");
				fragment.append(" NOT LIKE ? ");
				if(i < alphaIndex.length - 1) {
					fragment.append(" AND ");
				}
			}
            // Joins the NOT LIKE chain to the DELETED condition that always follows.
            fragment.append(" AND ");
		}
        fragment.append("DELETED").append("=0");
        fragment.append(" ORDER BY ");
        fragment.append("ARTIST_NAME");
		fragment.append(" ASC ");

		String SQL = fragment.toString();
		logger.debug("getArtistsByOtherIndexSQL(), SQL={}", SQL);
		return SQL;
	}

	private String[] getPercentageLetters(String[] alphaIndex) {
		String[] args = null;
		if(alphaIndex != null && alphaIndex.length > 0) {
			args = new String[alphaIndex.length];
			for(int i = 0; i < alphaIndex.length; i++) {
				args[i] = alphaIndex[i] + "%";
			}
		}

		return args;
	}

	@Override
	public List<Artist> doArtistSearch(String query) throws SQLException {
		// Wrapping the query in % gives a substring match anywhere in the name, e.g. "oo" matches
		// "Moon"; any % or _ inside the query also acts as a LIKE wildcard.
		String[] args = new String[]{"%" + query + "%"};
		CursorInterface cursor = helper.rawQuery(SQL_ARTIST_SEARCH, args);
		List<Artist> list = artistTable.mapRows(cursor);
		cursor.close();
		return list;
	}

	private static String getArtistSearchSQL() {
		String SQL = "SELECT * FROM " +
				"artists" +
				" WHERE " +
				"ARTIST_NAME" +
                " LIKE ?" +
                " AND " +
				"DELETED" +
				"=0"
                + " ORDER BY "
                + "ARTIST_NAME"
                + " ASC ";

		logger.debug("getArtistSearchSQL(), SQL={}", SQL);
		return SQL;
	}


	@Override
	public ArtistMap getArtistsIdMap() throws SQLException{
		ArtistMap artistMap = new ArtistMap();
		CursorInterface cursor = helper.rawQuery(SQL_ALL_ARTISTS, null);
		List<Artist> list = artistTable.mapRows(cursor);
		cursor.close();
		if(list != null){
			for(Artist a : list){
				artistMap.addArtist(a);
			}
		}

		return artistMap;
	}

	public List<Artist> getArtistsIdMapSortedByLastModified() throws SQLException {
		CursorInterface cursor = helper.rawQuery(SQL_ALL_ARTISTS_SORTED_BY_LAST_MODIFIED, null);
		List<Artist> list = artistTable.mapRows(cursor);
		cursor.close();
		return list;
	}

	private static String getAllArtistsSQL() {
		String SQL = "SELECT * FROM " + "artists";
		logger.debug("getAllArtistsSQL(), SQL={}", SQL);
		return SQL;
	}

	private static String getAllArtistsSortedByLastModifiedSQL() {
		String SQL = "SELECT * FROM " +
				"artists" +
				" ORDER BY " +
				"LAST_MODIFIED" +
				" ASC ";
		logger.debug("getAllArtistsSQL(), SQL={}", SQL);
		return SQL;
	}

	@Override
	public boolean insertArtist(Artist artist) throws SQLException {
		if(artist == null){
			throw new IllegalArgumentException();
		}
		// Stamps the caller's object before the values are read, so the stored row and the passed
		// Artist carry the same time.
		artist.setLastModified(System.currentTimeMillis());
		helper.executeSQL(SQL_INSERT_ARTIST, artistTable.getInsertValues(artist), true);
		return true;
	}

	@Override
	public long upsertArtist(Artist artist) throws SQLException {
		if(artist == null) throw new IllegalArgumentException();

		artist.setLastModified(System.currentTimeMillis());
		Artist dbArtist = getArtistDetail(artist);
		long result = -1;
		if(dbArtist != null){
			if (TmUtil.isEmpty(artist.getId())) {
				artist.setId(dbArtist.getId());
			}
			if (Artist.artistDataChanged(artist, dbArtist)) {
				logger.debug("upsertArtist  updating artist with id={} {}", artist.getId(), SQL_UPDATE_ARTIST);
				helper.executeSQL(SQL_UPDATE_ARTIST, ArtistTable.getUpdateValues(artist), true);
			}
			result = Long.valueOf(artist.getId());
		}else{
			logger.debug("upsertArtist  inserting artist with name={} and tap id {}", artist.getArtistName(), artist.getTapId());
			result = helper.insertOrThrow(artistTable, artist);
		}
		return result;
	}

	@Override
	public long upsertArtists(List<Artist> uniqueArtists) throws SQLException {
		if(uniqueArtists == null){
			throw new IllegalArgumentException();
		}
		ArtistMap dbArtistMap = getArtistsIdMap();
		int count = 0;

		if(dbArtistMap != null && dbArtistMap.size() < 1){
			insertArtists(uniqueArtists);
			count = uniqueArtists.size();
		}else{
			Artist dbArtist = null;
			List<Artist> updateList = new ArrayList<Artist>();
			List<Artist> insertList = new ArrayList<Artist>();
			Set<String> idSet = new HashSet<String>();
			String key = null;
			for(Artist a : uniqueArtists){
                // A source tap id that resolves to a stored artist copies that artist's name into
                // SOURCE_ARTIST_NAME, which is the field the favorite-only and delete-similar
                // queries test.
                if (a.getSourceTapId() != null) {
                    Artist sourceArtist = dbArtistMap.getArtist(a.getSourceTapId());
                    if (sourceArtist != null) {
                        a.setSourceArtistName(sourceArtist.getArtistName());
                    }
                }
				key = ArtistMap.getMapKeyForArtist(a);
				// Artists without a usable map key are skipped and are neither inserted nor
				// counted.
				if(TmUtil.isEmpty(key)){
					continue;
				}
				dbArtist = dbArtistMap.getArtist(a);
				// idSet keeps the first input artist for each new key; later duplicates of a key
				// that is not stored are dropped, even if their data differs.
				if((dbArtist == null) && !idSet.contains(key)){
					logger.debug("upsertArtists, insert this one:{}", a);
					idSet.add(key);
					insertList.add(a);
				}else if(dbArtist != null){
					if(Artist.artistDataChanged(a, dbArtist)){
						// Copies the stored id only when the input has none, so the batch update
						// can address the existing row.
						if (a.getId() == null && dbArtist.getId() != null) {
							a.setId(dbArtist.getId());
						}
						logger.debug("upsertArtists, update this one:{}", a);
						updateList.add(a);
					}
				}
			}
			// Inserts run before updates, and each call returns at once for an empty list.
			insertArtists(insertList);
			updateArtists(updateList);
			count = updateList.size() + insertList.size();
		}
		return count;
	}

	@Override
	public void insertArtists(Collection<Artist> list) throws SQLException {
		if(list == null || list.size() == 0){
			return;
		}
		helper.insertBatch(artistTable,  getArtistBatchInsertValues(list), false);
	}

	@Override
	public void updateArtists(Collection<Artist> list)  throws SQLException{
		if(list == null || list.size() == 0){
			return;
		}
		helper.updateBatch(artistTable,  getArtistBatchUpdateValues(list), false);
	}

	private String[][] getArtistBatchInsertValues(Collection<Artist> list) {
		int count = 0;
		// The inner arrays allocated here are replaced by the arrays returned from
		// getInsertValues; only the row count matters.
		String[][] values = new String[list.size()][artistTable.getInsertColumnNames().length];
		for(Artist a : list){
			// Each artist is stamped separately during the loop, so timestamps within one batch
			// can differ by a few milliseconds.
			a.setLastModified(System.currentTimeMillis());
			values[count] = artistTable.getInsertValues(a);
			count++;
		}
		return values;
	}

	private String[][] getArtistBatchUpdateValues(Collection<Artist> list) {
		int count = 0;
		String[][] values = new String[list.size()][artistTable.getUpdateColumnNames().length];
		for(Artist a : list){
			a.setLastModified(System.currentTimeMillis());
			// Uses the static update-value builder, whose column order has to match
			// getUpdateColumnNames for updateBatch.
			values[count] = ArtistTable.getUpdateValues(a);
			count++;
		}
		return values;
	}

	@Override
	public void close() throws SQLException {
		helper.close();
	}

}
