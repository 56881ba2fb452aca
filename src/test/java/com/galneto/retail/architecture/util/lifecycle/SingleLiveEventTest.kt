/*
 * Checks SingleLiveEvent delivery with observeForever and with a lifecycle owner. A set value
 * reaches the observer registered then, and call() delivers null to it. An observer added later
 * gets neither the earlier value nor that call. An observer removed straight after observe()
 * receives nothing.
 */
package com.galneto.retail.architecture.util.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Observer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SingleLiveEventTest {

    @Test
    fun eachEventReachesOneObserverOnceAndNotALateOne() {
        val event = SingleLiveEvent<String>()
        val first = mutableListOf<String?>()
        event.observeForever { first += it }
        // observeForever observers are always active, so "scan" is delivered at once to first.
        event.value = "scan"

        val late = mutableListOf<String?>()
        // A plain LiveData would replay "scan" to a newly added observer; the empty list expected
        // for late shows it does not happen here.
        event.observeForever { late += it }
        // call() sends a null value; first records it and late does not.
        event.call()

        assertEquals(listOf("scan", null), first)
        assertEquals(emptyList<String?>(), late)
    }

    @Test
    fun anObserverRemovedAfterObserveGetsNoLaterEvent() {
        val event = SingleLiveEvent<String>()
        val owner = object : LifecycleOwner {
            // createUnsafe skips the main-thread check, and RESUMED makes the owner active, so a
            // still-registered observer would receive values.
            override val lifecycle = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }
        }
        val seen = mutableListOf<String?>()
        val observer = Observer<String?> { seen += it }
        event.observe(owner, observer)
        // Removed with the same Observer instance that was passed to observe().
        event.removeObserver(observer)
        event.value = "scan"

        assertEquals(emptyList<String?>(), seen)
    }
}
