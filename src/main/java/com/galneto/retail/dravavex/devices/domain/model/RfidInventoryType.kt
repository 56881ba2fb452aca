/*
 * Declares eleven fixed constants whose declaration order sets each one's ordinal value.
 */
package com.galneto.retail.dravavex.devices.domain.model

enum class RfidInventoryType {
    COUNT,
    IDENTIFY,
    SEARCH,
    WRITE,
    MOVE,
    DESTROY,
    PREPARE,
    RECEIVE_SHIPMENT,
    REMOVE_DISPLAY,
    PICKUPS_MAX,
    PICKUPS_MIN
}
