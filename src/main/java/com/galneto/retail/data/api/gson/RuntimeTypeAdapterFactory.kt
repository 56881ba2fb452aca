/*
 * A Gson factory for a polymorphic base type. Subtypes are registered with a label. create builds
 * an adapter only for the exact base type: it reads the whole JSON object, picks the subtype's
 * adapter by the label property, and writes values with their subtype's label added.
 */
package com.galneto.retail.data.api.gson

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * Maps a base type to its subtypes by a label property of the JSON object, e.g. "action": "ack".
 * Reading picks the subtype from the label; writing adds the subtype's label.
 */
class RuntimeTypeAdapterFactory<T : Any> private constructor(
    private val baseType: Class<T>,
    private val labelProperty: String
) : TypeAdapterFactory {

    /**
     * registerSubtype keeps these two maps as inverses, so each label names one type and each type
     * has one label.
     */
    private val labelToType = LinkedHashMap<String, Class<out T>>()
    private val typeToLabel = LinkedHashMap<Class<*>, String>()

    /**
     * Throws IllegalArgumentException when the type or the label is registered already.
     */
    fun registerSubtype(type: Class<out T>, label: String): RuntimeTypeAdapterFactory<T> {
        // This check runs before either map changes, so a rejected call leaves both maps as they
        // were.
        require(!typeToLabel.containsKey(type) && !labelToType.containsKey(label)) {
            "types and labels must be unique"
        }
        labelToType[label] = type
        typeToLabel[type] = label
        return this
    }

    override fun <R : Any?> create(gson: Gson, type: TypeToken<R>): TypeAdapter<R>? {
        // Only an exact match counts. Subtypes and other types get null so Gson looks further, and
        // a subtype asked for directly is written without a label.
        if (type.rawType != baseType) return null

        val jsonAdapter = gson.getAdapter(JsonElement::class.java)
        // Delegates are looked up past this factory and fixed now, so subtypes registered after
        // Gson first asks for the base type are unknown to that adapter.
        val byLabel = labelToType.mapValues { gson.getDelegateAdapter(this, TypeToken.get(it.value)) }
        val byType: Map<Class<*>, TypeAdapter<*>> =
            labelToType.values.associateWith { gson.getDelegateAdapter(this, TypeToken.get(it)) }

        return object : TypeAdapter<R>() {
            override fun read(reader: JsonReader): R? {
                val element = jsonAdapter.read(reader)
                if (element == null || element.isJsonNull) return null
                // A non-object element makes asJsonObject throw. For {"action":"ack"} with
                // labelProperty "action", the delegate is the one registered as "ack".
                val label = element.asJsonObject.get(labelProperty)
                    ?: throw JsonParseException("no $labelProperty in $element for ${baseType.name}")
                val delegate = byLabel[label.asString]
                    ?: throw JsonParseException("unknown ${baseType.name} $labelProperty ${label.asString}")
                @Suppress("UNCHECKED_CAST")
                return delegate.fromJsonTree(element) as R
            }

            override fun write(writer: JsonWriter, value: R?) {
                if (value == null) {
                    writer.nullValue()
                    return
                }
                // The runtime class must be registered itself; a subclass of a registered subtype
                // fails.
                val valueType = (value as Any).javaClass
                val label = typeToLabel[valueType]
                    ?: throw JsonParseException("${valueType.name} is not registered")
                @Suppress("UNCHECKED_CAST")
                val delegate = byType.getValue(valueType) as TypeAdapter<Any>
                val tree = delegate.toJsonTree(value).asJsonObject
                // A label field the subtype writes itself is kept as written.
                if (!tree.has(labelProperty)) tree.add(labelProperty, JsonPrimitive(label))
                jsonAdapter.write(writer, tree)
            }
        }.nullSafe()
    }

    companion object {
        @JvmStatic
        fun <T : Any> of(baseType: Class<T>, labelProperty: String): RuntimeTypeAdapterFactory<T> =
            RuntimeTypeAdapterFactory(baseType, labelProperty)
    }
}
