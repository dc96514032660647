/*
 * Holds the string keys and numeric codes for telemetry entries as top-level internal constants.
 * This keeps every entry spelled the same for app, SDK, OS, device, event and form data. The four
 * base keys are the ones TelemetryData.Base binds to its subclasses.
 */
package com.lorrovia.sdk.ubform.telemetry

internal const val TELEMETRY_APP_ID = "appId"
internal const val TELEMETRY_APP_NAME = "appName"
internal const val TELEMETRY_APP_VERSION = "appVersion"
/**
 * SDK and OS versions are split into major, minor and patch keys, so each part can be stored under
 * its own name.
 */
internal const val TELEMETRY_SDK_VERSION_MAJOR = "sdkVersionMajor"
internal const val TELEMETRY_SDK_VERSION_MINOR = "sdkVersionMinor"
internal const val TELEMETRY_SDK_VERSION_PATCH = "sdkVersionPatch"
internal const val TELEMETRY_OS_VERSION_MAJOR = "osVersionMajor"
internal const val TELEMETRY_OS_VERSION_MINOR = "osVersionMinor"
internal const val TELEMETRY_OS_VERSION_PATCH = "osVersionPatch"
internal const val TELEMETRY_HTTP_CLIENT = "httpClient"
internal const val TELEMETRY_FORM_ID = "formId"
internal const val TELEMETRY_SYSTEM = "system"
internal const val TELEMETRY_EXTRA_ACTION = "action"
internal const val TELEMETRY_EXTRA_DB = "db"
internal const val TELEMETRY_EXTRA_METADATA = "metadata"
internal const val TELEMETRY_EXTRA_NETWORK = "network"

/**
 * Changing one of these values changes the key under which every matching Base entry is written.
 */
internal const val TELEMETRY_BASE_ID = "id"
internal const val TELEMETRY_BASE_TIMESTAMP = "timestamp"
internal const val TELEMETRY_BASE_OPTION = "option"
internal const val TELEMETRY_BASE_ORIGIN_CLASS = "originClass"

internal const val TELEMETRY_EVENT = "event"
internal const val TELEMETRY_ERROR_CODE = "errorCode"
internal const val TELEMETRY_ERROR_MESSAGE = "errorMessage"
internal const val TELEMETRY_DURATION = "duration"

/**
 * Keys describing device state: root status, memory and storage totals and free amounts, screen,
 * connectivity, orientation and theme.
 */
internal const val TELEMETRY_DEVICE = "device"
internal const val TELEMETRY_ROOTED = "rooted"
internal const val TELEMETRY_TOTAL_MEMORY = "totalMemory"
internal const val TELEMETRY_TOTAL_SPACE = "totalSpace"
internal const val TELEMETRY_FREE_MEMORY = "freeMemory"
internal const val TELEMETRY_FREE_SPACE = "freeSpace"
internal const val TELEMETRY_SCREEN_SIZE = "screenSize"
internal const val TELEMETRY_REACHABILITY = "reachability"
internal const val TELEMETRY_ORIENTATION = "orientation"
internal const val TELEMETRY_THEME = "theme"

internal const val TELEMETRY_CALLBACK = "callback"
internal const val TELEMETRY_SCREENSHOT = "screenshot"
internal const val TELEMETRY_DISMISS = "dismiss"
internal const val TELEMETRY_CAMPAIGN_TRIGGERED = "campaignTriggered"
internal const val TELEMETRY_MASKS = "masks"
internal const val TELEMETRY_MASK_CHARACTER = "maskCharacter"
internal const val TELEMETRY_FORM_ELEMENTS = "formElements"
internal const val TELEMETRY_NAME = "name"
internal const val TELEMETRY_SCREENSHOT_ORIGIN = "screenshotOrigin"
internal const val TELEMETRY_REMOVED_CACHED_FORMS = "removedCachedForms"
internal const val TELEMETRY_NUMBER_CAMPAIGNS = "numberCampaigns"

/**
 * These follow HTTP status classes: 500 for a server error and 400 for a client error.
 */
internal const val ERROR_CODE_SERVER = 500
internal const val ERROR_CODE_CLIENT = 400
