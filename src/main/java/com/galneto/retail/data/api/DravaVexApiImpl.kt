/*
 * Builds the Retrofit and OkHttp setup behind the service properties. changeBaseEndpoint creates
 * the shared Retrofit instance with a client from createClientBuilder. initializeTokenProvider
 * later rebuilds that instance so its client also carries the authorization and gzip interceptors.
 * Each service getter checks that the instance exists and creates a fresh proxy on every access,
 * so a proxy kept from earlier keeps the client it was made with. The articles service gets an
 * extra rate-limiting client, and the label preview service uses its own host and a minimal
 * client.
 */
package com.galneto.retail.data.api

import android.net.ConnectivityManager

import com.galneto.retail.data.api.gson.GsonModule
import com.galneto.retail.data.api.interceptors.AuthorizationInterceptor
import com.galneto.retail.data.api.interceptors.ConnectivityInterceptor
import com.galneto.retail.data.api.interceptors.GzipInterceptor
import com.galneto.retail.data.api.interceptors.TrafficStatisticsInterceptor
import com.galneto.retail.data.api.interceptors.VersionInterceptor
import com.galneto.retail.data.api.interceptors.WhitelistLabelaryApiInterceptor
import app.versioninfo.VersionInfo
import com.galneto.retail.data.api.interceptors.ratelimiter.RateLimiterInterceptor
import com.galneto.retail.data.api.token.TokenProviderImpl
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

import java.util.concurrent.TimeUnit

import client.LabelPreviewEndpoint
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Implementation of [DravaVexApi]
 */
