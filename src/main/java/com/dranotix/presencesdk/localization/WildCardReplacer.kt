package com.dranotix.presencesdk.localization

/**
 * Puts a value in place of the wildcard of a localized string ("{{teamName}}", "%s" or "*").
 */
class WildCardReplacer {
    fun replace(string: String, value: String?): String {
        val v = value ?: ""
        return when {
            string.contains(TEAM_NAME_WILDCARD) -> string.replace(TEAM_NAME_WILDCARD, v)
            string.contains("%s") -> string.replace("%s", v)
            string.contains("*") -> string.replace("*", v)
            else -> string
        }
    }

    private companion object {
        const val TEAM_NAME_WILDCARD = "{{teamName}}"
    }
}
