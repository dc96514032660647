/*
 * Maps PurchasedTicket objects to and from rows of the purchasedtickets SQLite table, and rewrites
 * rows from older schema versions during upgrades. The constructor declares the table's 37
 * columns. Two static name arrays fix the bind order for prepared insert and update statements,
 * and getValues turns a ticket into a String array in exactly that order. getContentValues and
 * getContentMap build keyed sets of the same fields, while mapRow, mapRows and getTicketMap
 * rebuild tickets from a cursor by matching column names. Enums are stored by name, the
 * eligibility set as one encoded integer, booleans as 1/0 and dates as epoch milliseconds.
 */
package com.obrenor.mobile.database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.obrenor.app.Utils;
import com.obrenor.app.db.CursorInterface;
import com.obrenor.app.model.AbstractEntity;
import com.obrenor.app.model.DeliveryOption;
import com.obrenor.app.model.Order;
import com.obrenor.app.model.PurchasedTicket;
import com.obrenor.app.model.Recipient;
import com.obrenor.app.model.TicketTransfer;
import com.obrenor.app.model.TicketType;
import com.obrenor.app.model.resale.Fee;
import com.obrenor.app.model.resale.FeeType;
import com.obrenor.mobile.database.android.AndroidCursor;
import com.dranotix.common.TmUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Besides the CRUD mapping, this table supplies getSelectNewRowSQL for the GeneratedKeyTable
 * contract, which finds a freshly inserted row by its seat id rather than by a returned key.
 */
public class PurchasedTicketsTable extends DatabaseTable implements GeneratedKeyTable {
    private static Logger logger = LoggerFactory.getLogger(PurchasedTicketsTable.class);

    /**
     * Bind order for inserts: all 36 columns except _id, so getValues must be called with this
     * same array to keep values aligned with the placeholders. VOIDED_ID and VOIDED_NAME have no
     * branch in getValues, so their slots are always null.
     */
    private static final String[] INSERT_COLUMNS =
        new String[] { "LAST_MODIFIED",
                       "EVENT_ID",
                       "USER_ID",
                       "ORDER_ID",
                       "ORDER_DISPLAY_ID",
                       "BARCODE",
                       "SECTION",
                       "ROW",
                       "SEAT",
                       "VOIDED",
                       "TYPE",
                       "VOIDED_ID",
                       "VOIDED_NAME",
                       "VOIDED_DATE",
                       "BARCODE_SIGNATURE",
                       "BARCODE_ID",
                       "DELIVERY_SERVICE",
                       "DELIVERY_CARRIER",
                       "TRANSFER_STATUS",
                       "TRANSFER_RECIPIENT_FNAME",
                       "TRANSFER_RECIPIENT_LNAME",
                       "DESCRIPTION",
                       "SUB_DESCRIPTION",
                       "COLUMN_PURCHASED_TICKET_SEAT_ID",
                       "POSTING_ID",
                       "SEAT_INDEX",
                       "SEAT_INCREMENT",
                       "COLUMN_PURCHASED_EVENT_CODE",
                       "COLUMN_PURCHASED_EXIT_PORTAL",
                       "COLUMN_IS_GA",
                       "COLUMN_PORTAL",
                       "COLUMN_PORTAL_DISPLAY",
                       "COLUMN_EVENT_HOST",
                       "COLUMN_6_LINE",
                       "COLUMN_DELIVERY_DESCRIPTION",
                       "ORDER_TYPE"
                       };
    
    /**
     * Bind order for updates: 32 columns with _id last, because getUpdateSQL is built with _id as
     * the key column and getValues puts the key value in the final slot. EVENT_ID, USER_ID, TYPE,
     * VOIDED_ID and VOIDED_NAME are left out, so an update never changes them.
     */
    private static final String[] UPDATE_COLUMNS =
        new String[] { "LAST_MODIFIED",
                       "BARCODE",
                       "SECTION",
                       "ROW",
                       "SEAT",
                       "VOIDED",
                       "VOIDED_DATE",
                       "BARCODE_SIGNATURE",
                       "BARCODE_ID",
                       "DELIVERY_SERVICE",
                       "DELIVERY_CARRIER",
                       "TRANSFER_STATUS",
                       "TRANSFER_RECIPIENT_FNAME",
                       "TRANSFER_RECIPIENT_LNAME",
                       "DESCRIPTION",
                       "SUB_DESCRIPTION",
                       "COLUMN_PURCHASED_TICKET_SEAT_ID",
                       "POSTING_ID",
                       "SEAT_INDEX",
                       "SEAT_INCREMENT",
                       "COLUMN_PURCHASED_EVENT_CODE",
                       "COLUMN_PURCHASED_EXIT_PORTAL",
                       "COLUMN_IS_GA",
                       "COLUMN_PORTAL",
                       "COLUMN_PORTAL_DISPLAY",
                       "COLUMN_EVENT_HOST",
                       "COLUMN_6_LINE",
                       "COLUMN_DELIVERY_DESCRIPTION",
                       "ORDER_TYPE",
                       "ORDER_ID",
                       "ORDER_DISPLAY_ID",
                       "_id" };
    
