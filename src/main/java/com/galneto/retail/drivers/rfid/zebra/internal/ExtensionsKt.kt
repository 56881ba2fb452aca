/*
 * Translates values between the driver-neutral HAL types and the Zebra RFID and barcode SDK types,
 * and identifies reader hardware by model-name prefixes. The HAL-to-SDK enum converters are
 * exhaustive `when` expressions with no else branch, so adding a HAL constant stops compilation
 * until it is mapped here. Conversions that start from SDK values, integers or strings instead
 * carry an else branch that either falls back to a default or, for modulation, throws. Regulatory
 * regions go through one private lookup, so RegulatoryConfig and RegionInfo resolve the same way,
 * and toSDKRegionInfo reverses the same special-case codes. The functions hold no state and can be
 * called in any order; only the two checks that read getModel() are suspend functions.
 */
@file:JvmName("ExtensionsKt")

package com.galneto.retail.drivers.rfid.zebra.internal

import com.galneto.retail.drivers.rfid.zebra.ZebraRFIDReaderDriver
import com.galneto.retail.hal.barcode.Barcode
import com.galneto.retail.hal.barcode.Barcode.Type.*
import com.galneto.retail.hal.rfid.BatteryEvent
import com.galneto.retail.hal.rfid.driver.LockParameters
import com.galneto.retail.hal.rfid.driver.MemoryBank
import com.galneto.retail.hal.rfid.driver.Regulation
import com.galneto.retail.hal.rfid.driver.query.Select
import com.galneto.retail.hal.rfid.driver.query.Session
import com.galneto.retail.hal.rfid.driver.query.Target
import com.galneto.retail.legacy.hal.rfid.driver.select.Action as SelectAction
import com.galneto.retail.legacy.hal.rfid.driver.select.Target as SelectTarget
import com.galneto.retail.rfid.util.Country
import com.zebra.barcode.sdk.BarcodeDataEventArgs
import com.zebra.rfid.api3.Events
import com.zebra.rfid.api3.INVENTORY_STATE
import com.zebra.rfid.api3.LOCK_DATA_FIELD
import com.zebra.rfid.api3.LOCK_PRIVILEGE
import com.zebra.rfid.api3.MEMORY_BANK
import com.zebra.rfid.api3.MODULATION
import com.zebra.rfid.api3.RFIDReader
import com.zebra.rfid.api3.RegionInfo
import com.zebra.rfid.api3.RegulatoryConfig
import com.zebra.rfid.api3.SESSION
import com.zebra.rfid.api3.SL_FLAG
import com.zebra.rfid.api3.STATE_AWARE_ACTION
import com.zebra.rfid.api3.TAG_FIELD
import com.zebra.rfid.api3.TARGET

/**
 * Resolves an SDK region code by first treating it as a country code and asking Regulation for
 * that country's rules. Only IllegalArgumentException, whether from Country.countryOf or from
 * Regulation.regulationFor, leads to the fixed table below; any other exception reaches the
 * caller. A code that is neither a known country nor one of the five listed strings never fails:
 * it becomes a Regulation built from the raw code and an empty set. For example, "FCC" that the
 * country lookup rejects ends as Regulation.FCC, while an unlisted code like "XYZ" yields
 * Regulation("XYZ", emptySet()).
 */
private fun regulationForRegionCode(regionCode: String): Regulation =
    try {
        // Both calls sit inside the try, so a country that is found but has no regulation also
        // falls through to the table.
        Regulation.regulationFor(Country.countryOf(regionCode))
    } catch (e: IllegalArgumentException) {
        // Handle regions not mapped by the above logic.
        when (regionCode) {
            "FCC" -> Regulation.FCC
            "MAK" -> Regulation.regulationFor(Country.MACAO)
            "ETSI" -> Regulation.ETSI
            "JPN_L" -> Regulation.JAPAN_LICENSED
            "UKR_L" -> Regulation.UKRAINE_LICENSED
            else -> Regulation(regionCode, emptySet())
        }
    }


/**
 * Maps the integer barcode type reported in a scanner data event to the HAL barcode type by
 * comparing it with each SDK constant's value. Branches are checked top to bottom, so if two SDK
 * constants shared a value the earlier branch would win. Several SDK types collapse onto one HAL
 * type, for example MACRO_PDF_417 and PDF417PARAMETER both give TYPE_PDF_417. Codes with no HAL
 * counterpart, and any integer not listed at all, give TYPE_UNKNOWN instead of throwing.
 */
