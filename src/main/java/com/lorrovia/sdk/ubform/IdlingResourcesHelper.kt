/*
 * Declares a two-method contract whose implementations supply increment and decrement behaviour.
 */
package com.lorrovia.sdk.ubform

interface IdlingResourcesHelper {

    fun increment()

    fun decrement()
}
