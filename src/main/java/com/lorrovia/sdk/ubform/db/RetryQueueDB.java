/*
 * Keeps a persistent queue of passive-form payloads awaiting resend in one SQLite table, reached
 * through a single shared helper. add stores a payload as JSON under its id, markRetry overwrites
 * its retry count, remove deletes it, and getRetryable rebuilds every queued payload from its
 * stored JSON.
 */
package com.lorrovia.sdk.ubform.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lorrovia.sdk.ubform.net.PayloadPassiveForm;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;

public class RetryQueueDB extends SQLiteOpenHelper {
    private static final String QUEUE_DB = "ub_queue.db";
    private static final int DATABASE_VERSION = 1;
    private static final String QUEUE_TABLE = "queue";

    /**
     * Created lazily by getInstance and guarded by that method's class-level lock.
     */
    private static RetryQueueDB sInstance;

    private RetryQueueDB(Context context) {
        super(context, QUEUE_DB, null, DATABASE_VERSION);
    }

    public static synchronized RetryQueueDB getInstance(Context context) {
        if (sInstance == null) {
            // The application context is kept instead of the caller's, so this long-lived
            // singleton does not hold on to a shorter-lived context.
            sInstance = new RetryQueueDB(context.getApplicationContext());
        }
        return sInstance;
    }

    /**
     * Uses the pattern yyyy-MM-dd HH:mm:ss in UTC with an English locale, so the stored text does
     * not depend on the device's locale or time zone.
     */
    private static String toSQLDate(Calendar calendar) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", new Locale("en"));
        sdf.setCalendar(calendar);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(calendar.getTime());
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The id column has no key or unique constraint, which is why add deletes any existing row
        // before inserting.
        db.execSQL("CREATE TABLE " + QUEUE_TABLE + " " +
                "(id VARCHAR(255), created DATETIME, last_try DATETIME, retrycount INT, data TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void add(PayloadPassiveForm payload) throws JSONException {
        SQLiteDatabase database = getWritableDatabase();
        String id = payload.getId();

        // Insert or replace.
        database.delete(QUEUE_TABLE, "id = ?", new String[]{id});

        // Because of the delete above, each id keeps only one row, and a payload added again
        // starts over with retrycount 1 and a new created time.
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("created", toSQLDate(Calendar.getInstance()));
        values.put("retrycount", 1);
        // The payload is stored as its JSON text, which getRetryable parses back with
        // fromJsonString.
        values.put("data", payload.toJsonString());

        database.insert(QUEUE_TABLE, null, values);
    }

    public void remove(String id) {
        SQLiteDatabase database = getWritableDatabase();
        database.delete(QUEUE_TABLE, "id = ?", new String[]{id});
    }

    public void markRetry(String id, int retries) {
        SQLiteDatabase database = getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("retrycount", retries);

        // Changes every row with this id, and an unknown id changes nothing.
        database.update(QUEUE_TABLE, values, "id = ?", new String[]{id});
    }

    public List<PayloadPassiveForm> getRetryable() {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT id, data, retrycount FROM " + QUEUE_TABLE, new String[]{});
        List<PayloadPassiveForm> list = new LinkedList<>();

        if (cursor.moveToFirst()) {
            do {
                try {
                    // Column 1 is data and column 0 is id, following the SELECT order, and the
                    // row's id is then set on the parsed payload.
                    PayloadPassiveForm payload = PayloadPassiveForm.fromJsonString(cursor.getString(1));
                    payload.setId(cursor.getString(0));
                    list.add(payload);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }
}
