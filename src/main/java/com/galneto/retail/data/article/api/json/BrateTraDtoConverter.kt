/*
 * Parses a JSON array of price objects into one BrateTraDto once configure has registered it on
 * DslJson. read walks the array and passes each element to readPrices, which checks the object
 * start and calls readPriceFields to collect fields by name hash and add one entry. All three
 * share the reader's cursor: each leaves it on the last byte it consumed, so the caller's
 * getNextToken lands on the next separator.
 */
package com.galneto.retail.data.article.api.json

import com.dslplatform.json.DslJson
import com.dslplatform.json.JsonReader
import com.dslplatform.json.NumberConverter
import com.dslplatform.json.StringConverter
import com.galneto.retail.data.article.api.dto.BrateTraDto

class BrateTraDtoConverter : JsonReader.ReadObject<BrateTraDto> {

    // Field name hashes as computed by JsonReader.fillName()
    companion object {
        private const val FIELD_SIZE = -571308490
        private const val FIELD_PRICE = -142225847
        private const val FIELD_EXCL = 52100733
        private const val FIELD_INCL = 1361572173
    }

    private fun readPrices(reader: JsonReader<*>, prices: BrateTraDto) {
        // A null element adds nothing and leaves the cursor on it, so the array loop in read
        // simply moves on to the next element.
        if (reader.wasNull()) return

        if (reader.last() != '{'.toByte()) throw reader.newParseError("Expecting '{' for object start")
        reader.getNextToken()
        readPriceFields(reader, prices)
    }

    private fun readPriceFields(reader: JsonReader<*>, prices: BrateTraDto) {
        if (reader.last() == '}'.toByte()) throw NullPointerException()

        // Fields may come in any order, and a repeated key overwrites the value read earlier for
        // it.
        var size: String? = null
        var currency: String? = null
        var price: Double? = null
        var priceType: String? = null

        // The first field has no leading comma, so it is matched before the loop; after each value
        // getNextToken leaves the cursor on ',' or '}'.
        when (reader.fillName()) {
            FIELD_SIZE -> {
                reader.getNextToken()
                size = StringConverter.READER.read(reader)
                reader.getNextToken()
            }
            FIELD_EXCL -> {
                reader.getNextToken()
                currency = StringConverter.READER.read(reader)
                reader.getNextToken()
            }
            FIELD_PRICE -> {
                reader.getNextToken()
                price = NumberConverter.DOUBLE_READER.read(reader)
                reader.getNextToken()
            }
            FIELD_INCL -> {
                reader.getNextToken()
                priceType = StringConverter.READER.read(reader)
                reader.getNextToken()
            }
            else -> {
                // Unknown keys have their value skipped instead of failing the parse.
                reader.getNextToken()
                reader.skip()
            }
        }

        while (reader.last() == ','.toByte()) {
            reader.getNextToken()
            when (reader.fillName()) {
                FIELD_SIZE -> {
                    reader.getNextToken()
                    size = StringConverter.READER.read(reader)
                    reader.getNextToken()
                }
                FIELD_EXCL -> {
                    reader.getNextToken()
                    currency = StringConverter.READER.read(reader)
                    reader.getNextToken()
                }
                FIELD_PRICE -> {
                    reader.getNextToken()
                    price = NumberConverter.DOUBLE_READER.read(reader)
                    reader.getNextToken()
                }
                FIELD_INCL -> {
                    reader.getNextToken()
                    priceType = StringConverter.READER.read(reader)
                    reader.getNextToken()
                }
                else -> {
                    reader.getNextToken()
                    reader.skip()
                }
            }
        }

        if (reader.last() != '}'.toByte()) throw reader.newParseError("Expecting '}' for object end")

        // size, currency and price must all be present, or !! throws NullPointerException;
        // priceType may stay null.
        prices.add(size!!, currency!!, price!!, priceType)
    }

    fun configure(dslJson: DslJson<*>) {
        dslJson.registerReader(BrateTraDto::class.java, this)
    }

    /**
     * A null or empty array returns null rather than an empty BrateTraDto.
     */
    override fun read(reader: JsonReader<Any>): BrateTraDto? {
        val result = BrateTraDto()

        if (reader.wasNull()) return null
        if (reader.last() != '['.toByte()) throw reader.newParseError("Expecting '[' as collection start")

        if (reader.getNextToken() == ']'.toByte()) return null

        readPrices(reader, result)

        // After an element ends, getNextToken yields ',' for another element or ']'; for
        // [{...},{...}] the loop runs once.
        while (reader.getNextToken() == ','.toByte()) {
            reader.getNextToken()
            readPrices(reader, result)
        }

        // Raises a parse error if the loop stopped on anything other than ']'.
        reader.checkArrayEnd()

        return result
    }
}
