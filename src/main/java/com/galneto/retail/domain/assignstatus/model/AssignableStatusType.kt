/*
 * Lists the statuses that can be assigned to an item, each pairing a lowercase text key with the
 * EPCIS disposition it stands for, and parses a key back into an entry.
 */
package com.galneto.retail.domain.assignstatus.model

import com.galneto.retail.dravavex.domain.model.EPCIS

enum class AssignableStatusType(
    val type: String,
    val disposition: EPCIS.Disposition,
) {
    ON_DISPLAY("on_display", EPCIS.Disposition.ON_DISPLAY),
    IN_SHOWCASE("in_showcase", EPCIS.Disposition.IN_SHOWCASE),
    LENT("lent", EPCIS.Disposition.LENT),
    DAMAGED("damaged", EPCIS.Disposition.DAMAGED),
    CUSTOMIZED("customized", EPCIS.Disposition.CUSTOMIZED),
    RESERVED("reserved", EPCIS.Disposition.RETAIL_RESERVED),
    RESERVED_FOR_PEAK("reserved_for_peak", EPCIS.Disposition.RETAIL_RESERVED_FOR_PEAK),
    HELD("held", EPCIS.Disposition.NON_SELLABLE_OTHER),
    MISSING_ARTICLE("missing_article", EPCIS.Disposition.MISSING_ARTICLE),
    FAULTY("faulty", EPCIS.Disposition.FAULTY),
    RECEIVED_ORDER("received_order", EPCIS.Disposition.RECEIVED_ORDER),
    HEMMING("hemming", EPCIS.Disposition.HEMMING),
    ONLINE_SOLD("online_sold", EPCIS.Disposition.ONLINE_SOLD),
    UNKNOWN("", EPCIS.Disposition.UNKNOWN),
    ;

    companion object {
        /**
         * Matches the key case-insensitively, so "On_Display" gives ON_DISPLAY. A null or
         * unmatched value finds no entry and returns UNKNOWN rather than throwing.
         */
        fun fromString(value: String?): AssignableStatusType {
            return entries.firstOrNull { it.type.equals(value, ignoreCase = true) } ?: UNKNOWN
        }
    }
}
