/*
 * Defines the "forms" table, keyed by a VARCHAR _id with the form kept as JSON text, and creates
 * or rebuilds it inside a transaction on the given database.
 */
package com.lorrovia.sdk.ubform.db;

import android.database.sqlite.SQLiteDatabase;

class FormTable {

    static final String TABLE_NAME = "forms";
    static final String COLUMN_ID = "_id";
    static final String COLUMN_FORM = "json";

    private static final String TABLE_CREATE = "CREATE TABLE " + TABLE_NAME + "(" + COLUMN_ID + " VARCHAR PRIMARY KEY, " + COLUMN_FORM + " VARCHAR" + ");";

    static void onCreate(SQLiteDatabase database) {
        database.beginTransaction();
        database.execSQL(TABLE_CREATE);
        database.setTransactionSuccessful();
        database.endTransaction();
    }


    static void onUpgrade(SQLiteDatabase db) {
        db.beginTransaction();
        // Upgrading drops the table first, so every stored form is lost and the table comes back
        // empty.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        db.execSQL(TABLE_CREATE);
        db.setTransactionSuccessful();
        db.endTransaction();
    }
}
