package com.obrenor.mobile.database;

import android.database.sqlite.SQLiteDatabase;

import com.obrenor.app.Utils;
import com.obrenor.app.db.CursorInterface;
import com.obrenor.app.model.Order;
import com.obrenor.mobile.database.android.AndroidCursor;
import com.dranotix.common.TmUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Maps orders between the "orders" table and Order objects, and migrates stored user ids on
 * upgrade. Readers walk a cursor through mapRow into a list, or into a map keyed by order id.
 * Writers build a content map or argument arrays filled by column name, so each array lines up
 * with the column list it came from. Below version 26, upgradeTableData reads every id and user
 * id, encrypts each non-empty user id with Utils.encrypt, and writes every row back through one
 * reused update statement.
 */
public class OrderTable extends DatabaseTable {

	private static Logger logger = LoggerFactory.getLogger(OrderTable.class);

	/**
	 * getUpdateSQL reads this array and getUpdateColumnNames returns it, so getUpdateValues fills
	 * DATE, USER_ID, ORDER_TYPE and then _id, in that order.
	 */
	private final static String[] UPDATE_COLUMNS = { 
		"DATE",
		"USER_ID", "ORDER_TYPE", "_id"
	};

	public OrderTable() {
		super("orders", 6);
		setColumn(0, "_id", "TEXT(25)", false);
		setColumn(1, "DATE", "INTEGER", false);
		setColumn(2, "USER_ID", "TEXT(35)", false);
		setColumn(3, "DISPLAY_ID", "TEXT(25)", true);
		setColumn(4, "VOIDED", "INTEGER", true, "0");
		setColumn(5, "ORDER_TYPE", "TEXT(25)", true, null);
		setPrimaryKeyFields(new String[]{
			"_id"
		});

		addColumnIndex("INDEX_ORDER_USER_ID", "USER_ID", Sort.ASC);
	}

	/**
	 * Returns an empty list for a null or empty cursor; the caller keeps ownership of the cursor.
	 */
	public List<Order> mapRows(final CursorInterface ci) throws SQLException {

		final List<Order> orders = new ArrayList<Order>();
		if ((ci != null) && !ci.isResultEmpty()) {
			if (ci.moveToFirst()) {
				orders.add(mapRow(ci));
				while (ci.moveToNext()) {
					orders.add(mapRow(ci));
				}
			}
		}
		return orders;
	}

	/**
	 * When several rows share an _id, the first one read is kept and the later ones are dropped. A
	 * null or empty cursor gives an empty map.
	 */
	public Map<String, Order> getIdMapRow(final CursorInterface ci)	throws SQLException {
		Map<String, Order> orders = new HashMap<String, Order>();
		if ((ci != null) && !ci.isResultEmpty()) {
			if (ci.moveToFirst()) {
				Order tmpOrder = mapRow(ci);
				orders.put(tmpOrder.getId(), tmpOrder);
				while (ci.moveToNext()) {
					tmpOrder = mapRow(ci);
					if (!orders.containsKey(tmpOrder.getId())) {
						orders.put(tmpOrder.getId(), tmpOrder);
					}
				}
			}
		}
		return orders;
	}

	/**
	 * Reads only the current row and ignores unknown columns; for VOIDED, any non-zero integer
	 * reads as true.
	 */
	public Order mapRow(final CursorInterface ci) throws SQLException {
		Order order = null;
		if ((ci != null) && !ci.isResultEmpty()) {
			final String[] colNames = ci.getColumnNames();

			order = new Order();
			String colName = null;
			for (int col = 0; col < colNames.length; col++) {
				colName = colNames[col];
				if ("_id".equals(colName)) {
					order.setId(ci.getString(col));
				} else if ("DATE".equals(colName)) {
					order.setDate(ci.getLong(col));
				} else if ("USER_ID".equals(colName)) {
					order.setUserId(ci.getString(col));
				} else if ("DISPLAY_ID".equals(colName)) {
					order.setDisplayId(ci.getString(col));
				} else if ("VOIDED".equals(colName)) {
					order.setVoided(ci.getInt(col)!=0);
				} else if ("ORDER_TYPE".equals(colName)) {
					String orderTypeStr = ci.getString(col);
					// An empty stored type reads as HOST_PRIMARY, the same default the writers use
					// for a null type, so a round trip keeps that value.
					Order.OrderType orderType = 
							(TmUtil.isEmpty(orderTypeStr))? Order.OrderType.HOST_PRIMARY : Order.OrderType.getOrderType(orderTypeStr);
					order.setOrderType(orderType);
				}
			}
		}
		return order;
	}

	@Override
	public Map<String, Object> getContentMap(Object obj) {
		Order order = (Order) obj;
		final Map<String, Object> map = new HashMap<String, Object>(5);
		map.put("_id", order.getId());
		map.put("DATE", order.getDate());
		map.put("USER_ID", order.getUserId());
		map.put("DISPLAY_ID", order.getDisplayId());
		// VOIDED is stored as 1 or 0, which mapRow turns back into a boolean by testing for
		// non-zero.
		map.put("VOIDED", order.isVoided()?1:0);
		Order.OrderType type = (order.getOrderType()==null)
				? Order.OrderType.HOST_PRIMARY : order.getOrderType();
		map.put("ORDER_TYPE", type.toString());
		return map;
	}

