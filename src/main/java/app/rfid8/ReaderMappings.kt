/*
 * Translates the app's own RFID and scanner types into the reader SDK's enums, turns SDK region
 * codes into a Regulation2 and back, and classifies reader models by substrings of a host name,
 * driver name or firmware value. Each enum mapping is an exhaustive when expression, so a new
 * constant in a source enum stops compiling until it is mapped here. The integer barcode mapping
 * and the region parsing never reject input; they fall back to an unknown or newly built value
 * instead. The modulation conversion and modelPrefix are the only functions here that throw on
 * input they do not handle.
 */
package app.rfid8

import com.zebra.barcode.sdk.BarcodeDataEventArgs
import com.zebra.rfid.api3.IEvents
import com.zebra.rfid.api3.INVENTORY_STATE
import com.zebra.rfid.api3.MEMORY_BANK
import com.zebra.rfid.api3.MODULATION
import com.zebra.rfid.api3.RFIDReader
import com.zebra.rfid.api3.RegionInfo
import com.zebra.rfid.api3.RegulatoryConfig
import com.zebra.rfid.api3.SESSION
import com.zebra.rfid.api3.SL_FLAG
import com.zebra.rfid.api3.STATE_AWARE_ACTION
import com.zebra.rfid.api3.TARGET
import rfid.Session2
import rfid.SelectMode
import rfid.InventoryTarget
import rfid.select.SelectAction2
import rfid.select.SelectTarget2
import scanner.barcode.Barcode2
import events.BatteryState
import rfid.reader.Regulation2
import rfid.reader.MemoryBank2
import country.Country
import com.galneto.retail.drivers.rfid.zebra.ZebraRFIDReaderDriver as ZebraRfidDriver
import app.devices.isSupportedReaderModel

// Session -> SDK SESSION
fun Session2.toSession() = when (this) {
    // A is the only constant not named after its session number; it is sent to the reader as
    // session S0.
    Session2.A -> SESSION.SESSION_S0
    Session2.S1 -> SESSION.SESSION_S1
    Session2.S2 -> SESSION.SESSION_S2
    Session2.S3 -> SESSION.SESSION_S3
}

/**
 * Exhaustive over SelectMode, so a new mode fails to compile until it is given an SDK flag.
 */
fun SelectMode.toSlFlag() = when (this) {
    SelectMode.ALL -> SL_FLAG.SL_ALL
    SelectMode.ASSERTED -> SL_FLAG.SL_FLAG_ASSERTED
    SelectMode.DEASSERTED -> SL_FLAG.SL_FLAG_DEASSERTED
}

/**
 * Each of the eight SelectAction2 constants maps to a distinct SDK action, so no two app actions
 * become the same reader behaviour.
 */
fun SelectAction2.toStateAwareAction(): STATE_AWARE_ACTION = when (this) {
    SelectAction2.ASLINVA_DSLINVB -> STATE_AWARE_ACTION.STATE_AWARE_ACTION_ASRT_SL_NOT_DSRT_SL
    SelectAction2.ASLINVA_NOTHING -> STATE_AWARE_ACTION.STATE_AWARE_ACTION_ASRT_SL
    SelectAction2.NOTHING_DSLINVB -> STATE_AWARE_ACTION.STATE_AWARE_ACTION_NOT_DSRT_SL
    SelectAction2.NSLINVS_NOTHING -> STATE_AWARE_ACTION.STATE_AWARE_ACTION_NEG_SL
    SelectAction2.DSLINVB_ASLINVA -> STATE_AWARE_ACTION.STATE_AWARE_ACTION_DSRT_SL_NOT_ASRT_SL
    SelectAction2.DSLINVB_NOTHING -> STATE_AWARE_ACTION.STATE_AWARE_ACTION_DSRT_SL
    SelectAction2.NOTHING_ASLINVA -> STATE_AWARE_ACTION.STATE_AWARE_ACTION_NOT_ASRT_SL
    SelectAction2.NOTHING_NSLINVS -> STATE_AWARE_ACTION.STATE_AWARE_ACTION_NOT_NEG_SL

}

/**
 * Session numbers line up one to one, e.g. INVENTORIED_SESSION_2 gives
 * TARGET_INVENTORIED_STATE_S2, and SL targets the select flag itself.
 */
