/*
 * Drives LabelSearchEmitter with batches of EpcTag reads and collects what getResultsFlow emits.
 * The emitter gets 100 as its second argument and runs on Dispatchers.Default. The second test
 * checks ProximityMapper on its own, with a single read of value -1000.
 */
package app.search

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import reader2.EpcTag

/** A batch of tags means searching; silence after it means nothing in range, unless searching stopped first. */
class LabelSearchEmitterTest {

    @Test
    fun silenceAfterATagReportsNothingInRangeButStoppingCancelsThatReport() = runBlocking {
        val emitter = LabelSearchEmitter(ProximityMapper(), 100, Dispatchers.Default)
        // Collecting starts before the first mapLabels call, so the Searching result is not
        // missed. take(2) ends collection after the searching result and the silence result.
        val firstTwo = async(start = CoroutineStart.UNDISPATCHED) { emitter.getResultsFlow().take(2).toList() }

        // Two reads of the same EPC appear as one entry in the result list checked below.
        emitter.mapLabels(listOf(EpcTag("3034AAAA", -300, 1L), EpcTag("3034AAAA", -300, 1L)))
        val (searching, silence) = firstTwo.await()

        assertTrue(searching.searchUsageStatusChanged is SearchState.Searching)
        assertEquals(listOf("3034AAAA"), searching.searchResultList.map { (it as ObservationModel).observation.epc })
        assertTrue(silence.searchUsageStatusChanged is SearchState.NothingInRange)
        assertTrue(silence.searchResultList.isEmpty())

        // take(3) only finishes if three results arrive. The test expects that never to happen.
        val afterStop = async(start = CoroutineStart.UNDISPATCHED) { emitter.getResultsFlow().take(3).toList() }
        emitter.mapLabels(listOf(EpcTag("3034BBBB", -300, 2L)))
        // Stops searching right after the batch, before any silence result could be emitted.
        emitter.emitSearchState(false)
        // Gives a pending nothing-in-range result time to arrive before the check.
        delay(300)
        // await returns only once three results have come. A null from the timeout means fewer
        // arrived.
        val third = withTimeoutOrNull(100) { afterStop.await() }
        assertNull("no nothing-in-range after searching stopped", third)
        // Cancels the leftover collector and stops the emitter, so nothing keeps running on
        // Dispatchers.Default after the test.
        afterStop.cancel()
        emitter.stop()
    }

    @Test
    fun aVeryWeakReadIsOnlyPickedUp() {
        val model = ProximityMapper().toModel(EpcTag("3034AAAA", -1000, 1L))
        assertTrue(model.searchStatus is ProximityLabel.LabelPickedUp)
    }
}