fun Int.dcsSdkBarcodeTypeIntToHalBarcodeType(): Barcode.Type {
    return when (this) {
        BarcodeDataEventArgs.BarcodeType.CODE_39.value -> TYPE_CODE_39
        BarcodeDataEventArgs.BarcodeType.CODABAR.value -> TYPE_CODABAR
        BarcodeDataEventArgs.BarcodeType.CODE_128.value -> TYPE_CODE_128
        BarcodeDataEventArgs.BarcodeType.DISCREET_2OF_5.value -> TYPE_DISCRETE_2OF5
        BarcodeDataEventArgs.BarcodeType.IATA.value -> TYPE_IATA_2OF5
        BarcodeDataEventArgs.BarcodeType.INTERLEAVED_2OF_5.value -> TYPE_INTERLEAVED_2OF5
        BarcodeDataEventArgs.BarcodeType.CODE_93.value -> TYPE_CODE_93
        BarcodeDataEventArgs.BarcodeType.UPCA.value -> TYPE_UPC_A
        BarcodeDataEventArgs.BarcodeType.UPCE_3.value -> TYPE_UPC_E
        BarcodeDataEventArgs.BarcodeType.EAN_8.value -> TYPE_EAN_8
        BarcodeDataEventArgs.BarcodeType.EAN_13.value -> TYPE_EAN_13
        BarcodeDataEventArgs.BarcodeType.CODE_11.value -> TYPE_CODE_11
        BarcodeDataEventArgs.BarcodeType.CODE_49.value -> TYPE_CODE_49
        BarcodeDataEventArgs.BarcodeType.MSI.value -> TYPE_MSI
        BarcodeDataEventArgs.BarcodeType.EAN_128.value -> TYPE_EAN_128
        BarcodeDataEventArgs.BarcodeType.UPCE_1.value -> TYPE_UPC_E1
        BarcodeDataEventArgs.BarcodeType.PDF_417.value -> TYPE_PDF_417
        BarcodeDataEventArgs.BarcodeType.CODE_16K.value -> TYPE_CODE_16K
        BarcodeDataEventArgs.BarcodeType.CODE_39_FULL_ASCII.value -> TYPE_CODE_39_FULL
        BarcodeDataEventArgs.BarcodeType.UPCD.value -> TYPE_UPC_D
        BarcodeDataEventArgs.BarcodeType.TRIOPTIC.value -> TYPE_TRIOPTIC
        BarcodeDataEventArgs.BarcodeType.BOOKLAND.value -> TYPE_BOOKLAND
        BarcodeDataEventArgs.BarcodeType.COUPON_CODE.value -> TYPE_COUPON
        BarcodeDataEventArgs.BarcodeType.NW7.value -> TYPE_NW7
        BarcodeDataEventArgs.BarcodeType.ISBT_128.value -> TYPE_ISBT_128
        BarcodeDataEventArgs.BarcodeType.MICRO_PDF.value -> TYPE_MICRO_PDF
        BarcodeDataEventArgs.BarcodeType.DATA_MATRIX.value -> TYPE_DATAMATRIX
        BarcodeDataEventArgs.BarcodeType.QR_CODE.value -> TYPE_QR_CODE
        BarcodeDataEventArgs.BarcodeType.MICRO_PDF_CCA.value -> TYPE_MICRO_PDF_CCA
        BarcodeDataEventArgs.BarcodeType.POSTNET_US.value -> TYPE_POSTNET_US
        BarcodeDataEventArgs.BarcodeType.PLANET_US.value -> TYPE_PLANET_CODE
        BarcodeDataEventArgs.BarcodeType.CODE_32.value -> TYPE_CODE_32
        BarcodeDataEventArgs.BarcodeType.ISBT_128_CONCAT.value -> TYPE_ISBT128_CON
        BarcodeDataEventArgs.BarcodeType.POSTAL_JAPAN.value -> TYPE_JAPAN_POSTAL
        BarcodeDataEventArgs.BarcodeType.POSTAL_AUSTRALIA.value -> TYPE_AUS_POSTAL
        BarcodeDataEventArgs.BarcodeType.POSTAL_DUTCH.value -> TYPE_DUTCH_POSTAL
        BarcodeDataEventArgs.BarcodeType.MAXICODE.value -> TYPE_MAXICODE
        // Listed explicitly so that this SDK type yields TYPE_UNKNOWN even though it has its own
        // SDK constant.
        BarcodeDataEventArgs.BarcodeType.POSTBAR_CA.value -> TYPE_UNKNOWN
        BarcodeDataEventArgs.BarcodeType.POSTAL_UK.value -> TYPE_UK_POSTAL
        BarcodeDataEventArgs.BarcodeType.MACRO_PDF_417.value -> TYPE_PDF_417
        BarcodeDataEventArgs.BarcodeType.MACRO_QR_CODE.value -> TYPE_MACRO_QR_CODE
        BarcodeDataEventArgs.BarcodeType.MICRO_QR_CODE.value -> TYPE_MICRO_QR_CODE
        BarcodeDataEventArgs.BarcodeType.AZTEC_CODE.value -> TYPE_AZTEC
        BarcodeDataEventArgs.BarcodeType.AZTEC_RUNE_CODE.value -> TYPE_AZTEC_RUNE_CODE
        BarcodeDataEventArgs.BarcodeType.FRENCH_LOTTERY.value -> TYPE_FRENCH_LOTTERY
        BarcodeDataEventArgs.BarcodeType.RSS_14.value -> TYPE_GS1_DATABAR
        BarcodeDataEventArgs.BarcodeType.RSS_LIMITED.value -> TYPE_GS1_DATABAR_LIMITED
        BarcodeDataEventArgs.BarcodeType.RSS_EXPANDED.value -> TYPE_GS1_DATABAR_EXPANDED
        BarcodeDataEventArgs.BarcodeType.PARAMETER_FNC3.value -> TYPE_PARAMETER_FNC3
        BarcodeDataEventArgs.BarcodeType.FOUR_STATE_US.value -> TYPE_4STATE_US
        BarcodeDataEventArgs.BarcodeType.FOUR_STATE_US_4.value -> TYPE_4STATE_US4
        BarcodeDataEventArgs.BarcodeType.SCANLET_WEBCODE.value -> TYPE_SCANLET
        BarcodeDataEventArgs.BarcodeType.CUE_CAT_CODE.value -> TYPE_CUE_CAT_CODE
        BarcodeDataEventArgs.BarcodeType.UPCA_2.value -> TYPE_UPC_A_2
        BarcodeDataEventArgs.BarcodeType.UPCE_2.value -> TYPE_UPC_E0_2
        BarcodeDataEventArgs.BarcodeType.EAN_82.value -> TYPE_EAN_8_2
        BarcodeDataEventArgs.BarcodeType.EAN_132.value -> TYPE_EAN_13_2
        BarcodeDataEventArgs.BarcodeType.UPCE_12.value -> TYPE_UPC_E1_2
        BarcodeDataEventArgs.BarcodeType.CCA_EAN_128.value -> TYPE_CCA_EAN_128
        BarcodeDataEventArgs.BarcodeType.CCA_EAN_13.value -> TYPE_CCA_EAN_13
        BarcodeDataEventArgs.BarcodeType.CCA_EAN_8.value -> TYPE_CCA_EAN_8
        // The composite RSS variants of the CCA family have no HAL type and report as unknown,
        // while the other CCA variants keep their own types.
        BarcodeDataEventArgs.BarcodeType.CCARSS_EXPANDED.value -> TYPE_UNKNOWN
        BarcodeDataEventArgs.BarcodeType.CCARSS_LIMITED.value -> TYPE_UNKNOWN
        BarcodeDataEventArgs.BarcodeType.CCARSS_14.value -> TYPE_UNKNOWN
        BarcodeDataEventArgs.BarcodeType.CCA_UPCA.value -> TYPE_CCA_UPC_A
        BarcodeDataEventArgs.BarcodeType.CCAUPC_E.value -> TYPE_CCA_UPC_E
        BarcodeDataEventArgs.BarcodeType.CCCEAN_128.value -> TYPE_CCC_EAN_128
        BarcodeDataEventArgs.BarcodeType.TLC_39.value -> TYPE_TLC_39
        BarcodeDataEventArgs.BarcodeType.CCBEAN_128.value -> TYPE_CCB_EAN_128
        BarcodeDataEventArgs.BarcodeType.CCBEAN_13.value -> TYPE_CCB_EAN_13
        BarcodeDataEventArgs.BarcodeType.CCBEAN_8.value -> TYPE_CCB_EAN_8
        BarcodeDataEventArgs.BarcodeType.CCBRSS_EXPANDED.value -> TYPE_UNKNOWN
        BarcodeDataEventArgs.BarcodeType.CCBRSS_LIMITED.value -> TYPE_UNKNOWN
        BarcodeDataEventArgs.BarcodeType.CCBRSS_14.value -> TYPE_UNKNOWN
        BarcodeDataEventArgs.BarcodeType.CCBRSS_UPC_A.value -> TYPE_UNKNOWN
        BarcodeDataEventArgs.BarcodeType.CCBRSSUPC_E.value -> TYPE_UNKNOWN
        BarcodeDataEventArgs.BarcodeType.SIGNATURE.value -> TYPE_SIGNATURE_CAPTURE
        // Parameter variants reuse their base HAL type, so callers cannot tell them apart from
        // ordinary PDF417 or DataMatrix reads.
        BarcodeDataEventArgs.BarcodeType.PDF417PARAMETER.value -> TYPE_PDF_417
        BarcodeDataEventArgs.BarcodeType.MATRIX_2Of_5.value -> TYPE_MATRIX_2_OF_5
        BarcodeDataEventArgs.BarcodeType.C2Of5.value -> TYPE_CHINESE2OF5
        BarcodeDataEventArgs.BarcodeType.KOREAN_3Of_5.value -> TYPE_KOREAN2OF5
        BarcodeDataEventArgs.BarcodeType.DATAMATRIX_PARAMETER.value -> TYPE_DATAMATRIX
        BarcodeDataEventArgs.BarcodeType.UPCA_5.value -> TYPE_UPC_A_5
        BarcodeDataEventArgs.BarcodeType.UPCE_5.value -> TYPE_UPC_E0_5
        BarcodeDataEventArgs.BarcodeType.EAN_85.value -> TYPE_EAN_8_5
        BarcodeDataEventArgs.BarcodeType.EAN_135.value -> TYPE_EAN_13_5
        BarcodeDataEventArgs.BarcodeType.UPCE_15.value -> TYPE_UPC_E1_5
        BarcodeDataEventArgs.BarcodeType.MULTIPACKET_FORMAT.value -> TYPE_UNKNOWN
        BarcodeDataEventArgs.BarcodeType.MACRO_MICRO_PDF.value -> TYPE_MACRO_MICRO_PDF
        BarcodeDataEventArgs.BarcodeType.OCRB.value -> TYPE_OCRB
        BarcodeDataEventArgs.BarcodeType.OCR.value -> TYPE_UNKNOWN
        BarcodeDataEventArgs.BarcodeType.PARSED_DL.value -> TYPE_UNKNOWN
        BarcodeDataEventArgs.BarcodeType.PARSE_UID.value -> TYPE_UNKNOWN
        BarcodeDataEventArgs.BarcodeType.PARSED_NDC.value -> TYPE_UNKNOWN
        BarcodeDataEventArgs.BarcodeType.RSS_EXPANDED_COUPON.value -> TYPE_UNKNOWN
        BarcodeDataEventArgs.BarcodeType.ISO_15434.value -> TYPE_UNKNOWN
        BarcodeDataEventArgs.BarcodeType.PARSED_XML.value -> TYPE_UNKNOWN
        BarcodeDataEventArgs.BarcodeType.HAN_XIN.value -> TYPE_HAN_XIN
        BarcodeDataEventArgs.BarcodeType.CALIBRATION.value -> TYPE_UNKNOWN
        BarcodeDataEventArgs.BarcodeType.GS1DATAMATRIX.value -> TYPE_GS1_DATAMATRIX
        BarcodeDataEventArgs.BarcodeType.GS1_QR.value -> TYPE_GS1_QR_CODE
        BarcodeDataEventArgs.BarcodeType.MAIL_MARK.value -> TYPE_UNKNOWN
        BarcodeDataEventArgs.BarcodeType.DOT_CODE.value -> TYPE_UNKNOWN
        BarcodeDataEventArgs.BarcodeType.PSTAGE.value -> TYPE_UNKNOWN
        BarcodeDataEventArgs.BarcodeType.MULTICODE.value -> TYPE_UNKNOWN
        BarcodeDataEventArgs.BarcodeType.UKPlESSEY.value -> TYPE_UNKNOWN
        BarcodeDataEventArgs.BarcodeType.GRID_MATRIX.value -> TYPE_UNKNOWN
        BarcodeDataEventArgs.BarcodeType.HPLINK.value -> TYPE_UNKNOWN
        BarcodeDataEventArgs.BarcodeType.RFID_RAW.value -> TYPE_RFID_RAW
        BarcodeDataEventArgs.BarcodeType.RFID_URI.value -> TYPE_RFID_URI
        else -> TYPE_UNKNOWN
    }
}

