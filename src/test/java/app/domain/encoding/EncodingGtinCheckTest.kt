package app.domain.encoding

import com.galneto.retail.domain.collect.IsEncodingGtinException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/** A GTIN that the program encodes labels with is refused in a collect; any other GTIN passes. */
class EncodingGtinCheckTest {

    @Test
    fun anEncodingGtinIsRefusedAndAnOtherGtinPasses() = runBlocking {
        val check = EncodingGtinCheck(listOf("04000000000017"))

        assertThrows(IsEncodingGtinException::class.java) {
            runBlocking { check.apply("04000000000017", "urn:epc:id:sgtin:4000000.000001.1") }
        }
        assertEquals(Unit, check.apply("04000000000024", "urn:epc:id:sgtin:4000000.000002.1"))
    }
}
