/*
 * Returns the same password for every EPC, parsed from a hex string supplier.
 */
package com.galneto.retail.domain.destroy.passwords.generators

import java.math.BigInteger

class FixedTagPasswordGenerator(
    private val decryptedPassword: () -> String
) : TagPasswordGenerator {

    override fun generatePassword(epcHex: String): Long {
        // Called on every request, so "DEADBEEF" yields 3735928559.
        return BigInteger(decryptedPassword(), 16).toLong()
    }
}
