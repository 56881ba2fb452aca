/*
 * Gives the two inventoried-flag values, A or B, that a query can target.
 */
package com.galneto.retail.legacy.hal.rfid.driver.query

enum class Target {
    A,
    B,
}
