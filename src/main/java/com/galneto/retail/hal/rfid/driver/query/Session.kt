package com.galneto.retail.hal.rfid.driver.query

/**
 * Gen2 sessions, each keeping its own inventoried flag per tag.
 */
enum class Session {
    S0,
    S1,
    S2,
    S3,
}