    /**
     * Column indices run from 0 to 36. The count passed to super must stay equal to the number of
     * setColumn calls, and any new column needs the next index plus entries in the name arrays and
     * the mapping methods.
     */
    public PurchasedTicketsTable() {
        super("purchasedtickets", 37);
        setColumn(0, "_id", "INTEGER", false, true);
        setColumn(1, "LAST_MODIFIED", "INTEGER", false);
        setColumn(2, "EVENT_ID", "INTEGER", false);
        setColumn(3, "USER_ID", "INTEGER", false);
        setColumn(4, "ORDER_ID", "INTEGER", true);
        setColumn(5, "BARCODE", "TEXT(25)", true);
        setColumn(6, "SECTION", "TEXT(25)", true);
        setColumn(7, "ROW", "INTEGER", true);
        setColumn(8, "SEAT", "INTEGER", true);
        setColumn(9, "VOIDED", "INTEGER", false, "0");
        setColumn(10, "TYPE", "TEXT(25)", true);
        setColumn(11, "VOIDED_ID", "INTEGER", true);
        setColumn(12, "VOIDED_NAME", "TEXT(25)", true);
        setColumn(13, "BARCODE_SIGNATURE", "TEXT(25)", true);
        setColumn(14, "BARCODE_ID", "TEXT(25)", true);
        setColumn(15, "DELIVERY_SERVICE", "TEXT(25)", true);
        setColumn(16, "DELIVERY_CARRIER", "TEXT(25)", true);
        setColumn(17, "TRANSFER_STATUS", "INTEGER", true, "0");
        setColumn(18, "TRANSFER_RECIPIENT_FNAME", "TEXT(25)", true);
        setColumn(19, "TRANSFER_RECIPIENT_LNAME", "TEXT(25)", true);
        setColumn(20, "DESCRIPTION", "TEXT(25)", true);
        setColumn(21, "SUB_DESCRIPTION", "TEXT(25)", true);
        setColumn(22, "COLUMN_PURCHASED_TICKET_SEAT_ID", "TEXT(25)", true);
        setColumn(23, "POSTING_ID", "TEXT(25)", true);
        setColumn(24, "SEAT_INDEX", "INTEGER", true, "0");
        setColumn(25, "VOIDED_DATE", "INTEGER", true);
        setColumn(26, "COLUMN_PURCHASED_EVENT_CODE", "TEXT(25)", true, null);
        setColumn(27, "COLUMN_PURCHASED_EXIT_PORTAL", "TEXT(25)", true, null);
        setColumn(28, "COLUMN_IS_GA", "INTEGER", false, "0");
        setColumn(29, "COLUMN_PORTAL", "TEXT(25)", true, null);
        setColumn(30, "COLUMN_PORTAL_DISPLAY", "TEXT(25)", true, null);
        setColumn(31, "COLUMN_EVENT_HOST", "TEXT(25)", true, null);
        setColumn(32, "COLUMN_6_LINE", "TEXT(25)", true, null);
        setColumn(33, "COLUMN_DELIVERY_DESCRIPTION", "TEXT(25)", true, null);
        setColumn(34, "ORDER_TYPE", "TEXT(25)", true, null);
        setColumn(35, "ORDER_DISPLAY_ID", "TEXT(25)", true, null);
        setColumn(36, "SEAT_INCREMENT", "INTEGER", true, "1");
        // EVENT_ID references events._id. This is why getContentValues leaves the column out when
        // the ticket has no event row id instead of writing an empty string.
        addForeignKey("EVENT_ID", "events", "_id");
    }
    
    @Override
    public String getInsertSQL() {
        return super.getInsertSQL(INSERT_COLUMNS);
    }
    
    @Override
    public String getUpdateSQL() { 
        // The update statement is keyed on _id, which is the last name in UPDATE_COLUMNS. The
        // values from getUpdateValues therefore end with the ticket id.
        return super.getUpdateSQL(UPDATE_COLUMNS, "_id");
    }                                                                                      

    @Override
    public String[] getInsertValues(AbstractEntity entity) {
        // The cast requires a PurchasedTicket; any other AbstractEntity throws ClassCastException.
        return getValues(INSERT_COLUMNS, (PurchasedTicket) entity);
    }

    /**
     * Static, so callers can build update bind values without a table instance. The result follows
     * UPDATE_COLUMNS order and must be used with getUpdateSQL().
     */
    public static String[] getUpdateValues(PurchasedTicket entity) {
        return getValues(UPDATE_COLUMNS, entity);
    }
    
    @Override
    public String[] getInsertColumnNames() {
        return INSERT_COLUMNS;
    }
    
    @Override
    public String[] getUpdateColumnNames() {
        return UPDATE_COLUMNS;
    }

