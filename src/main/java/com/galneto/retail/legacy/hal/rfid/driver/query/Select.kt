/*
 * Lists the three Sel choices a query can use: ALL, ASSERTED or DEASSERTED.
 */
package com.galneto.retail.legacy.hal.rfid.driver.query

enum class Select {
    ALL,
    ASSERTED,
    DEASSERTED,
}
