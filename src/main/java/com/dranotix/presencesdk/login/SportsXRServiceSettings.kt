package com.dranotix.presencesdk.login

/**
 * Settings of the team's identity service (from the remote configuration); all null when the team
 * has none.
 */
data class SportsXRServiceSettings(
    val consumerKey: String?,
    val tenantId: String?,
    val redirectScheme: String?,
    val scope: String?,
    val host: String?,
    val cookieName: String?
)
