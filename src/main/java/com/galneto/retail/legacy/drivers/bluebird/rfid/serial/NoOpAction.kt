/*
 * Zero-argument callback that does nothing, for places where an action is required.
 */
package com.galneto.retail.legacy.drivers.bluebird.rfid.serial

object NoOpAction : () -> Unit {
    override fun invoke() {
        //no-op
    }

}
