/*
 * Translates between Zebra's barcode and RFID SDK types and the app's own enums, keeping no state
 * between calls. Barcode symbology codes arrive as raw ints and become Barcode2.BarcodeType by
 * comparing against each SDK constant's value in turn, with TYPE_UNKNOWN as the catch-all. The
 * three RFID methods go the other way, turning the app's memory bank, select action and select
 * target enums into SDK constants. Each RFID switch throws NoWhenBranchMatchedException for a
 * constant outside its cases instead of returning a default.
 */
package app.rfid3;

import com.zebra.barcode.sdk.BarcodeDataEventArgs;
import com.zebra.rfid.api3.MEMORY_BANK;
import com.zebra.rfid.api3.STATE_AWARE_ACTION;
import com.zebra.rfid.api3.TARGET;

import kotlin.NoWhenBranchMatchedException;

import scanner.barcode.Barcode2;
import rfid.reader.MemoryBank2;
import rfid.select.SelectAction2;
import rfid.select.SelectTarget2;

/**
 * Mappers between Zebra's SDK enums and the app's own enums.
 */
public abstract class SdkEnumMapper {

    // ════════════════════════════════════════════════════════════════════
    // Barcode
    // ════════════════════════════════════════════════════════════════════

    public static final Barcode2.BarcodeType fromSdkBarcodeType(int sdkType) {
        // Compares sdkType with the int value field of one SDK constant per line and returns on
        // the first equal one, so the cost is one comparison per line up to the match. For
        // example, a value equal to CODE_128.value fails the CODE_39 and CODABAR checks and
        // returns TYPE_CODE_128 from the third test. Because the first match wins, if two SDK
        // constants ever carried the same value, only the earlier line's mapping would be
        // reachable.
        if (sdkType == BarcodeDataEventArgs.BarcodeType.CODE_39.value) return Barcode2.BarcodeType.TYPE_CODE_39;
        if (sdkType == BarcodeDataEventArgs.BarcodeType.CODABAR.value) return Barcode2.BarcodeType.TYPE_CODABAR;
        if (sdkType == BarcodeDataEventArgs.BarcodeType.CODE_128.value) return Barcode2.BarcodeType.TYPE_CODE_128;
        if (sdkType == BarcodeDataEventArgs.BarcodeType.DISCREET_2OF_5.value) return Barcode2.BarcodeType.TYPE_DISCRETE_2OF5;
        if (sdkType == BarcodeDataEventArgs.BarcodeType.IATA.value) return Barcode2.BarcodeType.TYPE_IATA_2OF5;
        if (sdkType == BarcodeDataEventArgs.BarcodeType.INTERLEAVED_2OF_5.value) return Barcode2.BarcodeType.TYPE_INTERLEAVED_2OF5;
        if (sdkType == BarcodeDataEventArgs.BarcodeType.CODE_93.value) return Barcode2.BarcodeType.TYPE_CODE_93;
        if (sdkType == BarcodeDataEventArgs.BarcodeType.UPCA.value) return Barcode2.BarcodeType.TYPE_UPC_A;
        // UPCE_3 feeds plain TYPE_UPC_E, while UPCE_1 further down feeds TYPE_UPC_E1, so the SDK
        // suffix digits do not match the app's.
        if (sdkType == BarcodeDataEventArgs.BarcodeType.UPCE_3.value) return Barcode2.BarcodeType.TYPE_UPC_E;
        if (sdkType == BarcodeDataEventArgs.BarcodeType.EAN_8.value) return Barcode2.BarcodeType.TYPE_EAN_8;
        if (sdkType == BarcodeDataEventArgs.BarcodeType.EAN_13.value) return Barcode2.BarcodeType.TYPE_EAN_13;
        if (sdkType == BarcodeDataEventArgs.BarcodeType.CODE_11.value) return Barcode2.BarcodeType.TYPE_CODE_11;
        if (sdkType == BarcodeDataEventArgs.BarcodeType.CODE_49.value) return Barcode2.BarcodeType.TYPE_CODE_49;
        if (sdkType == BarcodeDataEventArgs.BarcodeType.MSI.value) return Barcode2.BarcodeType.TYPE_MSI;
        if (sdkType == BarcodeDataEventArgs.BarcodeType.EAN_128.value) return Barcode2.BarcodeType.TYPE_EAN_128;
        if (sdkType == BarcodeDataEventArgs.BarcodeType.UPCE_1.value) return Barcode2.BarcodeType.TYPE_UPC_E1;
        if (sdkType == BarcodeDataEventArgs.BarcodeType.PDF_417.value) return Barcode2.BarcodeType.TYPE_PDF_417;
        if (sdkType == BarcodeDataEventArgs.BarcodeType.CODE_16K.value) return Barcode2.BarcodeType.TYPE_CODE_16K;
        if (sdkType == BarcodeDataEventArgs.BarcodeType.CODE_39_FULL_ASCII.value) return Barcode2.BarcodeType.TYPE_CODE_39_FULL;
        if (sdkType == BarcodeDataEventArgs.BarcodeType.UPCD.value) return Barcode2.BarcodeType.TYPE_UPC_D;
        if (sdkType == BarcodeDataEventArgs.BarcodeType.TRIOPTIC.value) return Barcode2.BarcodeType.TYPE_TRIOPTIC;
        if (sdkType == BarcodeDataEventArgs.BarcodeType.BOOKLAND.value) return Barcode2.BarcodeType.TYPE_BOOKLAND;
        if (sdkType == BarcodeDataEventArgs.BarcodeType.COUPON_CODE.value) return Barcode2.BarcodeType.TYPE_COUPON;
        if (sdkType == BarcodeDataEventArgs.BarcodeType.NW7.value) return Barcode2.BarcodeType.TYPE_NW7;
        if (sdkType == BarcodeDataEventArgs.BarcodeType.ISBT_128.value) return Barcode2.BarcodeType.TYPE_ISBT_128;
        if (sdkType == BarcodeDataEventArgs.BarcodeType.MICRO_PDF.value) return Barcode2.BarcodeType.TYPE_MICRO_PDF;
        if (sdkType == BarcodeDataEventArgs.BarcodeType.DATA_MATRIX.value) return Barcode2.BarcodeType.TYPE_DATAMATRIX;
        if (sdkType == BarcodeDataEventArgs.BarcodeType.QR_CODE.value) return Barcode2.BarcodeType.TYPE_QR_CODE;
        if (sdkType == BarcodeDataEventArgs.BarcodeType.MICRO_PDF_CCA.value) return Barcode2.BarcodeType.TYPE_MICRO_PDF_CCA;
        if (sdkType == BarcodeDataEventArgs.BarcodeType.POSTNET_US.value) return Barcode2.BarcodeType.TYPE_POSTNET_US;
        if (sdkType == BarcodeDataEventArgs.BarcodeType.PLANET_US.value) return Barcode2.BarcodeType.TYPE_PLANET_CODE;
        if (sdkType == BarcodeDataEventArgs.BarcodeType.CODE_32.value) return Barcode2.BarcodeType.TYPE_CODE_32;
        if (sdkType == BarcodeDataEventArgs.BarcodeType.ISBT_128_CONCAT.value) return Barcode2.BarcodeType.TYPE_ISBT128_CON;
        if (sdkType == BarcodeDataEventArgs.BarcodeType.POSTAL_JAPAN.value) return Barcode2.BarcodeType.TYPE_JAPAN_POSTAL;
        if (sdkType == BarcodeDataEventArgs.BarcodeType.POSTAL_AUSTRALIA.value) return Barcode2.BarcodeType.TYPE_AUS_POSTAL;
        if (sdkType == BarcodeDataEventArgs.BarcodeType.POSTAL_DUTCH.value) return Barcode2.BarcodeType.TYPE_DUTCH_POSTAL;
        if (sdkType == BarcodeDataEventArgs.BarcodeType.MAXICODE.value) return Barcode2.BarcodeType.TYPE_MAXICODE;
        // POSTBAR_CA is mapped explicitly to TYPE_UNKNOWN, the same result the fallback at the end
        // gives for an unlisted value.
        if (sdkType == BarcodeDataEventArgs.BarcodeType.POSTBAR_CA.value) return Barcode2.BarcodeType.TYPE_UNKNOWN;
        if (sdkType == BarcodeDataEventArgs.BarcodeType.POSTAL_UK.value) return Barcode2.BarcodeType.TYPE_UK_POSTAL;
        // MACRO_PDF_417 shares TYPE_PDF_417 with PDF_417 above and PDF417PARAMETER below, so the
        // result cannot tell these three SDK types apart.
        if (sdkType == BarcodeDataEventArgs.BarcodeType.MACRO_PDF_417.value) return Barcode2.BarcodeType.TYPE_PDF_417;
        if (sdkType == BarcodeDataEventArgs.BarcodeType.MACRO_QR_CODE.value) return Barcode2.BarcodeType.TYPE_MACRO_QR_CODE;
        if (sdkType == BarcodeDataEventArgs.BarcodeType.MICRO_QR_CODE.value) return Barcode2.BarcodeType.TYPE_MICRO_QR_CODE;
        if (sdkType == BarcodeDataEventArgs.BarcodeType.AZTEC_CODE.value) return Barcode2.BarcodeType.TYPE_AZTEC;
        if (sdkType == BarcodeDataEventArgs.BarcodeType.AZTEC_RUNE_CODE.value) return Barcode2.BarcodeType.TYPE_AZTEC_RUNE_CODE;
        if (sdkType == BarcodeDataEventArgs.BarcodeType.FRENCH_LOTTERY.value) return Barcode2.BarcodeType.TYPE_FRENCH_LOTTERY;
        // RSS_14, RSS_LIMITED and RSS_EXPANDED map to the three GS1_DATABAR app types, whereas
        // RSS_EXPANDED_COUPON further down returns TYPE_UNKNOWN.
        if (sdkType == BarcodeDataEventArgs.BarcodeType.RSS_14.value) return Barcode2.BarcodeType.TYPE_GS1_DATABAR;
        if (sdkType == BarcodeDataEventArgs.BarcodeType.RSS_LIMITED.value) return Barcode2.BarcodeType.TYPE_GS1_DATABAR_LIMITED;
        if (sdkType == BarcodeDataEventArgs.BarcodeType.RSS_EXPANDED.value) return Barcode2.BarcodeType.TYPE_GS1_DATABAR_EXPANDED;
        if (sdkType == BarcodeDataEventArgs.BarcodeType.PARAMETER_FNC3.value) return Barcode2.BarcodeType.TYPE_PARAMETER_FNC3;
        if (sdkType == BarcodeDataEventArgs.BarcodeType.FOUR_STATE_US.value) return Barcode2.BarcodeType.TYPE_4STATE_US;
        if (sdkType == BarcodeDataEventArgs.BarcodeType.FOUR_STATE_US_4.value) return Barcode2.BarcodeType.TYPE_4STATE_US4;
        if (sdkType == BarcodeDataEventArgs.BarcodeType.SCANLET_WEBCODE.value) return Barcode2.BarcodeType.TYPE_SCANLET;
        if (sdkType == BarcodeDataEventArgs.BarcodeType.CUE_CAT_CODE.value) return Barcode2.BarcodeType.TYPE_CUE_CAT_CODE;
        // These five codes ending in 2 map to app types ending in _2; UPCE_2 becomes TYPE_UPC_E0_2
        // and UPCE_12 becomes TYPE_UPC_E1_2, the same split used by the group ending in 5 further
        // down.
        if (sdkType == BarcodeDataEventArgs.BarcodeType.UPCA_2.value) return Barcode2.BarcodeType.TYPE_UPC_A_2;
        if (sdkType == BarcodeDataEventArgs.BarcodeType.UPCE_2.value) return Barcode2.BarcodeType.TYPE_UPC_E0_2;
        if (sdkType == BarcodeDataEventArgs.BarcodeType.EAN_82.value) return Barcode2.BarcodeType.TYPE_EAN_8_2;
        if (sdkType == BarcodeDataEventArgs.BarcodeType.EAN_132.value) return Barcode2.BarcodeType.TYPE_EAN_13_2;
        if (sdkType == BarcodeDataEventArgs.BarcodeType.UPCE_12.value) return Barcode2.BarcodeType.TYPE_UPC_E1_2;
        // Among the CCA and CCB codes, the EAN and most UPC variants get their own app types,
        // while every RSS variant, plus CCBRSS_UPC_A and CCBRSSUPC_E, returns TYPE_UNKNOWN.
        if (sdkType == BarcodeDataEventArgs.BarcodeType.CCA_EAN_128.value) return Barcode2.BarcodeType.TYPE_CCA_EAN_128;
        if (sdkType == BarcodeDataEventArgs.BarcodeType.CCA_EAN_13.value) return Barcode2.BarcodeType.TYPE_CCA_EAN_13;
        if (sdkType == BarcodeDataEventArgs.BarcodeType.CCA_EAN_8.value) return Barcode2.BarcodeType.TYPE_CCA_EAN_8;
        if (sdkType == BarcodeDataEventArgs.BarcodeType.CCARSS_EXPANDED.value) return Barcode2.BarcodeType.TYPE_UNKNOWN;
        if (sdkType == BarcodeDataEventArgs.BarcodeType.CCARSS_LIMITED.value) return Barcode2.BarcodeType.TYPE_UNKNOWN;
        if (sdkType == BarcodeDataEventArgs.BarcodeType.CCARSS_14.value) return Barcode2.BarcodeType.TYPE_UNKNOWN;
        if (sdkType == BarcodeDataEventArgs.BarcodeType.CCA_UPCA.value) return Barcode2.BarcodeType.TYPE_CCA_UPC_A;
        if (sdkType == BarcodeDataEventArgs.BarcodeType.CCAUPC_E.value) return Barcode2.BarcodeType.TYPE_CCA_UPC_E;
        // CCCEAN_128 is the only CCC code checked here and gets TYPE_CCC_EAN_128.
        if (sdkType == BarcodeDataEventArgs.BarcodeType.CCCEAN_128.value) return Barcode2.BarcodeType.TYPE_CCC_EAN_128;
        if (sdkType == BarcodeDataEventArgs.BarcodeType.TLC_39.value) return Barcode2.BarcodeType.TYPE_TLC_39;
        if (sdkType == BarcodeDataEventArgs.BarcodeType.CCBEAN_128.value) return Barcode2.BarcodeType.TYPE_CCB_EAN_128;
        if (sdkType == BarcodeDataEventArgs.BarcodeType.CCBEAN_13.value) return Barcode2.BarcodeType.TYPE_CCB_EAN_13;
        if (sdkType == BarcodeDataEventArgs.BarcodeType.CCBEAN_8.value) return Barcode2.BarcodeType.TYPE_CCB_EAN_8;
        if (sdkType == BarcodeDataEventArgs.BarcodeType.CCBRSS_EXPANDED.value) return Barcode2.BarcodeType.TYPE_UNKNOWN;
        if (sdkType == BarcodeDataEventArgs.BarcodeType.CCBRSS_LIMITED.value) return Barcode2.BarcodeType.TYPE_UNKNOWN;
        if (sdkType == BarcodeDataEventArgs.BarcodeType.CCBRSS_14.value) return Barcode2.BarcodeType.TYPE_UNKNOWN;
        if (sdkType == BarcodeDataEventArgs.BarcodeType.CCBRSS_UPC_A.value) return Barcode2.BarcodeType.TYPE_UNKNOWN;
        if (sdkType == BarcodeDataEventArgs.BarcodeType.CCBRSSUPC_E.value) return Barcode2.BarcodeType.TYPE_UNKNOWN;
        if (sdkType == BarcodeDataEventArgs.BarcodeType.SIGNATURE.value) return Barcode2.BarcodeType.TYPE_SIGNATURE_CAPTURE;
        // PDF417PARAMETER and DATAMATRIX_PARAMETER (four lines down) fold into the same app types
        // as their base symbologies, TYPE_PDF_417 and TYPE_DATAMATRIX.
        if (sdkType == BarcodeDataEventArgs.BarcodeType.PDF417PARAMETER.value) return Barcode2.BarcodeType.TYPE_PDF_417;
        if (sdkType == BarcodeDataEventArgs.BarcodeType.MATRIX_2Of_5.value) return Barcode2.BarcodeType.TYPE_MATRIX_2_OF_5;
        if (sdkType == BarcodeDataEventArgs.BarcodeType.C2Of5.value) return Barcode2.BarcodeType.TYPE_CHINESE2OF5;
        if (sdkType == BarcodeDataEventArgs.BarcodeType.KOREAN_3Of_5.value) return Barcode2.BarcodeType.TYPE_KOREAN2OF5;
        if (sdkType == BarcodeDataEventArgs.BarcodeType.DATAMATRIX_PARAMETER.value) return Barcode2.BarcodeType.TYPE_DATAMATRIX;
        // The codes ending in 5 follow the same pattern as the group ending in 2: UPCE_5 goes to
        // TYPE_UPC_E0_5 and UPCE_15 to TYPE_UPC_E1_5.
        if (sdkType == BarcodeDataEventArgs.BarcodeType.UPCA_5.value) return Barcode2.BarcodeType.TYPE_UPC_A_5;
        if (sdkType == BarcodeDataEventArgs.BarcodeType.UPCE_5.value) return Barcode2.BarcodeType.TYPE_UPC_E0_5;
        if (sdkType == BarcodeDataEventArgs.BarcodeType.EAN_85.value) return Barcode2.BarcodeType.TYPE_EAN_8_5;
        if (sdkType == BarcodeDataEventArgs.BarcodeType.EAN_135.value) return Barcode2.BarcodeType.TYPE_EAN_13_5;
        if (sdkType == BarcodeDataEventArgs.BarcodeType.UPCE_15.value) return Barcode2.BarcodeType.TYPE_UPC_E1_5;
        // MULTIPACKET_FORMAT, OCR, PARSED_DL, PARSE_UID, PARSED_NDC, RSS_EXPANDED_COUPON,
        // ISO_15434 and PARSED_XML all return TYPE_UNKNOWN; MACRO_MICRO_PDF and OCRB are the only
        // codes in this stretch with their own app types.
        if (sdkType == BarcodeDataEventArgs.BarcodeType.MULTIPACKET_FORMAT.value) return Barcode2.BarcodeType.TYPE_UNKNOWN;
        if (sdkType == BarcodeDataEventArgs.BarcodeType.MACRO_MICRO_PDF.value) return Barcode2.BarcodeType.TYPE_MACRO_MICRO_PDF;
        if (sdkType == BarcodeDataEventArgs.BarcodeType.OCRB.value) return Barcode2.BarcodeType.TYPE_OCRB;
        if (sdkType == BarcodeDataEventArgs.BarcodeType.OCR.value) return Barcode2.BarcodeType.TYPE_UNKNOWN;
        if (sdkType == BarcodeDataEventArgs.BarcodeType.PARSED_DL.value) return Barcode2.BarcodeType.TYPE_UNKNOWN;
        if (sdkType == BarcodeDataEventArgs.BarcodeType.PARSE_UID.value) return Barcode2.BarcodeType.TYPE_UNKNOWN;
        if (sdkType == BarcodeDataEventArgs.BarcodeType.PARSED_NDC.value) return Barcode2.BarcodeType.TYPE_UNKNOWN;
        if (sdkType == BarcodeDataEventArgs.BarcodeType.RSS_EXPANDED_COUPON.value) return Barcode2.BarcodeType.TYPE_UNKNOWN;
        if (sdkType == BarcodeDataEventArgs.BarcodeType.ISO_15434.value) return Barcode2.BarcodeType.TYPE_UNKNOWN;
        if (sdkType == BarcodeDataEventArgs.BarcodeType.PARSED_XML.value) return Barcode2.BarcodeType.TYPE_UNKNOWN;
        // HAN_XIN, GS1DATAMATRIX and GS1_QR are the only named app types from here down to HPLINK;
        // the rest of this run falls to TYPE_UNKNOWN.
        if (sdkType == BarcodeDataEventArgs.BarcodeType.HAN_XIN.value) return Barcode2.BarcodeType.TYPE_HAN_XIN;
        if (sdkType == BarcodeDataEventArgs.BarcodeType.CALIBRATION.value) return Barcode2.BarcodeType.TYPE_UNKNOWN;
        if (sdkType == BarcodeDataEventArgs.BarcodeType.GS1DATAMATRIX.value) return Barcode2.BarcodeType.TYPE_GS1_DATAMATRIX;
        if (sdkType == BarcodeDataEventArgs.BarcodeType.GS1_QR.value) return Barcode2.BarcodeType.TYPE_GS1_QR_CODE;
        if (sdkType == BarcodeDataEventArgs.BarcodeType.MAIL_MARK.value) return Barcode2.BarcodeType.TYPE_UNKNOWN;
        if (sdkType == BarcodeDataEventArgs.BarcodeType.DOT_CODE.value) return Barcode2.BarcodeType.TYPE_UNKNOWN;
        if (sdkType == BarcodeDataEventArgs.BarcodeType.PSTAGE.value) return Barcode2.BarcodeType.TYPE_UNKNOWN;
        if (sdkType == BarcodeDataEventArgs.BarcodeType.MULTICODE.value) return Barcode2.BarcodeType.TYPE_UNKNOWN;
        if (sdkType == BarcodeDataEventArgs.BarcodeType.UKPlESSEY.value) return Barcode2.BarcodeType.TYPE_UNKNOWN;
        if (sdkType == BarcodeDataEventArgs.BarcodeType.GRID_MATRIX.value) return Barcode2.BarcodeType.TYPE_UNKNOWN;
        if (sdkType == BarcodeDataEventArgs.BarcodeType.HPLINK.value) return Barcode2.BarcodeType.TYPE_UNKNOWN;
        // RFID_RAW and RFID_URI are the last explicit checks and each gets its own app type.
        if (sdkType == BarcodeDataEventArgs.BarcodeType.RFID_RAW.value) return Barcode2.BarcodeType.TYPE_RFID_RAW;
        if (sdkType == BarcodeDataEventArgs.BarcodeType.RFID_URI.value) return Barcode2.BarcodeType.TYPE_RFID_URI;

        // Any int not matched above, including zero or a negative value, returns TYPE_UNKNOWN
        // instead of throwing, unlike the RFID switches below.
        return Barcode2.BarcodeType.TYPE_UNKNOWN;
    }

