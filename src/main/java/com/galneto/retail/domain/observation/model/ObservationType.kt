/*
 * Kinds of observation; each constant's value string is identical to its name.
 */
package com.galneto.retail.domain.observation.model

enum class ObservationType(val value: String) {
    INCOMING_SHIPMENT("INCOMING_SHIPMENT"),
    OFFSITE_COUNT("OFFSITE_COUNT"),
    OFFSITE_SEND("OFFSITE_SEND"),
    OFFSITE_RECEIVE("OFFSITE_RECEIVE");
}
