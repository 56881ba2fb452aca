/*
 * Persists one selected reader as address, connector type and form factor strings in a private
 * shared-preferences file, plus a separate last-used reader type. Writers store enum names with
 * apply, so later reads see them at once while the disk write happens in the background. Readers
 * turn the names back into constants with valueOf. Check hasLastUsedReader before reading
 * lastUsedReader, which throws IllegalStateException when no address is saved.
 */
package com.galneto.retail.dravavex.devices.domain.preferences

import android.content.Context
import android.content.SharedPreferences
import androidx.annotation.VisibleForTesting
import com.galneto.retail.dravavex.devices.domain.RfidReaderCommon.FormFactor
import com.galneto.retail.dravavex.devices.domain.RfidReaderCommon.Type
import com.galneto.retail.dravavex.devices.domain.connectors.RfidReaderConnectorType

/**
 * Stores the settings of the last used reader.
 */
class ReaderPreferences(context: Context) {
    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(
        "bluetooth_connection_service",
        Context.MODE_PRIVATE
    )

    companion object {
        @VisibleForTesting
        internal const val SELECTED_DEVICE_CONNECTOR_TYPE = "selected_device_type"
        @VisibleForTesting
        internal const val SELECTED_DEVICE_ADDRESS = "selected_device_address"
        @VisibleForTesting
        internal const val SELECTED_DEVICE_FORM_FACTOR = "selected_device_form_factor"
        @VisibleForTesting
        internal const val LAST_USED_DEVICE_TYPE = "last_used_device_type"
    }

    /**
     * If the key is missing, or the stored name matches no constant, valueOf throws, and both
     * cases map to UNSUPPORTED.
     */
    private val readSelectedConnectorType: RfidReaderConnectorType
        get() = try {
            RfidReaderConnectorType.valueOf(
                sharedPreferences.getString(
                    SELECTED_DEVICE_CONNECTOR_TYPE,
                    ""
                )!!
            )
        } catch (e: IllegalArgumentException) {
            RfidReaderConnectorType.UNSUPPORTED
        }

    /**
     * Returns GUN when the key is absent, but a stored name that matches no constant is not caught
     * here, so valueOf throws.
     */
    private fun readSelectedFormFactor(): FormFactor =
        sharedPreferences.getString(SELECTED_DEVICE_FORM_FACTOR, "GUN")
            ?.let { FormFactor.valueOf(it) }
            ?: FormFactor.GUN


    private val hasSavedAddress: Boolean
        get() = sharedPreferences.contains(SELECTED_DEVICE_ADDRESS)

    fun clear() {
        sharedPreferences.edit().clear().apply()
    }

    /**
     * Removes only the address, so hasLastUsedReader becomes false while lastUsedFormFactor still
     * returns the stored form factor.
     */
    fun clearLastUsedReaderAddress() {
        sharedPreferences.edit().remove(SELECTED_DEVICE_ADDRESS).apply()
    }

    /**
     * Returns null when no form factor was ever saved, which lets ReaderFormFactorHelper fall back
     * to its default.
     */
    val lastUsedFormFactor: FormFactor?
        get() = sharedPreferences.getString(SELECTED_DEVICE_FORM_FACTOR, null)?.let {
            FormFactor.valueOf(it)
        }


    /**
     * The order matters: the saved-address test comes first so the check in lastUsedReader cannot
     * fail, and the connector test rules out names that would make valueOf throw there. A saved
     * blank address still gives false.
     */
    fun hasLastUsedReader() = hasSavedAddress && readSelectedConnectorType != RfidReaderConnectorType.UNSUPPORTED && lastUsedReader.hasAddress()

    val lastUsedReader: SelectedReaderModel
        get() {
            check(hasSavedAddress) { "No previously connected reader" }
            return SelectedReaderModel(
                sharedPreferences.getString(
                    SELECTED_DEVICE_ADDRESS,
                    ""
                )!!,
                RfidReaderConnectorType.valueOf(
                    sharedPreferences.getString(
                        SELECTED_DEVICE_CONNECTOR_TYPE,
                        "UNSUPPORTED"
                    )!!
                ),
                readSelectedFormFactor()
            )
        }

    fun setLastUsedReader(readerModel: SelectedReaderModel) {
        sharedPreferences
            .edit()
            .putString(SELECTED_DEVICE_ADDRESS, readerModel.address)
            .putString(SELECTED_DEVICE_CONNECTOR_TYPE, readerModel.connectorType.name)
            .putString(SELECTED_DEVICE_FORM_FACTOR, readerModel.formFactor.name)
            .apply()
    }

    fun setLastUsedReaderType(type: Type) {
        sharedPreferences
            .edit()
            .putString(LAST_USED_DEVICE_TYPE, type.name)
            .apply()
    }

    fun getLastUsedReaderType(): Type? {
        val deviceType = sharedPreferences.getString(
            LAST_USED_DEVICE_TYPE,
            null
        )

        return if (deviceType != null) {
            Type.fromString(deviceType)
        } else {
            null
        }
    }
}