fun SelectTarget2.toTarget():TARGET = when(this){
    SelectTarget2.INVENTORIED_SESSION_0 -> TARGET.TARGET_INVENTORIED_STATE_S0
    SelectTarget2.INVENTORIED_SESSION_1 -> TARGET.TARGET_INVENTORIED_STATE_S1
    SelectTarget2.INVENTORIED_SESSION_2 -> TARGET.TARGET_INVENTORIED_STATE_S2
    SelectTarget2.INVENTORIED_SESSION_3 -> TARGET.TARGET_INVENTORIED_STATE_S3
    SelectTarget2.SL -> TARGET.TARGET_SL
}

/**
 * Compares the raw integer with each SDK type's value in order, so if two SDK types share a value
 * the earlier branch wins. Codes with no branch and SDK types with no app equivalent both give
 * TYPE_UNKNOWN. Several SDK types collapse onto one app type, e.g. PDF_417, MACRO_PDF_417 and
 * PDF417PARAMETER all become TYPE_PDF_417, so the result cannot be mapped back to a unique SDK
 * value.
 */
fun Int.toBarcodeType(): Barcode2.BarcodeType {
    return when (this) {
        BarcodeDataEventArgs.BarcodeType.CODE_39.value -> Barcode2.BarcodeType.TYPE_CODE_39
        BarcodeDataEventArgs.BarcodeType.CODABAR.value -> Barcode2.BarcodeType.TYPE_CODABAR
        BarcodeDataEventArgs.BarcodeType.CODE_128.value -> Barcode2.BarcodeType.TYPE_CODE_128
        BarcodeDataEventArgs.BarcodeType.DISCREET_2OF_5.value -> Barcode2.BarcodeType.TYPE_DISCRETE_2OF5
        BarcodeDataEventArgs.BarcodeType.IATA.value -> Barcode2.BarcodeType.TYPE_IATA_2OF5
        BarcodeDataEventArgs.BarcodeType.INTERLEAVED_2OF_5.value -> Barcode2.BarcodeType.TYPE_INTERLEAVED_2OF5
        BarcodeDataEventArgs.BarcodeType.CODE_93.value -> Barcode2.BarcodeType.TYPE_CODE_93
        BarcodeDataEventArgs.BarcodeType.UPCA.value -> Barcode2.BarcodeType.TYPE_UPC_A
        BarcodeDataEventArgs.BarcodeType.UPCE_3.value -> Barcode2.BarcodeType.TYPE_UPC_E
        BarcodeDataEventArgs.BarcodeType.EAN_8.value -> Barcode2.BarcodeType.TYPE_EAN_8
        BarcodeDataEventArgs.BarcodeType.EAN_13.value -> Barcode2.BarcodeType.TYPE_EAN_13
        BarcodeDataEventArgs.BarcodeType.CODE_11.value -> Barcode2.BarcodeType.TYPE_CODE_11
        BarcodeDataEventArgs.BarcodeType.CODE_49.value -> Barcode2.BarcodeType.TYPE_CODE_49

        BarcodeDataEventArgs.BarcodeType.MSI.value -> Barcode2.BarcodeType.TYPE_MSI
        BarcodeDataEventArgs.BarcodeType.EAN_128.value -> Barcode2.BarcodeType.TYPE_EAN_128
        BarcodeDataEventArgs.BarcodeType.UPCE_1.value -> Barcode2.BarcodeType.TYPE_UPC_E1
        BarcodeDataEventArgs.BarcodeType.PDF_417.value -> Barcode2.BarcodeType.TYPE_PDF_417
        BarcodeDataEventArgs.BarcodeType.CODE_16K.value -> Barcode2.BarcodeType.TYPE_CODE_16K
        BarcodeDataEventArgs.BarcodeType.CODE_39_FULL_ASCII.value -> Barcode2.BarcodeType.TYPE_CODE_39_FULL
        BarcodeDataEventArgs.BarcodeType.UPCD.value -> Barcode2.BarcodeType.TYPE_UPC_D
        BarcodeDataEventArgs.BarcodeType.TRIOPTIC.value -> Barcode2.BarcodeType.TYPE_TRIOPTIC
        BarcodeDataEventArgs.BarcodeType.BOOKLAND.value -> Barcode2.BarcodeType.TYPE_BOOKLAND
        BarcodeDataEventArgs.BarcodeType.COUPON_CODE.value -> Barcode2.BarcodeType.TYPE_COUPON
        BarcodeDataEventArgs.BarcodeType.NW7.value -> Barcode2.BarcodeType.TYPE_NW7
        BarcodeDataEventArgs.BarcodeType.ISBT_128.value -> Barcode2.BarcodeType.TYPE_ISBT_128
        BarcodeDataEventArgs.BarcodeType.MICRO_PDF.value -> Barcode2.BarcodeType.TYPE_MICRO_PDF
        BarcodeDataEventArgs.BarcodeType.DATA_MATRIX.value -> Barcode2.BarcodeType.TYPE_DATAMATRIX
        BarcodeDataEventArgs.BarcodeType.QR_CODE.value -> Barcode2.BarcodeType.TYPE_QR_CODE
        BarcodeDataEventArgs.BarcodeType.MICRO_PDF_CCA.value -> Barcode2.BarcodeType.TYPE_MICRO_PDF_CCA
        BarcodeDataEventArgs.BarcodeType.POSTNET_US.value -> Barcode2.BarcodeType.TYPE_POSTNET_US
        BarcodeDataEventArgs.BarcodeType.PLANET_US.value -> Barcode2.BarcodeType.TYPE_PLANET_CODE
        BarcodeDataEventArgs.BarcodeType.CODE_32.value -> Barcode2.BarcodeType.TYPE_CODE_32
        BarcodeDataEventArgs.BarcodeType.ISBT_128_CONCAT.value -> Barcode2.BarcodeType.TYPE_ISBT128_CON
        BarcodeDataEventArgs.BarcodeType.POSTAL_JAPAN.value -> Barcode2.BarcodeType.TYPE_JAPAN_POSTAL
        BarcodeDataEventArgs.BarcodeType.POSTAL_AUSTRALIA.value -> Barcode2.BarcodeType.TYPE_AUS_POSTAL
        BarcodeDataEventArgs.BarcodeType.POSTAL_DUTCH.value -> Barcode2.BarcodeType.TYPE_DUTCH_POSTAL
        BarcodeDataEventArgs.BarcodeType.MAXICODE.value -> Barcode2.BarcodeType.TYPE_MAXICODE
        // POSTBAR_CA has no app counterpart and is reported as unknown, exactly like an unmapped
        // code.
        BarcodeDataEventArgs.BarcodeType.POSTBAR_CA.value -> Barcode2.BarcodeType.TYPE_UNKNOWN
        BarcodeDataEventArgs.BarcodeType.POSTAL_UK.value -> Barcode2.BarcodeType.TYPE_UK_POSTAL
        BarcodeDataEventArgs.BarcodeType.MACRO_PDF_417.value -> Barcode2.BarcodeType.TYPE_PDF_417
        BarcodeDataEventArgs.BarcodeType.MACRO_QR_CODE.value -> Barcode2.BarcodeType.TYPE_MACRO_QR_CODE
        BarcodeDataEventArgs.BarcodeType.MICRO_QR_CODE.value -> Barcode2.BarcodeType.TYPE_MICRO_QR_CODE
        BarcodeDataEventArgs.BarcodeType.AZTEC_CODE.value -> Barcode2.BarcodeType.TYPE_AZTEC
        BarcodeDataEventArgs.BarcodeType.AZTEC_RUNE_CODE.value -> Barcode2.BarcodeType.TYPE_AZTEC_RUNE_CODE
        BarcodeDataEventArgs.BarcodeType.FRENCH_LOTTERY.value -> Barcode2.BarcodeType.TYPE_FRENCH_LOTTERY
        BarcodeDataEventArgs.BarcodeType.RSS_14.value -> Barcode2.BarcodeType.TYPE_GS1_DATABAR
        BarcodeDataEventArgs.BarcodeType.RSS_LIMITED.value -> Barcode2.BarcodeType.TYPE_GS1_DATABAR_LIMITED
        BarcodeDataEventArgs.BarcodeType.RSS_EXPANDED.value -> Barcode2.BarcodeType.TYPE_GS1_DATABAR_EXPANDED

        BarcodeDataEventArgs.BarcodeType.PARAMETER_FNC3.value -> Barcode2.BarcodeType.TYPE_PARAMETER_FNC3
        BarcodeDataEventArgs.BarcodeType.FOUR_STATE_US.value -> Barcode2.BarcodeType.TYPE_4STATE_US
        BarcodeDataEventArgs.BarcodeType.FOUR_STATE_US_4.value -> Barcode2.BarcodeType.TYPE_4STATE_US4
        BarcodeDataEventArgs.BarcodeType.SCANLET_WEBCODE.value -> Barcode2.BarcodeType.TYPE_SCANLET
        BarcodeDataEventArgs.BarcodeType.CUE_CAT_CODE.value -> Barcode2.BarcodeType.TYPE_CUE_CAT_CODE
        BarcodeDataEventArgs.BarcodeType.UPCA_2.value -> Barcode2.BarcodeType.TYPE_UPC_A_2
        BarcodeDataEventArgs.BarcodeType.UPCE_2.value -> Barcode2.BarcodeType.TYPE_UPC_E0_2
        BarcodeDataEventArgs.BarcodeType.EAN_82.value -> Barcode2.BarcodeType.TYPE_EAN_8_2
        BarcodeDataEventArgs.BarcodeType.EAN_132.value -> Barcode2.BarcodeType.TYPE_EAN_13_2
        BarcodeDataEventArgs.BarcodeType.UPCE_12.value -> Barcode2.BarcodeType.TYPE_UPC_E1_2
        BarcodeDataEventArgs.BarcodeType.CCA_EAN_128.value -> Barcode2.BarcodeType.TYPE_CCA_EAN_128
        BarcodeDataEventArgs.BarcodeType.CCA_EAN_13.value -> Barcode2.BarcodeType.TYPE_CCA_EAN_13
        BarcodeDataEventArgs.BarcodeType.CCA_EAN_8.value -> Barcode2.BarcodeType.TYPE_CCA_EAN_8
        // The CC-A composites built on RSS symbologies are reported as unknown, while the EAN and
        // UPC composites keep their own types; the CC-B RSS and UPC composites below are handled
        // the same way.
        BarcodeDataEventArgs.BarcodeType.CCARSS_EXPANDED.value -> Barcode2.BarcodeType.TYPE_UNKNOWN
        BarcodeDataEventArgs.BarcodeType.CCARSS_LIMITED.value -> Barcode2.BarcodeType.TYPE_UNKNOWN
        BarcodeDataEventArgs.BarcodeType.CCARSS_14.value -> Barcode2.BarcodeType.TYPE_UNKNOWN
        BarcodeDataEventArgs.BarcodeType.CCA_UPCA.value -> Barcode2.BarcodeType.TYPE_CCA_UPC_A
        BarcodeDataEventArgs.BarcodeType.CCAUPC_E.value -> Barcode2.BarcodeType.TYPE_CCA_UPC_E
        BarcodeDataEventArgs.BarcodeType.CCCEAN_128.value -> Barcode2.BarcodeType.TYPE_CCC_EAN_128
        BarcodeDataEventArgs.BarcodeType.TLC_39.value -> Barcode2.BarcodeType.TYPE_TLC_39
        BarcodeDataEventArgs.BarcodeType.CCBEAN_128.value -> Barcode2.BarcodeType.TYPE_CCB_EAN_128
        BarcodeDataEventArgs.BarcodeType.CCBEAN_13.value -> Barcode2.BarcodeType.TYPE_CCB_EAN_13
        BarcodeDataEventArgs.BarcodeType.CCBEAN_8.value -> Barcode2.BarcodeType.TYPE_CCB_EAN_8
        BarcodeDataEventArgs.BarcodeType.CCBRSS_EXPANDED.value -> Barcode2.BarcodeType.TYPE_UNKNOWN
        BarcodeDataEventArgs.BarcodeType.CCBRSS_LIMITED.value -> Barcode2.BarcodeType.TYPE_UNKNOWN
        BarcodeDataEventArgs.BarcodeType.CCBRSS_14.value -> Barcode2.BarcodeType.TYPE_UNKNOWN
        BarcodeDataEventArgs.BarcodeType.CCBRSS_UPC_A.value -> Barcode2.BarcodeType.TYPE_UNKNOWN
        BarcodeDataEventArgs.BarcodeType.CCBRSSUPC_E.value -> Barcode2.BarcodeType.TYPE_UNKNOWN
        BarcodeDataEventArgs.BarcodeType.SIGNATURE.value -> Barcode2.BarcodeType.TYPE_SIGNATURE_CAPTURE

        // Parameter variants are reported as their base symbology: PDF417PARAMETER as TYPE_PDF_417
        // and DATAMATRIX_PARAMETER as TYPE_DATAMATRIX.
        BarcodeDataEventArgs.BarcodeType.PDF417PARAMETER.value -> Barcode2.BarcodeType.TYPE_PDF_417
        BarcodeDataEventArgs.BarcodeType.MATRIX_2Of_5.value -> Barcode2.BarcodeType.TYPE_MATRIX_2_OF_5
        BarcodeDataEventArgs.BarcodeType.C2Of5.value -> Barcode2.BarcodeType.TYPE_CHINESE2OF5
        BarcodeDataEventArgs.BarcodeType.KOREAN_3Of_5.value -> Barcode2.BarcodeType.TYPE_KOREAN2OF5
        BarcodeDataEventArgs.BarcodeType.DATAMATRIX_PARAMETER.value -> Barcode2.BarcodeType.TYPE_DATAMATRIX
        BarcodeDataEventArgs.BarcodeType.UPCA_5.value -> Barcode2.BarcodeType.TYPE_UPC_A_5
        BarcodeDataEventArgs.BarcodeType.UPCE_5.value -> Barcode2.BarcodeType.TYPE_UPC_E0_5
        BarcodeDataEventArgs.BarcodeType.EAN_85.value -> Barcode2.BarcodeType.TYPE_EAN_8_5
        BarcodeDataEventArgs.BarcodeType.EAN_135.value -> Barcode2.BarcodeType.TYPE_EAN_13_5
        BarcodeDataEventArgs.BarcodeType.UPCE_15.value -> Barcode2.BarcodeType.TYPE_UPC_E1_5
        // Packet, OCR and parsed-content outputs are not symbologies the app distinguishes, so
        // most of them fall to unknown; OCRB is the exception and keeps its own type.
        BarcodeDataEventArgs.BarcodeType.MULTIPACKET_FORMAT.value -> Barcode2.BarcodeType.TYPE_UNKNOWN
        BarcodeDataEventArgs.BarcodeType.MACRO_MICRO_PDF.value -> Barcode2.BarcodeType.TYPE_MACRO_MICRO_PDF
        BarcodeDataEventArgs.BarcodeType.OCRB.value -> Barcode2.BarcodeType.TYPE_OCRB
        BarcodeDataEventArgs.BarcodeType.OCR.value -> Barcode2.BarcodeType.TYPE_UNKNOWN
        BarcodeDataEventArgs.BarcodeType.PARSED_DL.value -> Barcode2.BarcodeType.TYPE_UNKNOWN
        BarcodeDataEventArgs.BarcodeType.PARSE_UID.value -> Barcode2.BarcodeType.TYPE_UNKNOWN
        BarcodeDataEventArgs.BarcodeType.PARSED_NDC.value -> Barcode2.BarcodeType.TYPE_UNKNOWN
        BarcodeDataEventArgs.BarcodeType.RSS_EXPANDED_COUPON.value -> Barcode2.BarcodeType.TYPE_UNKNOWN
        BarcodeDataEventArgs.BarcodeType.ISO_15434.value -> Barcode2.BarcodeType.TYPE_UNKNOWN
        BarcodeDataEventArgs.BarcodeType.PARSED_XML.value -> Barcode2.BarcodeType.TYPE_UNKNOWN
        BarcodeDataEventArgs.BarcodeType.HAN_XIN.value -> Barcode2.BarcodeType.TYPE_HAN_XIN
        BarcodeDataEventArgs.BarcodeType.CALIBRATION.value -> Barcode2.BarcodeType.TYPE_UNKNOWN

        BarcodeDataEventArgs.BarcodeType.GS1DATAMATRIX.value -> Barcode2.BarcodeType.TYPE_GS1_DATAMATRIX
        BarcodeDataEventArgs.BarcodeType.GS1_QR.value -> Barcode2.BarcodeType.TYPE_GS1_QR_CODE
        BarcodeDataEventArgs.BarcodeType.MAIL_MARK.value -> Barcode2.BarcodeType.TYPE_UNKNOWN
        BarcodeDataEventArgs.BarcodeType.DOT_CODE.value -> Barcode2.BarcodeType.TYPE_UNKNOWN
        BarcodeDataEventArgs.BarcodeType.PSTAGE.value -> Barcode2.BarcodeType.TYPE_UNKNOWN
        BarcodeDataEventArgs.BarcodeType.MULTICODE.value -> Barcode2.BarcodeType.TYPE_UNKNOWN
        BarcodeDataEventArgs.BarcodeType.UKPlESSEY.value -> Barcode2.BarcodeType.TYPE_UNKNOWN
        BarcodeDataEventArgs.BarcodeType.GRID_MATRIX.value -> Barcode2.BarcodeType.TYPE_UNKNOWN
        BarcodeDataEventArgs.BarcodeType.HPLINK.value -> Barcode2.BarcodeType.TYPE_UNKNOWN
        // Both RFID outputs keep distinct types, so callers can tell raw tag data from URI form.
        BarcodeDataEventArgs.BarcodeType.RFID_RAW.value -> Barcode2.BarcodeType.TYPE_RFID_RAW
        BarcodeDataEventArgs.BarcodeType.RFID_URI.value -> Barcode2.BarcodeType.TYPE_RFID_URI
        else -> Barcode2.BarcodeType.TYPE_UNKNOWN
    }
}

