package com.galneto.retail.hal.rfid.driver.query

/**
 * Query Sel field: which tags take part, by their SL flag; ALL ignores the flag.
 */
enum class Select {
    ALL,
    ASSERTED,
    DEASSERTED,
}
