/*
 * Returns the serial number exactly as the reader's driver reports it, with no conversion.
 */
package com.galneto.retail.legacy.dravavex.reader.bluebird

internal class FetchSerialNumber(private val reader: BluebirdRfidReaderV2) {
    suspend operator fun invoke() = reader.driver.getSerialNumber()
}
