package com.galneto.retail.rfid.gs1

/**
 * The EPC of a tag. [pc] is the protocol-control word that came before it, or null when the
 * reader delivered the EPC alone.
 */
class EPC(val pc: Int?, val epc: ByteArray) {

    override fun equals(other: Any?): Boolean = other is EPC && epc.contentEquals(other.epc)

    override fun hashCode(): Int = epc.contentHashCode()

    override fun toString(): String = epc.joinToString("") { "%02X".format(it) }
}

/**
 * Reads an EPC from [data]. Unless [ignorePC], data starts with the PC word, whose top five bits
 * give the EPC length in words; the EPC is cut to that length.
 */
fun epc(data: ByteArray, ignorePC: Boolean): EPC {
    if (ignorePC) {
        return EPC(null, data)
    }
    require(data.size >= 2) { "No PC word in ${data.size} bytes" }
    val pc = ((data[0].toInt() and 0xFF) shl 8) or (data[1].toInt() and 0xFF)
    val length = minOf((pc ushr 11) * 2, data.size - 2)
    return EPC(pc, data.copyOfRange(2, 2 + length))
}
