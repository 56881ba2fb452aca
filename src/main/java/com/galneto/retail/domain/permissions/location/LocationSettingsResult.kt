/*
 * Outcome of a location settings check; the exception in Failed defaults to null.
 */
package com.galneto.retail.domain.permissions.location

sealed class LocationSettingsResult {
    object Success : LocationSettingsResult()
    data class Failed(val exception: Exception? = null) : LocationSettingsResult()
}