/**
 * Checks the driver's name by prefix only, so any name beginning with "RFD40", such as one
 * beginning with "RFD4031", counts as RFD40.
 */
fun ZebraRFIDReaderDriver.isRFD40() = name.startsWith("RFD40")
fun ZebraRFIDReaderDriver.isRFD8500() = name.startsWith("RFD8500")

/**
 * Returns the first seven characters, for example "RFD8500" from "RFD8500ABC"; a string shorter
 * than seven characters, including an empty one, throws IllegalArgumentException rather than
 * returning a shorter prefix.
 */
fun String.extractModelName(): String {
    if (length < 7) {
        throw IllegalArgumentException("Model name length < 7")
    }
    return substring(0, 7)
}

/**
 * These reader checks test the SDK reader's hostName prefix, unlike the driver checks above, which
 * test the driver's name.
 */
fun RFIDReader.isRFD2000() = hostName.startsWith("RFD2000")

fun RFIDReader.isRFD40() = hostName.startsWith("RFD40")

fun RFIDReader.isRFD8500() = hostName.startsWith("RFD8500")

/**
 * Suspends on getModel(), so it must be called from a coroutine; it is true only when the model
 * string starts with "RFD8500-5".
 */
suspend fun ZebraRFIDReaderDriver.isRFD8500WithBarcodeScanner() = getModel().startsWith("RFD8500-5")

