/*
 * Holds an optional sales floor and stockroom location ID; either may be null.
 */
package com.galneto.retail.dravavex.refill.model

data class LocationIdModel(
    val salesFloorLocationID: String?,
    val stockroomLocationID: String?
) {
}
