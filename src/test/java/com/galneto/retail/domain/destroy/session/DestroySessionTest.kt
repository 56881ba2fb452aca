/*
 * Drives a DestroySession against a proxy RfidReaderV2. The proxy refuses every password and kills
 * a TagField tag only when the kill is sent with no password. The test puts the tag in the field
 * through the dravavex.simulated.tags property and removes it after each test. It checks that the
 * session first tries the generated password, then retries with none, reports Success, and leaves
 * the tag gone from the field.
 */
package com.galneto.retail.domain.destroy.session

import androidx.lifecycle.MutableLiveData
import com.galneto.retail.domain.destroy.model.DestroyResult
import com.galneto.retail.domain.destroy.passwords.generators.FixedTagPasswordGenerator
import com.galneto.retail.dravavex.devices.domain.DestroyEpcResult
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2
import com.galneto.retail.dravavex.domain.epc.TDTModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.TagField
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DestroySessionTest {

    private val tdt = TDTModule.getInstance().provideTDT()
    private val epcUri = "urn:epc:id:sgtin:0614141.812345.6789"
    /**
     * The password list of each destroy call, in call order.
     */
    private val passwordsTried = mutableListOf<List<Long>>()

    // A tag of the simulated field (dravavex.simulated.tags) that still has the factory kill
    // password: any generated password is refused, a kill without one kills it.
    private val reader = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RfidReaderV2::class.java)) { proxy, method, args ->
        when (method.name) {
            "isConnected" -> true
            "configureForInventory", "feedback" -> Unit
            "destroy" -> {
                // For destroy, args[0] is the EPC and args[1] holds the passwords to try.
                val passwords = (args[1] as LongArray).toList()
                passwordsTried.add(passwords)
                // Any password is refused. With none, the result depends on whether TagField.kill
                // finds the tag.
                when {
                    passwords.isNotEmpty() -> DestroyEpcResult.INCORRECT_PASSWORD
                    TagField.kill(args[0] as String) -> DestroyEpcResult.SUCCESS
                    else -> DestroyEpcResult.TAG_NOT_FOUND
                }
            }
            "hashCode" -> System.identityHashCode(proxy)
            "equals" -> proxy === args[0]
            else -> throw UnsupportedOperationException(method.name)
        }
    } as RfidReaderV2

    @After
    fun clearTags() {
        // Removes the simulated tag so it does not carry over into later tests.
        System.clearProperty("dravavex.simulated.tags")
    }

    @Test
    fun refusedKillPasswordFallsBackToKillWithoutPassword() {
        val epcHex = tdt.hexFromEpcUri(epcUri)
        System.setProperty("dravavex.simulated.tags", epcHex)
        // The generator returns "1A2B", which is tried as 0x1A2B. Dispatchers.Unconfined starts
        // the session's work on the calling thread.
        val session = DestroySession(tdt, MutableLiveData(reader), listOf(FixedTagPasswordGenerator { "1A2B" }), Dispatchers.Unconfined)

        session.startDestroy(epcUri)
        val result = runBlocking { withTimeout(5000) { session.destroyResults.receive() } }
        // The session is stopped only after its one result has been read.
        session.stop()

        assertEquals(DestroyResult.Success, result)
        // Two attempts: first [0x1A2B], which is refused, then an empty list, which kills the tag.
        assertEquals(listOf(listOf(0x1A2BL), emptyList<Long>()), passwordsTried)
        assertFalse(TagField.contains(epcHex))
    }
}
