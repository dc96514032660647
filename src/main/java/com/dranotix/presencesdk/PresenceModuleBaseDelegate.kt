/*
 * Receives the title and callback value of an action button the user pressed.
 */
package com.dranotix.presencesdk

interface PresenceModuleBaseDelegate {
    fun userDidPressActionButton(buttonTitle: String, callbackValue: String)
}
