/*
 * Checks whether device location settings can serve a high-accuracy location request and reports
 * the outcome through LiveData. Each call to displayLocationSettingsRequest builds a new request
 * and a new LiveData, starts the Play Services check, and posts Success or Failed from the task
 * listeners. The listeners are bound to the Activity, so Play Services drops them when that
 * Activity stops.
 */
package com.galneto.retail.domain.permissions.location

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.SettingsClient

class LocationSettingsManager(private val activity: Activity, private val settingsClient: SettingsClient) {

    private companion object {
        /**
         * Both values are in milliseconds (5000 for the fastest interval, 10000 for the normal
         * one) and are converted to Long when set on the request.
         */
        const val LOCATION_REQUEST_FASTEST_INTERVAL = 5 * 1000
        const val LOCATION_REQUEST_INTERVAL = 10 * 1000
    }

    private fun createLocationRequest(): LocationRequest = LocationRequest.create().apply {
        priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        interval = LOCATION_REQUEST_INTERVAL.toLong()
        fastestInterval = LOCATION_REQUEST_FASTEST_INTERVAL.toLong()
    }

    private fun buildSettingsRequest(): LocationSettingsRequest = LocationSettingsRequest.Builder()
            .addLocationRequest(createLocationRequest())
            .setAlwaysShow(true)
            .build()

    fun displayLocationSettingsRequest(): LiveData<LocationSettingsResult>  {
        return MutableLiveData<LocationSettingsResult>().apply {
            val successHandler: (LocationSettingsResponse) -> Unit = { postValue(LocationSettingsResult.Success) }
            settingsClient.checkLocationSettings(buildSettingsRequest())
                .addOnSuccessListener(activity, successHandler)
                .addOnFailureListener(activity) { exception ->
                    // Only failures the user can resolve are reported
                    if (exception is ResolvableApiException) {
                        // A failure that is not resolvable posts nothing, so observers get no
                        // value for that check.
                        postValue(LocationSettingsResult.Failed(exception))
                    }
                }
        }
    }
}