    /**
     * Builds a keyed value set for the whole ticket. Unlike getValues, fields that live on nested
     * objects are added only when those objects exist.
     */
    @Override
    public ContentValues getContentValues(Object object) {
        PurchasedTicket purchasedTicket = (PurchasedTicket) object;
        ContentValues contentValues = new ContentValues(35);
        contentValues.put("LAST_MODIFIED", purchasedTicket.getLastModified());
        String eventRowId = purchasedTicket.getEventRowId();
        // EVENT_ID and USER_ID are added only when non-empty. An absent event or user therefore
        // leaves the key out of the map rather than storing an empty string.
        if (!TmUtil.isEmpty(eventRowId)) {
            contentValues.put("EVENT_ID", eventRowId);
        }
        String userId = purchasedTicket.getUsername();
        if (!TmUtil.isEmpty(userId)) {
            contentValues.put("USER_ID", userId);
        }
        contentValues.put("ORDER_ID", purchasedTicket.getOrderNumber());
        contentValues.put("ORDER_DISPLAY_ID", purchasedTicket.getOrderDisplayNumber());
        contentValues.put("BARCODE", purchasedTicket.getBarcodeURL());
        contentValues.put("SECTION", purchasedTicket.getSection());
        contentValues.put("ROW", purchasedTicket.getRow());
        contentValues.put("SEAT", purchasedTicket.getSeat());
        // Booleans are stored as "1" or "0". mapRow reads them back with getInt(i) > 0, so any
        // positive value counts as true.
        contentValues.put("VOIDED", purchasedTicket.isVoided()?"1":"0");
        contentValues.put("COLUMN_IS_GA", purchasedTicket.isGA()?"1":"0");
        // The enum name is stored so mapRow can restore it with TicketType.valueOf. A null type
        // throws NullPointerException here.
        contentValues.put("TYPE", purchasedTicket.getType().name());
        Date voidedDate = purchasedTicket.getVoidedDate();
        // The date is stored as epoch milliseconds. A missing date stores SQL NULL instead of 0.
        contentValues.put("VOIDED_DATE", (voidedDate != null) ? voidedDate.getTime() : null);
        contentValues.put("BARCODE_SIGNATURE", purchasedTicket.getBarcodeSignature());
        contentValues.put("BARCODE_ID", purchasedTicket.getBarcodeId());
        // The three delivery columns come from one DeliveryOption. When it is null, none of them
        // is put, so they are absent from the map.
        DeliveryOption delOption = purchasedTicket.getDeliveryOption();
        if (delOption != null) {
            contentValues.put("DELIVERY_SERVICE", delOption.getServiceLevel());
            contentValues.put("DELIVERY_CARRIER", delOption.getCarrier());
            contentValues.put("COLUMN_DELIVERY_DESCRIPTION", delOption.getTitle());
        }
        // The whole eligibility set is packed into one integer by Utils.encodeEnumFlags. mapRow
        // unpacks it with Utils.decodeEligibility, so the two must stay in step.
        contentValues.put("TRANSFER_STATUS", Utils.encodeEnumFlags(purchasedTicket.getEligibilityStatus()));
        // Recipient names are written only when both the transfer request and its recipient exist.
        TicketTransfer transferRequest = purchasedTicket.getTransferRequest();
        if (transferRequest != null) {
            Recipient recipient = transferRequest.getRecipient();
            if (recipient != null) {
                contentValues.put("TRANSFER_RECIPIENT_FNAME", recipient.getFname());
                contentValues.put("TRANSFER_RECIPIENT_LNAME", recipient.getLname());
            }
        }
        contentValues.put("DESCRIPTION", purchasedTicket.getTicketTypeDescription());
        contentValues.put("SUB_DESCRIPTION", purchasedTicket.getShortDescription());
        contentValues.put("COLUMN_PURCHASED_EVENT_CODE", purchasedTicket.getEventCode());
        contentValues.put("COLUMN_PURCHASED_EXIT_PORTAL", purchasedTicket.getExitPortal());
        contentValues.put("COLUMN_PURCHASED_TICKET_SEAT_ID", purchasedTicket.getSeatId());
        contentValues.put("SEAT_INDEX", purchasedTicket.getSeatIndex());
        contentValues.put("SEAT_INCREMENT", purchasedTicket.getSeatIncrement());
        contentValues.put("COLUMN_PORTAL", purchasedTicket.getPortal());
        contentValues.put("COLUMN_PORTAL_DISPLAY", purchasedTicket.getPortalDisplay());
        contentValues.put("COLUMN_EVENT_HOST", purchasedTicket.getEventHost());
        contentValues.put("COLUMN_6_LINE", purchasedTicket.get6Line());
        contentValues.put("POSTING_ID", purchasedTicket.getPostingId());

        // A null order type is stored as HOST_PRIMARY. mapRow turns an empty ORDER_TYPE back into
        // HOST_PRIMARY, so the default is the same in both directions.
        Order.OrderType orderType = purchasedTicket.getOrderType();
        if (orderType == null) {
            orderType = Order.OrderType.HOST_PRIMARY;
        }
        contentValues.put("ORDER_TYPE", orderType.toString());
        return contentValues;
    }

