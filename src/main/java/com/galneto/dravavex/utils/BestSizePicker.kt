package com.galneto.dravavex.utils

object BestSizePicker {

    data class Size(val value: String, val regionCode: String)

    /**
     * Returns null only when sizes is empty. An exact region match always wins over EU or WORLD.
     */
    fun bestSize(sizes: Set<Size>, storeRegionCode: String): Size? {
        val exactRegion = sizes.find { it.regionCode == storeRegionCode }
        if (exactRegion != null) return exactRegion

        // Return EU if country code is eu and EU exists
        if (LocaleMapper.countryCodeIsEU(storeRegionCode)) {
            val regionDefault = sizes.find { it.regionCode == "EU" }
            if (regionDefault != null) return regionDefault
        }

        // Return WORLD if country code is not EU and WORLD exists
        if (!LocaleMapper.countryCodeIsEU(storeRegionCode)) {
            val regionDefault = sizes.find { it.regionCode == "WORLD" }
            if (regionDefault != null) return regionDefault
        }

        // There's no regard over region, but this is not our problem at this point. Just return anything.
        return sizes.firstOrNull()
    }
}
