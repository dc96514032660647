/*
 * A function object, so code that expects a () -> VenueMapper can take this singleton and call it
 * to get a mapper.
 */
package com.dranotix.mobile.android.library.fragment.favorite.presenter

import com.dranotix.mobile.android.library.iccp.discovery.mapper.VenueMapper

/**
 * Each call builds a new VenueMapper; no instance is shared between calls.
 */
internal object TmSearchFavoritesPresenterImplVenueMapperInitializer : () -> VenueMapper {
  override fun invoke() : VenueMapper {
    return VenueMapper();
  }
}
