/*
 * Stores text unchanged; only null falls back to the default.
 */
package com.galneto.retail.data.settings.storage.model

internal open class StringSetting(key: String, private val defaultValue: String) : Setting<String>(key) {
    override fun deserializeValue(value: String?): String {
        // An empty stored string stays empty rather than becoming the default.
        return value ?: defaultValue
    }

    override fun <E> serializeValue(value: E?): String {
        return value?.toString() ?: defaultValue
    }
}
