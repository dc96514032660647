/*
 * Current state supplied by the caller. Location, date, market ID and favorite count are also
 * stored as the next call's baseline.
 */
package com.dranotix.mobile.foryou.usecase.refresh

import com.dranotix.mobile.foryou.data.event.entity.ForYouEvent
import java.util.Date

data class ShouldRefreshUseCaseParams(
  val isCacheEmpty: Boolean,
  val isUIListEmpty: Boolean,
  val hasLoginStateChanged: Boolean,
  val userLocation: String,
  val currentDate: Date,
  val forYouEventList: List<ForYouEvent>,
  val marketID: Int,
  val favoriteSize: Int
)
