/*
 * Keeps form JSON strings in the forms table, keyed by form id in _id, with an upsert, a delete of
 * all rows and a lookup by id. Each call runs inside inTransaction on the caller's database.
 */
package com.lorrovia.sdk.ubform.db

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase

import com.lorrovia.sdk.ubform.utils.ext.inTransaction

internal object FormDataSource {

    fun insert(db: SQLiteDatabase, formId: String, formStr: String): Long {
        val values = ContentValues()
        values.put("_id", formId)
        values.put("json", formStr)
        // CONFLICT_REPLACE makes this an upsert: inserting an existing form id replaces its json
        // instead of failing or keeping the old value.
        return db.inTransaction { it.insertWithOnConflict("forms", null, values, SQLiteDatabase.CONFLICT_REPLACE) }
    }

    fun deleteAll(db: SQLiteDatabase): Int {
        // A null where clause removes every form and returns how many rows were deleted.
        return db.inTransaction { it.delete("forms", null, null) }
    }

    fun getFormById(db: SQLiteDatabase, formId: String): String {
        val projection = arrayOf("json")
        val whereClause = "_id" + " = ?"
        val whereArgs = arrayOf(formId)
        return db.inTransaction {
            val cursor = db.query("forms", projection, whereClause, whereArgs, null, null, null)
            // Returned unchanged when the cursor is null or no form has this id.
            var result = ""
            if (cursor != null) {
                if (cursor.moveToFirst()) result = cursor.getString(0)
                cursor.close()
            }
            result
        }
    }
}