    /**
     * Reads only the cursor's current row and never moves it; mapRows and getTicketMap position
     * the cursor first. Columns are matched by name, so any projection works: columns not listed
     * are ignored, and absent ones leave the ticket's defaults.
     */
    @Override
    public PurchasedTicket mapRow(CursorInterface cursor) throws SQLException {
        // A null or empty cursor yields null rather than an empty ticket.
        if (cursor == null || cursor.isResultEmpty())
            return null;
        String[] columnNames = cursor.getColumnNames();
        PurchasedTicket ticket = new PurchasedTicket();
        DeliveryOption deliveryOption = new DeliveryOption();
        TicketTransfer transferRequest = new TicketTransfer();
        Recipient recipient = new Recipient();
        // The recipient is attached before the loop so the name columns can fill it in place. The
        // ticket always ends up with a non-null transfer request and delivery option, even when
        // every related column is null.
        transferRequest.setRecipient( recipient );
        for (int i = 0; i < columnNames.length; i++) {
            if ("_id".equals(columnNames[i])) {
                ticket.setId(cursor.getString(i));
            } else if ("EVENT_ID".equals(columnNames[i])) {
                ticket.setEventRowId(cursor.getString(i));
            } else if ("USER_ID".equals(columnNames[i])) {
                ticket.setUsername(cursor.getString(i));
            } else if ("ORDER_ID".equals(columnNames[i])) {
                ticket.setOrderNumber(cursor.getString(i));
            } else if ("ORDER_DISPLAY_ID".equals(columnNames[i])) {
                ticket.setOrderDisplayNumber(cursor.getString(i));
            } else if ("BARCODE".equals(columnNames[i])) {
                ticket.setBarcodeURL(cursor.getString(i));
            } else if ("TYPE".equals(columnNames[i])) {
                String type = cursor.getString(i);
                // An empty TYPE falls back to TICKET. Otherwise the stored text must be an exact
                // constant name, or valueOf throws IllegalArgumentException.
                ticket.setType(TmUtil.isEmpty(type)?TicketType.TICKET:TicketType.valueOf(type));
            } else if ("SECTION".equals(columnNames[i])) {
                ticket.setSection(cursor.getString(i));
            } else if ("ROW".equals(columnNames[i])) {
                ticket.setRow(cursor.getString(i));
            } else if ("SEAT".equals(columnNames[i])) {
                ticket.setSeat(cursor.getString(i));
            } else if ("LAST_MODIFIED".equals(columnNames[i])) {
                ticket.setLastModified(cursor.getLong(i));
            } else if ("BARCODE_SIGNATURE".equals(columnNames[i])) {
                ticket.setBarcodeSignature(cursor.getString(i));
            } else if ("BARCODE_ID".equals(columnNames[i])) {
                ticket.setBarcodeId(cursor.getString(i));
            } else if ("DELIVERY_SERVICE".equals(columnNames[i])) {
                deliveryOption.setServiceLevel(cursor.getString(i));
            } else if ("DELIVERY_CARRIER".equals(columnNames[i])) {
                deliveryOption.setCarrier(cursor.getString(i));
            } else if ("TRANSFER_STATUS".equals(columnNames[i])) {
                // This decodes the integer written by Utils.encodeEnumFlags back into the
                // eligibility set.
                ticket.setEligibility(Utils.decodeEligibility(cursor.getInt(i), PurchasedTicket.Eligibility.class));
            } else if ("TRANSFER_RECIPIENT_FNAME".equals(columnNames[i])) {
                recipient.setFname(cursor.getString(i));
            } else if ("TRANSFER_RECIPIENT_LNAME".equals(columnNames[i])) {
                recipient.setLname(cursor.getString(i));
            } else if ("DESCRIPTION".equals(columnNames[i])) {
                ticket.setTicketTypeDescription(cursor.getString(i));
            } else if ("SUB_DESCRIPTION".equals(columnNames[i])) {
                ticket.setShortDescription(cursor.getString(i));
            } else if ("VOIDED".equals(columnNames[i])) {
                ticket.setVoided(cursor.getInt(i) > 0);
            } else if ("COLUMN_PURCHASED_TICKET_SEAT_ID".equals(columnNames[i])) {
                ticket.setSeatId(cursor.getString(i));
            } else if ("POSTING_ID".equals(columnNames[i])) {
                ticket.setPostingId(cursor.getString(i));
            } else if ("SEAT_INDEX".equals(columnNames[i])) {
                ticket.setSeatIndex(cursor.getInt(i));
            } else if ("SEAT_INCREMENT".equals(columnNames[i])) {
                ticket.setSeatIncrement(cursor.getInt(i));
            } else if ("VOIDED_DATE".equals(columnNames[i])) {
                // The stored epoch milliseconds are wrapped in a Date. For example, 0 becomes the
                // epoch start rather than no date.
                ticket.setVoidedDate(new Date(cursor.getLong(i)));
            } else if ("COLUMN_PURCHASED_EVENT_CODE".equals(columnNames[i])) {
                ticket.setEventCode(cursor.getString(i));
            } else if ("COLUMN_PURCHASED_EXIT_PORTAL".equals(columnNames[i])) {
                ticket.setExitPortal(cursor.getString(i));
            } else if ("COLUMN_PORTAL".equals(columnNames[i])) {
                ticket.setPortal(cursor.getString(i));
            } else if ("COLUMN_PORTAL_DISPLAY".equals(columnNames[i])) {
                ticket.setPortalDisplay(cursor.getString(i));
            } else if ("COLUMN_EVENT_HOST".equals(columnNames[i])) {
                ticket.setEventHost(cursor.getString(i));
            } else if ("COLUMN_6_LINE".equals(columnNames[i])) {
                ticket.set6Line(cursor.getString(i));
            } else if ("COLUMN_DELIVERY_DESCRIPTION".equals(columnNames[i])) {
                deliveryOption.setTitle(cursor.getString(i));
            } else if ("ORDER_TYPE".equals(columnNames[i])) {
                String orderType = cursor.getString(i);
                // An empty value falls back to HOST_PRIMARY, mirroring the default used on write.
                // Other text is resolved by Order.OrderType.getOrderType.
                ticket.setOrderType((TmUtil.isEmpty(orderType)?Order.OrderType.HOST_PRIMARY:Order.OrderType.getOrderType(orderType)));
            } else if ("COLUMN_IS_GA".equals(columnNames[i])) {
                ticket.setGA(cursor.getInt(i) > 0);
            }
        }
        // Both nested objects are set after the loop, once all their columns have been read.
        ticket.setTransferRequest(transferRequest);
        ticket.setDeliveryOption(deliveryOption);
        return ticket;
    }

