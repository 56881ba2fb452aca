/*
 * Turns a stored name into a UseCase by matching enum names case-insensitively, falling back to
 * UNKNOWN.
 */
package com.galneto.retail.data.shipment.db.entity.incoming

import androidx.annotation.Keep

@Keep
enum class UseCase(val type: String) {
    RECEIVED_SHIPMENTS("RECEIVED_SHIPMENTS"),
    UNPACK_CONTAINER_CLOSED("UNPACK_CONTAINER_CLOSED"),
    UNKNOWN("UNKNOWN");
    companion object {
        fun fromName(name: String?): UseCase =
            UseCase.entries.firstOrNull {
                // Compares the enum name rather than type, and a null name never matches.
                it.name.equals(name, ignoreCase = true)
            } ?: UNKNOWN
    }
}
