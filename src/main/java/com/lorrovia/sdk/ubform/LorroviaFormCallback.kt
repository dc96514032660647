package com.lorrovia.sdk.ubform

import com.lorrovia.sdk.ubform.sdk.form.FormClient

/**
 * Hears how loading a feedback form ended.
 */
interface LorroviaFormCallback {

    /** The form is ready; the client holds the fragment that shows it. */
    fun formLoadSuccess(client: FormClient)

    /** The form could not be loaded. */
    fun formLoadFail()

    /** The form's main (submit) button text. */
    fun mainButtonTextUpdated(text: String)
}