    /**
     * Returns one ticket per row in cursor order. The result is an empty list, never null, when
     * the cursor is null, empty or cannot move to its first row.
     */
    public List<PurchasedTicket> mapRows(CursorInterface cursor) throws SQLException {
        List<PurchasedTicket> tickets = new ArrayList<PurchasedTicket>();
        if (cursor != null && !cursor.isResultEmpty()) {
            // moveToFirst positions the cursor before the first mapRow call, because mapRow reads
            // whatever row is current.
            if (cursor.moveToFirst()) {
                PurchasedTicket pt = mapRow(cursor);
                tickets.add(pt);
                while (cursor.moveToNext()) {
                    tickets.add(mapRow(cursor));
                }
            }
        }
        return tickets;
    }
    
    @Override
    public Map<String, Object> getContentMap(Object object) {
        PurchasedTicket ticket = (PurchasedTicket) object;
        Map<String, Object> valueMap = new HashMap<String, Object>(10);
        valueMap.put("_id", ticket.getId());
        valueMap.put("LAST_MODIFIED", ticket.getLastModified());
        valueMap.put("EVENT_ID", ticket.getEventRowId());
        valueMap.put("USER_ID", ticket.getUsername());
        valueMap.put("ORDER_ID", ticket.getOrderNumber());
        valueMap.put("ORDER_DISPLAY_ID", ticket.getOrderDisplayNumber());
        valueMap.put("BARCODE", ticket.getBarcodeURL());
        valueMap.put("BARCODE_SIGNATURE", ticket.getBarcodeSignature());
        valueMap.put("BARCODE_ID", ticket.getBarcodeId());
        valueMap.put("SECTION", ticket.getSection());
        valueMap.put("ROW", ticket.getRow());
        valueMap.put("SEAT", ticket.getSeat());
        // Throws NullPointerException if the ticket has no type, as in getContentValues.
        valueMap.put("TYPE", ticket.getType().name());
        valueMap.put("TRANSFER_STATUS", Utils.encodeEnumFlags(ticket.getEligibilityStatus()));
        valueMap.put("DESCRIPTION", ticket.getTicketTypeDescription());
        valueMap.put("SUB_DESCRIPTION", ticket.getShortDescription());
        valueMap.put("COLUMN_PURCHASED_TICKET_SEAT_ID", ticket.getSeatId());
        valueMap.put("POSTING_ID", ticket.getPostingId());
        valueMap.put("SEAT_INDEX", ticket.getSeatIndex());
        valueMap.put("SEAT_INCREMENT", ticket.getSeatIncrement());
        valueMap.put("COLUMN_PURCHASED_EVENT_CODE", ticket.getEventCode());
        valueMap.put("COLUMN_PURCHASED_EXIT_PORTAL", ticket.getExitPortal());
        valueMap.put("COLUMN_IS_GA", ticket.isGA());
        valueMap.put("COLUMN_PORTAL", ticket.getPortal());
        valueMap.put("COLUMN_PORTAL_DISPLAY", ticket.getPortalDisplay());
        valueMap.put("COLUMN_EVENT_HOST", ticket.getEventHost());
        valueMap.put("COLUMN_6_LINE", ticket.get6Line());
        
        Order.OrderType orderType = ticket.getOrderType();
        if (orderType == null) {
            orderType = Order.OrderType.HOST_PRIMARY;
        }
        valueMap.put("ORDER_TYPE", orderType.toString());
        
        DeliveryOption delOption = ticket.getDeliveryOption();
        if (delOption != null) {
            valueMap.put("COLUMN_DELIVERY_DESCRIPTION", ticket.getDeliveryOption().getTitle());
            valueMap.put("DELIVERY_SERVICE", delOption.getServiceLevel());
            valueMap.put("DELIVERY_CARRIER", delOption.getCarrier());
        }
        TicketTransfer transferRequest = ticket.getTransferRequest();
        if (transferRequest != null) {
            Recipient recipient = transferRequest.getRecipient();
            valueMap.put("TRANSFER_RECIPIENT_FNAME", recipient.getFname());
            valueMap.put("TRANSFER_RECIPIENT_LNAME", recipient.getLname());
        }
        // VOIDED here is derived from the VOIDED eligibility flag, as in getValues, whereas
        // getContentValues uses isVoided().
        valueMap.put("VOIDED", ticket.hasEligibility(PurchasedTicket.Eligibility.VOIDED)?"1":"0");
        Date voidedDate = ticket.getVoidedDate();
        // As in getContentValues, a missing voided date maps to null and a present one to epoch
        // milliseconds.
        valueMap.put("VOIDED_DATE", (voidedDate != null) ? voidedDate.getTime() : null);
        return valueMap;
    }
    
