/*
 * Dagger factory that builds a ForYouViewModel from thirteen dependencies, twelve use cases and a
 * greenrobot EventBus. It holds one Provider per constructor argument; get() resolves them all in
 * constructor order and hands the values to newInstance, which calls the constructor, so every
 * get() yields a separate view model. create is the static way to build the factory from
 * providers, and newInstance builds a view model from ready-made objects without any provider.
 */
package com.dranotix.mobile.foryou.ui;

import com.dranotix.mobile.foryou.usecase.DeleteForYouUseCase;
import com.dranotix.mobile.foryou.usecase.DownloadForYouUseCase;
import com.dranotix.mobile.foryou.usecase.attraction.FavoriteAttractionForYouUseCase;
import com.dranotix.mobile.foryou.usecase.attraction.GetFavoriteAttractionsUseCase;
import com.dranotix.mobile.foryou.usecase.attraction.GetSimilarAttractionsUseCase;
import com.dranotix.mobile.foryou.usecase.attraction.UpdateAttractionForYouUseCase;
import com.dranotix.mobile.foryou.usecase.event.GetEventListWithSalesUseCase;
import com.dranotix.mobile.foryou.usecase.event.GetEventsFromFavoriteAndSimilarAttractionsUseCase;
import com.dranotix.mobile.foryou.usecase.event.GetUpcomingEventListByPopularSubGenreUseCase;
import com.dranotix.mobile.foryou.usecase.event.GetUserFavoriteEventsUseCase;
import com.dranotix.mobile.foryou.usecase.refresh.ShouldRefreshUseCase;
import com.dranotix.mobile.foryou.usecase.userfavorite.GetUserFavoriteListUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class ForYouViewModel_Factory implements Factory<ForYouViewModel> {
  /**
   * Thirteen final provider fields, one per ForYouViewModel constructor parameter, assigned once
   * in the constructor and never replaced; nothing here checks them for null, so a null provider
   * would only surface as a NullPointerException inside get().
   */
  private final Provider<DownloadForYouUseCase> downloadForYouUseCaseProvider;

  private final Provider<GetUserFavoriteListUseCase> getUserFavoriteListUseCaseProvider;

  private final Provider<GetFavoriteAttractionsUseCase> getFavoriteAttractionsUseCaseProvider;

  private final Provider<GetSimilarAttractionsUseCase> getSimilarAttractionsUseCaseProvider;

  private final Provider<GetUserFavoriteEventsUseCase> getUserFavoriteEventsUseCaseProvider;

  private final Provider<GetEventListWithSalesUseCase> getEventListWithSalesUseCaseProvider;

  private final Provider<GetEventsFromFavoriteAndSimilarAttractionsUseCase> getEventsFromFavoriteAndSimilarAttractionsUseCaseProvider;

  private final Provider<GetUpcomingEventListByPopularSubGenreUseCase> getUpcomingEventListByPopularSubGenreUseCaseProvider;

  private final Provider<ShouldRefreshUseCase> shouldRefreshUseCaseProvider;

  private final Provider<DeleteForYouUseCase> deleteForYouDBProvider;

  private final Provider<UpdateAttractionForYouUseCase> updateAttractionForYouUseCaseProvider;

  private final Provider<FavoriteAttractionForYouUseCase> favoriteAttractionsUseCaseProvider;

  /**
   * Unlike the other fields this supplies a library type, greenrobot's EventBus, rather than one
   * of the usecase package types.
   */
  private final Provider<EventBus> eventBusProvider;

  /**
   * Stores the providers without calling any of them, so building the factory triggers no
   * dependency creation; a provider that throws only does so when get() runs.
   */
  public ForYouViewModel_Factory(Provider<DownloadForYouUseCase> downloadForYouUseCaseProvider,
      Provider<GetUserFavoriteListUseCase> getUserFavoriteListUseCaseProvider,
      Provider<GetFavoriteAttractionsUseCase> getFavoriteAttractionsUseCaseProvider,
      Provider<GetSimilarAttractionsUseCase> getSimilarAttractionsUseCaseProvider,
      Provider<GetUserFavoriteEventsUseCase> getUserFavoriteEventsUseCaseProvider,
      Provider<GetEventListWithSalesUseCase> getEventListWithSalesUseCaseProvider,
      Provider<GetEventsFromFavoriteAndSimilarAttractionsUseCase> getEventsFromFavoriteAndSimilarAttractionsUseCaseProvider,
      Provider<GetUpcomingEventListByPopularSubGenreUseCase> getUpcomingEventListByPopularSubGenreUseCaseProvider,
      Provider<ShouldRefreshUseCase> shouldRefreshUseCaseProvider,
      Provider<DeleteForYouUseCase> deleteForYouDBProvider,
      Provider<UpdateAttractionForYouUseCase> updateAttractionForYouUseCaseProvider,
      Provider<FavoriteAttractionForYouUseCase> favoriteAttractionsUseCaseProvider,
      Provider<EventBus> eventBusProvider) {
    // Plain field assignments; their order has no effect, since nothing is resolved until get().
    this.downloadForYouUseCaseProvider = downloadForYouUseCaseProvider;
    this.getUserFavoriteListUseCaseProvider = getUserFavoriteListUseCaseProvider;
    this.getFavoriteAttractionsUseCaseProvider = getFavoriteAttractionsUseCaseProvider;
    this.getSimilarAttractionsUseCaseProvider = getSimilarAttractionsUseCaseProvider;
    this.getUserFavoriteEventsUseCaseProvider = getUserFavoriteEventsUseCaseProvider;
    this.getEventListWithSalesUseCaseProvider = getEventListWithSalesUseCaseProvider;
    this.getEventsFromFavoriteAndSimilarAttractionsUseCaseProvider = getEventsFromFavoriteAndSimilarAttractionsUseCaseProvider;
    this.getUpcomingEventListByPopularSubGenreUseCaseProvider = getUpcomingEventListByPopularSubGenreUseCaseProvider;
    this.shouldRefreshUseCaseProvider = shouldRefreshUseCaseProvider;
    this.deleteForYouDBProvider = deleteForYouDBProvider;
    this.updateAttractionForYouUseCaseProvider = updateAttractionForYouUseCaseProvider;
    this.favoriteAttractionsUseCaseProvider = favoriteAttractionsUseCaseProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public ForYouViewModel get() {
    // Each provider's get() runs on every call, left to right in parameter order:
    // downloadForYouUseCaseProvider first, eventBusProvider last. If one throws, the providers
    // after it are not queried and no view model is built. Whether two view models share, for
    // example, the same EventBus depends on how that type is bound in the component, not on this
    // factory.
    return newInstance(downloadForYouUseCaseProvider.get(), getUserFavoriteListUseCaseProvider.get(), getFavoriteAttractionsUseCaseProvider.get(), getSimilarAttractionsUseCaseProvider.get(), getUserFavoriteEventsUseCaseProvider.get(), getEventListWithSalesUseCaseProvider.get(), getEventsFromFavoriteAndSimilarAttractionsUseCaseProvider.get(), getUpcomingEventListByPopularSubGenreUseCaseProvider.get(), shouldRefreshUseCaseProvider.get(), deleteForYouDBProvider.get(), updateAttractionForYouUseCaseProvider.get(), favoriteAttractionsUseCaseProvider.get(), eventBusProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same thirteen providers in the same order;
   * it resolves nothing.
   */
  public static ForYouViewModel_Factory create(
      Provider<DownloadForYouUseCase> downloadForYouUseCaseProvider,
      Provider<GetUserFavoriteListUseCase> getUserFavoriteListUseCaseProvider,
      Provider<GetFavoriteAttractionsUseCase> getFavoriteAttractionsUseCaseProvider,
      Provider<GetSimilarAttractionsUseCase> getSimilarAttractionsUseCaseProvider,
      Provider<GetUserFavoriteEventsUseCase> getUserFavoriteEventsUseCaseProvider,
      Provider<GetEventListWithSalesUseCase> getEventListWithSalesUseCaseProvider,
      Provider<GetEventsFromFavoriteAndSimilarAttractionsUseCase> getEventsFromFavoriteAndSimilarAttractionsUseCaseProvider,
      Provider<GetUpcomingEventListByPopularSubGenreUseCase> getUpcomingEventListByPopularSubGenreUseCaseProvider,
      Provider<ShouldRefreshUseCase> shouldRefreshUseCaseProvider,
      Provider<DeleteForYouUseCase> deleteForYouDBProvider,
      Provider<UpdateAttractionForYouUseCase> updateAttractionForYouUseCaseProvider,
      Provider<FavoriteAttractionForYouUseCase> favoriteAttractionsUseCaseProvider,
      Provider<EventBus> eventBusProvider) {
    return new ForYouViewModel_Factory(downloadForYouUseCaseProvider, getUserFavoriteListUseCaseProvider, getFavoriteAttractionsUseCaseProvider, getSimilarAttractionsUseCaseProvider, getUserFavoriteEventsUseCaseProvider, getEventListWithSalesUseCaseProvider, getEventsFromFavoriteAndSimilarAttractionsUseCaseProvider, getUpcomingEventListByPopularSubGenreUseCaseProvider, shouldRefreshUseCaseProvider, deleteForYouDBProvider, updateAttractionForYouUseCaseProvider, favoriteAttractionsUseCaseProvider, eventBusProvider);
  }

  /**
   * Passes the arguments to the ForYouViewModel constructor unchanged and in the same order; with
   * no provider involved, callers can supply their own instances, for example hand-built use
   * cases.
   */
  public static ForYouViewModel newInstance(DownloadForYouUseCase downloadForYouUseCase,
      GetUserFavoriteListUseCase getUserFavoriteListUseCase,
      GetFavoriteAttractionsUseCase getFavoriteAttractionsUseCase,
      GetSimilarAttractionsUseCase getSimilarAttractionsUseCase,
      GetUserFavoriteEventsUseCase getUserFavoriteEventsUseCase,
      GetEventListWithSalesUseCase getEventListWithSalesUseCase,
      GetEventsFromFavoriteAndSimilarAttractionsUseCase getEventsFromFavoriteAndSimilarAttractionsUseCase,
      GetUpcomingEventListByPopularSubGenreUseCase getUpcomingEventListByPopularSubGenreUseCase,
      ShouldRefreshUseCase shouldRefreshUseCase, DeleteForYouUseCase deleteForYouDB,
      UpdateAttractionForYouUseCase updateAttractionForYouUseCase,
      FavoriteAttractionForYouUseCase favoriteAttractionsUseCase, EventBus eventBus) {
    // No argument is checked here; any null passed in reaches the constructor as it is.
    return new ForYouViewModel(downloadForYouUseCase, getUserFavoriteListUseCase, getFavoriteAttractionsUseCase, getSimilarAttractionsUseCase, getUserFavoriteEventsUseCase, getEventListWithSalesUseCase, getEventsFromFavoriteAndSimilarAttractionsUseCase, getUpcomingEventListByPopularSubGenreUseCase, shouldRefreshUseCase, deleteForYouDB, updateAttractionForYouUseCase, favoriteAttractionsUseCase, eventBus);
  }
}
