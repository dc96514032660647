/*
 * Looks a KClass up in each module's provider map and calls the first match with this component,
 * so the provider's own lookups also start here. A type bound nowhere in the chain throws
 * IllegalStateException naming it.
 */
package com.lorrovia.sdk.ubform.di

import kotlin.reflect.KClass

/**
 * Resolves types from its modules, in list order (the first module binding a type wins), then
 * from its parent.
 */
internal class Component(
    private val modules: List<Module>,
    private val parent: Component? = null
) {

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> get(type: KClass<T>): T {
        for (module in modules) {
            val provider = module.providers[type] as Provider<T>?
            if (provider != null) return provider.get(this)
        }
        return parent?.get(type) ?: throw IllegalStateException("No binding for ${type.qualifiedName}")
    }
}
