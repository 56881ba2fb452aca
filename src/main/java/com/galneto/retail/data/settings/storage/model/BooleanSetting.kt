/*
 * Stores a Boolean as its text form, falling back to the default on null.
 */
package com.galneto.retail.data.settings.storage.model

internal open class BooleanSetting(key: String, private val defaultValue: Boolean) : Setting<Boolean>(key) {
    override fun deserializeValue(value: String?): Boolean {
        // Text other than "true", ignoring case, reads as false, not as the default.
        return value?.toBoolean() ?: defaultValue
    }

    override fun <E> serializeValue(value: E?): String {
        return value?.toString() ?: defaultValue.toString()
    }
}
