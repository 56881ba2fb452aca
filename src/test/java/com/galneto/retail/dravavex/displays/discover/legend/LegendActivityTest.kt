/*
 * Checks that LegendActivity, once created and resumed, shows a LegendFragment taken from its
 * layout.
 */
package com.galneto.retail.dravavex.displays.discover.legend

import com.galneto.retail.dravavex.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LegendActivityTest {

    @Test
    fun legendScreenShowsItsFragment() {
        // The activity only sets its layout; the legend is the fragment that layout declares.
        val activity = Robolectric.buildActivity(LegendActivity::class.java).setup().get()
        // The fragment is looked up by the container id in the activity's layout, not added by
        // code.
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.activity_legend_fragment)
        assertTrue(fragment is LegendFragment)
        // isShown is true only when the view is attached and it and every parent are visible.
        assertTrue(fragment!!.requireView().isShown)
    }
}
