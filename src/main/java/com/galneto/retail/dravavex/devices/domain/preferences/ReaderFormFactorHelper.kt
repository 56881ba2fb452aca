package com.galneto.retail.dravavex.devices.domain.preferences

import com.galneto.retail.dravavex.devices.domain.RfidReaderCommon.FormFactor

/**
 * Reading bestGuessFormFactor throws if the stored form factor name matches no FormFactor
 * constant.
 */
class ReaderFormFactorHelper(
    private val preferences: ReaderPreferences,
    private val defaultFormFactor: FormFactor
) {
    // Falls back to the default form factor when none was stored
    val bestGuessFormFactor: FormFactor
        get() = preferences.lastUsedFormFactor ?: defaultFormFactor
}
