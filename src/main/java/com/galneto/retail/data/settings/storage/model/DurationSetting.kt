/*
 * Stores a Duration as a whole count of the given unit, so reads and writes share that unit.
 */
package com.galneto.retail.data.settings.storage.model

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal open class DurationSetting(key: String, private val unit: DurationUnit, private val defaultValue: Duration) :
    Setting<Duration>(key) {

    override fun <E> serializeValue(value: E?): String {
        // Non-Duration or null input writes the default; toLong truncates, so 1500 ms in SECONDS
        // is stored as "1".
        return (value as? Duration ?: defaultValue).toLong(unit).toString()
    }

    override fun deserializeValue(value: String?): Duration {
        return value?.toLongOrNull()?.toDuration(unit) ?: defaultValue
    }
}
