/*
 * Base for typed settings, each saved as Gson JSON of a SettingStorageModel that holds the
 * subclass's text form and who set it. deserialize parses that JSON, copies its setBy into this
 * instance and decodes serialisedValue; serialize wraps serializeValue's text with the current
 * setBy, so a read followed by a write keeps the source.
 */
package com.galneto.retail.data.settings.storage.model

import com.google.gson.Gson
import com.galneto.retail.data.api.gson.GsonModule
import kotlin.reflect.KProperty

abstract class Setting<T>(
    val key: String,
    open var isPrefixKey: Boolean = false,
    var setBy: SetBy = SetBy.USER,
) {
    open fun checkKeyValidity(key: String) {}

    companion object {
        private val gson: Gson = GsonModule.getInstance().isoDateGson()
    }

    // Replaces the JSON keys, in order, with the property names of SettingStorageModel
    private fun restoreJsonKeys(json: String): String {
        val regex = "\"(\\w+)\":".toRegex()
        val keys = SettingStorageModel::class.members.filterIsInstance<KProperty<*>>().map {
            it.name
        }
        // Pairs the n-th "key": match with the n-th property name and replaces back to front, so
        // earlier ranges stay valid as names change length.
        return regex.findAll(json)
            .map { it.range }
            .toList()
            .zip(keys)
            .reversed()
            .fold(json) { result, (range, key) ->
                result.replaceRange(range, "\"$key\":").toString()
            }
    }

    protected abstract fun deserializeValue(value: String?): T
    /**
     * Null or empty input skips parsing and leaves setBy unchanged.
     */
    internal fun deserialize(json: String?): T = if (json.isNullOrEmpty()) {
        deserializeValue(json)
    } else {
        val fixedJson = json.let(::restoreJsonKeys)
        val jsonValue = gson.fromJson(fixedJson, SettingStorageModel::class.java)
        setBy = jsonValue.setBy
        deserializeValue(jsonValue.serialisedValue)
    }

    abstract fun <E> serializeValue(value: E?): String
    internal fun <E> serialize(value: E?): String = gson.toJson(SettingStorageModel(serializeValue(value), setBy))

    fun isSetByServer(): Boolean = setBy == SetBy.SERVER
}
