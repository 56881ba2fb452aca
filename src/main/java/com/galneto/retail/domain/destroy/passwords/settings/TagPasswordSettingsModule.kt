/*
 * Builds TagPasswordSettings from the RFID label password settings. It reads a comma-separated
 * method order, then for each method creates one model per TagPasswordType, pairing that method's
 * generator type with its access or kill password. Models are appended in method order, so
 * generators later filtered by type keep that order.
 */
package com.galneto.retail.domain.destroy.passwords.settings

import android.content.Context
import com.galneto.retail.domain.destroy.passwords.model.TagPasswordGeneratorType
import com.galneto.retail.domain.destroy.passwords.model.TagPasswordModel
import com.galneto.retail.domain.destroy.passwords.model.TagPasswordType
import com.galneto.retail.domain.settings.SettingsRepository
import com.galneto.retail.domain.settings.SettingsRepositoryModule
import com.galneto.retail.domain.settings.model.Settings
import kotlin.jvm.JvmStatic
import timber.log.Timber

object TagPasswordSettingsModule {

    @JvmStatic
    fun provideTagPasswordSettings(appContext: Context): TagPasswordSettings {
        val settingsRepository  = SettingsRepositoryModule.provideRepository(appContext)
        val methodsOrder = getMethodOrder(settingsRepository)
        val result = mutableListOf<TagPasswordModel>()
        methodsOrder.forEach { method ->
            result += loadPasswordModels(settingsRepository, method)
            Timber.d("kill & access passwords retrieved from settings for method '$method'")
        }
        return TagPasswordSettings(result)
    }

    private fun getMethodOrder(settingsRepository  : SettingsRepository ) =
            (settingsRepository.get(Settings.RfidLabelsPassword, "method_order") as String).let {
                if (it.isNotEmpty()) it.split(",") else emptyList()
            }

    private fun loadPasswordModels(settingsRepository: SettingsRepository, method: String): List<TagPasswordModel> {
        return TagPasswordType.values().map { type ->
            createPasswordModel(settingsRepository, method, type)
        }
    }

    /**
     * For method "a" the keys read are "a.type", plus "a.access" or "a.kill" depending on type;
     * the same generator type is used for both password types.
     */
    private fun createPasswordModel(settingsRepository: SettingsRepository, method: String, type: TagPasswordType): TagPasswordModel {
        val generatorType = settingsRepository.get(Settings.RfidLabelsPassword, "$method.type").toString()
                .let { TagPasswordGeneratorType.fromString(it) }

        val password = when (type) {
            TagPasswordType.ACCESS -> settingsRepository.get(Settings.RfidLabelsPassword, "$method.access")
            TagPasswordType.KILL -> settingsRepository.get(Settings.RfidLabelsPassword, "$method.kill")
        }.toString()
        return TagPasswordModel(password, type, generatorType)
    }
}
