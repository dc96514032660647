/*
 * Gives a camera the View its preview is drawn into.
 */
package com.lorrovia.sdk.ubform.screenshot.camera

import android.view.View

/**
 * The view a camera renders its preview into.
 */
abstract class UbPreview {
    abstract val view: View
}