/**
 * Classifies the connected reader by its host name string, using the same rule as the driver-name
 * check below.
 */
val RFIDReader.isKnownReaderHost get() = this.hostName.isKnownModel()
/**
 * Returns the first seven characters, e.g. "RFD8500-xyz" gives "RFD8500". A name of exactly seven
 * characters is returned whole, and a shorter one throws instead of returning a partial prefix.
 */
fun String.modelPrefix() = if (length < 7) throw
IllegalArgumentException("Model name length < 7") else substring(0, 7)
/**
 * A name counts as known when the supported-model check accepts it or it contains RFD90. RFD90
 * names therefore pass even if that check rejects them.
 */
fun String.isKnownModel() = isSupportedReaderModel() || isRfd90Model()
/**
 * Applies the same rule to the driver's name instead of a host name.
 */
val ZebraRfidDriver.isKnownModel get() = name.isKnownModel()


/**
 * Plain case-sensitive substring test, so "rfd40p" does not match. The text may appear anywhere in
 * the name.
 */
fun String.isRfd40PModel(): Boolean = contains("RFD40P")
val ZebraRfidDriver.isRfd40PModel get() = name.isRfd40PModel()

/**
 * Also true for RFD90+ names, since "RFD90+" contains "RFD90". Use isRfd90PlusModel when the two
 * must be told apart.
 */
