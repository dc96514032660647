/*
 * Describes one disclosure event as an immutable value whose properties carry Gson names for JSON.
 * Because the constructor is private, the nested Builder is the only way to create it. Callers
 * chain the Builder's setters in any order and then call build, which checks the required values
 * and throws IllegalStateException when one is missing.
 */
package com.dranotix.voltron.param

import com.google.gson.annotations.SerializedName
import com.dranotix.voltron.param.types.DisclosureType
import com.dranotix.voltron.param.types.JustificationType
import com.dranotix.voltron.param.types.PIIType
import com.dranotix.voltron.param.types.TargetType

class Disclosure private constructor(
    @SerializedName("version")
    val version: Int?,
    @SerializedName("target")
    val target: String,
    @JustificationType
    @SerializedName("justificationType")
    val justificationType: String,
    @DisclosureType
    @SerializedName("disclosureType")
    val type: String,
    @SerializedName("PII")
    val pII: List<String>,
    @SerializedName("description")
    val description: String?
) {

    /**
     * All properties start as null. Target, justificationType, type and at least one PII entry
     * must be set before build, while version and description may stay null.
     */
    data class Builder(
        var version: Int? = null,
        var target: String? = null,
        var justificationType: String? = null,
        var type: String? = null,
        var pII: MutableList<String>? = null,
        var description: String? = null
    ) {

        fun version(version: Int) = apply { this.version = version }

        fun target(
            @TargetType
            target: String
        ) = apply { this.target = target }

        fun justificationType(
            @JustificationType
            justificationType: String
        ) =
            apply { this.justificationType = justificationType }

        fun type(@DisclosureType type: String) = apply { this.type = type }

        /**
         * Creates the list on first use and appends every argument in order, so repeated calls add
         * up and duplicates are kept. A call with no arguments still creates an empty list, which
         * build then rejects.
         */
        fun addDisclosedPII(vararg @PIIType disclosedPII: String): Builder = apply {
            if (pII == null) {
                pII = mutableListOf()
            }
            pII!!.addAll(disclosedPII)
        }

        fun description(description: String) =
            apply { this.description = description }

        /**
         * The checks run in the order written, so the first missing value decides which exception
         * is thrown.
         */
        fun build(): Disclosure {
            val target = checkNotNull(this.target)
            val justificationType = checkNotNull(this.justificationType)
            val type = checkNotNull(this.type)
            val piiType = checkNotNull(pII)
            check(piiType.isNotEmpty()) { "Disclosure request should contain at least one disclosure event data" }

            return Disclosure(
                target = target,
                justificationType = justificationType,
                type = type,
                pII = piiType,
                description = description,
                version = version
            )
        }
    }
}
