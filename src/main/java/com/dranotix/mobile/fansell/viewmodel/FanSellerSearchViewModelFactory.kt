/*
 * Hands ViewModelProvider a FanSellerSearchViewModel that uses the single repository given to this
 * factory.
 */
package com.dranotix.mobile.fansell.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.dranotix.mobile.fansell.data.repository.FanSellerSearchRepository

class FanSellerSearchViewModelFactory(private val fanSellerSearchRepository: FanSellerSearchRepository):
    ViewModelProvider.NewInstanceFactory() {
    /**
     * Always builds a FanSellerSearchViewModel, whatever class ViewModelProvider asks for.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The cast is unchecked, so a request for another ViewModel class is not rejected here and
        // still receives the search view model.
        @Suppress("UNCHECKED_CAST")
        return FanSellerSearchViewModel(fanSellerSearchRepository) as T
    }
}
