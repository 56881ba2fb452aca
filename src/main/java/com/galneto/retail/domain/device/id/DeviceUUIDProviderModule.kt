/*
 * Builds a DeviceUUIDProvider from the device's Android ID, which may be null. The random supplier
 * covers a null ID. The name-based supplier hashes the ID's bytes, so one Android ID always yields
 * the same UUID.
 */
package com.galneto.retail.domain.device.id

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import java.util.UUID

object DeviceUUIDProviderModule {
    fun getDeviceUUIDProvider(context: Context): DeviceUUIDProvider =
        DeviceUUIDProvider(
            readAndroidId(context),
            { UUID.randomUUID().toString() },
            { id -> UUID.nameUUIDFromBytes(id.toByteArray()).toString() }
        )

    /**
     * The lint suppression covers reading a hardware identifier.
     */
    @SuppressLint("HardwareIds")
    private fun readAndroidId(context: Context) =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
}