    /**
     * Builds a map from unique ticket key to ticket. Unlike mapRows, this returns null instead of
     * an empty map when the cursor is null or empty.
     */
    public Map<String, PurchasedTicket> getTicketMap(CursorInterface cursor) throws SQLException {
        Map<String, PurchasedTicket> ticketMap = new HashMap<String, PurchasedTicket>();
        PurchasedTicket purchasedTicket;
        if (cursor==null || cursor.isResultEmpty()) {
            return null;
        }
        if (cursor.moveToFirst()) {
            purchasedTicket = mapRow(cursor);
            // The first row is stored without any check.
            ticketMap.put(purchasedTicket.getUniqueTicketKey(), purchasedTicket);
            while (cursor.moveToNext()) {
                purchasedTicket = mapRow(cursor);
                // A later row is added only when the map has no value under its getId(). Entries
                // are stored under getUniqueTicketKey(), and put replaces any earlier entry with
                // an equal key.
                PurchasedTicket mappee = ticketMap.get(purchasedTicket.getId());
                if (mappee == null ) {
                    ticketMap.put(purchasedTicket.getUniqueTicketKey(), purchasedTicket);
                }
            }
        }
        return ticketMap;
    }
    
    /**
     * Produces one String per requested column, in the order of columnNames, for use as execSQL
     * bind arguments. Any name without a branch below leaves null in its slot. For example, keys
     * {"TRANSFER_STATUS", "_id"} yield {encoded flags, ticket id}.
     */
    private static String[] getValues(String[] columnNames, PurchasedTicket purchasedTicket) {
        String[] values = new String[columnNames.length];
        // The nested objects are read once up front; the delivery and transfer branches below test
        // them for null.
        final DeliveryOption delOption = purchasedTicket.getDeliveryOption();
        final TicketTransfer transferRequest = purchasedTicket.getTransferRequest();
        for (int i = 0; i < values.length; i++) {
            if ("_id".equals(columnNames[i])) {
                values[i] = purchasedTicket.getId();
            } else if ("LAST_MODIFIED".equals(columnNames[i])) {
                // Numeric fields are turned into text because every bind argument in this array is
                // a String.
                values[i] = Long.toString(purchasedTicket.getLastModified());
            } else if ("EVENT_ID".equals(columnNames[i])) {
                values[i] = purchasedTicket.getEventRowId();
            } else if ("TYPE".equals(columnNames[i])) {
                values[i] = purchasedTicket.getType().name();
            } else if ("USER_ID".equals(columnNames[i])) {
                values[i] = purchasedTicket.getUsername();
            } else if ("ORDER_ID".equals(columnNames[i])) {
                values[i] = purchasedTicket.getOrderNumber();
            } else if ("ORDER_DISPLAY_ID".equals(columnNames[i])) {
                values[i] = purchasedTicket.getOrderDisplayNumber();
            } else if ("BARCODE".equals(columnNames[i])) {
                values[i] = purchasedTicket.getBarcodeURL();
            } else if ("BARCODE_SIGNATURE".equals(columnNames[i])) {
                values[i] = purchasedTicket.getBarcodeSignature();
            } else if ("BARCODE_ID".equals(columnNames[i])) {
                values[i] = purchasedTicket.getBarcodeId();
            } else if ("SECTION".equals(columnNames[i])) {
                values[i] = purchasedTicket.getSection();
            } else if ("ROW".equals(columnNames[i])) {
                values[i] = purchasedTicket.getRow();
            } else if ("SEAT".equals(columnNames[i])) {
                values[i] = purchasedTicket.getSeat();
            } else if ("DELIVERY_SERVICE".equals(columnNames[i])) {
                // With no delivery option, the delivery columns stay null.
                if (delOption != null) values[i] = delOption.getServiceLevel();
            } else if ("DELIVERY_CARRIER".equals(columnNames[i])) {
                if (delOption != null)  values[i] = delOption.getCarrier();
            } else if ("COLUMN_PURCHASED_TICKET_SEAT_ID".equals(columnNames[i])) {
                values[i] = purchasedTicket.getSeatId();
            } else if ("POSTING_ID".equals(columnNames[i])) {
                values[i] = purchasedTicket.getPostingId();
            } else if ("SEAT_INDEX".equals(columnNames[i])) {
                values[i] = Integer.toString(purchasedTicket.getSeatIndex());
            } else if ("SEAT_INCREMENT".equals(columnNames[i])) {
                values[i] = Integer.toString(purchasedTicket.getSeatIncrement());
            } else if ("COLUMN_PURCHASED_EVENT_CODE".equals(columnNames[i])) {
                values[i] = purchasedTicket.getEventCode();
            } else if ("COLUMN_PURCHASED_EXIT_PORTAL".equals(columnNames[i])) {
                values[i] = purchasedTicket.getExitPortal();
            } else if ("COLUMN_IS_GA".equals(columnNames[i])) {
                values[i] = (purchasedTicket.isGA() ? "1" : "0");
            } else if ("COLUMN_EVENT_HOST".equals(columnNames[i])) {
                values[i] = purchasedTicket.getEventHost();
            } else if ("COLUMN_6_LINE".equals(columnNames[i])) {
                values[i] = purchasedTicket.get6Line();
            } else if ("ORDER_TYPE".equals(columnNames[i])) {
                // The same HOST_PRIMARY default as getContentValues, so prepared statements and
                // content values agree.
                Order.OrderType orderType = purchasedTicket.getOrderType();
                if (orderType == null) {
                    orderType = Order.OrderType.HOST_PRIMARY;
                }
                values[i] = orderType.toString();
            } else if ("COLUMN_DELIVERY_DESCRIPTION".equals(columnNames[i])) {
                if (purchasedTicket.getDeliveryOption() != null) {
                    values[i] = purchasedTicket.getDeliveryOption().getTitle();
                }
            } else if ("COLUMN_PORTAL".equals(columnNames[i])) {
                values[i] = purchasedTicket.getPortal();
            } else if ("COLUMN_PORTAL_DISPLAY".equals(columnNames[i])) {
                values[i] = purchasedTicket.getPortalDisplay();
            } else if ("DESCRIPTION".equals(columnNames[i])) {
                values[i] = purchasedTicket.getTicketTypeDescription();
            } else if ("TRANSFER_STATUS".equals(columnNames[i])) {
                // The eligibility set is encoded as in getContentValues, then turned into text for
                // binding.
                values[i] = String.valueOf(Utils.encodeEnumFlags(purchasedTicket.getEligibilityStatus()));
            } else if ("TRANSFER_RECIPIENT_FNAME".equals(columnNames[i])) {
                if (transferRequest != null) values[i] = transferRequest.getRecipient().getFname();
            } else if ("TRANSFER_RECIPIENT_LNAME".equals(columnNames[i])) {
                if (transferRequest != null) values[i] = transferRequest.getRecipient().getLname();
            } else if ("VOIDED".equals(columnNames[i])) {
                // VOIDED is taken from the VOIDED eligibility flag, not from isVoided().
                values[i] = purchasedTicket.hasEligibility(PurchasedTicket.Eligibility.VOIDED)?"1":"0";
            } else if ("VOIDED_DATE".equals(columnNames[i])) {
                Date voidDate = purchasedTicket.getVoidedDate();
                // Epoch milliseconds as text, or null so the column is bound as SQL NULL.
                values[i] = (voidDate != null) ? Long.toString(voidDate.getTime()) : null;
            }
        }
        return values;
    }

