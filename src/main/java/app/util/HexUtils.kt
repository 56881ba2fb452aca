package app.util

/**
 * Hexadecimal text of byte arrays and bit strings of hexadecimal text, upper case.
 */
object HexUtils {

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
}