/**
 * Also a prefix check on getModel(), true only for models beginning with "RFD4031-G1".
 */
suspend fun ZebraRFIDReaderDriver.isRFD4031PremiumPlus(): Boolean = getModel().startsWith("RFD4031-G1")

/**
 * When charging is true the level is reported as Charging, and when it is false as Discharging;
 * the level passes through unchanged.
 */
fun Events.BatteryData.toHALValue(): BatteryEvent {
    return when {
        charging -> BatteryEvent.Charging(level)
        !charging -> BatteryEvent.Discharging(level)
        else -> BatteryEvent.Unknown
    }
}

/**
 * Both SDK region sources go through the same lookup, so a configured region and a
 * supported-region entry with the same code give equal Regulation values.
 */
fun RegulatoryConfig.toHALRegulation(): Regulation = regulationForRegionCode(region)

fun RegionInfo.toHALRegulation(): Regulation = regulationForRegionCode(regionCode)

/**
 * Finds the entry among the reader's supported regions whose code matches this regulation, or
 * returns null when none matches or the list is empty. If several entries share the code, the
 * first one in list order is used.
 */
fun Regulation.toSDKRegionInfo(supportedRegions: List<RegionInfo>): RegionInfo? {
    val regionCode = when(this) {
        Regulation.ETSI -> "ETSI"
        Regulation.FCC -> "FCC"
        Regulation.UKRAINE_LICENSED -> "UKR_L"
        Regulation.JAPAN_LICENSED -> "JPN_L"
        // This reverses the fixed table in regulationForRegionCode; any other regulation is looked
        // up by its own code, so a fallback Regulation built from "XYZ" is matched against "XYZ".
        Regulation.regulationFor(Country.MACAO) -> "MAK"
        else -> code
    }
    // The match is exact and case-sensitive.
    return supportedRegions.firstOrNull { it.regionCode == regionCode }
}

