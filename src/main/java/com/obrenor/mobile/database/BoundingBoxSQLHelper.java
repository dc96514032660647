package com.obrenor.mobile.database;

import com.obrenor.app.db.BoundingBoxDAO;
import com.obrenor.app.db.CursorInterface;
import com.obrenor.app.model.BoundingBox;
import com.obrenor.app.model.MarketId;
import com.dranotix.common.TmUtil;

import java.sql.SQLException;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>This class runs the SQL queries on the Bounding Boxes table through a DatabaseManagerInterface.
 * It contains static strings with SQL snippets used on building queries.
 * The static variables are initialized while the static block by calling respective methods.
 * There is a few private methods to return a string representing the snippet
 * </p>
 * */
public class BoundingBoxSQLHelper implements BoundingBoxDAO {

    private static Logger logger = LoggerFactory.getLogger(BoundingBoxSQLHelper.class);
    private static final boolean loggerStatement = true;

    private static final String SQL_BOUNDING_BOX_MARKET_ID;
    private static final String SQL_ALL_BOUNDING_BOXES;
    private static final String SQL_DELETE_ALL;

    private static BoundingBoxTable boundingBoxTable = new BoundingBoxTable();

    private DatabaseManagerInterface helper;

    /**
     * The helper is shared with close(), which closes it for every user of this DAO.
     */
    public BoundingBoxSQLHelper(DatabaseManagerInterface helper) {
        this.helper = helper;
    }


    @Override
    public boolean insertBoundingBox(BoundingBox boundingBox) throws SQLException {
        // The timestamp is written onto the caller's object before the insert.
        boundingBox.setLastModified(System.currentTimeMillis());
        helper.executeSQL(boundingBoxTable.getInsertSQL(), boundingBoxTable.getInsertValues(boundingBox), loggerStatement);
        return true;
    }

    /**
     * Replace all bounding boxes in the database with those supplied.
     * @param boundingBoxes bounding boxes to replace db.
     * @return returns the persisted bounding boxes. The repersisted bounding boxes will be donated with
     * the relevant data id.
     * @throws java.sql.SQLException error while executing the query
     */
    @Override
    public List<BoundingBox>  replaceBoundingBoxes(List<BoundingBox> boundingBoxes) throws SQLException {
        // Existing rows are deleted even when the list is null, so null clears the table and
        // returns null. Nothing shown wraps the delete and inserts together, so a failing insert
        // leaves the table partly filled.
        deleteAll();

        if(boundingBoxes == null) return null;

        for (BoundingBox bb : boundingBoxes) {
            insertBoundingBox(bb);
        }
        //Fetch the inserted datasets, this time with an ID
        String sql = SQL_ALL_BOUNDING_BOXES;
        // Reads back every row ordered by _id so the returned boxes carry their generated ids.
        CursorInterface cursor = helper.rawQuery(sql, null);
        List<BoundingBox> bbList = boundingBoxTable.mapRows(cursor);
        cursor.close();
        return bbList;
    }

    /**
     * Get the market id for the set latitude and longitude coordinates
     * @param latitude The latitude
     * @param longitude The longitude
     * @return The market Id details, or null if not a valid Market group.
     * @throws java.sql.SQLException error while executing the query
     */
    @Override
    public MarketId getBoundingBoxMarketId(double latitude, double longitude) throws SQLException {
        // The four arguments bind in the order of the four ? placeholders: latitude twice, then
        // longitude twice.
        String[] selectionArgs = new String[]{""+latitude, ""+latitude, "" +longitude, "" +longitude };
        logger.debug("getBoundingBoxMarketId(), values: {}, {}", latitude, longitude);
        logger.debug("getBoundingBoxMarketId(), SQL_BOUNDING_BOX_MARKET_ID:{}", SQL_BOUNDING_BOX_MARKET_ID);
        CursorInterface cursor = helper.rawQuery(SQL_BOUNDING_BOX_MARKET_ID, selectionArgs);
        List<BoundingBox> result = boundingBoxTable.mapRows(cursor);
        cursor.close();
        if(result != null) logger.debug("getBoundingBoxMarketId(), got {} BoundingBoxes", result.size());
        // When boxes overlap, the one with the lowest _id is used, because the query sorts by _id
        // ascending.
        BoundingBox box = TmUtil.isEmpty(result) ? null : result.get(0);

        MarketId id = null;
        if(box != null){
            id = new MarketId();
            id.setId(""+box.getMarketId());
            id.setMarketName(box.getCity());
        }
        return id;
    }

    @Override
    public void deleteAll() throws SQLException {
        helper.executeSQL(SQL_DELETE_ALL, null, loggerStatement);
    }

    //----- utilities method ---//
    private static String getBoundingBoxMarketIdSQL(){
        // The named "max" latitude column holds the southeast corner and "min" holds the northwest
        // one, so on the northern hemisphere the point must lie between them: lat >= southeast and
        // lat <= northwest. Longitude must lie between northwest and southeast. Example: lat 40
        // fits a box with southeast 39 and northwest 41.
        StringBuilder SQL = new StringBuilder()
                .append("SELECT * FROM ")
                .append(BoundingBoxTable.TABLE_NAME)
                .append(" WHERE ")
                .append("(")
                .append("? >= ").append(BoundingBoxTable.COLUMN_MAX_LATITUDE )
                .append(" AND ")
                .append("? <= ").append(BoundingBoxTable.COLUMN_MIN_LATITUDE )
                .append(") ")
                .append(" AND ")
                .append("(")
                .append("? >= ").append(BoundingBoxTable.COLUMN_MIN_LONGITUDE )
                .append(" AND ")
                .append("? <= ").append(BoundingBoxTable.COLUMN_MAX_LONGITUDE )
                .append(")")
                .append(" ORDER BY ")
                .append(BoundingBoxTable.COLUMN_ID)
                .append(" ASC ");

        logger.debug("getBoundingBoxMarketIdSQL(), SQL={}", SQL.toString());
        return SQL.toString();
    }

    private static String getALLBoundingBoxesSQL(){
        StringBuilder SQL = new StringBuilder()
        .append("SELECT * FROM ")
        .append(BoundingBoxTable.TABLE_NAME)
        .append(" ORDER BY ")
        .append(BoundingBoxTable.COLUMN_ID)
        .append(" ASC ");
        logger.debug("getALLBoundingBoxesSQL(), SQL={}", SQL.toString());
        return SQL.toString();
    }

    private static String getDeleteAllSQL(){
        return "DELETE FROM " + BoundingBoxTable.TABLE_NAME;
    }

    @Override
    public void close() throws SQLException{
        helper.close();
    }

    //----- static block ---//
    static {
        SQL_BOUNDING_BOX_MARKET_ID = getBoundingBoxMarketIdSQL();
        SQL_ALL_BOUNDING_BOXES = getALLBoundingBoxesSQL();
        SQL_DELETE_ALL = getDeleteAllSQL();
    }

}
