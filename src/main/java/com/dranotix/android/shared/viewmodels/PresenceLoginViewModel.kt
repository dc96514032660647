/*
 * Tracks the login retries left, starting at three and exposed read-only as LiveData.
 */
package com.dranotix.android.shared.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class PresenceLoginViewModel : ViewModel() {

    private val _retriesLeft = MutableLiveData(3)
    val retriesLeft: LiveData<Int> = _retriesLeft

    fun failedAttempt() {
        // A null count posts 0.
        _retriesLeft.postValue(_retriesLeft.value?.minus(1) ?: 0)
    }
}
