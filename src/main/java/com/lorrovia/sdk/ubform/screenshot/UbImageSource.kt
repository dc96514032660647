/*
 * Lists where a feedback image came from: a screenshot, the camera or the gallery.
 */
package com.lorrovia.sdk.ubform.screenshot

/**
 * Where an image attached to a feedback comes from.
 */
enum class UbImageSource {
    SCREENSHOT,
    CAMERA,
    GALLERY
}
