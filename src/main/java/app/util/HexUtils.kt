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
}
