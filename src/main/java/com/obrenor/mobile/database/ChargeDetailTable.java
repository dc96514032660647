/*
 * Describes the chargedetail table, which stores the fee lines of a purchased ticket, and converts
 * between its rows and Fee objects. Each row is tied to its ticket through PURCHASED_ID, which the
 * table declares as a foreign key to purchasedtickets._id. That id is supplied separately on
 * insert and is not held on Fee, which is why mapRow skips it. INSERT_COLUMNS follows the order of
 * the setColumn calls and drives getValues, so insert values line up with the names returned by
 * getInsertColumnNames.
 */
package com.obrenor.mobile.database;

import com.obrenor.app.db.CursorInterface;
import com.obrenor.app.model.AbstractEntity;
import com.obrenor.app.model.resale.Fee;
import com.obrenor.app.model.resale.FeeType;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ChargeDetailTable extends DatabaseTable {

    public static final String COL_TYPE = "TYPE";
    public static final String COL_DESCRIPTION = "DESCRIPTION";
    public static final String COL_AMOUNT = "AMOUNT";
    public static final String COL_CURRENCY = "CURRENCY";
    public static final String COL_PURCHASED_ID = "PURCHASED_ID";
    /**
     * Same order as the setColumn indexes below; getInsertColumnNames and getInsertValues both use
     * it.
     */
    private static String[] INSERT_COLUMNS = new String[]{COL_PURCHASED_ID, COL_TYPE, COL_DESCRIPTION, COL_AMOUNT, COL_CURRENCY};

    public ChargeDetailTable() {
        super("chargedetail", 5);

        setColumn(0, COL_PURCHASED_ID, "INTEGER", false);
        setColumn(1, COL_TYPE, "TEXT(25)", true);
        setColumn(2, COL_DESCRIPTION, "TEXT(50)", true);
        setColumn(3, COL_AMOUNT, "INTEGER", false, "0");
        setColumn(4, COL_CURRENCY, "TEXT(20)", true);

        // The column "PURCHASED_ID" links back to the purchased tickets.
        addForeignKey(COL_PURCHASED_ID, "purchasedtickets", "_id");
    }

    /**
     * Returns an empty list for a null or empty cursor, and otherwise one Fee per row in cursor
     * order.
     */
    public List<Fee> mapRows(CursorInterface ci) throws SQLException {
        List<Fee> result = new ArrayList<Fee>();

        if (ci != null && !ci.isResultEmpty() && ci.moveToFirst()) {
            result.add(mapRow(ci));
            while (ci.moveToNext())
                result.add(mapRow(ci));
        }

        return result;
    }

    /**
     * Takes the current row of the cursor and maps it to a Fee. It returns the
     * mapped row.  After you are done reading the values, you must manually call:
     * ci.moveToNext();
     *
     * @param ci The cursor to get the DB values from.
     * @return
     * @throws SQLException
     */
    public Fee mapRow(CursorInterface ci) throws SQLException {
        if (ci == null || ci.isResultEmpty()) {
            return null;
        }

        String[] columns = ci.getColumnNames();

        Fee fee = new Fee();
        // Columns it does not recognise are ignored rather than rejected, unlike
        // CategoryTable.mapRow.
        for (int i = 0; i < columns.length; i++) {
            if (ChargeDetailTable.COL_PURCHASED_ID.equals(columns[i])) {
                continue;
            } else if (ChargeDetailTable.COL_TYPE.equals(columns[i])) {
                fee.setType(FeeType.getValueOf(ci.getString(i)));
            } else if (ChargeDetailTable.COL_DESCRIPTION.equals(columns[i])) {
                fee.setDescription(ci.getString(i));
            } else if (ChargeDetailTable.COL_AMOUNT.equals(columns[i])) {
                // AMOUNT is read as text and parsed, which matches the Double.toString form
                // written by getValues: 12.5 is stored as "12.5" and read back as 12.5.
                fee.setAmount(Double.valueOf(ci.getString(i)));
            } else if (ChargeDetailTable.COL_CURRENCY.equals(columns[i])) {
                fee.setCurrency(ci.getString(i));
            }
        }
        return fee;
    }

    @Override
    public String[] getInsertColumnNames() {
        return INSERT_COLUMNS;
    }

    @Override
    public String getDeleteSQL(String purchaseTicketId) {
        // The id is concatenated into the statement as given, so "42" gives DELETE FROM
        // chargedetail WHERE PURCHASED_ID=42, with no placeholder.
        return "DELETE FROM " + getTableName() + " WHERE " + ChargeDetailTable.COL_PURCHASED_ID + "=" + purchaseTicketId;
    }

    /**
     * abstractEntity must be a Fee; any other type throws ClassCastException at the cast.
     */
    public String[] getInsertValues(AbstractEntity abstractEntity, String purchaseId) {
        return getValues(INSERT_COLUMNS, (Fee) abstractEntity, purchaseId);
    }

    /**
     * Builds values in the order of the given columns, and a column name without a branch here
     * leaves null in its slot. getType() must not be null, since name() is called on it.
     */
    public String[] getValues(String[] columns, Fee fee, String purchaseTicketId) {
        String[] values = new String[columns.length];
        for (int i = 0; i < values.length; i++) {
            if (ChargeDetailTable.COL_PURCHASED_ID.equals(columns[i])) {
                values[i] = purchaseTicketId;
            } else if (ChargeDetailTable.COL_TYPE.equals(columns[i])) {
                values[i] = fee.getType().name();
            } else if (ChargeDetailTable.COL_DESCRIPTION.equals(columns[i])) {
                values[i] = fee.getDescription();
            } else if (ChargeDetailTable.COL_AMOUNT.equals(columns[i])) {
                values[i] = Double.toString(fee.getAmount());
            } else if (ChargeDetailTable.COL_CURRENCY.equals(columns[i])) {
                values[i] = fee.getCurrency();
            }
        }
        return values;
    }
}
