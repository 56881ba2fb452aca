/*
 * Lists the four inventory sessions, S0 to S3, that a query can run in.
 */
package com.galneto.retail.legacy.hal.rfid.driver.query

enum class Session {
    S0,
    S1,
    S2,
    S3,
}