	public String[] getInsertValues(Order order) {
		String[] cols = getInsertColumnNames();
		String[] args = new String[cols.length];
		String colName = null;
		for (int col = 0; col < cols.length; col++) {
			colName = cols[col];
			if ("_id".equals(colName)) {
				args[col] = order.getId();
			} else if ("USER_ID".equals(colName)) {
				args[col] = order.getUserId();
			} else if ("DATE".equals(colName)) {
				args[col] = Long.toString(order.getDate());
			} else if ("DISPLAY_ID".equals(colName)) {
				args[col] = order.getDisplayId();
			} else if ("VOIDED".equals(colName)) {
				// True becomes "1" and false becomes "0".
				args[col] = Long.toString(order.isVoided()?1:0);
			} else if ("ORDER_TYPE".equals(colName)) {
				Order.OrderType type = (order.getOrderType()==null)
						? Order.OrderType.HOST_PRIMARY : order.getOrderType();
				args[col] = type.toString();
			}
		}
		return args;
	}
	
	public String[] getUpdateValues(Order order) {
		String[] cols = getUpdateColumnNames();
		String[] args = new String[cols.length];
		String colName = null;
		for (int col = 0; col < cols.length; col++) {
			colName = cols[col];
			if ("_id".equals(colName)) {
				args[col] = order.getId();
			} else if ("USER_ID".equals(colName)) {
				args[col] = order.getUserId();
			} else if ("DATE".equals(colName)) {
				args[col] = Long.toString(order.getDate());
			} else if ("ORDER_TYPE".equals(colName)) {
				Order.OrderType type = (order.getOrderType()==null)
						? Order.OrderType.HOST_PRIMARY : order.getOrderType();
				args[col] = type.toString();
			}
		}
		return args;
	}

	/**
	 * Fills only _id and USER_ID and leaves every other name null, which is enough for the
	 * migration, whose columns array asks for just these two.
	 */
	public String[] getValues(final String[] columns, final Order order) {
		final String[] values = new String[columns.length];
		String colName = null;
		for (int col = 0; col < columns.length; col++) {
			colName = columns[col];
			if ("_id".equals(colName)) {
				values[col] = order.getId();
			}
			if ("USER_ID".equals(colName)) {
				values[col] = order.getUserId();
			}
		}
		return values;
	}

	@Override
	public String getUpdateSQL() {
		return super.getUpdateSQL(UPDATE_COLUMNS, "_id");
	}

	@Override
	public String getDeleteSQL() {
		return super.getDeleteRowSQL(new String[]{"_id"});
	}

	@Override
	public String[] getUpdateColumnNames() {
		return UPDATE_COLUMNS;
	}

	/**
	 * Puts the order id into the ORDER_ID slot named by getDeleteColumnNames; any other name stays
	 * null.
	 */
	public String[] getDeleteValues(Order order) {
		String[] cols = getDeleteColumnNames();
		String[] args = new String[cols.length];
		String colName = null;
		for (int col = 0; col < cols.length; col++) {
			colName = cols[col];
			if ("ORDER_ID".equals(colName)) {
				args[col] = order.getId();
			}
		}
		return args;
	}

	@Override
	public String[] getDeleteColumnNames() {
		return new String[]{"ORDER_ID"};
	}

	/**
	 * Returns null on every path, since the work goes through db.execSQL; databases at version 26
	 * or above are left untouched.
	 */
	@Override
	public String upgradeTableData(SQLiteDatabase db, int oldVersion,
			int currentVersion) throws SQLException {
		// databases older than version 26 still hold plain user ids; encrypt them
		StringBuilder res = null;
		if (oldVersion < 26) {
			// get Order objects
			List<Order> orders = getMigratedData(db, "SELECT _id,USER_ID" + " FROM "
					+ getTableName());

			// Built once before the loop and reused as the statement for every order.
			res = new StringBuilder(getUpdateSQL(new String[] {"USER_ID"}, "_id"));

			// Listed in the same order as the set column and key column passed to getUpdateSQL
			// just above, so getValues gives {user id, order id}.
			final String[] columns = new String[]{
				"USER_ID", "_id"
			};

			// write each encrypted user id back with an update statement
			for (Order order : orders) {
				// An empty user id is not encrypted, but its row is still written back with the
				// value unchanged.
				if (!TmUtil.isEmpty(order.getUserId())) {
					try {
						logger.debug("Encrypting user id for order " + order.getId());
						order.setUserId(Utils.encrypt(order.getUserId()));
						logger.debug("Encrypted Username = "
								+ order.getUserId());
					} catch (Exception e) {
						// report any encryption failure as an SQLException
						throw new SQLException("Unable to encrypt {}",
								order.getUserId());
					}
				}
				// Runs once per order, so a table of n orders issues n updates.
				db.execSQL(res.toString(), getValues(columns, order));
			}
		}

		return null;
	}

	/**
	 * Fills only the id and user id, the two columns the migration query selects.
	 */
	private Order mapMigratedDataRow(final CursorInterface ci)
			throws SQLException {
		Order order = null;
		if ((ci != null) && !ci.isResultEmpty()) {
			final String[] colNames = ci.getColumnNames();

			order = new Order();
			String colName = null;
			for (int col = 0; col < colNames.length; col++) {
				colName = colNames[col];
				if ("_id".equals(colName)) {
					order.setId(ci.getString(col));
				} else if ("USER_ID".equals(colName)) {
					order.setUserId(ci.getString(col));
				}
			}
		}
		return order;
	}

	private List<Order> getMigratedData(SQLiteDatabase db, String sql)
			throws SQLException {

		// The cursor opened here is closed below once all rows are read; the list is empty when
		// the query returns no rows.
		CursorInterface ci = new AndroidCursor(db.rawQuery(sql, null));
		final List<Order> orders = new ArrayList<Order>();
		if (!ci.isResultEmpty()) {
			if (ci.moveToFirst()) {
				orders.add(mapMigratedDataRow(ci));
				while (ci.moveToNext()) {
					orders.add(mapMigratedDataRow(ci));
				}
			}
		}
		ci.close();
		return orders;
	}

}
