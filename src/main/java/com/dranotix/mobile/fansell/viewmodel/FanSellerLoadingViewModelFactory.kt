/*
 * Supplies ViewModelProvider with a FanSellerLoadingViewModel built around the repository given to
 * this factory.
 */
package com.dranotix.mobile.fansell.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.dranotix.mobile.fansell.data.repository.FanSellerRepository

class FanSellerLoadingViewModelFactory(private val fanSellerRepository: FanSellerRepository) :
    ViewModelProvider.NewInstanceFactory() {
    fun <T : ViewModel> create(): T {
        @Suppress("UNCHECKED_CAST")
        return FanSellerLoadingViewModel(fanSellerRepository) as T
    }

    /**
     * Ignores modelClass: any requested class gets the loading view model, through an unchecked
     * cast.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T = create()
}
