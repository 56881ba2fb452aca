/*
 * Holds a snapshot of Zebra RFID reader settings as plain values and SDK types; every field is
 * nullable and defaults to null, so an instance can carry any subset.
 */
package com.galneto.retail.drivers.rfid.zebra.internal

import com.zebra.rfid.api3.BATCH_MODE
import com.zebra.rfid.api3.ENUM_NEW_KEYLAYOUT_TYPE
import com.zebra.rfid.api3.TriggerInfo

/**
 * Being a data class, equality, hashing and copy cover all eight fields.
 */
data class ZebraSettingsModel(
    var dpoEnabled: Boolean? = null,
    var powerOutput: Int? = null,
    var beeperVolume: Boolean? = null,
    var rfd8500ButtonSide: Boolean? = null,
    var rfd8500BatchMode: BATCH_MODE? = null,
    var triggerInfo: TriggerInfo? = null,
    var keyLayoutType: ENUM_NEW_KEYLAYOUT_TYPE? = null,
    var tagAccessTimeOut: Int? = null,
) {

    /**
     * Replaces the generated toString with labelled values for all eight fields; a null field
     * prints as null.
     */
    override fun toString(): String {
        return ("Volume:" + beeperVolume + " BtnSide: " + rfd8500ButtonSide
                + "BatchMode: " + rfd8500BatchMode
                + "Trigger: " + triggerInfo
                + "KeyLayoutType: " + keyLayoutType
                + " TagTimeOut: " + tagAccessTimeOut
                + "dpo: " + dpoEnabled
                + " PowerOutput: " + powerOutput)
    }

}
