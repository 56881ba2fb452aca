package com.galneto.retail.hal.rfid.driver.query

/**
 * The inventoried flag value a query matches; AB alternates between A and B.
 */
enum class Target {
    A,
    B,
    AB,
}
