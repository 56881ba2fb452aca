/*
 * Defines the abstract entry point to the remote services and keeps it as a process-wide
 * singleton. initialize builds a DravaVexApiImpl from the version info and connectivity manager
 * and stores it in instance, replacing any earlier one. Callers must then set the base endpoint
 * with changeBaseEndpoint before reading any service property. They may afterwards call
 * initializeTokenProvider so that later requests carry an access token.
 */
package com.galneto.retail.data.api

import android.net.ConnectivityManager

import app.versioninfo.VersionInfo
import com.galneto.retail.data.article.api.ArticlesApi
import availability2.AvailabilityApi2
import com.galneto.retail.data.device.api.DeviceApi
import com.galneto.retail.data.discover.DiscoverApi
import com.galneto.retail.data.gardavio.api.GardaVioApi
import com.galneto.retail.data.expectedstock.api.ExpectedStockApi
import com.galneto.retail.data.labelary.api.LabelaryApi
import com.galneto.retail.data.login.api.LoginApi
import com.galneto.retail.data.offsite.api.OffsiteStorageApi
import com.galneto.retail.data.organization.api.OrganizationApiV3
import com.galneto.retail.data.organization.api.legacy.OrganizationApiV1
import com.galneto.retail.data.ping.api.PingApi
import com.galneto.retail.data.refill.api.RefillApi
import com.galneto.retail.data.synetor.api.SyneTorApi
import com.galneto.retail.data.searchlists.api.SearchListsApi
import com.galneto.retail.data.settings.api.SettingsApi
import com.galneto.retail.data.shipment.api.ShipmentApiV2
import com.galneto.retail.data.themes.ThemesApi
import com.galneto.retail.data.transaction.api.TransactionApi

/**
 * An entry point for the remote API.
 *
 * Initialize the singleton with a [app.versioninfo.VersionInfo] and a [ConnectivityManager]
 * using the [initialize] method. Once the singleton is initialized, it's provided api's can be retrieved.
 */
abstract class DravaVexApi {
    /**
     * Holds the endpoint last passed to changeBaseEndpoint; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var baseEndpoint: String
        protected set
    lateinit var versionInfo: VersionInfo
        protected set
    /**
     * Stays null until initializeTokenProvider runs; while it is null, HTTP clients are built
     * without the authorization and gzip interceptors.
     */
    var tokenProvider: TokenProvider? = null
        protected set
    abstract val organizationApiV1: OrganizationApiV1
    abstract val organizationApiV3: OrganizationApiV3
    /**
     * Internal, so only code in this module can reach the shipment and settings services.
     */
    internal abstract val shipmentApiV2: ShipmentApiV2
    internal abstract val settingsApi: SettingsApi
    abstract val articlesApi: ArticlesApi
    abstract val pingApi: PingApi
    abstract val refillApi: RefillApi
    abstract val offsiteStorageApi: OffsiteStorageApi
    abstract val expectedStockApi: ExpectedStockApi
    abstract val gardaVioApi: GardaVioApi
    abstract val discoverApi: DiscoverApi
    abstract val transactionApi: TransactionApi
    abstract val labelaryApi: LabelaryApi
    abstract val loginApi: LoginApi
    abstract val deviceApi: DeviceApi
    abstract val syneTorApi: SyneTorApi
    abstract val availabilityApi: AvailabilityApi2
    abstract val themesApi: ThemesApi
    abstract val searchListsApi: SearchListsApi
    /**
     * WebSocket URL derived from the base endpoint rather than a Retrofit service interface.
     */
    abstract val teamCountEndpoint: String

    /**
     * Needs changeBaseEndpoint to have run first, because the client it rebuilds comes from the
     * existing Retrofit instance.
     */
    abstract fun initializeTokenProvider(clientId: String, clientSecret: String)

    abstract fun changeBaseEndpoint(endpoint: String)

    companion object {

        /**
         * The singleton instance.
         */
        @JvmStatic
        lateinit var instance: DravaVexApi
            // Only initialize assigns it; reading it earlier throws
            // UninitializedPropertyAccessException.
            private set

        /**
         * Initialize the singleton.
         *
         * @param versionInfo          provides version information for requests.
         * @param connectivityManager  used to see if the device has an active network connection.
         */
        fun initialize(versionInfo: VersionInfo, connectivityManager: ConnectivityManager): DravaVexApi {
            // A second call swaps in a new implementation; references taken from the old instance
            // keep their old endpoint and token state.
            instance = DravaVexApiImpl(versionInfo, connectivityManager)
            return instance
        }

    }

}
