package app.util

/**
 * Hex text to bytes, two digits per byte: "3000AB" gives 0x30, 0x00, 0xAB. An odd last digit is
 * dropped; a non-hex digit throws NumberFormatException.
 */
fun String.hexToByteArray(): ByteArray =
    ByteArray(length / 2) { i -> substring(2 * i, 2 * i + 2).toInt(16).toByte() }

/**
 * The low 16 bits as two bytes, most significant first: the form of a Gen2 PC word.
 */
fun intToBytes(value: Int): ByteArray = byteArrayOf((value shr 8).toByte(), value.toByte())

/**
 * The bytes of a hex EPC as a reader reports it, so that other bytes can be put before them.
 */
fun String.withoutLength(): ByteArray = hexToByteArray()
