/*
 * Builds SimilarAttractions objects from three providers: the local attraction source, the remote
 * attraction source and a ForYouAttractionMapper. The constructor and create only store the
 * providers. Each get resolves all three in that order and passes them to newInstance, which is
 * the single point of construction. No instance is cached here, so every get returns a new
 * SimilarAttractions.
 */
package com.dranotix.mobile.foryou.usecase.attraction;

import com.dranotix.mobile.foryou.data.attraction.local.AttractionLocalDataSource;
import com.dranotix.mobile.foryou.data.attraction.mapper.ForYouAttractionMapper;
import com.dranotix.mobile.foryou.data.attraction.remote.AttractionRemoteDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SimilarAttractions_Factory implements Factory<SimilarAttractions> {
  private final Provider<AttractionLocalDataSource> attractionLocalDataSourceProvider;

  private final Provider<AttractionRemoteDataSource> attractionRemoteDataSourceProvider;

  private final Provider<ForYouAttractionMapper> forYouAttractionMapperProvider;

  public SimilarAttractions_Factory(
      Provider<AttractionLocalDataSource> attractionLocalDataSourceProvider,
      Provider<AttractionRemoteDataSource> attractionRemoteDataSourceProvider,
      Provider<ForYouAttractionMapper> forYouAttractionMapperProvider) {
    this.attractionLocalDataSourceProvider = attractionLocalDataSourceProvider;
    this.attractionRemoteDataSourceProvider = attractionRemoteDataSourceProvider;
    this.forYouAttractionMapperProvider = forYouAttractionMapperProvider;
  }

  @Override
  public SimilarAttractions get() {
    // The order here is local, remote, mapper, the reverse of the first two in
    // FavoriteAttractions_Factory. It matches this class's constructor, not that one.
    return newInstance(attractionLocalDataSourceProvider.get(), attractionRemoteDataSourceProvider.get(), forYouAttractionMapperProvider.get());
  }

  public static SimilarAttractions_Factory create(
      Provider<AttractionLocalDataSource> attractionLocalDataSourceProvider,
      Provider<AttractionRemoteDataSource> attractionRemoteDataSourceProvider,
      Provider<ForYouAttractionMapper> forYouAttractionMapperProvider) {
    return new SimilarAttractions_Factory(attractionLocalDataSourceProvider, attractionRemoteDataSourceProvider, forYouAttractionMapperProvider);
  }

  public static SimilarAttractions newInstance(
      AttractionLocalDataSource attractionLocalDataSource,
      AttractionRemoteDataSource attractionRemoteDataSource,
      ForYouAttractionMapper forYouAttractionMapper) {
    // Arguments follow SimilarAttractions' constructor order. The three parameter types differ, so
    // a misordering is caught at compile time rather than silently swapping sources.
    return new SimilarAttractions(attractionLocalDataSource, attractionRemoteDataSource, forYouAttractionMapper);
  }
}
