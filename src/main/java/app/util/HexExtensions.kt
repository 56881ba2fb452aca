package app.util

/**
 * Hex text to bytes, two digits per byte: "3000AB" gives 0x30, 0x00, 0xAB. An odd last digit is
 * dropped; a non-hex digit throws NumberFormatException.
 */
fun String.hexToByteArray(): ByteArray =
    ByteArray(length / 2) { i -> substring(2 * i, 2 * i + 2).toInt(16).toByte() }
