package com.galneto.retail.data.db.converter

import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.galneto.retail.data.api.gson.GsonModule
import timber.log.Timber

/**
 * Converts a list of objects of parameterized type [Type] to a [String], and back.
 */
open class BaseListConverter<Type> {
    /**
     * Get a [List] of parameterized type [Type] from a JSON formatted [String].
     *
     * When [json] equals null, then this function returns an empty list []
     * If the format of given [json] doesn't match the parameterized [List] type, then a [JsonSyntaxException] is thrown.
     *
     * @param[json] The JSON formatted [String] object.
     * @return A [List] of parameterized type [Type] or an empty [List].
     */
    open fun fromJson(json: String?): List<Type>? = fromJson(json) { object : TypeToken<List<Type>>() {} }

    /**
     * Create a JSON formatted [String] object from a [List] of parameterized type [Type].
     *
     * When an exception occurs while creating a JSON formatted [String] object, then this function
     * throws a [JsonParseException].
     *
     * @param[list] A [List] of parameterized type [Type].
     * @return A JSON formatted [String] object.
     */
    @Throws(JsonParseException::class)
    open fun toJson(list: List<Type>?): String {
        // Only JsonParseException is caught. After logging, it is rethrown wrapped, so callers
        // still see the failure.
        return try {
            GsonModule.getInstance().isoDateGson().toJson(list)
        } catch (e: JsonParseException) {
            Timber.e(e, "exception parsing toJson: ")
            throw JsonParseException("exception parsing toJson: ", e)
        }
    }

    /**
     * Returns a [List] of parameterized type [Type] from the given JSON [String] object converted
     * using the [TypeToken] supplied by [clazz].
     *
     * When [json] equals null, then this function returns an empty list []
     * If the format of given [json] doesn't match the parameterized [List] type, then a [JsonSyntaxException] is thrown.
     *
     * @param[json] The json formatted [String] object.
     * @return A [List] of parameterized type [Type] or an empty [List].
     */
    @Throws(JsonSyntaxException::class)
    open fun fromJson(
            json: String?,
            clazz: () -> TypeToken<List<Type>> = { object : TypeToken<List<Type>>() {} }
    ): List<Type>? {

        // Gson returns null for null or empty input, and the elvis turns that into an empty list.
        // The catch branch always throws, so it never reaches the elvis.
        return try {
            // The default token is built inside this generic class, where Type is erased.
            // Subclasses should pass a token with a concrete element type, or Gson yields untyped
            // elements such as maps.
            GsonModule.getInstance().isoDateGson().fromJson(json, clazz().type)
        } catch (e: JsonSyntaxException) {
            // The full JSON input goes into the log and the exception message.
            Timber.e(e, "exception parsing fromJson: $json")
            throw JsonSyntaxException("exception parsing fromJson: $json", e)
        } ?: emptyList() // when gson returns null, return emptyList instead.
    }
}
