/*
 * Writes a ChangeStatusLoadPayload into an Android Parcel and reads it back with the payload's own
 * class loader. The test checks that the action type and location string come out equal to the
 * original.
 */
package com.galneto.retail.dravavex.changestatus.load

import android.os.Parcel
import app.disposition2.ActionType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ChangeStatusLoadPayloadTest {

    @Test
    fun payloadSurvivesTheParcelTheLoadScreenCarriesItIn() {
        val payload = ChangeStatusLoadPayload(ActionType.DISPLAY_REMOVE, "sales-floor-2")
        val parcel = Parcel.obtain()
        parcel.writeParcelable(payload, 0)
        // The parcel must be rewound before reading; otherwise readParcelable would start after
        // the written data.
        parcel.setDataPosition(0)

        val read = parcel.readParcelable<ChangeStatusLoadPayload>(ChangeStatusLoadPayload::class.java.classLoader)
        parcel.recycle()

        assertEquals(payload, read)
    }
}
