/*
 * Declares favourite bookkeeping for events, artists and venues: boolean checks, deletes, inserts
 * and upserts per kind, id lists per kind, and a delete-all. Every method may throw SQLException.
 * The upserts and lists work with String ids, while the checks, deletes and inserts take model
 * objects.
 */
package com.obrenor.app.db;

import com.obrenor.app.model.Artist;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.Venue;

import java.sql.SQLException;
import java.util.List;

public interface FavoriteDAO {
	public boolean isFavoriteEvent(Event event) throws SQLException;
	public boolean isFavoriteArtist(Artist artist) throws SQLException;
	public boolean isFavoriteVenue(Venue venue) throws SQLException;
	public boolean deleteFavoriteArtist(Artist artist) throws SQLException;
	public boolean deleteFavoriteVenue(Venue venue) throws SQLException;
	public boolean deleteFavoriteEvent(Event event) throws SQLException;
	public boolean insertFavoriteArtist(Artist artist) throws SQLException;
	public boolean insertFavoriteVenue(Venue venue) throws SQLException;
	public boolean insertFavoriteEvent(Event event) throws SQLException;
	/**
	 * Single-id upsert; the overloads below add a similarOnly flag and a list form.
	 */
	public boolean upsertFavoriteArtist(String musicScapeId) throws SQLException;
	public boolean upsertFavoriteArtist(String lesserArtistId, boolean similarOnly) throws SQLException;
	/**
	 * Batch form that applies one similarOnly flag to every id in the list and returns a single
	 * boolean for the batch.
	 */
	public boolean upsertFavoriteArtists(List<String> similarFavoriteIds, boolean similarOnly) throws SQLException;
	public boolean upsertFavoriteVenue(String venueId) throws SQLException;
	public boolean upsertFavoriteEvent(String eventId) throws SQLException;
	public List<String> getFavoriteEventList() throws SQLException;
	/**
	 * Returns String ids only, whereas ArtistDAO.getFavoriteArtistList returns Artist objects.
	 */
	public List<String> getFavoriteArtistList() throws SQLException;
	public List<String> getFavoriteVenueList() throws SQLException;
	/**
	 * Takes a bare String id rather than an Artist, unlike isFavoriteArtist.
	 */
	public boolean isFavoriteArtistMusicScaped(String id) throws SQLException;
	public void deleteAllFavorite() throws SQLException;
	public void close() throws SQLException;
}
