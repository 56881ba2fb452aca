/*
 * Turns one reader response describing an RF link profile into a command that selects that profile
 * by its index. Each instance parses the RF mode index, Miller value, backscatter data rate and
 * tari range when it is constructed. It derives frequency as the Miller factor times the data
 * rate. Equality and hashing use only frequency and Miller. getPreferredProfile picks among such
 * profiles and falls back to the lowest index.
 */
package com.galneto.retail.dravavex.reader.zebra.rfid

internal class SetAntennaConfigurationCmd private constructor(zetiResponse: ZetiResponse) {
    companion object {
        const val KEY_RF_MODE_INDEX = "RFModeIndex"
        const val KEY_DIVIDE_RATIO = "DivideRatio"
        const val KEY_MILLER = "M"
        const val KEY_FORWARD_LINK_MODULATION = "FLM"
        const val KEY_SPECTRAL_MASK_INDICATOR = "SpectralMaskIndicator"
        const val KEY_EOCHAGT_CONFORMANCE = "EPCHAGT&CConformance"
        const val KEY_PIE = "PIE"
        const val KEY_MIN_TARI = "MinTari"
        const val KEY_MAX_TARI = "MaxTari"
        const val KEY_STEP_TARI = "StepTari"
        const val KEY_BACKSCATTER_DATA_RATE = "BDR"

        const val PREFERRED_MILLER = "M4"
        const val PREFERRED_FREQUENCY = 320000

        @JvmStatic
        fun from(zetiResponse: ZetiResponse) = SetAntennaConfigurationCmd(zetiResponse)

        /**
         * Returns the M4 profile at 320000 if present, otherwise the smallest rfModeIndex; it
         * returns null only when the set is empty.
         */
        @JvmStatic
        fun getPreferredProfile(profiles: Set<SetAntennaConfigurationCmd>): SetAntennaConfigurationCmd? {
            // Find desired profile:
            val preferred = profiles.find { it.miller == PREFERRED_MILLER && it.frequency == PREFERRED_FREQUENCY }

            if (preferred != null) {
                return preferred
            }
            // Fall back to the profile with the lowest RF mode index
            return profiles.minByOrNull { it.rfModeIndex }
        }
    }

    /**
     * toInt throws NumberFormatException if the response value is not a plain integer; the same
     * holds for the other integer fields below.
     */
    val rfModeIndex = zetiResponse.getString(KEY_RF_MODE_INDEX).toInt()

    val miller: String = zetiResponse.getString(KEY_MILLER)
    val bdr = zetiResponse.getString(KEY_BACKSCATTER_DATA_RATE).toInt()
    val minTari = zetiResponse.getString(KEY_MIN_TARI).toInt()
    val maxTari = zetiResponse.getString(KEY_MAX_TARI).toInt()
    val stepTari = zetiResponse.getString(KEY_STEP_TARI).toInt()

    /**
     * For example, "M4" with a data rate of 80000 gives 4 × 80000 = 320000, which matches
     * PREFERRED_FREQUENCY. Any Miller value not listed counts as factor 1.
     */
    val frequency = when (miller) {
        "M8" -> 8
        "M4" -> 4
        "M2" -> 2
        else -> 1
    }.times(bdr)

    val zeti: String
        get() = "setantennaconfiguration .linkprofileindex $rfModeIndex"

    /**
     * Index, data rate and tari are ignored, so two profiles with the same Miller value and
     * frequency are equal and collapse to one entry in a hash set.
     */
    override fun equals(other: Any?) = when (other) {
        is SetAntennaConfigurationCmd -> {
            frequency == other.frequency && miller == other.miller
        }
        else -> false
    }

    override fun hashCode(): Int = (31.times(frequency)).plus(miller.hashCode())

    override fun toString(): String = "$rfModeIndex: $miller $frequency (bdr: $bdr, tari [$minTari-$maxTari, steps of $stepTari])"


}
