package com.galneto.retail.domain.device.id

import timber.log.Timber

/**
 * Provides a device uuid either by generating a new uuid, or providing a standard Android
 * device id to be used for stable UUID generation
 */
class DeviceUUIDProvider(
    private val androidId: String?,
    private val getRandomUUID: () -> String,
    private val getPersistentUUID: (id: String) -> String
) {
    /**
     * A null androidId falls back to getRandomUUID, so the result is only stable across calls when
     * androidId is present.
     */
    fun generateDeviceUUID(): String =
        if (androidId == null) {
            Timber.e("Could not use androidId to generate Device UUID, generated random UUID")
            getRandomUUID()
        } else {
            getPersistentUUID(androidId)
        }
}