/**
 * Each of the four HAL sessions maps to the SDK session with the same number.
 */
fun Session.toSDKValue(): SESSION = when (this) {
    Session.S0 -> SESSION.SESSION_S0
    Session.S1 -> SESSION.SESSION_S1
    Session.S2 -> SESSION.SESSION_S2
    Session.S3 -> SESSION.SESSION_S3
}

/**
 * SDK session values are matched against the four known constants; anything else falls back to S0
 * instead of failing.
 */
fun SESSION.toNormalizedValue() = when (this) {
    SESSION.SESSION_S0 -> Session.S0
    SESSION.SESSION_S1 -> Session.S1
    SESSION.SESSION_S2 -> Session.S2
    SESSION.SESSION_S3 -> Session.S3
    else -> Session.S0
}

/**
 * ALL selects every tag regardless of the SL flag; the other two map to the asserted and
 * deasserted SL states.
 */
fun Select.toSDKValue(): SL_FLAG = when (this) {
    Select.ALL -> SL_FLAG.SL_ALL
    Select.ASSERTED -> SL_FLAG.SL_FLAG_ASSERTED
    Select.DEASSERTED -> SL_FLAG.SL_FLAG_DEASSERTED
}

/**
 * Any SDK flag other than the three handled ones becomes Select.ALL.
 */
