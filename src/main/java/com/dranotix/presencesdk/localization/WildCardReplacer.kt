/*
 * Replaces every occurrence of only one wildcard kind, checked in the order {{teamName}}, %s, *.
 * For example, "* %s" with "A" gives "* A", and a null value removes the wildcard.
 */
package com.dranotix.presencesdk.localization

/**
 * Puts a value in place of the wildcard of a localized string ("{{teamName}}", "%s" or "*").
 */
class WildCardReplacer {
    fun replace(string: String, value: String?): String {
        val replacement = value ?: ""
        return when {
            string.contains(TEAM_NAME_WILDCARD) -> string.replace(TEAM_NAME_WILDCARD, replacement)
            string.contains("%s") -> string.replace("%s", replacement)
            string.contains("*") -> string.replace("*", replacement)
            else -> string
        }
    }

    private companion object {
        const val TEAM_NAME_WILDCARD = "{{teamName}}"
    }
}
