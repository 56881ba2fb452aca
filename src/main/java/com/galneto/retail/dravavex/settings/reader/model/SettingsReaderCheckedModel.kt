/*
 * Carries reader setting values: six switches and a maximum power percentage, and only the last
 * two fields can be reassigned.
 */
package com.galneto.retail.dravavex.settings.reader.model

data class SettingsReaderCheckedModel(
    val beepChecked: Boolean,
    val vibrateChecked: Boolean,
    val rememberReaderChecked: Boolean,
    val readerRegulationOverride: Boolean,
    val readerDebugMode: Boolean,
    var zebraReaderUsesZeti: Boolean,
    var readerMaxPowerPercentage: Int
)
