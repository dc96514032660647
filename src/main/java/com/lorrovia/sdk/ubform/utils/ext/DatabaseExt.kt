/*
 * Wraps SQLiteDatabase work in a transaction, either as a direct call that returns the result or
 * as a flow that makes the same call once it is collected.
 */
@file:JvmName("DatabaseExt")

package com.lorrovia.sdk.ubform.utils.ext

import android.database.sqlite.SQLiteDatabase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Runs [body] in a transaction and returns its result; an exception rolls the transaction back.
 */
internal inline fun <T> SQLiteDatabase.inTransaction(body: (SQLiteDatabase) -> T): T {
    beginTransaction()
    try {
        val result = body(this)
        // This line is reached only when body returns, so endTransaction commits. If body throws,
        // the flag stays unset and endTransaction rolls back.
        setTransactionSuccessful()
        return result
    } finally {
        endTransaction()
    }
}

/**
 * Like [inTransaction], as a cold flow: the transaction runs when the flow is collected and the
 * result is emitted once it is committed.
 */
internal fun <T> SQLiteDatabase.inTransactionFlow(body: (SQLiteDatabase) -> T): Flow<T> = flow {
    emit(inTransaction(body))
}
