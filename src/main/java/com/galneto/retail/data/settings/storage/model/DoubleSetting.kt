/*
 * Stores a Double as text; a null value writes the default.
 */
package com.galneto.retail.data.settings.storage.model

internal open class DoubleSetting(key: String, val defaultValue: Double) : Setting<Double>(key) {
    override fun deserializeValue(value: String?): Double {
        // Unparsable text such as "abc" or "1,5" reads as the default instead of throwing.
        return value?.toDoubleOrNull() ?: defaultValue
    }

    override fun <E> serializeValue(value: E?): String {
        return value?.toString() ?: defaultValue.toString()
    }
}
