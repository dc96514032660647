package com.lorrovia.sdk.ubform.db

/**
 * Class which contains all the possible states in which a campaign can be.
 */
internal enum class CampaignStatus(val status: String) {
    /**
     * Each status string is the lowercase form of its constant name.
     */
    ACTIVE("active"),
    INACTIVE("inactive"),
    INVALID("invalid")
}
