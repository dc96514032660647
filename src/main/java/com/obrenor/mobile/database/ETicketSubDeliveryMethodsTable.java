/*
 * Stores the delivery methods tied to a purchased ticket in an SQLite table and turns the stored
 * rows back into ETicketDeliveryMethod objects. The constructor declares five columns and a
 * foreign key to purchasedtickets. getInsertSQL and getInsertSQLValues share INSERT_COLUMNS, so
 * placeholders and values line up by position. Rows are read with getETicketSubDeliverySQL, and
 * the resulting cursor goes to mapRows, which calls mapRow once per row.
 */
package com.obrenor.mobile.database;

import com.obrenor.app.db.CursorInterface;
import com.obrenor.app.model.ETicketDeliveryMethod;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ETicketSubDeliveryMethodsTable extends DatabaseTable {

    private static final String[] INSERT_COLUMNS = new String[]{
            "PURCHASED_ID",
            "TYPE",
            "DESCRIPTION",
            "LAST_MODIFIED",
            "RANK"
    };

    public ETicketSubDeliveryMethodsTable() {
        super("eticketsubdeliverymethods", 5);

        // Setup all the columns in the database
        setColumn(0, "PURCHASED_ID", "INTEGER", false);
        setColumn(1, "TYPE", "TEXT", true);
        setColumn(2, "DESCRIPTION", "TEXT", true);
        setColumn(3, "LAST_MODIFIED", "INTEGER", false);
        // RANK defaults to 0 in the CREATE TABLE text, so rows inserted without it sort first
        // under ORDER BY RANK ASC.
        setColumn(4, "RANK", "INTEGER", true, "0");

        // Setup the foreign keys as well
        addForeignKey("PURCHASED_ID", "purchasedtickets", "_id");

    }

    @Override
    public String getInsertSQL() {
        // Gives INSERT INTO eticketsubdeliverymethods
        // (PURCHASED_ID,TYPE,DESCRIPTION,LAST_MODIFIED,RANK) VALUES (?,?,?,?,?).
        return super.getInsertSQL(INSERT_COLUMNS);
    }

    /**
     * Each slot must match the INSERT_COLUMNS entry at the same index. Numeric fields become
     * strings through + "", so a rank of 3 is bound as "3".
     */
    public String[] getInsertSQLValues(String purchasedId, ETicketDeliveryMethod eTicketDeliveryMethod){
        String[] vals = new String[INSERT_COLUMNS.length];
        vals[0] = purchasedId;
        vals[1] = eTicketDeliveryMethod.getServiceLevelType();
        vals[2] = eTicketDeliveryMethod.getShortDescription();
        vals[3] = eTicketDeliveryMethod.getLastModified() + "";
        vals[4] = eTicketDeliveryMethod.getRank() + "";
        return vals;
    }

    /**
     * @return SQL deleting the sub delivery methods where the purchased ticket id relates to the passed in value
     */
    @Override
    public String getDeleteSQL(String purchasedTicketId) {
        // Unlike the base class, which sets DELETED=1, this removes the rows outright. The id is
        // written into the SQL text, so no bind argument is passed.
        StringBuilder sb = new StringBuilder();
        sb.append("DELETE FROM ");
        sb.append(getTableName());
        sb.append(" WHERE ");
        sb.append("PURCHASED_ID");
        sb.append("=");
        sb.append(purchasedTicketId);
        return sb.toString();
    }

    public String getETicketSubDeliverySQL() {
        StringBuilder sb = new StringBuilder();

        // The single ? takes the purchased ticket id.
        sb.append("SELECT * FROM ")
                .append("eticketsubdeliverymethods")
                .append(" WHERE ")
                .append("PURCHASED_ID")
                .append("=?")
                .append(" ORDER BY ")
                .append("RANK")
                .append(" ASC ");
        return sb.toString();
    }

    public ETicketDeliveryMethod mapRow(CursorInterface values) throws SQLException {

        // Reads only the cursor's current row and never moves it. LAST_MODIFIED matches no branch,
        // so it is not copied into the object.
        if(values == null || values.isResultEmpty())return null;

        ETicketDeliveryMethod deliveryMethod = new ETicketDeliveryMethod();
        String[] columnNames = values.getColumnNames();
        for(int i=0; i<columnNames.length; i++){
            if("PURCHASED_ID".equals(columnNames[i]))continue;
            else if("TYPE".equals(columnNames[i]))deliveryMethod.setServiceLevel(values.getString(i));
            else if("DESCRIPTION".equals(columnNames[i]))deliveryMethod.setShortDescription(values.getString(i));
            else if("RANK".equals(columnNames[i]))deliveryMethod.setRank(values.getInt(i));
        }

        return deliveryMethod;

    }

    public static String getClearTableSQL(){
        StringBuilder sb = new StringBuilder();
        sb.append("DELETE FROM ");
        sb.append("eticketsubdeliverymethods");
        return sb.toString();
    }

    /**
     * Returns an empty list, never null, when the cursor is null or empty.
     */
    public List<ETicketDeliveryMethod> mapRows(CursorInterface values) throws SQLException {
        List<ETicketDeliveryMethod> results = new ArrayList<ETicketDeliveryMethod>();

        if(values == null || values.isResultEmpty())return results;

        if(values.moveToFirst()){
            results.add(mapRow(values));
            while(values.moveToNext()){
                results.add(mapRow(values));
            }
        }
        return results;
    }
}
