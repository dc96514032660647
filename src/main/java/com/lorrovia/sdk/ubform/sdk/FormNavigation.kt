/*
 * Lets a form screen ask to be closed.
 */
package com.lorrovia.sdk.ubform.sdk

/**
 * Moves a shown form along: closing it, with or without sending.
 */
internal interface FormNavigation {
    fun closeForm()
}
