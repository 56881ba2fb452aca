/*
 * Stores a Long as text; a null value writes the default.
 */
package com.galneto.retail.data.settings.storage.model

internal open class LongSetting(key: String, val defaultValue: Long) : Setting<Long>(key) {
    override fun deserializeValue(value: String?): Long {
        // Non-numeric or out-of-range text reads as the default rather than throwing.
        return value?.toLongOrNull() ?: defaultValue
    }

    override fun <E> serializeValue(value: E?): String {
        return value?.toString() ?: defaultValue.toString()
    }
}
