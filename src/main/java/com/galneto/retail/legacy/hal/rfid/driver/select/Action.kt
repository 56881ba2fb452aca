/*
 * Names the eight Select command actions that apply to tag flags.
 */
package com.galneto.retail.legacy.hal.rfid.driver.select

// ISO18000-6C - SELECT COMMAND PARAMETERS

enum class Action {
    ASLINVA_DSLINVB,
    ASLINVA_NOTHING,
    NOTHING_DSLINVB,
    NSLINVS_NOTHING,
    DSLINVB_ASLINVA,
    DSLINVB_NOTHING,
    NOTHING_ASLINVA,
    NOTHING_NSLINVS
}
