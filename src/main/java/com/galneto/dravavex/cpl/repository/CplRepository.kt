package com.galneto.dravavex.cpl.repository

import com.galneto.dravavex.cpl.database.CplDao
import com.galneto.dravavex.cpl.extensions.hasGTIN14Length

/**
 * Repository for all interactions with the cpl database
 *
 * @property dao data acces object that manages all connections to the database
 *
 * This class is required to manage all necessary communication between the library and the database
 */


class CplRepository(
    private val dao: CplDao
) {
    /**
     * Counts the number of leading zeroes in the input
     *
     * @param gtin input string to convert
     * @return number of leading zeroes as a long
     */
    private fun countLeadingZeros(gtin: String): Long {
        val regex = Regex(pattern = "^0+")
        // The zeros are counted after the indicator digit. For "00012345678905", substring(1) is
        // "0012345678905", the match is "00", and the result is 2.
        val result = regex.find(gtin.substring(1))?.value?.length ?: 0
        return result.toLong()
    }

    /**
     * Builds all potential GTIN prefix range
     * Starting from the 4th character until the 13th character
     *
     * @param gtin Input string to convert
     * @return list of all possible substring prefix values
     */
    private fun buildGtinPrefixes(gtin: String): List<String> {
        return buildList {
            // For i from 3 to 12 this adds characters 1..i, so prefix lengths run from 3 to 12.
            // For "00012345678905" that gives "001", "0012", up to "001234567890".
            for (i in 3 until 13) {
                add(gtin.substring(1, i + 1))
            }
        }
    }

    /**
     * Get the comment related to the prefix included in the input GTIN
     *
     * @param gtin prefixed GTIN-14
     * @return comment related to the prefix or null if not existent
     */
    @Throws(IllegalStateException::class)
    fun getComment(gtin: String): String? {
        //Required check, as invalid values will result in incorrect results from the database
        require(gtin.hasGTIN14Length()) { "provided GTIN is shorter or longer than 14 digits, this will result in incorrect results from the database" }
        // The three digits after the indicator are converted to a number, so "001" becomes 1. The
        // leading zero count is passed alongside because toLong drops those zeros.
        return dao.getComment(
            gtin.substring(1, 4).toLong(),
            countLeadingZeros(gtin)
        )
    }

    /**
     * Get the length of the prefix included in the input GTIN
     *
     * @param gtin prefixed GTIN-14
     * @return length of the prefix
     */
    @Throws(IllegalStateException::class)
    fun getLength(gtin: String): Int {
        //Required check, as invalid values will result in incorrect results from the database
        require(gtin.hasGTIN14Length()) { "provided GTIN is shorter or longer than 14 digits, this will result in incorrect results from the database" }
        val prefixes = buildGtinPrefixes(gtin)
        return dao.getLength(
            prefixes = prefixes
        )
    }
}
