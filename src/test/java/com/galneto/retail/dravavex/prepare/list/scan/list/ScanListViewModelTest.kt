/*
 * ScanListItemUIModel rows are built from average RSSI values, and the proximity each one derives
 * is checked. The rows are then fed to a ScanListViewModel whose configuration LiveData is driven
 * by hand. A non-empty list must give Success and an empty list NoResults. isReading follows the
 * active flag in ConfigurationDetails, true first and false after.
 */
package com.galneto.retail.dravavex.prepare.list.scan.list

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.configuration.ConfigurationDetails
import app.proximity.ProximityLevel
import app.proximity.ScanListItemUIModel
import com.galneto.retail.domain.searchlists.model.AverageRssiModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import reader2.ReaderConstants

/** Prepare scan list: rows built from RSSI averages, the list state and the reading flag follow their inputs. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ScanListViewModelTest {

    /**
     * Only the second argument varies between calls, so a change in isReading can only come from
     * that flag.
     */
    private fun details(active: Boolean) = ConfigurationDetails(
        true, active, ReaderConstants.ScanTarget.GUN, ReaderConstants.ReaderModel.BluebirdRFR900Sled, "R-1", false, false
    )

    @Test
    fun rowsFromRssiDriveListStateAndReadingFlag() {
        val configuration = MutableLiveData(details(active = true))
        val viewModel = ScanListViewModel(configuration)
        val states = mutableListOf<ScanListViewState>()
        val reading = mutableListOf<Boolean>()
        viewModel.viewState.observeForever { states.add(it) }
        viewModel.isReading.observeForever { reading.add(it) }

        // An average of -470 over 3 reads is expected to give CLOSE, with nearbyQuantity taking
        // the count of 3.
        val near = ScanListItemUIModel.Builder.setItem("urn:epc:id:sgtin:1.2.3")
            .setAverageRssi(AverageRssiModel(-470, 3)).build()
        assertEquals(ProximityLevel.CLOSE, near.rssiToDistance)
        assertEquals(3, near.nearbyQuantity)
        assertTrue(near.isNearby)
        // An average of Int.MIN_VALUE over 0 reads is expected to give NOT_NEARBY and isNearby
        // false.
        val unseen = ScanListItemUIModel.Builder.setItem("urn:epc:id:sgtin:1.2.4")
            .setAverageRssi(AverageRssiModel(Int.MIN_VALUE, 0)).build()
        assertEquals(ProximityLevel.NOT_NEARBY, unseen.rssiToDistance)
        assertFalse(unseen.isNearby)

        viewModel.scannedItemsInput.value = listOf(near, unseen)
        shadowOf(Looper.getMainLooper()).idle()
        viewModel.scannedItemsInput.value = emptyList()
        shadowOf(Looper.getMainLooper()).idle()
        // No looper drain follows this change, yet the expected false in reading shows the new
        // isReading value arrives without one.
        configuration.value = details(active = false)

        // Exactly two states are recorded, so the view model emits no state before the first
        // input.
        assertEquals(listOf(ScanListViewState.Success, ScanListViewState.NoResults), states)
        assertEquals(listOf(true, false), reading)
    }
}