    /**
     * Finds the row just inserted for this ticket by its seat id, since the table's key is
     * generated. This assumes seat ids are unique enough to pick that row.
     */
    @Override
    public String getSelectNewRowSQL(AbstractEntity entity) {
        PurchasedTicket purchasedTicket = (PurchasedTicket) entity;
        String seatId = purchasedTicket.getSeatId();
        // quotes are doubled so the seat id stays inside the SQL literal
        String escapedSeatId = (seatId != null) ? seatId.replace("'", "''") : null;
        // For example, seat id A'1 becomes A''1 inside the quotes. A null seat id is concatenated
        // as the text null.
        return "SELECT * FROM " + getTableName() + " WHERE " + "COLUMN_PURCHASED_TICKET_SEAT_ID" + "=" + "'" + escapedSeatId + "'";
    }

    /**
     * Rewrites data in the old table according to which column group it was created with. The
     * steps are cumulative, so a table older than group 18 runs both blocks, in order, before the
     * base class step.
     */
    @Override
    public String upgradeColumnData(SQLiteDatabase db, String oldTableName, int oldColumnGroup, int oldTableGroup) throws SQLException {
        // Before group 18, TRANSFER_STATUS held a single enum ordinal. mapMigratedDataRow turns
        // that ordinal into an eligibility, and getValues writes it back as encoded flags.
        if (oldColumnGroup < 18) {
            List<PurchasedTicket> purchasedTickets = getMigratedData(db, "SELECT " + "_id" + "," + "TRANSFER_STATUS" + " FROM " + oldTableName);
            // The update template is built for this table's name, and that name is then swapped
            // for the old table's name so the statement rewrites rows in place in the old table.
            StringBuilder updateSQL = new StringBuilder(getUpdateSQL(new String[] { "TRANSFER_STATUS" }, "_id")
                    .replace(getTableName(), oldTableName));
            String[] keys = new String[] { "TRANSFER_STATUS", "_id" };
            for (PurchasedTicket pt : purchasedTickets) {
                // The bind values follow the keys order: encoded status first, then the _id used
                // in the WHERE clause.
                db.execSQL(updateSQL.toString(), getValues(keys, pt));
            }
        }
        // Before group 24, charges lived in five columns of this table. They are moved into a
        // newly created charge-detail table as one row per fee.
        if (oldColumnGroup < 24) {
            ChargeDetailTable chargeDetailTable = new ChargeDetailTable();
            db.execSQL(chargeDetailTable.getCreateTableSQL());

            // get old column data for fees
            String oldFeesCursor = "SELECT " + "_id" + "," + "COLUMN_PURCHASED_DISTANCE_CHARGE" + ", " + 
                    "COLUMN_PURCHASED_FACILITY_CHARGE" + ", " + 
                    "COLUMN_PURCHASED_SERVICE_CHARGE" + ", " +
                    "COLUMN_PURCHASED_TAXES" + ", " + "COLUMN_PURCHASED_TICKET_FACEVALUE" +
                    " FROM " + oldTableName;

            // Each old row yields up to five Fee objects, one per charge column read. Each is
            // inserted with the ticket's _id, so a row with _id 7 produces charge rows owned by 7.
            for (PurchasedTicket pt : getMigratedData(db, oldFeesCursor)) {
                for (Fee fee : pt.getFees()) {
                    db.execSQL(chargeDetailTable.getInsertSQL(), chargeDetailTable.getInsertValues(fee, pt.getId()));
                }
            }
        }

        // The base upgrade runs only after the rewrites above, so it sees the converted values.
        // This method always returns null.
        super.upgradeColumnData(db, oldTableName, oldColumnGroup, oldTableGroup);
        return null;
    }