fun String.isRfd90Model(): Boolean = contains("RFD90")
fun String.isRfd90PlusModel(): Boolean = contains("RFD90+")
/**
 * An RFD4031 name does not contain "RFD4030", so this check and the RFD4031 check below never both
 * match on those model numbers alone.
 */
fun String.isRFD4030Model(): Boolean = contains("RFD4030")
val ZebraRfidDriver.isRFD4030Model get() = name.isRFD4030Model()
/**
 * Accepts either form of the name, "RFD40+" or "RFD4031".
 */
fun String.isRFD4031Model(): Boolean = contains("RFD40+") || contains("RFD4031")


/**
 * Substring match, so any name containing RFD8500 passes, including one followed by a suffix such
 * as -1.
 */
fun String.isRFD8500Model(): Boolean = contains("RFD8500")
/**
 * Reader variant: checks the connected reader's host name.
 */
fun RFIDReader.isRFD8500(): Boolean = hostName.isRFD8500Model()
/**
 * Driver variant: checks the driver's name instead of a host name.
 */
fun ZebraRfidDriver.isRFD8500(): Boolean = name.isRFD8500Model()


/**
 * Unlike the name checks, this reads the firmware value from the device, so it suspends and must
 * be called from a coroutine. It returns true only when that value contains "RFD8500-1".
 */
