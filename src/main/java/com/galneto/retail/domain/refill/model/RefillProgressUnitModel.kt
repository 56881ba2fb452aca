/*
 * Refill progress unit with a lookup from text.
 */
package com.galneto.retail.domain.refill.model

enum class RefillProgressUnitModel(val type: String) {
    ITEM("item"),
    OPTION("option");

    companion object {
        /**
         * Matching ignores case, and null or unknown text yields OPTION, so "Item" gives ITEM.
         */
        fun fromString(value: String?): RefillProgressUnitModel =
            values().find { it.type.equals(value, true) } ?: OPTION
    }
}
