package com.galneto.dravavex.utils

object BestPricePicker {

    data class Price(val value: String, val currencyCode: String, val regionCode: String, val type:String)

    /**
     * Returns null only when prices is empty. If several prices qualify at one step, the first in
     * the set's iteration order wins.
     */
    fun bestPrice(prices: Set<Price>, storeRegionCode: String): Price? {
        val exactRegionDefault = prices.filter { it.type == "default" }.find { it.regionCode == storeRegionCode }
        if (exactRegionDefault != null) return exactRegionDefault

        /**
         * Any price for the exact region is used only when no price has type "default" anywhere.
         * Otherwise an EU or WORLD default below outranks it.
         */
        val exactRegionAnyType = if (prices.none { it.type == "default" }) prices.find { it.regionCode == storeRegionCode } else null
        if (exactRegionAnyType != null) return exactRegionAnyType

        // First get EU price if country code is eu
        if (LocaleMapper.countryCodeIsEU(storeRegionCode)) {
            val regionDefault = prices.filter { it.regionCode == "EU" }.find { it.type == "default" }
            if (regionDefault != null) return regionDefault
        }

        // Then get global price
        if (!LocaleMapper.countryCodeIsEU(storeRegionCode)) {
            val regionDefault = prices.filter { it.regionCode == "WORLD" }.find { it.type == "default" }
            if (regionDefault != null) return regionDefault
        }

        // Then get any EU price if country code is eu
        if (LocaleMapper.countryCodeIsEU(storeRegionCode)) {
            val regionAnyType = prices.find { it.regionCode == "EU" }
            if (regionAnyType != null) return regionAnyType
        }

        // Then get any global price
        if (!LocaleMapper.countryCodeIsEU(storeRegionCode)) {
            val regionAnyType = prices.find { it.regionCode == "WORLD" }
            if (regionAnyType != null) return regionAnyType
        }

        // Look for something with the default type with no regard for region.
        val typeDefault = prices.find { it.type == "default" }
        if (typeDefault != null) return typeDefault

        // There's no regard over region or type, but this is not our problem at this point. Just return anything.
        return prices.firstOrNull()
    }
}
