/*
 * Stores an Int as text; a null value writes the default.
 */
package com.galneto.retail.data.settings.storage.model

internal open class IntSetting(key: String, private val defaultValue: Int) : Setting<Int>(key) {
    override fun deserializeValue(value: String?): Int {
        // Non-numeric text, or text outside Int range such as "3000000000", reads as the default.
        return value?.toIntOrNull() ?: defaultValue
    }

    override fun <E> serializeValue(value: E?): String {
        return value?.toString() ?: defaultValue.toString()
    }
}