suspend fun isRFD8500_1(device: ZebraRfidDriver): Boolean {
    val model= device.readFirmware();
    return model.contains("RFD8500-1" ) ; }

// true only if every condition is false
fun allFalse(vararg conditions:Boolean) = conditions.all { !it }


/**
 * Plain Int product with no overflow check. Results beyond the Int range wrap, e.g. 65536 * 65536
 * gives 0.
 */
fun multiply(v1: Int, v2: Int) = v1 * v2

/**
 * The two SDK sources hold the code in different properties, regionCode and region, but both go
 * through the same parsing.
 */
fun RegionInfo.toRegion() = parseRegion(regionCode)
fun RegulatoryConfig.toRegion() = parseRegion(region)


/**
 * Tries the string as a country code first. If that lookup or the country-to-regulation step
 * throws IllegalArgumentException, it falls back to the fixed region names below. Any other name
 * becomes a new Regulation2 built from the string and an empty set, and exceptions of other types
 * propagate.
 */
private fun parseRegion(s: String): Regulation2 = try { Regulation2.COMPANION.fromCountry(Country.COMPANION.fromCode(s)) } catch (e: IllegalArgumentException) {
    // MAK is resolved through the Malta country instead of a fixed regulation, matching the branch
    // in findMatchingRegion that recognises it.
    when (s) {
        "FCC" -> Regulation2.getFcc()
        "MAK" -> Regulation2.COMPANION.fromCountry(Country.getMALTA())
        "ETSI" -> Regulation2.getEtsi()
        "JPN_L" -> Regulation2.getJpnL()
        "UKR_L" -> Regulation2.getUkrL()
        else -> Regulation2(s, emptySet())
    }
}

