package com.dranotix.mobile.fansell.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.dranotix.mobile.fansell.data.repository.FanSellerSearchRepository

class FanSellerSearchViewModelFactory(private val fanSellerSearchRepository: FanSellerSearchRepository):
    ViewModelProvider.NewInstanceFactory() {
    /**
     * This overload takes no class argument, so it always returns a FanSellerSearchViewModel; the
     * unchecked cast only fails where the result is used as another type.
     */
    fun <T : ViewModel> create(): T {
        @Suppress("UNCHECKED_CAST")
        return FanSellerSearchViewModel(fanSellerSearchRepository) as T
    }
}
