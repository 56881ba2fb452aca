/*
 * Stores a string list as one comma-joined text and reads it back by splitting on commas, so an
 * item containing a comma comes back as two.
 */
package com.galneto.retail.data.settings.storage.model

internal open class StringListSetting(key: String, val defaultValue: List<String>) : Setting<List<String>>(key) {
    override fun <E> serializeValue(value: E?): String {
        return when {
            // A String is split and rejoined with each item trimmed, so "a , b" is stored as
            // "a,b".
            value is String -> value.split(SEPARATOR).joinToString(SEPARATOR) { it.trim() }
            value == null -> defaultValue.joinToString(SEPARATOR)
            value is List<*> -> (value as List<String>).joinToString(SEPARATOR) { it.trim() }
            else -> throw IllegalArgumentException("Can only serialize String or List of Strings!")
        }
    }

    override fun deserializeValue(value: String?): List<String> { // Cannot be null!
        // Empty text reads as the default.
        return if (value.isNullOrEmpty()) {
            defaultValue
        } else {
            value.split(SEPARATOR)
        }
    }

    companion object {
        private const val SEPARATOR = ","
    }
}
