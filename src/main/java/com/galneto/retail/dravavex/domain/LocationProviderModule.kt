package com.galneto.retail.dravavex.domain

import android.content.Context
import com.galneto.retail.dravavex.location.LocationProviderImpl

/**
 * Holds the one LocationProvider of the app. init(context) must run before getInstance(); the
 * application does it in onCreate.
 */
class LocationProviderModule private constructor(context: Context) {

    val locationProvider: LocationProvider by lazy { LocationProviderImpl(context) }

    companion object {
        @Volatile
        private var instance: LocationProviderModule? = null

        /**
         * Later calls keep the first module, so the cached site stays shared.
         */
        @JvmStatic
        @Synchronized
        fun init(context: Context) {
            if (instance == null) {
                instance = LocationProviderModule(context.applicationContext)
            }
        }

        @JvmStatic
        fun getInstance(): LocationProviderModule =
            checkNotNull(instance) { "init(context) should be called first!" }
    }
}