    /**
     * Data upgrade on the current table, not an old copy: before column set 26, stored usernames
     * are replaced by their encrypted form.
     */
    @Override
    public String upgradeTableData(SQLiteDatabase db, int oldColumnSetIndex, int oldTableSetIndex) throws SQLException {
        if (oldColumnSetIndex < 26) {
            // Only _id and USER_ID are read; mapMigratedDataRow fills just those two fields.
            List<PurchasedTicket> purchase = getMigratedData(db, "SELECT " + "_id" + "," + "USER_ID" + " FROM " + getTableName());
            String updateSql = this.getUpdateSQL(new String[] {"USER_ID"}, "_id");
            String keys[] = new String[] { "USER_ID", "_id" };

            for (PurchasedTicket ticket : purchase) {
                // Empty usernames are skipped for encryption but are still written back unchanged
                // by the update below.
                if (!TmUtil.isEmpty(ticket.getUsername())) {
                    try {
                        logger.debug("Encrypting username");
                        ticket.setUsername(Utils.encrypt(ticket.getUsername()));
                        logger.debug("Encrypted Username = {}" , ticket.getUsername());
                    }
                    catch (Exception e) {
                        // Any encryption failure stops the loop with an SQLException, so rows
                        // after the failing one are not rewritten.
                        throw new SQLException("Unable to encrypt {}", ticket.getUsername());
                    }
                }
                // The bind values follow keys: the username first, then _id for the WHERE clause.
                db.execSQL(updateSql.toString(), getValues(keys, ticket));
            }
            
        }
        return null;
    }

    // mapping old columns to new fees
    private PurchasedTicket mapMigratedDataRow(CursorInterface cursor) throws SQLException {
        // Maps one row of an old-schema query. It handles only the columns the migration queries
        // select and returns null for a null or empty cursor.
        if (!(cursor == null || cursor.isResultEmpty())) {
            String[] columns = cursor.getColumnNames();
            PurchasedTicket pt = new PurchasedTicket();
            Fee fee = null;
            for (int i = 0; i < columns.length; i++) {
                if ("_id".equals(columns[i])) {
                    pt.setId(cursor.getString(i));    
                } else if ("TRANSFER_STATUS".equals(columns[i])) {
                    // The old format stored an ordinal, so the value indexes Eligibility.values()
                    // directly. For example, a stored 1 adds the second constant. A number outside
                    // the range of constants throws ArrayIndexOutOfBoundsException.
                    pt.addEligibility(PurchasedTicket.Eligibility.values()[cursor.getInt(i)]);
                } else if ("COLUMN_PURCHASED_DISTANCE_CHARGE".equals(columns[i])) {
                    // Each charge column creates its own Fee with a fixed type and description,
                    // and parses the stored text as a Double.
                    fee = new Fee(FeeType.DISTANCE_CHARGE);
                    fee.setDescription("Distance Charge");
                    fee.setAmount(Double.valueOf(cursor.getString(i)));
                } else if ("COLUMN_PURCHASED_FACILITY_CHARGE".equals(columns[i])) {
                    fee = new Fee(FeeType.FACILITY_CHARGE);
                    fee.setDescription("Facility Charge");
                    fee.setAmount(Double.valueOf(cursor.getString(i)));
                } else if ("COLUMN_PURCHASED_SERVICE_CHARGE".equals(columns[i])) {
                    fee = new Fee(FeeType.SERVICE_CHARGE);
                    fee.setDescription("Service Charge");
                    fee.setAmount(Double.valueOf(cursor.getString(i)));
                } else if ("COLUMN_PURCHASED_TICKET_FACEVALUE".equals(columns[i])) {
                    fee = new Fee(FeeType.FACE_VALUE);
                    fee.setAmount(Double.valueOf(cursor.getString(i)));
                    fee.setDescription("Price");
                } else if ("COLUMN_PURCHASED_TAXES".equals(columns[i])) {
                    fee = new Fee(FeeType.TAX);
                    fee.setDescription("Tax");
                    fee.setAmount(Double.valueOf(cursor.getString(i)));
                } else if ("USER_ID".equals(columns[i])) {
                	pt.setUsername(cursor.getString(i));    
                }

               
                // The fee built for this column is added and then cleared, so each charge column
                // contributes exactly one fee and non-charge columns add none.
                if (fee != null) {
                    pt.addFee(fee);
                    fee = null;
                }
            }
            return pt;
        }
        return null;
    }

    /**
     * Runs a raw query on the given database, maps every row with mapMigratedDataRow, and returns
     * an empty list when there are no rows.
     */
    private List<PurchasedTicket> getMigratedData(SQLiteDatabase db, String query) throws SQLException {
        // The Android cursor is wrapped so the shared CursorInterface mapping methods can read it.
        CursorInterface cursor = new AndroidCursor(db.rawQuery(query, null));
        List<PurchasedTicket> result = new ArrayList<PurchasedTicket>();
        if (!cursor.isResultEmpty() && cursor.moveToFirst()) {
            result.add(this.mapMigratedDataRow(cursor));
            while (cursor.moveToNext()) {
                result.add(this.mapMigratedDataRow(cursor));
            }
        }
        // The cursor is closed once every row has been mapped, because the returned list holds no
        // reference to it.
        cursor.close();
        return result;
    }

}
