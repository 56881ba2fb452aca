package com.galneto.retail.architecture.util.lifecycle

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
        event.value = "scan"

        val late = mutableListOf<String?>()
        event.observeForever { late += it }
        event.call()

        assertEquals(listOf("scan", null), first)
        assertEquals(emptyList<String?>(), late)
    }
}
