/*
 * Bindings are written as bind { T::class } using Provider { ... }. bind evaluates the key lambda
 * at once and returns a Binding, and only using stores the provider, so a bind without using adds
 * nothing. Providers are kept in a LinkedHashMap keyed by KClass.
 */
package com.lorrovia.sdk.ubform.di

import kotlin.reflect.KClass

/**
 * Makes one instance of a bound type, taking its dependencies from the component that resolves
 * it. It runs on every resolution, so each lookup gets what the function returns at that time.
 */
internal class Provider<T : Any>(private val create: (Component) -> T) {

    fun get(component: Component): T = create(component)
}

/**
 * A set of bindings from a type to its [Provider]; binding a type again replaces the earlier one.
 */
internal class Module {

    internal val providers = LinkedHashMap<KClass<*>, Provider<*>>()

    fun <T : Any> bind(key: () -> KClass<T>): Binding<T> = Binding(this, key())

    internal class Binding<T : Any>(private val module: Module, private val key: KClass<T>) {
        infix fun using(provider: Provider<T>) {
            module.providers[key] = provider
        }
    }
}

/**
 * Builds a [Module] from its bindings.
 */
internal fun module(block: Module.() -> Unit): Module = Module().apply(block)
