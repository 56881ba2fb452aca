package com.galneto.retail.domain.shipments.outgoing

import androidx.lifecycle.LiveData
import androidx.room.Room
import app.location.LocationRepository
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
import com.galneto.retail.domain.shipments.outgoing.model.ShipmentSgtinModel
import com.galneto.retail.domain.shipments.outgoing.model.ShipmentStatus
import com.galneto.retail.domain.site.legacy.SiteRepository
import com.galneto.retail.domain.site.selectedsite.SelectedSiteRepositoryModule
import com.galneto.retail.dravavex.domain.model.Site
import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import storebackend.StoreBackend

/**
 * Outgoing shipments against the stand-in backend, after registering: a prepared box with an item
 * is closed to ready-to-ship; a prepared box nothing was added to is dropped as unconfirmed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ShipmentRepositoryTest {
    private val backend = StoreBackend.start(arrayOf("0"))
    private val http = OkHttpClient()
    private val context = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(context, ShipmentsDatabase::class.java).allowMainThreadQueries().build()

    @After
    fun stop() {
        db.close()
        backend.stop()
    }

    private fun post(path: String, body: RequestBody) = http.newCall(Request.Builder().url(backend.url(path)).post(body).build())
        .execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }

    private fun register(): String {
        val secret = post("/cube", """{"id":"c5d2","namespace":"device","version":"2.0","type":"signup",
            "payload":{"qrcode":"REG-0101-7QK4M2","system_id":"com.example.ios_apps.ship-test","type":"com.galneto.retail.ios_apps"}}"""
            .toRequestBody("application/json".toMediaType())).getAsJsonObject("payload")["secret"].asString
        return post("/login/oauth/token", FormBody.Builder().add("grant_type", "client_credentials")
            .add("client_id", "com.example.ios_apps.ship-test").add("client_secret", secret).build())["access_token"].asString
    }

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

    private val scheduled = mutableListOf<ShipmentIdentifier>()

    private fun repository(): ShipmentRepository {
        val token = register()
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
        }.build()
        val api = Retrofit.Builder().baseUrl(backend.url("/")).client(client)
            .addConverterFactory(GsonConverterFactory.create()).build().create(ShipmentApiV2::class.java)
        val settingsApi = object : SettingsApi {
            override suspend fun retrieve(sections: Array<String>, locationId: String): Response<Map<String, String>> =
                error("no refresh in this test")
        }
        val settings = SettingsRepository(SelectedSiteRepositoryModule.provideSelectSiteRepository(context), settingsApi,
            StorageModule.provideStorage(context, Dispatchers.Unconfined))
        return ShipmentRepository(
            api, SiteRepository(CentralStore, Dispatchers.Unconfined), settings, db.shipmentDao(), db.shipmentSummaryDao(),
            db.shipmentSgtinDao(), db, ShipmentMapper(), db.syncMetaDataDao(), SyncMetaDataMapper(), CreateShipmentMapper(),
            BoxCodeGenerator(), { scheduled += it }, dispatcher = Dispatchers.Unconfined
        )
    }

    @Test
    fun preparedBoxWithAnItemClosesToReadyToShipAndAnEmptyOneIsDropped() = runBlocking {
        val repository = repository()
        val box = repository.createShipment(CreateShipmentContext(type = "transfer", destination = "st-0102"))
        val empty = repository.createShipment(CreateShipmentContext(type = "transfer", destination = "st-0102"))
        repository.addSgtinToShipment(ShipmentSgtinModel("urn:epc:id:sgtin:2012345.000011.1001"), box)

        repository.deleteUnconfirmedShipments()
        assertEquals(listOf(box.boxCode), repository.getOpenShipments().map { it.boxCode })
        assertTrue(db.shipmentDao().getShipment(empty) == null)

        repository.closeShipment(repository.getOutgoingShipment(box))

        assertTrue(repository.getOpenShipments().isEmpty())
        val closed = repository.getClosedShipments().single()
        assertEquals(box.boxCode, closed.boxCode)
        assertEquals(ShipmentStatus.READYTOSHIP, closed.status)
        assertEquals(listOf("urn:epc:id:sgtin:2012345.000011.1001"), closed.sgtins!!.map { it.sgtin })
        assertTrue(closed.shipmentId != null && closed.storedOnServer == true)
        assertTrue(scheduled.isEmpty())
    }
}
