/*
 * Reads an image field as a Boolean: JSON null gives false, and any string gives true once its
 * bytes are consumed without building the string.
 */
package com.galneto.retail.data.article.api.json

import com.dslplatform.json.JsonReader
import com.dslplatform.json.JsonWriter

object ArticleHasImageConverter {

    private fun readBoolean(reader: JsonReader<*>): Boolean {
        if (reader.wasNull()) {
            return false
        }

        // The image value itself is ignored, only its presence counts
        skipString(reader)
        return true
    }

    private fun skipString(reader: JsonReader<*>) {
        var c = reader.read()
        var isInEscapeSequence = false

        // The opening quote must already be read; a backslash lets the next byte through, so for
        // a\"b" the escaped quote is passed and the last quote stops the loop, while for \\" the
        // quote stops it.
        while (c != '"'.toByte() || isInEscapeSequence) {
            isInEscapeSequence = if (isInEscapeSequence) {
                false
            } else {
                c == '\\'.toByte()
            }

            c = reader.read()
        }
    }

    // This converter is for reading only
    @Suppress("UNUSED_PARAMETER")
    private fun writeBoolean(whr: JsonWriter, value: Boolean?) {}

    val JSON_READER = JsonReader.ReadObject<Boolean> {
        readBoolean(it)
    }

    val JSON_WRITER = JsonWriter.WriteObject<Boolean> { writer, value ->
        writeBoolean(writer, value)
    }

}