/**
 * The charging flag alone picks the subtype, and the reported level is carried over unchanged in
 * both cases.
 */
fun IEvents.BatteryData.toBatteryStatus() = when {
    charging -> BatteryState.Charging(level)
    !charging -> BatteryState.Discharging(level)
    else -> BatteryState.Unknown.INSTANCE
}

/**
 * Matches on the enum's string form rather than its constants, so the result depends on toString
 * returning these exact names. The number is the Miller subcarrier factor, with FM0 counted as 1.
 */
fun MODULATION.toMillerValue(): Int {
    return when (this.toString()) {
        "MV_FM0" -> 1
        "MV_2" -> 2
        "MV_4" -> 4
        "MV_8" -> 8
        else -> {
            // Callers get an exception rather than a default, so a new SDK modulation must be
            // added above before a reader reporting it can be converted.
            throw IllegalArgumentException("Unknown miller type")
        }
    }
}

/**
 * Tests the fixed regulations in order and returns the first supported region with the matching
 * SDK code. It returns null when the list is empty or holds no such entry. Any other regulation is
 * matched by comparing its code property with each entry's regionCode.
 */
fun Regulation2.findMatchingRegion(supportedRegions: List<RegionInfo>): RegionInfo? = when {
this == Regulation2.getEtsi() -> supportedRegions.firstOrNull { it.regionCode == "ETSI" }
this == Regulation2.getFcc() -> supportedRegions.firstOrNull { it.regionCode == "FCC" }
this == Regulation2.getUkrL() -> supportedRegions.firstOrNull { it.regionCode == "UKR_L" }
this == Regulation2.getJpnL() -> supportedRegions.firstOrNull { it.regionCode == "JPN_L" }
// The regulation is rebuilt from Country.getMALTA() on every call, so this branch relies on == comparing
// Regulation2 values by content.
this == Regulation2.COMPANION.fromCountry(Country.getMALTA()) -> supportedRegions.firstOrNull { it.regionCode == "MAK" }

else -> supportedRegions.firstOrNull { it.regionCode == code }

}



/**
 * AB maps to the SDK's flipping state; it is the only branch whose names do not match one to one.
 */
fun InventoryTarget.toInventoryState() = when (this) {
    InventoryTarget.A -> INVENTORY_STATE.INVENTORY_STATE_A
    InventoryTarget.B -> INVENTORY_STATE.INVENTORY_STATE_B
    InventoryTarget.AB -> INVENTORY_STATE.INVENTORY_STATE_AB_FLIP
}

/**
 * Exhaustive over the four memory banks, so a new MemoryBank2 constant fails to compile until it
 * is mapped.
 */
fun MemoryBank2.toMemoryBank() = when (this) {
    MemoryBank2.EPC -> MEMORY_BANK.MEMORY_BANK_EPC
    MemoryBank2.RESERVED -> MEMORY_BANK.MEMORY_BANK_RESERVED
    MemoryBank2.TID -> MEMORY_BANK.MEMORY_BANK_TID
    MemoryBank2.USER -> MEMORY_BANK.MEMORY_BANK_USER
}
