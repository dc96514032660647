/*
 * Supplies InitializerViewModel to activity-scoped injection by asking the activity's own
 * ViewModelProvider. Every fragment of that activity therefore gets the instance stored in its
 * ViewModelStore, and that instance survives configuration changes.
 */
package com.dranotix.mobile.android.library.ui.fragment.primerscreen.di

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.dranotix.mobile.android.library.ui.fragment.primerscreen.InitializerViewModel
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.qualifiers.ActivityContext

/**
 * Gives the fragments of one activity (splash and primer screen) the same InitializerViewModel:
 * the one held by the activity's ViewModelStore.
 */
@Module
@InstallIn(ActivityComponent::class)
object ActivityModule {

    @Provides
    fun provideSharedViewModel(@ActivityContext context: Context): InitializerViewModel {
        // The cast throws ClassCastException if the activity is not a FragmentActivity.
        return ViewModelProvider(context as FragmentActivity)[InitializerViewModel::class.java]
    }
}
