/*
 * Declares venue operations: detail lookup, single and batch writes, favourite listings,
 * market-scoped reads as an adapter list, a String-keyed map or an id list, and a row count. Each
 * method may throw SQLException.
 */
package com.obrenor.app.db;

import com.obrenor.app.model.Venue;
import com.obrenor.app.model.ui.AdapterListVenue;

import java.sql.SQLException;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public interface VenueDAO {
	public Venue getVenueDetail(String venueId) throws SQLException;
	public long upsertVenue(Venue venue) throws SQLException;
	/**
	 * Takes the venues to write plus a separate String-keyed map named for deletions, so one call
	 * carries both sets.
	 */
	public void upsertVenues(List<Venue> venues, Map<String, Venue> toBeDeletedVenues) throws SQLException;
	public long insertVenue(Venue venue) throws SQLException;
	/**
	 * Returns a long, the same type as insertVenue.
	 */
	public long insertVenueIfNotExist(Venue venue) throws SQLException;
	public void insertVenuesToMarket(Collection<Venue> venues) throws SQLException;
	/**
	 * The boolean decides per call whether market matching is skipped, while insertVenuesToMarket
	 * takes no flag.
	 */
	public void insertVenues(Collection<Venue> venues, boolean supressMarketMatching) throws SQLException;
	public long updateVenue(Venue venue) throws SQLException;
	public void updateLiteVenue(Venue venue) throws SQLException;
	public void updateVenues(Collection<Venue> venues) throws SQLException;
	public AdapterListVenue getFavoriteVenues() throws SQLException;
	public List<Venue> getFavoriteVenueList() throws SQLException;
	public AdapterListVenue getVenuesForMarketAdapter(String market) throws SQLException;
	/**
	 * Returns the same Map<String, Venue> shape that EventDAO.updateEvents accepts, so the two can
	 * be chained.
	 */
	public Map<String, Venue> getVenuesForMarketMap(String market) throws SQLException;
	public Map<String, Venue> getAllVenues() throws SQLException;
	public List<String> getVenueIDsForMarket(String market) throws SQLException;
	/**
	 * Overload of upsertVenue with a flag controlling whether a missing venue may be inserted.
	 */
	public long upsertVenue(Venue venue, boolean insertIfNotExists) throws SQLException;
	/**
	 * Takes no market argument despite the name, so it returns one int for the whole store.
	 */
	public int getMarketVenueRowCount() throws SQLException;
	public void close() throws SQLException;
}
