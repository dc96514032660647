/*
 * Keeps the last visit time in SharedPreferences as epoch milliseconds under one key.
 */
package com.dranotix.mobile.foryou.data.lastvisit.local

import android.content.SharedPreferences
import androidx.core.content.edit
import java.util.Date
import javax.inject.Inject

class UserLastVisitedLocalDataSourceImpl
@Inject constructor(
    private val sharedPreferences: SharedPreferences
) : UserLastVisitedLocalDataSource {

    // Returns Date(0), the epoch, when no visit has ever been saved.
    override suspend fun getUserLastVisitedTime(): Date =
        sharedPreferences.getLong(key, 0).let { Date(it) }

    override suspend fun saveCurrentVisitedTime(visitedTime: Date) {
        // The core-ktx edit applies asynchronously, so in-process reads see the new value at once
        // while the disk write happens later.
        sharedPreferences.edit {
            putLong(key, visitedTime.time)
        }
    }

    companion object {
        private const val key = "for_you_user_last_visited"
    }
}
