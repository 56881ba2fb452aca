package com.galneto.retail.domain.destroy.passwords.generators

import androidx.annotation.VisibleForTesting
import okio.ByteString.Companion.decodeHex
import java.nio.ByteBuffer
import javax.crypto.Mac

/**
 * Tag password generator.
 *
 * @property mac: used to generate the "Message Authentication Code"
 */
@VisibleForTesting
class DravaVexTagPasswordV1Generator(
    private val mac: Mac
) : TagPasswordGenerator {

    // Compute password using the MAC on EPC and take the last 4 bytes of the generated MAC as password.
    private fun computePassword(epcHex: ByteArray): Long {
        val resultAes = mac.doFinal(epcHex)
        // The MAC output must be at least 4 bytes long.
        val passBytes = resultAes.copyOfRange(fromIndex = resultAes.size - 4, toIndex = resultAes.size)
        val passNumber = ByteBuffer.wrap(passBytes).int.toLong()
        // Masks the signed int back to an unsigned 32-bit value, e.g. bytes FF FF FF FE give
        // 4294967294 instead of -2.
        return passNumber and 0xFFFFFFFF
    }

    override fun generatePassword(epcHex: String): Long {
        // The EPC hex is decoded to raw bytes before the MAC is applied.
        return computePassword(epcHex.decodeHex().toByteArray())
    }
}
