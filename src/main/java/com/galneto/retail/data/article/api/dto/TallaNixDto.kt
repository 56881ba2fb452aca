/*
 * Packs size entries into one string buffer after two reserved characters. Each add appends a
 * description and a region, both NUL-terminated, and raises the count. Serialize turns the buffer
 * into bytes with that count in the first two. Equality and hashing depend on the exact packed
 * text and the count.
 */
package com.galneto.retail.data.article.api.dto

import androidx.annotation.Keep

@Keep
class TallaNixDto {
    private var count = 0

    // NUL-separated fields; the first two characters are reserved for the entry count
    private val packed = StringBuilder(INITIAL_SIZE).apply {
        append(NULL)
        append(NULL)
    }

    val size: Int get() = count

    /**
     * Both fields are required, so every entry contributes exactly two NUL-terminated fields.
     */
    fun add(description: String, region: String) {
        packed.apply {
            append(description)
            append(NULL)
            append(region)
            append(NULL)
        }
        count++
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TallaNixDto) return false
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
        // Each reserved NUL encodes to a single UTF-8 byte, so the count fits there big-endian;
        // for example, 5 entries give 0x00, 0x05, and counts above 65535 keep only their low 16
        // bits.
        return packed.toString().toByteArray().apply {
            set(0, ((count shr 8) and 0xFF).toByte())
            set(1, (count and 0xFF).toByte())
        }
    }

    /**
     * Shrinks the buffer's capacity to its current length without changing its contents.
     */
    fun trim() {
        packed.trimToSize()
    }

    override fun toString(): String {
        return "TallaNixDto(count=$count)"
    }

    companion object {
        private const val INITIAL_SIZE = 64
        private const val NULL = '\u0000'
    }
}
