/*
 * Declares operations on BoundingBox rows plus a lookup that turns a latitude and longitude pair
 * into a MarketId, each able to throw SQLException.
 */
package com.obrenor.app.db;

import com.obrenor.app.model.BoundingBox;
import com.obrenor.app.model.MarketId;

import java.sql.SQLException;
import java.util.List;

public interface BoundingBoxDAO {
    /**
     * Returns a List of BoundingBox rather than a status flag.
     */
    public List<BoundingBox> replaceBoundingBoxes(List<BoundingBox> boxes) throws SQLException;
    public boolean insertBoundingBox(BoundingBox box) throws SQLException;
    public MarketId getBoundingBoxMarketId(double latitude, double longitude) throws SQLException;
    public void deleteAll() throws SQLException;
    public void close() throws SQLException;
}