fun SL_FLAG.toNormalizedValue() = when (this) {
    SL_FLAG.SL_ALL -> Select.ALL
    SL_FLAG.SL_FLAG_ASSERTED -> Select.ASSERTED
    SL_FLAG.SL_FLAG_DEASSERTED -> Select.DEASSERTED
    else -> Select.ALL
}

/**
 * Target.AB maps to the SDK state that flips between A and B; A and B map directly.
 */
fun Target.toSDKValue(): INVENTORY_STATE = when (this) {
    Target.AB -> INVENTORY_STATE.INVENTORY_STATE_AB_FLIP
    Target.A -> INVENTORY_STATE.INVENTORY_STATE_A
    Target.B -> INVENTORY_STATE.INVENTORY_STATE_B
}

/**
 * An unrecognised inventory state falls back to Target.A, so it is read the same as an explicit A.
 */
fun INVENTORY_STATE.toNormalizedValue() = when (this) {
    INVENTORY_STATE.INVENTORY_STATE_AB_FLIP -> Target.AB
    INVENTORY_STATE.INVENTORY_STATE_A -> Target.A
    INVENTORY_STATE.INVENTORY_STATE_B -> Target.B
    else -> Target.A
}

/**
 * Each lockable HAL memory region maps to the SDK lock field of the same region; both passwords
 * have their own fields.
 */
fun LockParameters.MemoryRegion.toSDKValue(): LOCK_DATA_FIELD = when (this) {
    LockParameters.MemoryRegion.EPC -> LOCK_DATA_FIELD.LOCK_EPC_MEMORY
    LockParameters.MemoryRegion.ACCESS_PASSWORD -> LOCK_DATA_FIELD.LOCK_ACCESS_PASSWORD
    LockParameters.MemoryRegion.KILL_PASSWORD -> LOCK_DATA_FIELD.LOCK_KILL_PASSWORD
    LockParameters.MemoryRegion.TID -> LOCK_DATA_FIELD.LOCK_TID_MEMORY
    LockParameters.MemoryRegion.USER -> LOCK_DATA_FIELD.LOCK_USER_MEMORY
}

/**
 * HAL LOCK maps to the SDK read-write lock privilege and NO_CHANGE to the SDK's no-privilege
 * value; the permanent variants map one to one.
 */
fun LockParameters.LockPrivilege.toSDKValue(): LOCK_PRIVILEGE = when (this) {
    LockParameters.LockPrivilege.LOCK -> LOCK_PRIVILEGE.LOCK_PRIVILEGE_READ_WRITE
    LockParameters.LockPrivilege.PERMA_LOCK -> LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_LOCK
    LockParameters.LockPrivilege.UNLOCK -> LOCK_PRIVILEGE.LOCK_PRIVILEGE_UNLOCK
    LockParameters.LockPrivilege.NO_CHANGE -> LOCK_PRIVILEGE.LOCK_PRIVILEGE_NONE
    LockParameters.LockPrivilege.PERMA_UNLOCK -> LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_UNLOCK
}

/**
 * Each of the four HAL memory banks maps to the SDK bank of the same name.
 */
fun MemoryBank.toSDKValue(): MEMORY_BANK = when(this) {
    MemoryBank.USER -> MEMORY_BANK.MEMORY_BANK_USER
    MemoryBank.TID -> MEMORY_BANK.MEMORY_BANK_TID
    MemoryBank.EPC -> MEMORY_BANK.MEMORY_BANK_EPC
    MemoryBank.RESERVED -> MEMORY_BANK.MEMORY_BANK_RESERVED
}

