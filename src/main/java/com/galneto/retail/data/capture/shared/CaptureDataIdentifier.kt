/*
 * Immutable key made of a location, a timestamp and a type string, compared by all three.
 */
package com.galneto.retail.data.capture.shared

data class CaptureDataIdentifier(
    val locationId: String,
    val timestamp: Long,
    val type: String
)
