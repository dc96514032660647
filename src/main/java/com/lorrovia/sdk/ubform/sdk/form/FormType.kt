/*
 * In UbFormFragment, picks which submit call runs and whether the fragment removes itself.
 */
package com.lorrovia.sdk.ubform.sdk.form

/**
 * A form the app opens itself (passive feedback), or one a campaign shows on an event.
 */
internal enum class FormType {
    CAMPAIGN,
    PASSIVE_FEEDBACK
}
