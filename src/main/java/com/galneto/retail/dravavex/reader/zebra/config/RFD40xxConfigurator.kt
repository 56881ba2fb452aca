/*
 * Holds the setup shared by RFD40xx models. config() sets immediate start and stop triggers and
 * disables batch mode, and applyKeyLayout gives subclasses one way to set the reader's two key
 * layout slots. Subclasses call super.config() before applying their own layout.
 */
package com.galneto.retail.dravavex.reader.zebra.config

import com.zebra.rfid.api3.BATCH_MODE
import com.zebra.rfid.api3.ENUM_NEW_KEYLAYOUT_TYPE
import com.zebra.rfid.api3.InvalidUsageException
import com.zebra.rfid.api3.OperationFailureException
import com.zebra.rfid.api3.RFIDReader
import com.zebra.rfid.api3.START_TRIGGER_TYPE
import com.zebra.rfid.api3.STOP_TRIGGER_TYPE
import com.zebra.rfid.api3.TriggerInfo

/**
 * Common configurator for RFD40xx readers
 */
internal abstract class RFD40xxConfigurator(reader: RFIDReader) : Configurator(reader) {

    protected fun applyKeyLayout(
        upper: ENUM_NEW_KEYLAYOUT_TYPE,
        lower: ENUM_NEW_KEYLAYOUT_TYPE
    ) {
        rfidReader.Config.setKeylayoutType(upper, lower)
    }

    @Throws(InvalidUsageException::class, OperationFailureException::class)
    override fun config() {
        // A fresh TriggerInfo only supplies start and stop trigger objects, which are then
        // assigned to the reader's config.
        val triggerInfo = TriggerInfo()
        triggerInfo.StartTrigger.triggerType = START_TRIGGER_TYPE.START_TRIGGER_TYPE_IMMEDIATE
        triggerInfo.StopTrigger.triggerType = STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_IMMEDIATE
        rfidReader.Config.startTrigger = triggerInfo.StartTrigger
        rfidReader.Config.stopTrigger = triggerInfo.StopTrigger

        rfidReader.Config.batchMode = BATCH_MODE.DISABLE
    }
}
