/*
 * Runs the classifier from EpcClassifierFactory over small batches of reads and checks the
 * ScanResult2 outcome for four cases: a clear majority, a tie, an empty batch and an EPC that is
 * not hex.
 */
package app.scan.reader

import app.identify2.ScanResult2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import reader2.EpcTag

/** The label a batch of reads is about: the EPC read clearly most often; a tie is unreadable. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TagEpcClassifierTest {

    /**
     * a and b differ only in their last hex digit, so the outcome depends on how often each is
     * read.
     */
    private val a = "3034257BF7194E4000001A85"
    private val b = "3034257BF7194E4000001A86"

    /**
     * Every read gets 1 as its second value and its index as its third, so reads differ only by
     * EPC and by order.
     */
    private fun reads(vararg epcs: String) = epcs.mapIndexed { i, epc -> EpcTag(epc, 1, i.toLong()) }

    @Test
    fun batchesClassify() {
        val classifier = EpcClassifierFactory.create()
        val success = classifier.classify(reads(a, a, a, b)) as ScanResult2.Success
        assertEquals(a, success.hex)
        // The classifier derives the GTIN from a's hex, and these expected digits pin that
        // conversion.
        assertEquals("80614141123458", success.gtin)
        assertEquals(ScanResult2.Failure.INSTANCE, classifier.classify(reads(a, b)))
        // An empty batch counts as Cancelled, not as Failure.
        assertEquals(ScanResult2.Cancelled.INSTANCE, classifier.classify(emptyList<EpcTag>()))
        // A string that is not hex leads to Idle rather than Failure.
        assertEquals(ScanResult2.Idle.INSTANCE, classifier.classify(reads("ZZ")))
    }
}
