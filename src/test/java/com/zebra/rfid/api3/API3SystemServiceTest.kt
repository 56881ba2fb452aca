/*
 * Checks that a status change reported by API3SystemService reaches a handler attached to Readers,
 * as a reader appearing under the reported name.
 */
package com.zebra.rfid.api3

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class API3SystemServiceTest {

    @Test
    fun aReaderTheDeviceServiceReportsThereReachesTheReaderList() {
        IReaders.context = RuntimeEnvironment.getApplication()
        val appeared = mutableListOf<String>()
        val handler = object : Readers.RFIDReaderEventHandler {
            override fun RFIDReaderAppeared(device: ReaderDevice) { appeared += device.name }
            override fun RFIDReaderDisappeared(device: ReaderDevice) = Unit
        }
        // The handler is attached before the status change and detached in finally, so a failing
        // call cannot leave it registered for later tests.
        Readers.attach(handler)
        try {
            API3SystemService().onStatusChanged(1, "RFD4031-G10B00-E0")
        } finally {
            Readers.deattach(handler)
        }
        // There must be exactly one appearance, carrying the name passed to onStatusChanged.
        assertEquals(listOf("RFD4031-G10B00-E0"), appeared)
    }
}
