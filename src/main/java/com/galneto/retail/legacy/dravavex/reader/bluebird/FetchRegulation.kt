/*
 * Returns whatever the reader's driver reports for its regulation, passed through unchanged.
 */
package com.galneto.retail.legacy.dravavex.reader.bluebird

internal class FetchRegulation(private val reader: BluebirdRfidReaderV2) {
    suspend operator fun invoke() = reader.driver.getRegulation()
}
