/*
 * Packs price entries into one string buffer after two reserved characters. Each add appends four
 * NUL-terminated fields: currency, region, amount and optional type. It then raises the count,
 * which serialize later stamps into the first two bytes. Equality and hashing use the packed text
 * plus the count, so entries added in a different order do not match.
 */
package com.galneto.retail.data.article.api.dto

import androidx.annotation.Keep

@Keep
class BrateTraDto {
    private var count = 0

    // NUL-separated fields; the first two characters are reserved for the entry count
    private val packed = StringBuilder(INITIAL_SIZE).apply {
        append(NULL)
        append(NULL)
    }

    val size: Int get() = count

    fun add(currency: String, region: String, amount: Double, type: String?) {
        packed.apply {
            append(currency)
            append(NULL)
            append(region)
            append(NULL)
            append(amount.toString())
            append(NULL)
            // A null type appends nothing, but the terminator below is still written, so every
            // entry keeps four fields.
            type?.let {
                append(it)
            }
            append(NULL)
        }
        count++
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BrateTraDto) return false
        if (packed.toString() != other.packed.toString()) return false
        if (count != other.count) return false
        return true
    }

    override fun hashCode(): Int {
        var result = packed.toString().hashCode()
        result = 31 * result + count
        return result
    }

    // Writes the entry count big-endian into the two reserved leading bytes
    fun serialize(): ByteArray {
        // The two leading NULs are one byte each in UTF-8, so bytes 0 and 1 receive the count; for
        // example, 300 becomes 0x01, 0x2C, and counts above 65535 keep only their low 16 bits.
        return packed.toString().toByteArray().apply {
            set(0, ((count shr 8) and 0xFF).toByte())
            set(1, (count and 0xFF).toByte())
        }
    }

    /**
     * Releases spare buffer capacity; later adds still work and simply grow the buffer again.
     */
    fun trim() {
        packed.trimToSize()
    }

    override fun toString(): String {
        return "BrateTraDto(count=$count)"
    }

    companion object {
        private const val INITIAL_SIZE = 256
        private const val NULL = '\u0000'
    }
}
