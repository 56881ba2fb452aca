package com.galneto.retail.domain.counting.countedstock.observation

/**
 * An EPC held as its bytes rather than its hex text, so that large counts take less memory. Two
 * EPCs are equal when their bytes are.
 */
class EPC private constructor(private val bytes: ByteArray) {

    val hex: String
        get() = bytes.joinToString("") { "%02X".format(it) }

    override fun equals(other: Any?): Boolean = other is EPC && bytes.contentEquals(other.bytes)

    override fun hashCode(): Int = bytes.contentHashCode()

    override fun toString(): String = hex

    companion object {
        /**
         * hex must have an even number of hex digits; its case does not matter.
         */
        fun fromHex(hex: String): EPC = EPC(ByteArray(hex.length / 2) { hex.substring(it * 2, it * 2 + 2).toInt(16).toByte() })
    }
}
