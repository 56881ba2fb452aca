/*
 * Holds reader settings in Zebra SDK enum forms, each nullable and null by default, so any subset
 * can be staged.
 */
package com.galneto.retail.drivers.rfid.zebra.internal

import com.zebra.rfid.api3.BATCH_MODE
import com.zebra.rfid.api3.BEEPER_VOLUME
import com.zebra.rfid.api3.DYNAMIC_POWER_OPTIMIZATION
import com.zebra.rfid.api3.ENUM_NEW_KEYLAYOUT_TYPE
import com.zebra.rfid.api3.ENUM_TRIGGER_MODE
import app.rfid8.DeviceType as MODE_BUTTON

data class ZebraStagedSettings(
    var dpoState: DYNAMIC_POWER_OPTIMIZATION? = null,
    var powerOutput: Int? = null,
    var beeperVolume: BEEPER_VOLUME? = null,
    var modeButton: MODE_BUTTON? = null,
    var batchMode: BATCH_MODE? = null,
    var triggerMode: Pair<ENUM_TRIGGER_MODE, Boolean>? = null,
    var upperKeyLayoutType: ENUM_NEW_KEYLAYOUT_TYPE? = null,
    var lowerKeyLayoutType: ENUM_NEW_KEYLAYOUT_TYPE? = null,
)
