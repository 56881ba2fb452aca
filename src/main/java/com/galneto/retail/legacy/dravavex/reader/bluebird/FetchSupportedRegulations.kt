/*
 * Collects the codes of the driver's supported regulations into a set, so a repeated code appears
 * once.
 */
package com.galneto.retail.legacy.dravavex.reader.bluebird

internal class FetchSupportedRegulations(private val reader: BluebirdRfidReaderV2) {
    suspend operator fun invoke() =
        reader.driver.getSupportedRegulations().map { it.code }.toSet()
}