    // ════════════════════════════════════════════════════════════════════
    // RFID
    // ════════════════════════════════════════════════════════════════════

    public static final MEMORY_BANK toSdkMemoryBank(MemoryBank2 bank) {
        // Switching on an enum throws NullPointerException for a null bank before any case is
        // tried; each of the four listed MemoryBank2 constants maps to the SDK bank of the same
        // name.
        switch (bank) {
            case EPC:      return MEMORY_BANK.MEMORY_BANK_EPC;
            case RESERVED: return MEMORY_BANK.MEMORY_BANK_RESERVED;
            case TID:      return MEMORY_BANK.MEMORY_BANK_TID;
            case USER:     return MEMORY_BANK.MEMORY_BANK_USER;
            // Reached only by a MemoryBank2 constant not listed above; it throws rather than
            // returning null, so callers never receive a null SDK bank.
            default: throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * The eight listed actions map to eight distinct SDK actions. A constant ending in _NOTHING
     * maps to the bare SDK form, one starting with NOTHING_ maps to the NOT_ form, and a pair of
     * two actions maps to the combined form, for example ASLINVA_DSLINVB to ASRT_SL_NOT_DSRT_SL. A
     * null action throws NullPointerException at the switch.
     */
    public static final STATE_AWARE_ACTION toSdkSelectAction(SelectAction2 action) {
        switch (action) {
            case ASLINVA_DSLINVB:   return STATE_AWARE_ACTION.STATE_AWARE_ACTION_ASRT_SL_NOT_DSRT_SL;
            case ASLINVA_NOTHING:   return STATE_AWARE_ACTION.STATE_AWARE_ACTION_ASRT_SL;
            case NOTHING_DSLINVB:   return STATE_AWARE_ACTION.STATE_AWARE_ACTION_NOT_DSRT_SL;
            case NSLINVS_NOTHING:   return STATE_AWARE_ACTION.STATE_AWARE_ACTION_NEG_SL;
            // DSLINVB_ASLINVA reverses the order of ASLINVA_DSLINVB, and its SDK counterpart
            // reverses the order in the same way.
            case DSLINVB_ASLINVA:   return STATE_AWARE_ACTION.STATE_AWARE_ACTION_DSRT_SL_NOT_ASRT_SL;
            case DSLINVB_NOTHING:   return STATE_AWARE_ACTION.STATE_AWARE_ACTION_DSRT_SL;
            case NOTHING_ASLINVA:   return STATE_AWARE_ACTION.STATE_AWARE_ACTION_NOT_ASRT_SL;
            case NOTHING_NSLINVS:   return STATE_AWARE_ACTION.STATE_AWARE_ACTION_NOT_NEG_SL;
            // Any constant outside these eight cases throws NoWhenBranchMatchedException, so a new
            // SelectAction2 value needs its own case here.
            default: throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Session targets 0 to 3 map to the SDK's S0 to S3 inventoried states and SL maps to
     * TARGET_SL; a null target throws NullPointerException at the switch.
     */
    public static final TARGET toSdkSelectTarget(SelectTarget2 target) {
        switch (target) {
            case INVENTORIED_SESSION_0: return TARGET.TARGET_INVENTORIED_STATE_S0;
            case INVENTORIED_SESSION_1: return TARGET.TARGET_INVENTORIED_STATE_S1;
            case INVENTORIED_SESSION_2: return TARGET.TARGET_INVENTORIED_STATE_S2;
            case INVENTORIED_SESSION_3: return TARGET.TARGET_INVENTORIED_STATE_S3;
            case SL:                    return TARGET.TARGET_SL;
            // A SelectTarget2 constant outside these five cases throws
            // NoWhenBranchMatchedException instead of falling back to a default target.
            default: throw new NoWhenBranchMatchedException();
        }
    }
}
