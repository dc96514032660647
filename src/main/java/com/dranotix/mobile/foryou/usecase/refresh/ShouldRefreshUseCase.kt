/*
 * Decides how much the for-you list must reload by comparing the caller's location, market ID and
 * favorite count with the values stored by the previous call, and by checking the time since the
 * last stored visit and the event dates. execute reads all four stored values first and then
 * overwrites them with the current ones, so each call compares against what the call before it
 * left. Each trigger yields COMPLETE, an empty UI list alone yields DATABASE, and anything else
 * yields NONE, always wrapped in Resource.Success.
 */
package com.dranotix.mobile.foryou.usecase.refresh

import com.dranotix.mobile.foryou.data.favorites.local.UserFavoritesLocalDataSource
import com.dranotix.mobile.foryou.data.lastvisit.local.UserLastVisitedLocalDataSource
import com.dranotix.mobile.foryou.data.location.local.UserLocationLocalDataSource
import com.dranotix.mobile.foryou.data.market.local.UserMarketLocalDataSource
import com.dranotix.mobile.foryou.usecase.base.SuspendUseCase
import com.dranotix.mobile.foryou.util.Resource
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import timber.log.Timber

class ShouldRefreshUseCase @Inject constructor(
  private val userLocationLocalDataSource: UserLocationLocalDataSource,
  private val lastVisitedLocalDataSource: UserLastVisitedLocalDataSource,
  private val lastMarketIDLocalDataSource: UserMarketLocalDataSource,
  private val lastFavoritesLocalDataSource: UserFavoritesLocalDataSource
) : SuspendUseCase<ShouldRefreshUseCaseParams, RefreshType>(Dispatchers.IO) {

  override suspend fun execute(parameter: ShouldRefreshUseCaseParams): Resource<RefreshType> {
    // The stored values must be read before the saves below; in the other order every comparison
    // would see the current values and never report a change.
    val lastLocation = getLastLocation()
    val lastVisited = getLastVisitedAtTime()
    val lastMarketID = getLastMarketId()
    val lastFavoriteSize = getLastFavoriteSize()

    // Saves run whatever the outcome, so a change triggers COMPLETE once only: the next call with
    // the same inputs no longer sees it.
    saveLocation(parameter)
    saveLastVisited(parameter)
    saveMarketId(parameter)
    saveFavoriteSize(parameter)

    Timber.d("fav -> isCacheEmpty = ${parameter.isCacheEmpty}")
    Timber.d("fav -> hasLoginStateChanged = ${parameter.hasLoginStateChanged}")

    // The first matching branch wins and the later checks are not evaluated, so their log lines
    // appear only when the earlier checks fail.
    val checkResult = when {
      parameter.isCacheEmpty -> RefreshType.COMPLETE
      parameter.hasLoginStateChanged -> {
        RefreshType.COMPLETE
      }
      hasLocationChanged(parameter, lastLocation) -> RefreshType.COMPLETE
      hasMarketIdChanged(parameter, lastMarketID) -> RefreshType.COMPLETE
      hasFavoriteSizeChanged(parameter, lastFavoriteSize) -> RefreshType.COMPLETE
      hasBeenADaySinceLastVisit(parameter, lastVisited) -> RefreshType.COMPLETE
      hasAnyEventExpired(parameter) -> RefreshType.COMPLETE
      // Reached only when nothing forces a full reload but the shown list is empty.
      parameter.isUIListEmpty -> RefreshType.DATABASE
      else -> RefreshType.NONE
    }

    return Resource.Success(checkResult)
  }

  private fun hasLocationChanged(
    parameter: ShouldRefreshUseCaseParams,
    lastLocation: String
  ): Boolean {
    Timber.d("fav -> lastLocation = $lastLocation")
    Timber.d("fav -> parameter.userLocation = ${parameter.userLocation}")
    // Exact string comparison, so any difference in text, including case or spacing, counts as a
    // change.
    return lastLocation != parameter.userLocation
  }

  private fun hasFavoriteSizeChanged(
    parameter: ShouldRefreshUseCaseParams,
    lastFavoriteSize: Int
  ): Boolean {
    Timber.d("fav -> lastLocation = $lastFavoriteSize")
    Timber.d("fav -> parameter.userLocation = ${parameter.favoriteSize}")
    return lastFavoriteSize != parameter.favoriteSize
  }

  private fun hasBeenADaySinceLastVisit(
    parameter: ShouldRefreshUseCaseParams,
    lastVisitedAt: Date
  ): Boolean {
    // Integer division truncates to whole hours: a gap of 23 h 59 min gives 23, so no trigger,
    // while 24 h 0 min gives 24. A stored time later than currentDate gives a negative value and
    // never triggers.
    val hourDifference = ((parameter.currentDate.time - lastVisitedAt.time) / (1000 * 60 * 60))
    Timber.d("fav -> currentDate = ${parameter.currentDate}")
    Timber.d("fav -> lastVisited = $lastVisitedAt")
    Timber.d("fav -> hourDifference = $hourDifference")
    return hourDifference >= 24
  }

  // Events without a date never count as expired
  private fun hasAnyEventExpired(parameter: ShouldRefreshUseCaseParams): Boolean {
    return parameter.forYouEventList.any {
      // after() is strict, so an event whose time equals currentDate is not yet expired.
      it.eventDateTime?.let { eventDate -> parameter.currentDate.after(eventDate) } ?: false
    }.also {
      Timber.d("fav -> hasAnyEventExpired = $it")
    }
  }

  private fun hasMarketIdChanged(
    parameter: ShouldRefreshUseCaseParams,
    lastMarketId: Int
  ): Boolean {
    Timber.d("fav -> lastMarket = $lastMarketId")
    Timber.d("fav -> parameter.marketID = ${parameter.marketID}")
    return lastMarketId != parameter.marketID
  }

  private suspend fun saveLocation(parameter: ShouldRefreshUseCaseParams) =
    userLocationLocalDataSource.setUserLocation(parameter.userLocation)

  private suspend fun getLastLocation() = userLocationLocalDataSource.getUserLocation()

  private suspend fun saveLastVisited(parameter: ShouldRefreshUseCaseParams) =
    lastVisitedLocalDataSource.saveCurrentVisitedTime(parameter.currentDate)

  private suspend fun getLastVisitedAtTime() =
    lastVisitedLocalDataSource.getUserLastVisitedTime()

  private suspend fun getLastMarketId() = lastMarketIDLocalDataSource.getUserMarketID()

  private suspend fun saveFavoriteSize(parameter: ShouldRefreshUseCaseParams) =
    lastFavoritesLocalDataSource.setUserFavoriteSize(parameter.favoriteSize)

  private suspend fun getLastFavoriteSize() =
    lastFavoritesLocalDataSource.getUserFavoriteSize()

  private suspend fun saveMarketId(parameter: ShouldRefreshUseCaseParams) =
    lastMarketIDLocalDataSource.setUserMarketID(parameter.marketID)
}
