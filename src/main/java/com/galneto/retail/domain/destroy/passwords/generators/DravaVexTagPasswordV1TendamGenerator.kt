package com.galneto.retail.domain.destroy.passwords.generators

import androidx.annotation.VisibleForTesting
import java.nio.ByteBuffer
import java.util.Locale
import javax.crypto.Mac

/**
 * Tag password generator.
 *
 * @property mac: used to generate the "Message Authentication Code"
 */
@VisibleForTesting
class DravaVexTagPasswordV1TendamGenerator(
    private val mac: Mac
) : TagPasswordGenerator {

    // Compute password using the MAC on the upper-case ASCII EPC and take the last 4 bytes of the generated MAC as password.
    private fun computePassword(epcHex: ByteArray): Long {
        val resultAes = mac.doFinal(epcHex)
        val passBytes = resultAes.copyOfRange(fromIndex = resultAes.size - 4, toIndex = resultAes.size)
        val passNumber = ByteBuffer.wrap(passBytes).int.toLong()
        // Masks to an unsigned 32-bit value, e.g. -2 becomes 4294967294.
        return passNumber and 0xFFFFFFFF
    }

    override fun generatePassword(epcHex: String): Long {
        // Unlike the V1 generator, this MACs the ASCII text of the EPC, upper-cased with
        // Locale.US, so "ab12" and "AB12" give the same password.
        return computePassword(epcHex.uppercase(Locale.US).toByteArray(Charsets.US_ASCII))
    }
}
