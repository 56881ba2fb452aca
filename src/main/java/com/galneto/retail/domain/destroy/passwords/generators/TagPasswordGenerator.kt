/*
 * Derives a numeric tag password from an EPC given as a hex string.
 */
package com.galneto.retail.domain.destroy.passwords.generators

import com.galneto.retail.domain.destroy.passwords.TagPasswordException

interface TagPasswordGenerator {

    @Throws(TagPasswordException::class)
    fun generatePassword(epcHex: String): Long
}
