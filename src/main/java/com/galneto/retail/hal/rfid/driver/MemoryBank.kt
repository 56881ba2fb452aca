/*
 * Names the four tag memory banks: reserved, EPC, TID and user.
 */
package com.galneto.retail.hal.rfid.driver

enum class MemoryBank {
    RESERVED, EPC, TID, USER
}
