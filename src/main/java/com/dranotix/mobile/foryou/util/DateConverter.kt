/*
 * Room converter between Date and epoch milliseconds, with null staying null both ways; because it
 * is a provided converter, its instance must be handed to the database builder.
 */
package com.dranotix.mobile.foryou.util

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import java.util.Date

@ProvidedTypeConverter
class DateConverter {
    @TypeConverter
    fun fromTimestamp(value: Long?): Date? {
        return value?.let { Date(it) }
    }
    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? {
        return date?.time
    }
}
