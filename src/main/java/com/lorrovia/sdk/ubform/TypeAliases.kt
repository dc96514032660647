package com.lorrovia.sdk.ubform

import android.view.LayoutInflater
import android.view.ViewGroup

// View callback types
internal typealias InjectionListener = (inflater: LayoutInflater) -> Unit
/**
 * Called with no arguments when a view is torn down, and returns nothing.
 */
internal typealias ViewDestructionListener = () -> Unit

// Takes an action to run on a view group and returns an optional result
internal typealias Function<T> = ((ViewGroup) -> Unit) -> T?
