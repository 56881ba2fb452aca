/*
 * Converts region regulation settings in both directions between the reader SDK's Regulation enum
 * and the HAL driver's Regulation type. ETSI and FCC map to named driver constants. Every
 * country-specific region is obtained from regulationFor with a Country, so the two functions must
 * list the same country pairs for a value to round-trip. Both are extension functions inside an
 * object, so callers bring them into scope with with(RegulationExtensions) or an import.
 */
package com.galneto.retail.drivers.rfid.idhand.util

import com.galneto.retail.idreader.rfid.Regulation
import com.galneto.retail.rfid.util.Country

object RegulationExtensions {

    /**
     * Maps an SDK region to the driver region. The SDK name and the Country passed do not always
     * match word for word: KOREA uses SOUTH_KOREA, RUSSIA uses RUSSIAN_FEDERATION and BRUNEI uses
     * BRUNEI_DARUSSALAM. The when has no else branch, so a constant added to the SDK enum stops
     * this from compiling until it is mapped.
     */
    fun Regulation.toRegulation(): com.galneto.retail.hal.rfid.driver.Regulation? {
        return when (this) {
            Regulation.ETSI -> com.galneto.retail.hal.rfid.driver.Regulation.ETSI
            Regulation.FCC_IC -> com.galneto.retail.hal.rfid.driver.Regulation.FCC
            Regulation.CHINA -> com.galneto.retail.hal.rfid.driver.Regulation.regulationFor(Country.CHINA)
            Regulation.AUSTRALIA -> com.galneto.retail.hal.rfid.driver.Regulation.regulationFor(Country.AUSTRALIA)
            Regulation.JAPAN -> com.galneto.retail.hal.rfid.driver.Regulation.regulationFor(Country.JAPAN)
            Regulation.KOREA -> com.galneto.retail.hal.rfid.driver.Regulation.regulationFor(Country.SOUTH_KOREA)
            Regulation.NEW_ZEALAND -> com.galneto.retail.hal.rfid.driver.Regulation.regulationFor(Country.NEW_ZEALAND)
            Regulation.RUSSIA -> com.galneto.retail.hal.rfid.driver.Regulation.regulationFor(Country.RUSSIAN_FEDERATION)
            Regulation.BRAZIL -> com.galneto.retail.hal.rfid.driver.Regulation.regulationFor(Country.BRAZIL)
            Regulation.VIETNAM -> com.galneto.retail.hal.rfid.driver.Regulation.regulationFor(Country.VIETNAM)
            Regulation.TAIWAN -> com.galneto.retail.hal.rfid.driver.Regulation.regulationFor(Country.TAIWAN)
            Regulation.INDONESIA -> com.galneto.retail.hal.rfid.driver.Regulation.regulationFor(Country.INDONESIA)
            Regulation.BANGLADESH -> com.galneto.retail.hal.rfid.driver.Regulation.regulationFor(Country.BANGLADESH)
            Regulation.MALAYSIA -> com.galneto.retail.hal.rfid.driver.Regulation.regulationFor(Country.MALAYSIA)
            Regulation.VENEZUELA -> com.galneto.retail.hal.rfid.driver.Regulation.regulationFor(Country.VENEZUELA)
            Regulation.PERU -> com.galneto.retail.hal.rfid.driver.Regulation.regulationFor(Country.PERU)
            Regulation.BRUNEI -> com.galneto.retail.hal.rfid.driver.Regulation.regulationFor(Country.BRUNEI_DARUSSALAM)
            // Neither value names a real region, so the caller gets null and must decide how to
            // proceed without a regulation.
            Regulation.NONE_SELECTED, Regulation.UNKNOWN_ENUM_VALUE -> null
        }
    }

    /**
     * Reverse mapping. The branch conditions are calls rather than constants, so the when compares
     * the receiver with equals against each value in order. It calls regulationFor for each branch
     * until one matches, and the first match wins.
     */
    fun com.galneto.retail.hal.rfid.driver.Regulation.toSDKValue(): Regulation {
        return when (this) {
            com.galneto.retail.hal.rfid.driver.Regulation.ETSI -> Regulation.ETSI
            com.galneto.retail.hal.rfid.driver.Regulation.FCC -> Regulation.FCC_IC
            com.galneto.retail.hal.rfid.driver.Regulation.regulationFor(Country.CHINA) -> Regulation.CHINA
            com.galneto.retail.hal.rfid.driver.Regulation.regulationFor(Country.AUSTRALIA) -> Regulation.AUSTRALIA
            com.galneto.retail.hal.rfid.driver.Regulation.regulationFor(Country.JAPAN) -> Regulation.JAPAN
            com.galneto.retail.hal.rfid.driver.Regulation.regulationFor(Country.SOUTH_KOREA) -> Regulation.KOREA
            com.galneto.retail.hal.rfid.driver.Regulation.regulationFor(Country.NEW_ZEALAND) -> Regulation.NEW_ZEALAND
            com.galneto.retail.hal.rfid.driver.Regulation.regulationFor(Country.RUSSIAN_FEDERATION) -> Regulation.RUSSIA
            com.galneto.retail.hal.rfid.driver.Regulation.regulationFor(Country.BRAZIL) -> Regulation.BRAZIL
            com.galneto.retail.hal.rfid.driver.Regulation.regulationFor(Country.VIETNAM) -> Regulation.VIETNAM
            com.galneto.retail.hal.rfid.driver.Regulation.regulationFor(Country.TAIWAN) -> Regulation.TAIWAN
            com.galneto.retail.hal.rfid.driver.Regulation.regulationFor(Country.INDONESIA) -> Regulation.INDONESIA
            com.galneto.retail.hal.rfid.driver.Regulation.regulationFor(Country.BANGLADESH) -> Regulation.BANGLADESH
            com.galneto.retail.hal.rfid.driver.Regulation.regulationFor(Country.MALAYSIA) -> Regulation.MALAYSIA
            com.galneto.retail.hal.rfid.driver.Regulation.regulationFor(Country.VENEZUELA) -> Regulation.VENEZUELA
            com.galneto.retail.hal.rfid.driver.Regulation.regulationFor(Country.PERU) -> Regulation.PERU
            // Any driver region not listed here, such as one built for another Country, falls
            // through to UNKNOWN_ENUM_VALUE. NONE_SELECTED is never returned, so toRegulation
            // applied to that result gives null.
            com.galneto.retail.hal.rfid.driver.Regulation.regulationFor(Country.BRUNEI_DARUSSALAM) -> Regulation.BRUNEI
            else -> Regulation.UNKNOWN_ENUM_VALUE
        }
    }

}
