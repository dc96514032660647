/*
 * Builds FavoriteAttractions objects from three providers: the remote attraction source, the local
 * attraction source and a ForYouAttractionMapper. The factory stores the providers without
 * resolving them. get fetches one value from each in that order and passes them to newInstance,
 * which is the only place construction happens. Nothing is cached, so each get returns a new
 * FavoriteAttractions.
 */
package com.dranotix.mobile.foryou.usecase.attraction;

import com.dranotix.mobile.foryou.data.attraction.local.AttractionLocalDataSource;
import com.dranotix.mobile.foryou.data.attraction.mapper.ForYouAttractionMapper;
import com.dranotix.mobile.foryou.data.attraction.remote.AttractionRemoteDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavoriteAttractions_Factory implements Factory<FavoriteAttractions> {
  private final Provider<AttractionRemoteDataSource> attractionRemoteDataSourceProvider;

  private final Provider<AttractionLocalDataSource> attractionLocalDataSourceProvider;

  private final Provider<ForYouAttractionMapper> forYouAttractionMapperProvider;

  public FavoriteAttractions_Factory(
      Provider<AttractionRemoteDataSource> attractionRemoteDataSourceProvider,
      Provider<AttractionLocalDataSource> attractionLocalDataSourceProvider,
      Provider<ForYouAttractionMapper> forYouAttractionMapperProvider) {
    this.attractionRemoteDataSourceProvider = attractionRemoteDataSourceProvider;
    this.attractionLocalDataSourceProvider = attractionLocalDataSourceProvider;
    this.forYouAttractionMapperProvider = forYouAttractionMapperProvider;
  }

  @Override
  public FavoriteAttractions get() {
    // The order here is remote, local, mapper. SimilarAttractions_Factory uses local, remote,
    // mapper, so take care when copying calls between the two.
    return newInstance(attractionRemoteDataSourceProvider.get(), attractionLocalDataSourceProvider.get(), forYouAttractionMapperProvider.get());
  }

  public static FavoriteAttractions_Factory create(
      Provider<AttractionRemoteDataSource> attractionRemoteDataSourceProvider,
      Provider<AttractionLocalDataSource> attractionLocalDataSourceProvider,
      Provider<ForYouAttractionMapper> forYouAttractionMapperProvider) {
    return new FavoriteAttractions_Factory(attractionRemoteDataSourceProvider, attractionLocalDataSourceProvider, forYouAttractionMapperProvider);
  }

  public static FavoriteAttractions newInstance(AttractionRemoteDataSource attractionRemoteDataSource,
      AttractionLocalDataSource attractionLocalDataSource,
      ForYouAttractionMapper forYouAttractionMapper) {
    // Arguments follow FavoriteAttractions' constructor order. Because the three parameter types
    // differ, a misordered call fails to compile rather than swapping sources at run time.
    return new FavoriteAttractions(attractionRemoteDataSource, attractionLocalDataSource, forYouAttractionMapper);
  }
}
