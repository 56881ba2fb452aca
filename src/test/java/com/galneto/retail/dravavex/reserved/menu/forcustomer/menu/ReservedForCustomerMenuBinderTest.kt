/*
 * Adds ReservedForCustomerMenuFragment to a host activity and checks that it shows Assign, then
 * Release. It also checks that the view model the binder returns for the fragment holds the same
 * LiveData objects the fragment handed to the host: the primary queue as assign and the secondary
 * queue as release.
 */
package com.galneto.retail.dravavex.reserved.menu.forcustomer.menu

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.shownTexts

@RunWith(org.robolectric.RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ReservedForCustomerMenuBinderTest {

    /**
     * The host keeps each handed-in LiveData as it is, so the test can compare identity with
     * assertSame.
     */
    class HostActivity : FragmentActivity(), ReservedForCustomerMenuFragment.Listener {
        var release: LiveData<Unit>? = null
        var assign: LiveData<Unit>? = null

        override fun onCustomerReleaseSelected(event: LiveData<Unit>) {
            release = event
        }

        override fun onCustomerAssignSelected(event: LiveData<Unit>) {
            assign = event
        }
    }

    @Test
    fun menuShowsAssignAndReleaseAndHandsTheirQueuesToTheHost() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val fragment = ReservedForCustomerMenuFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Idling after commitNow lets pending main-looper work run before the texts and queues are
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Assign", "Release"), shownTexts(fragment.requireView()))

        val viewModel = ReservedForCustomerMenuBinder.INSTANCE.createViewModel(fragment)
        assertSame(viewModel.primaryQueue, activity.assign)
        assertSame(viewModel.secondaryQueue, activity.release)
    }
}
