package app.util

/**
 * Hexadecimal text of byte arrays and bit strings of hexadecimal text, upper case.
 */
object HexUtils {

    /** Hex text to bytes, two digits per byte; [length] bytes are read from the start. */
    @JvmStatic
    @JvmOverloads
    fun hexToBytes(hex: String, length: Int = hexByteLength(hex)): ByteArray =
        ByteArray(length) { i -> hex.substring(2 * i, 2 * i + 2).toInt(16).toByte() }

    /** Number of whole bytes the hex text holds. */
    @JvmStatic
    fun hexByteLength(hex: String): Int = hex.length / 2

    /** The bytes from [offset] on as hex text, [separator] between bytes. */
    @JvmStatic
    @JvmOverloads
    fun toHexString(bytes: ByteArray, offset: Int = 0, separator: String = ""): String =
        bytes.drop(offset).joinToString(separator) { String.format("%02X", it.toInt() and 0xff) }

    @JvmStatic
    @JvmOverloads
    fun bytesToHexDefault(bytes: ByteArray, offset: Int = 0, separator: String = ""): String = toHexString(bytes, offset, separator)

    @JvmStatic
    fun bytesToHexString(bytes: ByteArray): String = bytesToHex(bytes)

    @JvmStatic
    fun toHex(bytes: ByteArray): String = bytesToHex(bytes)

    @JvmStatic
    fun bytesToText(bytes: ByteArray): String = bytesToHex(bytes)

    /** Hex text with a space between bytes, for logs: "30 00 AB". */
    @JvmStatic
    fun bytesToFormattedHex(bytes: ByteArray): String = toHexString(bytes, 0, " ")

    /** The int as four bytes, most significant first. */
    @JvmStatic
    fun intToBytes(value: Int): ByteArray =
        byteArrayOf((value shr 24).toByte(), (value shr 16).toByte(), (value shr 8).toByte(), value.toByte())

    @JvmStatic
    fun intToHex(value: Int): String = String.format("%08X", value)

    /** Up to four bytes as a big-endian unsigned value (the bits of an Int). */
    @JvmStatic
    fun bytesToUnsignedInt(bytes: ByteArray): Int = bytes.take(4).fold(0) { acc, b -> (acc shl 8) or (b.toInt() and 0xff) }

    /** A bit count or offset in whole bytes. */
    @JvmStatic
    fun bitsToBytes(bits: Int): Int = bits / 8

    /** A bit count or offset in whole 16-bit words. */
    @JvmStatic
    fun bitsToWords(bits: Int): Int = bits / 16

    /** Number of 16-bit words the data fills, a last half word counting as one. */
    @JvmStatic
    fun wordCount(data: ByteArray): Int = (data.size + 1) / 2

    @JvmStatic
    fun bytesToHex(bytes: ByteArray): String =
        bytes.joinToString("") { String.format("%02X", it.toInt() and 0xff) }

    /**
     * Four binary digits per hex digit, e.g. "0A" gives "00001010".
     */
    @JvmStatic
    fun hexToBits(hex: String): String =
        hex.map { digit ->
            Integer.toBinaryString(Character.digit(digit, 16).also {
                require(it >= 0) { "Not a hex digit: $digit" }
            }).padStart(4, '0')
        }.joinToString("")

    @JvmStatic
    @JvmOverloads
    fun byteToHex(value: Byte, prefix: String = ""): String = prefix + String.format("%02X", value.toInt() and 0xff)

    @JvmStatic
    @JvmOverloads
    fun shortToHex(value: Short, prefix: String = ""): String = prefix + String.format("%04X", value.toInt() and 0xffff)

    /**
     * The first two bytes as a big-endian unsigned 16-bit word.
     */
    @JvmStatic
    fun bytesToWord(bytes: ByteArray): Int = ((bytes[0].toInt() and 0xff) shl 8) or (bytes[1].toInt() and 0xff)

    @JvmStatic
    fun bitLength(bytes: ByteArray): Int = bytes.size * 8

    /**
     * The first four bytes as a big-endian int.
     */
    @JvmStatic
    fun bytesToInt(bytes: ByteArray): Int =
        ((bytes[0].toInt() and 0xff) shl 24) or ((bytes[1].toInt() and 0xff) shl 16) or
            ((bytes[2].toInt() and 0xff) shl 8) or (bytes[3].toInt() and 0xff)
}
