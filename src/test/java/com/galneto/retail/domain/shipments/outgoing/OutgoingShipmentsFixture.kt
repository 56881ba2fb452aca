/*
 * Builds the shared setup for outgoing-shipment tests. It starts a StoreBackend, registers a
 * client with it to obtain a bearer token, and creates a ShipmentApiV2 that sends that token. It
 * also provides an in-memory ShipmentsDatabase, a SiteRepository fixed to site st-0101, a
 * SettingsRepository, and a ShipmentRepository factory that records scheduled uploads. api and
 * settings are lazy, so registration happens only when api is first used. The owning test must
 * call stop after each test to close the database and shut the backend down.
 */
package com.galneto.retail.domain.shipments.outgoing

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.room.Room
import app.location.LocationRepository
import com.galneto.retail.data.api.gson.GsonModule
import com.galneto.retail.data.settings.api.SettingsApi
import com.galneto.retail.data.settings.storage.StorageModule
import com.galneto.retail.data.shipment.api.ShipmentApiV2
import com.galneto.retail.data.shipment.db.ShipmentIdentifier
import com.galneto.retail.data.shipment.db.ShipmentsDatabase
import com.galneto.retail.domain.settings.SettingsRepository
import com.galneto.retail.domain.shipments.boxcode.BoxCodeGenerator
import com.galneto.retail.domain.shipments.outgoing.mapper.CreateShipmentMapper
import com.galneto.retail.domain.shipments.outgoing.mapper.ShipmentMapper
import com.galneto.retail.domain.shipments.outgoing.mapper.SyncMetaDataMapper
import com.galneto.retail.domain.site.legacy.SiteRepository
import com.galneto.retail.domain.site.selectedsite.SelectedSiteRepositoryModule
import com.galneto.retail.dravavex.domain.model.Site
import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import storebackend.StoreBackend

/**
 * The stand-in store backend, registered with, and an in-memory shipments database for the
 * outgoing-shipment tests; the device stands in the central store st-0101.
 */
class OutgoingShipmentsFixture(val context: Context) {
    val backend = StoreBackend.start(arrayOf("0"))
    val db = Room.inMemoryDatabaseBuilder(context, ShipmentsDatabase::class.java).allowMainThreadQueries().build()
    /**
     * Receives every ShipmentIdentifier passed to the upload-scheduling lambda of repositories
     * built by shipmentRepository.
     */
    val scheduledUploads = mutableListOf<ShipmentIdentifier>()
    private val http = OkHttpClient()

    /**
     * The database is closed before the backend stops. Clients still holding api should not be
     * used afterwards.
     */
    fun stop() {
        db.close()
        backend.stop()
    }

    /**
     * Sends a synchronous POST to a backend path and parses the body as a JSON object, whatever
     * the status code. use closes the response, and a missing body throws on the !! before any
     * parsing.
     */
    private fun post(path: String, body: RequestBody) = http.newCall(Request.Builder().url(backend.url(path)).post(body).build())
        .execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }

    /**
     * Registration has two steps, and their order matters: signing up on /cube returns
     * payload.secret, and that secret is then exchanged for an access_token in a
     * client_credentials token request.
     */
    private fun register(): String {
        val secret = post("/cube", """{"id":"c5d2","namespace":"device","version":"2.0","type":"signup",
            "payload":{"qrcode":"REG-0101-7QK4M2","system_id":"com.example.ios_apps.ship-test","type":"com.galneto.retail.ios_apps"}}"""
            .toRequestBody("application/json".toMediaType())).getAsJsonObject("payload")["secret"].asString
        return post("/login/oauth/token", FormBody.Builder().add("grant_type", "client_credentials")
            .add("client_id", "com.example.ios_apps.ship-test").add("client_secret", secret).build())["access_token"].asString
    }

    /**
     * A LocationRepository that always answers with the single site st-0101: selected, default and
     * found by any id. It has no site LiveData and returns an empty list from filterSites.
     */
    private object CentralStore : LocationRepository {
        private val site = Site().apply { id = "st-0101" }
        override fun getSiteLiveData(): LiveData<*>? = null
        override fun setSite(site: Site?) = Unit
        override fun getSelectedSite() = site
        override fun getLocationId() = site.id
        override fun refresh() = Unit
        override fun filterSites(sites: MutableList<Any?>?): MutableList<Any?> = mutableListOf()
        override fun findSite(id: String?) = site
        override fun getDefaultSite() = site
    }

    /**
     * The first access registers and captures the token once. The interceptor then adds the same
     * "Bearer" header to every request, and Gson uses the ISO date setup from GsonModule.
     */
    val api: ShipmentApiV2 by lazy {
        val token = register()
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
        }.build()
        Retrofit.Builder().baseUrl(backend.url("/")).client(client)
            .addConverterFactory(GsonConverterFactory.create(GsonModule.instance.isoDateGson())).build().create(ShipmentApiV2::class.java)
    }

    val siteRepository = SiteRepository(CentralStore, Dispatchers.Unconfined)

    /**
     * The settings API throws on retrieve, so any settings refresh fails the test; only stored
     * settings are available.
     */
    val settings: SettingsRepository by lazy {
        val settingsApi = object : SettingsApi {
            override suspend fun retrieve(sections: Array<String>, locationId: String): Response<Map<String, String>> =
                error("no refresh in this test")
        }
        SettingsRepository(SelectedSiteRepositoryModule.provideSelectSiteRepository(context), settingsApi,
            StorageModule.provideStorage(context, Dispatchers.Unconfined))
    }

    /**
     * Each call builds a new ShipmentRepository over the same api, database and settings. Its
     * upload scheduler appends to scheduledUploads.
     */
    fun shipmentRepository() = ShipmentRepository(
        api, siteRepository, settings, db.shipmentDao(), db.shipmentSummaryDao(),
        db.shipmentSgtinDao(), db, ShipmentMapper(), db.syncMetaDataDao(), SyncMetaDataMapper(), CreateShipmentMapper(),
        BoxCodeGenerator(), { scheduledUploads += it }, dispatcher = Dispatchers.Unconfined
    )
}
