/*
 * Keeps a set of option names in a private SharedPreferences store tied to one refill id. Each
 * name is saved as a key with an empty value, so only the key's presence matters. The refill id
 * sits under a reserved key. When an instance is built for a different id, every option is cleared
 * first.
 */
package com.galneto.retail.dravavex.refill

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

class RefillCacheImpl(context: Context, private val refillId: String) : RefillCache {
    companion object {
        private const val REFILL_FILTER_OPTIONS_STORE = "refill_selected_options"
        private const val COLLECTION_NUMBER_KEY = "refill_id"
    }

    private val preferences: SharedPreferences = context.getSharedPreferences(REFILL_FILTER_OPTIONS_STORE, Context.MODE_PRIVATE)

    init {
        // This runs before any add or contains, so options from an earlier refill are never
        // visible.
        clearIfRefillChanged()
    }

    override fun add(optionName: String) {
        preferences.edit {
            putString(optionName, "")
        }
    }

    override fun contains(optionName: String): Boolean {
        return preferences.contains(optionName)
    }

    override fun getCacheKey(): String {
        return refillId
    }

    /**
     * The reserved id key is left out, so callers see only option names.
     */
    override fun getCachedKeys(): List<String> = preferences.all.keys.filterNot { it == COLLECTION_NUMBER_KEY }

    override fun remove(optionName: String) {
        preferences.edit { remove(optionName) }
    }

    private fun clearIfRefillChanged() {
        // A missing stored id gives null, so first use also clears the store and writes the id.
        if (preferences.getString(COLLECTION_NUMBER_KEY, null) != refillId) {
            preferences.edit {
                clear()
                putString(COLLECTION_NUMBER_KEY, refillId)
            }
        }
    }

}
