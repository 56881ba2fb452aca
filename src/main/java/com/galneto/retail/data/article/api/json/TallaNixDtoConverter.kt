/*
 * Parses a JSON array of size objects into one TallaNixDto once configure has registered it on
 * DslJson. read loops over the elements, readSizes checks each object start, and readSizeFields
 * gathers size and sizeRange by name hash before adding one pair. Each step leaves the reader on
 * the last byte it consumed, which the next getNextToken relies on.
 */
package com.galneto.retail.data.article.api.json

import com.dslplatform.json.DslJson
import com.dslplatform.json.JsonReader
import com.dslplatform.json.StringConverter
import com.galneto.retail.data.article.api.dto.TallaNixDto

class TallaNixDtoConverter : JsonReader.ReadObject<TallaNixDto> {

    // Field name hashes as computed by JsonReader.fillName()
    companion object {
        private const val FIELD_SIZE = 879704937
        /**
         * Same hash as FIELD_EXCL in BrateTraDtoConverter; the two are read by separate
         * readers, so they do not clash.
         */
        private const val FIELD_SIZE_RANGE = 52100733
    }

    private fun readSizes(reader: JsonReader<*>, sizeFamilies: TallaNixDto) {
        if (reader.wasNull()) return

        if (reader.last() != '{'.toByte()) throw reader.newParseError("Expecting '{' for object start")
        reader.getNextToken()
        readSizeFields(reader, sizeFamilies)
    }

    private fun readSizeFields(reader: JsonReader<*>, sizeFamilies: TallaNixDto) {

        if (reader.last() == '}'.toByte()) throw NullPointerException()

        // Keys may appear in either order; a repeated key keeps the last value read.
        var size: String? = null
        var sizeRange: String? = null

        // The first key is matched outside the loop because only later keys follow a comma.
        when (reader.fillName()) {
            FIELD_SIZE_RANGE -> {
                reader.getNextToken()
                sizeRange = StringConverter.READER.read(reader)
                reader.getNextToken()
            }
            FIELD_SIZE -> {
                reader.getNextToken()
                size = StringConverter.READER.read(reader)
                reader.getNextToken()
            }
            else -> {
                // Keys other than these two are skipped together with their value.
                reader.getNextToken()
                reader.skip()
            }
        }

        while (reader.last() == ','.toByte()) {
            reader.getNextToken()
            when (reader.fillName()) {
                FIELD_SIZE_RANGE -> {
                    reader.getNextToken()
                    sizeRange = StringConverter.READER.read(reader)
                    reader.getNextToken()
                }
                FIELD_SIZE -> {
                    reader.getNextToken()
                    size = StringConverter.READER.read(reader)
                    reader.getNextToken()
                }
                else -> {
                    reader.getNextToken()
                    reader.skip()
                }
            }
        }

        if (reader.last() != '}'.toByte()) throw reader.newParseError("Expecting '}' for object end")

        // Both size and sizeRange are required; a missing one makes !! throw NullPointerException.
        sizeFamilies.add(size!!, sizeRange!!)
    }

    fun configure(dslJson: DslJson<*>) {
        dslJson.registerReader(TallaNixDto::class.java, this)
    }

    /**
     * A null or empty array returns null rather than an empty TallaNixDto. A null element is
     * skipped.
     */
    override fun read(reader: JsonReader<Any>): TallaNixDto? {
        val result = TallaNixDto()

        if (reader.wasNull()) return null
        if (reader.last() != '['.toByte()) throw reader.newParseError("Expecting '[' as collection start")

        if (reader.getNextToken() == ']'.toByte()) return null

        readSizes(reader, result)

        // Each readSizes ends on the element's last byte, so this token is ',' for another element
        // or ']' at the end.
        while (reader.getNextToken() == ','.toByte()) {
            reader.getNextToken()
            readSizes(reader, result)
        }

        // Any token other than ']' here raises a parse error.
        reader.checkArrayEnd()

        return result
    }
}