internal open class DravaVexApiImpl(versionInfo: VersionInfo,
                              private val connectivityManager: ConnectivityManager
) : DravaVexApi() {

    /**
     * Null until changeBaseEndpoint runs; every getter except labelaryApi goes through
     * checkInitialized on it.
     */
    private var retrofit: Retrofit? = null

    /**
     * Must be set during construction because createClientBuilder hands versionInfo to
     * VersionInterceptor.
     */
    init {
        this.versionInfo = versionInfo
    }

    private fun addHttpLogging(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        val interceptor = HttpLoggingInterceptor()
        // HEADERS logs request and response lines and headers but not bodies.
        interceptor.level = HttpLoggingInterceptor.Level.HEADERS
        // keep the access token out of the logs
        interceptor.redactHeader("Authorization")
        return builder.addInterceptor(interceptor)
    }

    /**
     * Builds a new client with the full standard chain, with RateLimiterInterceptor appended after
     * the logging interceptor; newBuilder keeps the base URL and converters, and a new client and
     * interceptor are made on each call.
     */
    private fun withRateLimiter(retrofit: Retrofit): Retrofit {
        val client = createClientBuilder()
                .addInterceptor(RateLimiterInterceptor())
                .build()
        return retrofit.newBuilder().client(client).build()
    }

    /**
     * Interceptors run in the order added: version, traffic statistics, connectivity, then
     * authorization and gzip when a token provider exists, and logging last so it shows headers
     * added before it; reads time out after 60 seconds, and redirects between http and https are
     * not followed.
     */
    private fun createClientBuilder() = OkHttpClient.Builder()
            .readTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(VersionInterceptor(versionInfo))
            .addInterceptor(TrafficStatisticsInterceptor())
            .addInterceptor(ConnectivityInterceptor(connectivityManager))
            .followRedirects(true)
            .followSslRedirects(false)
            .apply {
                // append authorization headers if present
                tokenProvider?.let {
                    // The provider is captured when the client is built, so clients built before
                    // initializeTokenProvider never send it; that is why initializeTokenProvider
                    // rebuilds the client.
                    this.addInterceptor(AuthorizationInterceptor(it))
                    this.addInterceptor(GzipInterceptor())
                }
            }
            .let {
                // debug logging of request and response headers
                addHttpLogging(it)
            }

    /**
     * Retrofit rejects a base URL whose path does not end in "/", so the endpoint must end with a
     * slash.
     */
    override fun changeBaseEndpoint(endpoint: String) {
        baseEndpoint = endpoint

        // Responses are parsed with the Gson instance supplied by GsonModule.
        val gson = GsonModule.instance.isoDateGson()
        retrofit = Retrofit.Builder()
                .baseUrl(endpoint)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(createClientBuilder().build())
                .build()
    }

    override fun initializeTokenProvider(clientId: String, clientSecret: String) {
        // loginApi is read before the rebuild, so the token provider's LoginApi uses the client
        // without authorization interceptors.
        tokenProvider = TokenProviderImpl(clientId, clientSecret, loginApi)
        // Throws NullPointerException if changeBaseEndpoint has not run; newBuilder keeps the base
        // URL and converters and only swaps the client.
        retrofit = retrofit!!.newBuilder()
                .client(createClientBuilder().build()).build()
    }

    /**
     * Turns the null retrofit into an IllegalStateException, so a service read before
     * changeBaseEndpoint fails at the getter rather than at request time.
     */
    private fun checkInitialized(retrofit: Retrofit?): Retrofit = retrofit
            ?: throw IllegalStateException("not yet initialized, call initialize(..) first")

    /**
     * Each read builds a new rate-limited client as well as a new proxy.
     */
    override val articlesApi: ArticlesApi
        get() {
            // We add this interceptor to manage server imposed rate limits for some endpoints (e.g. articles)
            return checkInitialized(retrofit)
                    .let{ withRateLimiter(it) }
                    .create(ArticlesApi::class.java)
        }

    /**
     * Like the getters below, this returns a new proxy on each read, bound to whatever retrofit
     * holds at that moment.
     */
    override val refillApi: RefillApi
        get() = checkInitialized(retrofit).create(RefillApi::class.java)

    override val offsiteStorageApi: OffsiteStorageApi
        get() = checkInitialized(retrofit).create(OffsiteStorageApi::class.java)

    override val expectedStockApi: ExpectedStockApi
        get() = checkInitialized(retrofit).create(ExpectedStockApi::class.java)

    override val gardaVioApi: GardaVioApi
        get() = checkInitialized(retrofit).create(GardaVioApi::class.java)

    override val labelaryApi: LabelaryApi
        get() {
            // Only logging and the whitelist interceptor are added, with the host taken from
            // LabelPreviewEndpoint; requests carry no version, connectivity or authorization
            // interceptors.
            val client = addHttpLogging(OkHttpClient.Builder())
                    .addInterceptor(WhitelistLabelaryApiInterceptor(LabelPreviewEndpoint.baseUrl().toHttpUrl().host))
                    .build()

            // The Retrofit built here is never null, so this getter works before
            // changeBaseEndpoint; it has no converter factory, so only Retrofit's built-in
            // converters apply.
            return checkInitialized(Retrofit.Builder().baseUrl(LabelPreviewEndpoint.baseUrl())
                    .client(client)
                    .build())
                    .create(LabelaryApi::class.java)
        }

    override val loginApi: LoginApi
        get() = checkInitialized(retrofit).create(LoginApi::class.java)

    override val organizationApiV1: OrganizationApiV1
        get() = checkInitialized(retrofit).create(OrganizationApiV1::class.java)

    override val organizationApiV3: OrganizationApiV3
        get() = checkInitialized(retrofit).create(OrganizationApiV3::class.java)

    override val shipmentApiV2: ShipmentApiV2
        get() = checkInitialized(retrofit).create(ShipmentApiV2::class.java)

    override val settingsApi: SettingsApi
        get() = checkInitialized(retrofit).create(SettingsApi::class.java)

    override val availabilityApi: AvailabilityApi2
        get() = checkInitialized(retrofit).create(AvailabilityApi2::class.java)

    override val discoverApi: DiscoverApi
        get() = checkInitialized(retrofit).create(DiscoverApi::class.java)

    override val transactionApi: TransactionApi
        get() = checkInitialized(retrofit).create(TransactionApi::class.java)

    override val teamCountEndpoint: String
        get() = checkInitialized(retrofit).baseUrl().newBuilder().encodedPath(WEB_SOCKET_PATH).build().toString().replaceFirst("http", "ws")

    override val deviceApi: DeviceApi
        get() = checkInitialized(retrofit).create(DeviceApi::class.java)

    override val pingApi: PingApi
        get() = checkInitialized(retrofit).create(PingApi::class.java)

    override val syneTorApi: SyneTorApi
        get() = checkInitialized(retrofit).create(SyneTorApi::class.java)

    override val themesApi: ThemesApi
        get() = checkInitialized(retrofit).create(ThemesApi::class.java)

    override val searchListsApi: SearchListsApi
        get() = checkInitialized(retrofit).create(SearchListsApi::class.java)

    companion object {
        // Absolute path placed on the base host to form teamCountEndpoint.
        private const val WEB_SOCKET_PATH = "/ws/solvotra/v1"
    }

}
