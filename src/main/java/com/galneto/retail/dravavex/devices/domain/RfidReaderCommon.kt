/*
 * Groups the enums and constants that all RFID reader code shares: form factor, trigger source,
 * search filter, reader model, feedback kind, a barcode read timeout and the set of sled models.
 * Type maps each model to a vendor display name and parses configuration strings back into models.
 */
package com.galneto.retail.dravavex.devices.domain

import java.util.EnumSet
import java.util.Locale

/**
 * Contains common elements shared for every RFID reader.
 */
interface RfidReaderCommon {
    enum class FormFactor {
        IDHAND,
        GUN
    }

    enum class TriggerType {
        DefaultTrigger,
        ReaderTrigger,
        PhoneTrigger
    }

    enum class SearchFilter {
        AllLabels,
        GtinLabels,
        EmptyLabels
    }

    enum class Type {
        BluebirdRFR900Sled,
        BluebirdRFR900Standalone,
        BluebirdRFR901Sled,
        BluebirdRFR901Standalone,
        IDHand2,
        NoReader,
        TSL1128,
        TSL1153,
        TSL1166,
        ZebraRFD2000,
        ZebraRFD8500,
        ZebraRFD4030,
        ZebraRFD4031G1,
        ZebraRFD4031G0,
        ZebraMC33,
        Simulated;

        /**
         * Returns the vendor or display name, not the constant name, so several models print the
         * same text; for example, ZebraMC33 and ZebraRFD8500 both give "Zebra", while name() still
         * returns the constant.
         */
        override fun toString(): String {
            return when (this) {
                ZebraRFD2000, ZebraRFD8500, ZebraRFD4030, ZebraRFD4031G1, ZebraRFD4031G0, ZebraMC33 -> "Zebra"
                BluebirdRFR900Sled, BluebirdRFR900Standalone,
                BluebirdRFR901Sled, BluebirdRFR901Standalone -> "Bluebird"
                TSL1128, TSL1153, TSL1166 -> "TSL"
                IDHand2 -> "!D Hand"
                NoReader -> "No reader"
                Simulated -> "Simulated"
            }
        }

        companion object {
            /**
             * Converts a given string value to its corresponding Type. The value is matched
             * case-insensitively; unknown values fall back to [IDHand2].
             */
            @JvmStatic
            fun fromString(value: String): Type {
                // Lowercases with the default locale before matching. Plain "zebrarfd4031" maps to
                // the G1 model and "bluebirdrfr900" maps to the sled variant. No string here maps
                // to BluebirdRFR900Standalone, NoReader or Simulated, so those names and any
                // unknown text return IDHand2.
                when (value.lowercase(Locale.getDefault())) {
                    "zebramc33" -> return ZebraMC33
                    "zebrarfd2000" -> return ZebraRFD2000
                    "zebrarfd4030" -> return ZebraRFD4030
                    "zebrarfd4031g0" -> return ZebraRFD4031G0
                    "zebrarfd4031g1", "zebrarfd4031" -> return ZebraRFD4031G1
                    "zebrarfd8500" -> return ZebraRFD8500
                    "bluebirdrfr900" -> return BluebirdRFR900Sled
                    "bluebirdrfr901sled" -> return BluebirdRFR901Sled
                    "bluebirdrfr901standalone" -> return BluebirdRFR901Standalone
                    "tsl1128" -> return TSL1128
                    "tsl1153" -> return TSL1153
                    "tsl1166" -> return TSL1166
                    else -> return IDHand2
                }
            }
        }
    }

    enum class Feedback {
        Notify,
        Subtle,
        Success,
        Failure,
        Alert,
        Connect,
        Disconnect,
        BatteryLow
    }

    companion object {

        const val BARCODE_READ_TIMEOUT = 20

        /**
         * Models treated as sleds; both Bluebird standalone variants and the RFD8500 are left out.
         * The set is a mutable EnumSet held in a shared val.
         */
        val sledReaderTypes = EnumSet.of(
                Type.ZebraRFD2000,
                Type.BluebirdRFR900Sled,
                Type.BluebirdRFR901Sled,
                Type.ZebraRFD4030,
                Type.ZebraMC33
        )
    }
}
