/*
 * Converts between byte arrays, hex strings, binary-digit strings and big-endian primitives, and
 * derives bit, byte and 16-bit word counts. The hex-string overload of bitStringOf and isHexString
 * both go through byteArrayOf, so its left-padding and validation rules apply to them. Primitive
 * overloads split values most-significant byte first, and shortOf, intOf and longOf read bytes
 * back in that same order.
 */
package com.galneto.retail.rfid.util

import java.math.BigInteger
import kotlin.math.ceil

const val RADIX_BIT = 2

const val RADIX_HEX = 16

const val BYTE_BIT_COUNT = 8

const val WORD_BIT_COUNT = 16

const val WORD_BYTE_COUNT = WORD_BIT_COUNT / BYTE_BIT_COUNT

const val CHAR_BYTE_COUNT = 2

/**
 * Four hex characters per word: "ABCD" is one word.
 */
const val WORD_CHAR_COUNT = WORD_BYTE_COUNT * CHAR_BYTE_COUNT


fun bitCountOf(byteArray: ByteArray) = byteArray.size * BYTE_BIT_COUNT

fun bitCountOf(hexString: String): Int {
    require(hexString.length % 2 == 0) {
        "hexString has invalid bit length"
    }

    // "ABCD" gives 4 / 2 * 8 = 32 bits.
    return hexString.length / CHAR_BYTE_COUNT * BYTE_BIT_COUNT
}

fun bitCountOf(wordLength: Int) = wordLength * WORD_BIT_COUNT


fun wordCountOf(byteArray: ByteArray): Int {
    require(byteArray.size % 2 == 0) {
        "byteArray has invalid word length"
    }

    return byteArray.size / WORD_BYTE_COUNT
}

fun wordCountOf(hexString: String): Int {
    require(hexString.length % WORD_CHAR_COUNT == 0) {
        "hexString has invalid word length"
    }

    return hexString.length / WORD_CHAR_COUNT
}

fun wordCountOf(bitLength: Int): Int {
    require(bitLength % WORD_BIT_COUNT == 0) {
        "bitLength has invalid word length"
    }
    return bitLength / WORD_BIT_COUNT
}

fun byteCountOf(bitLength: Int) = bitLength / BYTE_BIT_COUNT

/**
 * Number of bytes needed to hold the given hex string, rounding up for an odd number of characters.
 */
fun lengthOfByteArrayOf(hexString: String): Int {
    require(hexString.isNotEmpty()) {
        "hexString is empty"
    }

    // "ABC" gives ceil(3 / 2.0) = 2 bytes.
    return ceil(hexString.length.toDouble() / CHAR_BYTE_COUNT).toInt()
}


/**
 * Padding only takes effect when bitLength exceeds eight times the byte count. For example, byte
 * 0x05 with bitLength 16 becomes "0000000000000101", which is then split into "00000000 00000101".
 */
fun bitStringOf(
    byteArray: ByteArray,
    bitLength: Int = byteArray.size,
    byteSeparator: String = " ",
): String {
    require(byteArray.isNotEmpty()) {
        "byteArray length == 0"
    }

    // Every byte becomes eight binary digits, zero-padded on the left
    return byteArray.joinToString("") { (it.toInt() and 0xFF).toString(RADIX_BIT).padStart(BYTE_BIT_COUNT, '0') }
        .padStart(bitLength, '0')
        .chunked(BYTE_BIT_COUNT)
        .joinToString(byteSeparator)
}

/**
 * Unlike the byte-array overload, this one joins bytes with no separator by default. An empty
 * string throws through lengthOfByteArrayOf.
 */
fun bitStringOf(
    hexString: String,
    bitLength: Int = hexString.length / CHAR_BYTE_COUNT,
    byteSeparator: String = "",
): String {
    return bitStringOf(byteArrayOf(hexString), bitLength, byteSeparator)
}

fun bitStringOf(byte: Byte): String {
    return bitStringOf(kotlin.byteArrayOf(byte))
}

fun bitStringOf(s: Short): String {
    return bitStringOf(byteArrayOf(s))
}

/**
 * Uses the space separator, so 1 becomes "00000000 00000000 00000000 00000001".
 */
fun bitStringOf(i: Int): String {
    return bitStringOf(byteArrayOf(i))
}

fun bitStringOf(l: Long): String {
    return bitStringOf(byteArrayOf(l))
}


/**
 * Empty input yields "" here, whereas bitStringOf throws. Padding applies only when bitLength / 8
 * * 2 exceeds two characters per byte, so byte 0x0A with bitLength 32 gives "0000000A".
 */
fun hexStringOf(byteArray: ByteArray, bitLength: Int = byteArray.size): String {
    if (byteArray.isEmpty()) {
        return ""
    }

    // Every byte becomes two hexadecimal digits
    return byteArray.joinToString("") { "%02X".format(it) }
        .uppercase()
        .padStart(bitLength / BYTE_BIT_COUNT * CHAR_BYTE_COUNT, '0')
}

/**
 * The bytes as upper-case hex, two digits per byte.
 */
fun ByteArray.hexStringOf(): String = hexStringOf(this)

