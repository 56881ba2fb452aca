/*
 * Produces the access and kill passwords that lock one printed ZPL label for an EPC. Generator
 * lists are read from TagPasswordSettings once at construction, while the printer lock setting is
 * checked on each call. Only the first generator of each type is used.
 */
package com.galneto.retail.domain.destroy.passwords.generators

import zpl.template.ZplLabelLockPasswords as ZPLLabelLockPasswords
import com.galneto.retail.domain.destroy.passwords.model.TagPasswordType
import com.galneto.retail.domain.destroy.passwords.settings.TagPasswordSettings
import com.galneto.retail.domain.settings.SettingsRepository
import com.galneto.retail.domain.settings.model.Settings

class LockedLabelPasswordGenerator(
    tagPasswordSettings: TagPasswordSettings,
    private val settingsRepository: SettingsRepository
) {

    private val accessGenerators = tagPasswordSettings.getPasswordGeneratorsForType(TagPasswordType.ACCESS)
    private val killGenerators = tagPasswordSettings.getPasswordGeneratorsForType(TagPasswordType.KILL)

    fun generatePasswordsForEpcHex(epcHex: String): ZPLLabelLockPasswords {
        // If no generators or printer option lock labels has not been enabled do not lock the label
        if (accessGenerators.isEmpty() ||
            killGenerators.isEmpty() ||
            !settingsRepository[Settings.IsPrinterLockLabelsEnabled]
        ) {
            // Both values are null here, so the label is printed unlocked. Otherwise both are set
            // together, never just one.
            return ZPLLabelLockPasswords(null, null)
        }
        // Just use 1st generator
        return ZPLLabelLockPasswords(
            accessGenerators[0].generatePassword(epcHex),
            killGenerators[0].generatePassword(epcHex)
        )
    }
}
