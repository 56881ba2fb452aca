package com.galneto.retail.rfid.gs1

/**
 * The TID of a tag (GS1 Tag Data Standard). [x] is the XTID indicator of the class-E2 header;
 * [xtid] is the XTID header, when the data reaches it.
 */
class TID(val data: ByteArray) {

    val x: Boolean = data.size >= 2 && (data[0].toInt() and 0xFF) == 0xE2 && (data[1].toInt() and 0x80) != 0

    val xtid: XTID? = if (x && data.size >= 6) XTID(((data[4].toInt() and 0xFF) shl 8) or (data[5].toInt() and 0xFF)) else null

    /**
     * The 16-bit XTID header; its lowest three bits give the length of the serial number segment.
     */
    class XTID(val header: Int) {
        /**
         * 0 when there is no serial number, else 48 + 16 * (n - 1) bits.
         */
        val serialLengthBits: Int
            get() {
                val n = header and 0x7
                return if (n == 0) 0 else 48 + 16 * (n - 1)
            }
    }
}

fun tid(data: ByteArray): TID = TID(data)
