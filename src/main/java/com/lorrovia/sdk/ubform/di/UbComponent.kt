package com.lorrovia.sdk.ubform.di

import com.lorrovia.sdk.ubform.LorroviaInternal

/**
 * Wrapper that gives access to the component and allows it to be mocked.
 */
internal object UbComponent {

    /**
     * When non-null, returned instead of the component held by LorroviaInternal.
     */
    var mock: Component? = null

    operator fun invoke(): Component {
        val mockObject = mock
        if (mockObject != null) return mockObject
        return LorroviaInternal.getInstance().component
    }
}
