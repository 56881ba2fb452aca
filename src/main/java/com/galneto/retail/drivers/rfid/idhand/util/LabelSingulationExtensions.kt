/*
 * Converts the HAL Select, Session and Target query parameters used for tag singulation into the
 * matching EPC Gen2 SDK enums. The when expressions have no else branch, so adding a constant to a
 * HAL enum breaks compilation until it is mapped here.
 */
package com.galneto.retail.drivers.rfid.idhand.util

import com.galneto.retail.idreader.epcgen2.Select
import com.galneto.retail.idreader.epcgen2.Session
import com.galneto.retail.idreader.epcgen2.Target

internal object LabelSingulationExtensions {
    fun com.galneto.retail.hal.rfid.driver.query.Select.selectToSDKValue(): Select =
        when (this) {
            // The HAL constant ALL corresponds to the SDK constant ANY.
            com.galneto.retail.hal.rfid.driver.query.Select.ALL -> Select.ANY
            com.galneto.retail.hal.rfid.driver.query.Select.ASSERTED -> Select.ASSERTED
            com.galneto.retail.hal.rfid.driver.query.Select.DEASSERTED -> Select.DEASSERTED
        }

    fun com.galneto.retail.hal.rfid.driver.query.Session.sessionToSDKValue(): Session =
        when (this) {
            com.galneto.retail.hal.rfid.driver.query.Session.S0 -> Session.S0
            com.galneto.retail.hal.rfid.driver.query.Session.S1 -> Session.S1
            com.galneto.retail.hal.rfid.driver.query.Session.S2 -> Session.S2
            com.galneto.retail.hal.rfid.driver.query.Session.S3 -> Session.S3
        }

    fun com.galneto.retail.hal.rfid.driver.query.Target.targetToSDKValue(): Target =
        when (this) {
            com.galneto.retail.hal.rfid.driver.query.Target.A -> Target.A
            com.galneto.retail.hal.rfid.driver.query.Target.B -> Target.B
            // AB is sent exactly as B is, so the SDK cannot tell these two HAL values apart.
            com.galneto.retail.hal.rfid.driver.query.Target.AB -> Target.B // NOTE: mapping both AB and B to B
        }

    /**
     * Each extension compiles to a static method that takes its receiver as a parameter, so these
     * named JVM wrappers avoid signature clashes with them.
     */
    @JvmName("selectToSDKValueOf")
    fun selectToSDKValue(select: com.galneto.retail.hal.rfid.driver.query.Select): Select = select.selectToSDKValue()

    @JvmName("sessionToSDKValueOf")
    fun sessionToSDKValue(session: com.galneto.retail.hal.rfid.driver.query.Session): Session = session.sessionToSDKValue()

    @JvmName("targetToSDKValueOf")
    fun targetToSDKValue(target: com.galneto.retail.hal.rfid.driver.query.Target): Target = target.targetToSDKValue()
}
