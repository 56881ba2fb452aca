/*
 * Inflates the real availability-this-store layout and wraps it in its generated binding by hand.
 * The test checks that the loading flag swaps the progress view and the list between VISIBLE and
 * GONE. Setting the flag only schedules the change, so each set is followed by
 * executePendingBindings before the views are read.
 */
package com.galneto.retail.dravavex.databinding

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.R as AppCompatR
import androidx.databinding.DataBindingUtil
import com.galneto.retail.dravavex.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GeneratedBindingTest {

    /**
     * An AppCompat theme on the application context lets the layout's AppCompat-styled views
     * inflate.
     */
    private val context = RuntimeEnvironment.getApplication().apply { setTheme(AppCompatR.style.Theme_AppCompat_Light) }

    @Test
    fun loadingFlagReachesTheTaggedViewsOfTheRealLayoutOnExecutePendingBindings() {
        // As the data binder mapper does: the layout's root, then the generated binding over it.
        val root = LayoutInflater.from(context).inflate(R.layout.fragment_availability_this_store, null, false)
        val binding = FragmentAvailabilityThisStoreBindingImpl(null, root)
        // Constructing the binding tags the root with it, so DataBindingUtil finds the same
        // instance.
        assertSame(binding, DataBindingUtil.getBinding<FragmentAvailabilityThisStoreBinding>(root))

        binding.setLoading(true)
        binding.executePendingBindings()
        assertEquals(View.VISIBLE, binding.fragmentRefillLoadingProgress.visibility)
        // Loading true shows the progress view and hides the list.
        assertEquals(View.GONE, binding.recyclerViewAvailabilityList.visibility)

        binding.setLoading(false)
        binding.executePendingBindings()
        assertEquals(View.GONE, binding.fragmentRefillLoadingProgress.visibility)
        // Loading false reverses both.
        assertEquals(View.VISIBLE, binding.recyclerViewAvailabilityList.visibility)
    }
}