/**
 * Matches the modulation's string form rather than the object, so it depends on toString()
 * returning exactly these names. FM0 counts as 1 and the MV_n forms as n, so MV_4 gives 4; any
 * other value throws IllegalArgumentException.
 */
fun MODULATION.toMiller(): Int = when (toString()) {
    "MV_FM0" -> 1
    "MV_2" -> 2
    "MV_4" -> 4
    "MV_8" -> 8
    else -> throw IllegalArgumentException("Unknown miller type")
}

/**
 * Uses the legacy select Target imported as SelectTarget: SL maps to the SL flag target and each
 * inventoried session to the SDK's inventoried-state target for that session.
 */
fun SelectTarget.toSDKValue(): TARGET = when (this) {
    SelectTarget.SL -> TARGET.TARGET_SL
    SelectTarget.INVENTORIED_SESSION_0 -> TARGET.TARGET_INVENTORIED_STATE_S0
    SelectTarget.INVENTORIED_SESSION_1 -> TARGET.TARGET_INVENTORIED_STATE_S1
    SelectTarget.INVENTORIED_SESSION_2 -> TARGET.TARGET_INVENTORIED_STATE_S2
    SelectTarget.INVENTORIED_SESSION_3 -> TARGET.TARGET_INVENTORIED_STATE_S3
}

/**
 * Each of the eight legacy select actions, imported as SelectAction, maps to one SDK state-aware
 * action; the when is exhaustive, so a new action must be added here before this compiles.
 */
fun SelectAction.toSDKValue(): STATE_AWARE_ACTION = when (this) {
    SelectAction.ASLINVA_DSLINVB -> STATE_AWARE_ACTION.STATE_AWARE_ACTION_ASRT_SL_NOT_DSRT_SL
    SelectAction.ASLINVA_NOTHING -> STATE_AWARE_ACTION.STATE_AWARE_ACTION_ASRT_SL
    SelectAction.NOTHING_DSLINVB -> STATE_AWARE_ACTION.STATE_AWARE_ACTION_NOT_DSRT_SL
    SelectAction.NSLINVS_NOTHING -> STATE_AWARE_ACTION.STATE_AWARE_ACTION_NEG_SL
    SelectAction.DSLINVB_ASLINVA -> STATE_AWARE_ACTION.STATE_AWARE_ACTION_DSRT_SL_NOT_ASRT_SL
    SelectAction.DSLINVB_NOTHING -> STATE_AWARE_ACTION.STATE_AWARE_ACTION_DSRT_SL
    SelectAction.NOTHING_ASLINVA -> STATE_AWARE_ACTION.STATE_AWARE_ACTION_NOT_ASRT_SL
    SelectAction.NOTHING_NSLINVS -> STATE_AWARE_ACTION.STATE_AWARE_ACTION_NOT_NEG_SL
}

/**
 * Turns a tag field name into the SDK field by exact, case-sensitive match. Any other string,
 * including an empty or lowercase name, silently becomes ALL_TAG_FIELDS, so a misspelt field
 * requests every field instead of failing.
 */
fun String.toSDKValue(): TAG_FIELD = when (this) {
    "FIRST_SEEN_TIME_STAMP" -> TAG_FIELD.FIRST_SEEN_TIME_STAMP
    "TAG_SEEN_COUNT" -> TAG_FIELD.TAG_SEEN_COUNT
    "PC" -> TAG_FIELD.PC
    "CRC" -> TAG_FIELD.CRC
    "XPC" -> TAG_FIELD.XPC
    "PHASE_INFO" -> TAG_FIELD.PHASE_INFO
    "ANTENNA_ID" -> TAG_FIELD.ANTENNA_ID
    "PEAK_RSSI" -> TAG_FIELD.PEAK_RSSI
    "CHANNEL_INDEX" -> TAG_FIELD.CHANNEL_INDEX
    "LAST_SEEN_TIME_STAMP" -> TAG_FIELD.LAST_SEEN_TIME_STAMP
    "ALL_TAG_FIELDS" -> TAG_FIELD.ALL_TAG_FIELDS
    else -> TAG_FIELD.ALL_TAG_FIELDS
}
