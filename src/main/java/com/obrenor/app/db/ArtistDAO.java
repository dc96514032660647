/*
 * Declares operations on Artist records: single and batch writes, lookups by event id, letter, id
 * array or search text, favourite listings and an id map. Each may fail with SQLException, and
 * close() is declared alongside them for implementations to release what they hold.
 */
package com.obrenor.app.db;

import com.obrenor.app.model.Artist;
import com.obrenor.app.model.ArtistMap;
import com.obrenor.app.model.ui.AdapterListArtist;

import java.sql.SQLException;
import java.util.Collection;
import java.util.List;

public interface ArtistDAO {
	public Artist getArtistDetail(Artist artist) throws SQLException;
	public long upsertArtist(Artist artist) throws SQLException;
	public void insertArtists(Collection<Artist> artists) throws SQLException;
	public void updateArtists(Collection<Artist> artists) throws SQLException;
	/**
	 * Takes an ordered List rather than a Collection and returns one long for the whole batch,
	 * unlike upsertArtist, which returns a long for a single artist.
	 */
	public long upsertArtists(List<Artist> artists) throws SQLException;
	public List<Artist> getArtistsForEvent(String eventID) throws SQLException;
	public List<Artist> getArtistsByAlphaIndex(String letter) throws SQLException;
	/**
	 * Takes a plain String array of ids, so an empty array is a valid argument whose result the
	 * implementation decides.
	 */
	public List<Artist> getArtistsByOtherIndex(String[] musicscapeIDs) throws SQLException;
	public AdapterListArtist getFavoriteArtists() throws SQLException;
	public List<Artist> doArtistSearch(String searchString) throws SQLException;
	public boolean insertArtist(Artist artist) throws SQLException;
	/**
	 * The boolean is the only input, and the result has the same AdapterListArtist type as
	 * getFavoriteArtists, so both can feed the same consumer.
	 */
	public AdapterListArtist getFavoriteSimilarArtists(boolean forPlayer) throws SQLException;
	public void deleteFavoriteSimilarArtists() throws SQLException;
	public ArtistMap getArtistsIdMap() throws SQLException;
	/**
	 * Returns a List<Artist>, whereas FavoriteDAO.getFavoriteArtistList returns only String ids.
	 */
	public List<Artist> getFavoriteArtistList() throws SQLException;
	public void close() throws SQLException;
}
