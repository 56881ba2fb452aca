/*
 * Checks RfidReaderUtil's two firmware comparisons on readers built as dynamic proxies that answer
 * only the two version getters. The versions 1.2.0 and 1.10.0 are chosen so that the first check
 * passes only if VersionNumber compares each part as a number; compared as plain strings, "1.2.0"
 * would sort after "1.10.0".
 */
package com.galneto.retail.dravavex.devices.domain

import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderFirmware
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.lang.reflect.Proxy

/** Firmware checks before an upgrade: a reader older than the supplied firmware needs it; no supplied firmware, no verdict. */
class RfidReaderUtilTest {

    /**
     * Any other interface method throws UnsupportedOperationException, so a comparison that reads
     * anything else fails the test. A null supplied value makes the getter return null instead of
     * a VersionNumber.
     */
    private fun reader(software: String, supplied: String?): RfidReaderFirmware =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RfidReaderFirmware::class.java)) { _, method, _ ->
            when (method.name) {
                "getSoftwareVersion" -> VersionNumber(software)
                "getSuppliedFirmwareVersion" -> supplied?.let { VersionNumber(it) }
                else -> throw UnsupportedOperationException(method.name)
            }
        } as RfidReaderFirmware

    @Test
    fun olderReaderNeedsTheSuppliedFirmwareAndNoneSuppliedDecidesNothing() {
        assertTrue(RfidReaderUtil.hasOlderThanSuppliedFirmware(reader("1.2.0", "1.10.0")))
        assertFalse(RfidReaderUtil.hasNewerThanSuppliedFirmware(reader("1.2.0", "1.10.0")))
        // With nothing supplied, both checks return false, so the reader is called neither older
        // nor newer.
        assertFalse(RfidReaderUtil.hasOlderThanSuppliedFirmware(reader("1.2.0", null)))
        assertFalse(RfidReaderUtil.hasNewerThanSuppliedFirmware(reader("1.2.0", null)))
    }
}
