/*
 * Clears every stored setting but keeps the ones listed in deviceNames. clear reads their current
 * values, wipes storage through clearAll, then writes those values back. The read must come first,
 * because after clearAll the values are gone.
 */
package com.galneto.retail.domain.settings

import app.settings4.Setting
import com.galneto.retail.domain.settings.model.Settings

class SettingsClearer(private val repository: SettingsRepository) {

    private fun collectDeviceSettings(): Map<Setting<*>, Any?> {
        return deviceNames.associateWithTo(mutableMapOf()) { repository.get(it) }
    }

    /**
     * Each value was read through the same Setting, so casting to Setting<Any> only widens the
     * type to make set callable.
     */
    private fun restoreSettings(settingsMap: Map<Setting<*>, Any?>) {
        settingsMap.entries.forEach { (setting, value) ->
            @Suppress("UNCHECKED_CAST")
            repository.set(setting as Setting<Any>, value)
        }
    }

    fun clear() {
        val persistingSettings = collectDeviceSettings()
        repository.clearAll()
        restoreSettings(persistingSettings)
    }

    companion object {
        private val deviceNames = listOf(Settings.DeviceName)
    }
}
