package com.galneto.retail.data.settings.storage

import com.galneto.retail.data.settings.storage.model.SetBy
import app.settings4.Setting
import kotlinx.coroutines.flow.Flow

/**
 * Values are keyed by Setting.key, or by a derived key for the keyed edit and the postfix get.
 * observe() follows only the plain Setting.key. clear() removes every entry in the backing store,
 * not only settings.
 */
interface Storage {

    /**
     * Edits the value for the provided [setting].
     */
    fun <E> edit(key: String, setting: Setting<out E>, value: E?)

    /**
     * Edits the value for the provided [setting].
     */
    fun <E> edit(setting: Setting<out E>, value: E?)

    /**
     * Returns the stored decoded value for the provided [setting].
     */
    fun <T> get(setting: Setting<T>): T


    /**
     * Returns the raw stored value along with the stated origin.
     */
    fun getRawValue(key: String): Pair<String, SetBy>?

    /**
     * Observes changes in [Setting].
     */
    fun <T> observe(setting: Setting<T>): Flow<T>

    /**
     * Returns the stored value for the provided setting and key postfix.
     */
    fun <T> get(setting: Setting<T>, keyPostFix: String): T

    /**
     * Removes all settings that has been added
     */
    fun clear()

    /**
     * Returns all stored settings
     */
    fun getAll(): Map<String, String>
}
