/*
 * Lists the flags a Select command can change: one of the four session inventoried flags, or SL.
 */
package com.galneto.retail.legacy.hal.rfid.driver.select

// ISO18000-6C - SELECT COMMAND PARAMETERS
enum class Target {
    INVENTORIED_SESSION_0,
    INVENTORIED_SESSION_1,
    INVENTORIED_SESSION_2,
    INVENTORIED_SESSION_3,
    SL,
}
