package com.dranotix.mobile.fansell.util

import com.dranotix.mobile.fansell.data.repository.FanSellerSearchRepository
import com.dranotix.mobile.fansell.viewmodel.FanSellerSearchViewModelFactory
import com.dranotix.voltron.Discovery

/**
 * Requirement of this util class is to provide the view models and prepare them.
 */
object InjectorUtils {
    /**
     * A new factory is made on each call, built around the repository returned by getInstance for
     * the Discovery instance.
     */
    fun provideFanSellerSearchViewModelFactory(): FanSellerSearchViewModelFactory {
        val repository = FanSellerSearchRepository.getInstance(Discovery.getInstance())
        return FanSellerSearchViewModelFactory(repository)
    }
}
