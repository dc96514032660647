/*
 * Contract for reading and storing the user's last visit time.
 */
package com.dranotix.mobile.foryou.data.lastvisit.local

import java.util.Date

interface UserLastVisitedLocalDataSource {

    suspend fun getUserLastVisitedTime(): Date

    suspend fun saveCurrentVisitedTime(visitedTime: Date)
}
