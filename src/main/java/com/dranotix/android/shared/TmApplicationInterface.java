/*
 * Declares three getters an application supplies: app resources, a category resource and a
 * geocoder locale.
 */
package com.dranotix.android.shared;

import com.obrenor.app.AppResources;
import com.dranotix.android.shared.resource.AbstractCategoryResource;

import java.util.Locale;

public interface TmApplicationInterface {
    AppResources getAppResource();
    AbstractCategoryResource getCategoryResource();
    Locale getGeoCoderLocale();
}
