/*
 * Holds the member id, the optional domain and the list of disclosures that DisclosureBody sends
 * as its parameters. The Builder collects Disclosure objects one at a time. Its build call
 * requires a member id and at least one disclosure, and throws IllegalStateException otherwise.
 */
package com.dranotix.voltron.param

import com.google.gson.annotations.SerializedName

class DisclosureData private constructor(
    @SerializedName("memberId")
    val memberId: String,

    @SerializedName("domain")
    val domain: String?,

    @SerializedName("disclosure")
    val disclosure: List<Disclosure>
) {

    data class Builder(
        var memberId: String? = null,
        var domain: String? = null,
        var disclosures: MutableList<Disclosure>? = null
    ) {
        fun memberId(memberId: String) = apply { this.memberId = memberId }

        fun domain(domain: String) = apply { this.domain = domain }

        /**
         * Creates the list on the first add and keeps insertion order, and the same Disclosure can
         * be added more than once.
         */
        fun addDisclosure(disclosure: Disclosure) = apply {
            if (disclosures == null) {
                disclosures = mutableListOf()
            }
            disclosures!!.add(disclosure)
        }

        fun build(): DisclosureData {
            val memberId = checkNotNull(this.memberId)
            val disclosures = checkNotNull(this.disclosures)
            check(disclosures.isNotEmpty()) { "Should have at least one disclosure" }

            return DisclosureData(
                memberId = memberId,
                domain = domain,
                disclosure = disclosures
            )
        }
    }
}
