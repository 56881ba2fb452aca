package app.batchcode

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class RegexCodeExtractorTest {

    @Test
    fun programmingTakesTheBatchCodeOnlyFromTheStartOfTheScannedLabel() {
        val extractor: CodeExtractor = RegexCodeExtractor.instance
        assertEquals("Z123456789", extractor.extract("Z123456789/42-XL"))
        assertEquals("5000000001", extractor.extract("5000000001"))
        // the code must open the input and have nine digits after its letter
        assertNull(extractor.extract("A5123456789"))
        assertNull(extractor.extract("Z12345678"))
        // only 5 and Z open a batch code
        assertNull(extractor.extract("|123456789"))
    }
}