fun hexStringOf(byte: Byte): String {
    return hexStringOf(kotlin.byteArrayOf(byte))
}

fun hexStringOf(s: Short): String {
    return hexStringOf(byteArrayOf(s))
}

fun hexStringOf(i: Int): String {
    return hexStringOf(byteArrayOf(i))
}

fun hexStringOf(l: Long): String {
    return hexStringOf(byteArrayOf(l))
}


/**
 * Odd-length input such as "ABC" counts as hex because byteArrayOf pads it. Empty or non-hex input
 * fails inside byteArrayOf, and that failure becomes false.
 */
fun isHexString(hexString: String): Boolean {
    return try {
        byteArrayOf(hexString)
        true
    } catch (e: Exception) {
        false
    }
}

/**
 * Odd-length input is left-padded, so "ABC" becomes "0ABC" and then [0x0A, 0xBC]. Input longer
 * than byteLength * 2 characters yields more chunks than target has slots, so the indexing throws.
 */
fun byteArrayOf(
    hexString: String,
    byteLength: Int = lengthOfByteArrayOf(hexString),
): ByteArray {
    val target = ByteArray(byteLength)

    require(byteLength != 0) {
        "byteLength == 0"
    }

    try {
        val paddedHexString = hexString.padStart(byteLength * CHAR_BYTE_COUNT, '0')

        for ((i, s) in paddedHexString.chunked(CHAR_BYTE_COUNT).withIndex()) {
            // Without this check, toInt(16) would accept a leading '+' or '-', so "-1" would parse
            // as a byte.
            if (s.any { Character.digit(it, RADIX_HEX) < 0 }) throw NumberFormatException(s)
            target[i] = s.toInt(RADIX_HEX).toByte()
        }
    } catch (e: NumberFormatException) {
        // The exception is rewrapped as IllegalArgumentException, which isHexString catches.
        throw IllegalArgumentException("hexString ($hexString) not in hexadecimal format", e)
    }

    return target
}

fun byteArrayOf(s: Short): ByteArray {
    return kotlin.byteArrayOf((s.toInt() shr 8).toByte(), s.toByte())
}

fun byteArrayOf(i: Int): ByteArray {
    return kotlin.byteArrayOf(
        (i shr 24).toByte(),
        (i shr 16).toByte(),
        (i shr 8).toByte(),
        i.toByte(),
    )
}

fun byteArrayOf(l: Long): ByteArray {
    return kotlin.byteArrayOf(
        (l shr 56).toByte(),
        (l shr 48).toByte(),
        (l shr 40).toByte(),
        (l shr 32).toByte(),
        (l shr 24).toByte(),
        (l shr 16).toByte(),
        (l shr 8).toByte(),
        l.toByte(),
    )
}


fun shortOf(byteArray: ByteArray): Short {
    // Each lower byte is masked so sign extension cannot set the higher bits. For example, [0x01,
    // 0xFF] gives 0x1FF, which is 511. Bytes past the second are ignored, and a shorter array
    // throws.
    return ((byteArray[0].toInt() shl 8) or (byteArray[1].toInt() and 0xFF)).toShort()
}

fun intOf(byteArray: ByteArray): Int {
    return (byteArray[0].toInt() shl 24) or
        ((byteArray[1].toInt() and 0xFF) shl 16) or
        ((byteArray[2].toInt() and 0xFF) shl 8) or
        (byteArray[3].toInt() and 0xFF)
}

fun longOf(byteArray: ByteArray): Long {
    return (byteArray[0].toLong() shl 56) or
        ((byteArray[1].toLong() and 0xFFL) shl 48) or
        ((byteArray[2].toLong() and 0xFFL) shl 40) or
        ((byteArray[3].toLong() and 0xFFL) shl 32) or
        ((byteArray[4].toLong() and 0xFFL) shl 24) or
        ((byteArray[5].toLong() and 0xFFL) shl 16) or
        ((byteArray[6].toLong() and 0xFFL) shl 8) or
        (byteArray[7].toLong() and 0xFFL)
}


/**
 * The signed value is reinterpreted, so [0xFF, 0xFF] gives -1 and then 65535.
 */
fun ushortOf(byteArray: ByteArray): UShort {
    return shortOf(byteArray).toUShort()
}

fun uintOf(byteArray: ByteArray): UInt {
    return intOf(byteArray).toUInt()
}

fun ulongOf(byteArray: ByteArray): ULong {
    return longOf(byteArray).toULong()
}


/**
 * The bitwise AND of all values, so 0b1100 and 0b1010 give 0b1000. An empty argument list throws
 * from reduce.
 */
fun calculateMask(vararg bytes: Int): Int {
    return bytes.reduce { mask, value -> mask and value }
}

/**
 * Each array is read as a signed big-endian number. toByteArray returns the minimal
 * two's-complement form, so [0x00, 0x0F] AND [0x00, 0xFF] gives the single byte [0x0F].
 */
fun calculateMask(vararg bytes: ByteArray): ByteArray {
    return bytes.map(::BigInteger)
        .reduce(BigInteger::and)
        .toByteArray()
}
