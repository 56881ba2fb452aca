package storebackend

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import testsupport.boxInTransit

/** The stand-in store backend, started as its start command does, on a free loopback port. */
class StoreBackendTest {
    /**
     * JUnit creates a new instance for each test method, so each test gets its own backend and its
     * own data.
     */
    private val backend = StoreBackend.start(arrayOf("0"))
    private val http = OkHttpClient()

    @After
    fun stop() = backend.stop()

    /**
     * Sends a GET unless a body is given, in which case it POSTs; a token adds a Bearer header. An
     * empty response body becomes an empty JsonObject, so a refused call can still be checked by
     * its status.
     */
    private fun call(path: String, body: RequestBody? = null, token: String? = null): Pair<Int, JsonObject> {
        val request = Request.Builder().url(backend.url(path)).apply {
            if (body != null) post(body)
            if (token != null) header("Authorization", "Bearer $token")
        }.build()
        // use closes the response once its body has been read.
        return http.newCall(request).execute().use { response ->
            response.code to (response.body!!.string().takeIf { it.isNotEmpty() }?.let { JsonParser.parseString(it).asJsonObject } ?: JsonObject())
        }
    }

    private fun json(text: String) = text.toRequestBody("application/json".toMediaType())

    /**
     * The system_id here is the same string that token sends as client_id, so the secret issued by
     * this sign-up belongs to the client the token request names.
     */
    private fun signUp(code: String) = call("/cube", json(
        """{"id":"0b0e7e55-3c52-4a4e-9d5e-2d0c1f4a6b71","namespace":"device","version":"2.0","type":"signup",
           "payload":{"qrcode":"$code","system_id":"com.example.ios_apps.device-1","type":"com.galneto.retail.ios_apps"}}"""
    ))

    /**
     * A client_credentials form post: the secret goes in as client_secret, and the access token
     * comes back in the JSON body.
     */
    private fun token(secret: String) = call("/login/oauth/token", FormBody.Builder()
        .add("grant_type", "client_credentials").add("client_id", "com.example.ios_apps.device-1").add("client_secret", secret).build())

    @Test
    fun onlyARegistrationCodeOfTheDataFileGetsASecretAndOnlyThatSecretAToken() {
        val (refusedStatus, refused) = signUp("REG-UNKNOWN")
        assertEquals(400, refusedStatus)
        assertEquals("QR code invalid", refused["error"].asString)

        val (status, registered) = signUp("REG-0101-7QK4M2")
        assertEquals(200, status)
        val secret = registered.getAsJsonObject("payload")["secret"].asString

        // A wrong secret must be refused before the right one is accepted.
        assertEquals(401, token("not-$secret").first)
        val (tokenStatus, issued) = token(secret)
        assertEquals(200, tokenStatus)
        assertEquals(200, call("/expected_stock/v1/retrieve?location=st-0101", token = issued["access_token"].asString).first)
        // The same query without an Authorization header is refused.
        assertEquals(401, call("/expected_stock/v1/retrieve?location=st-0101").first)
    }

    @Test
    fun receivingAShipmentRaisesTheStoresExpectedStock() {
        val bearer = token(signUp("REG-0101-7QK4M2").second.getAsJsonObject("payload")["secret"].asString).second["access_token"].asString
        // Reads the quantity listed for GTIN 02012345000315 in the first stock entry. A GTIN that
        // is absent from the gtins array counts as 0, so the check before any receipt does not
        // fail on a missing entry.
        fun caps() = call("/expected_stock/v1/retrieve?location=st-0101", token = bearer).second
            .getAsJsonArray("stocks")[0].asJsonObject.let { stock ->
                val at = stock.getAsJsonArray("gtins").map { it.asString }.indexOf("02012345000315")
                if (at < 0) 0 else stock.getAsJsonArray("quantities")[at].asInt
            }
        assertEquals(0, caps())

        // The data file's shipments are received: a box of two caps is sent to the store first.
        val box = backend.boxInTransit("BOX-0102-44", "urn:epc:id:sgtin:2012345.000031.4201", "urn:epc:id:sgtin:2012345.000031.4202")
        val received = call("/shipment/v2/receive_multiple", json(
            """{"location":"st-0101-gr","ids":["$box"],"received_time":"2025-01-07T09:10:00.000Z",
               "sgtins":["urn:epc:id:sgtin:2012345.000031.4201","urn:epc:id:sgtin:2012345.000031.4202"]}"""
        ), bearer)
        // Receiving the two listed SGTINs at the store raises the count from 0 to 2.
        assertEquals(200, received.first)
        assertEquals(2, caps())
    }
}
