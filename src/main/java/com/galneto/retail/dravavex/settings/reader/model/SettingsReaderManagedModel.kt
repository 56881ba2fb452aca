/*
 * Holds seven read-only flags, each named after a setting in SettingsReaderCheckedModel, marking
 * whether that setting is managed.
 */
package com.galneto.retail.dravavex.settings.reader.model

data class SettingsReaderManagedModel(
    val beepManaged: Boolean,
    val vibrateManaged: Boolean,
    val rememberReaderManaged: Boolean,
    val readerRegulationOverrideManaged: Boolean,
    val readerDebugModeManaged: Boolean,
    val zebraReaderUsesZetiManaged: Boolean,
    val readerMaxReaderPowerPercentageManaged: Boolean
)
