/*
 * Holds a market's name, build suffix, two-letter and numeric country codes and market id.
 * Instances are created only through a builder whose stages force those five values to be given in
 * exactly that order before build becomes available. Each stage is an immutable holder that passes
 * its values plus the new one to the next stage, so a stage can be reused to branch into several
 * markets. No value is checked, so empty strings and any Int are accepted.
 */
package com.dranotix.mobile.discovery_iccp.data

class ICCPConfigMarket private constructor(
    val name: String,
    val buildSuffix: String,
    val isoAplha2: String,
    val isoNumeric: Int,
    val marketId: Int
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ICCPConfigMarket) return false
        return name == other.name &&
                buildSuffix == other.buildSuffix &&
                isoAplha2 == other.isoAplha2 &&
                isoNumeric == other.isoNumeric &&
                marketId == other.marketId
    }

    /**
     * Int.hashCode returns the value itself. So with isoNumeric 10 and marketId 7, the last two
     * steps multiply the running total by 31 and add 10, then multiply by 31 again and add 7.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + buildSuffix.hashCode()
        result = 31 * result + isoAplha2.hashCode()
        result = 31 * result + isoNumeric.hashCode()
        result = 31 * result + marketId.hashCode()
        return result
    }

    class Builder {
        fun name(name: String): NameSetter = NameSetterImpl(name)
    }

    interface NameSetter {
        fun buildSuffix(buildSuffix: String): BuildSuffixSetter
    }

    interface BuildSuffixSetter {
        fun isoAlpha2(isoAlpha2: String): CountryCodeSetter
    }

    interface CountryCodeSetter {
        fun isoNumeric(isoNumeric: Int): NumericCodeSetter
    }

    interface NumericCodeSetter {
        fun marketId(marketId: Int): MarketIdSetter
    }

    interface MarketIdSetter {
        fun build(): ICCPConfigMarket
    }

    private class NameSetterImpl(
        val name: String
    ) : NameSetter {
        override fun buildSuffix(buildSuffix: String): BuildSuffixSetter = BuildSuffixSetterImpl(name, buildSuffix)
    }

    private class BuildSuffixSetterImpl(
        val name: String,
        val buildSuffix: String
    ) : BuildSuffixSetter {
        override fun isoAlpha2(isoAlpha2: String): CountryCodeSetter = CountryCodeSetterImpl(name, buildSuffix, isoAlpha2)
    }

    private class CountryCodeSetterImpl(
        val name: String,
        val buildSuffix: String,
        val isoAlpha2: String
    ) : CountryCodeSetter {
        override fun isoNumeric(isoNumeric: Int): NumericCodeSetter = NumericCodeSetterImpl(name, buildSuffix, isoAlpha2, isoNumeric)
    }

    private class NumericCodeSetterImpl(
        val name: String,
        val buildSuffix: String,
        val isoAlpha2: String,
        val isoNumeric: Int
    ) : NumericCodeSetter {
        override fun marketId(marketId: Int): MarketIdSetter = MarketIdSetterImpl(name, buildSuffix, isoAlpha2, isoNumeric, marketId)
    }

    private class MarketIdSetterImpl(
        val name: String,
        val buildSuffix: String,
        val isoAlpha2: String,
        val isoNumeric: Int,
        val marketId: Int
    ) : MarketIdSetter {
        /**
         * build can be called repeatedly and returns a new, equal instance each time.
         */
        override fun build(): ICCPConfigMarket = ICCPConfigMarket(name, buildSuffix, isoAlpha2, isoNumeric, marketId)
    }
}
