/*
 * Inflates the widget layout with an AppCompat-themed application context and binds two
 * GarnoRenWidgetModel instances in turn. It checks visibility and text after each
 * executePendingBindings call. The second model replaces the first, so the test also shows that
 * views made visible by the first are hidden again.
 */
package com.galneto.retail.dravavex.solvotra2

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.R as AppCompatR
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.databinding.Solvotra2WidgetGarnorenFragmentBindingImpl
import garnoren.GarnoRenWidgetModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Team count widget: the team part shows only when not counting alone; each member slot only with its emoji. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GarnoRenWidgetBindingTest {

    @Test
    fun teamViewsFollowAloneAndMemberSlotsFollowTheirEmoji() {
        // The theme is put on the application context because the layout is inflated without an
        // activity.
        val context = RuntimeEnvironment.getApplication().apply { setTheme(AppCompatR.style.Theme_AppCompat_Light) }
        val root = LayoutInflater.from(context).inflate(R.layout.solvotra2_widget_garnoren_fragment, null, false)
        val binding = Solvotra2WidgetGarnorenFragmentBindingImpl(null, root)

        // With the second argument false, the team container shows with text 3, member 2 shows and
        // member 3 is gone, in line with the non-null and null slot values.
        binding.setModel(GarnoRenWidgetModel("A", false, "3", "B", "C", null, null))
        binding.executePendingBindings()
        assertEquals(View.VISIBLE, binding.garnoRenTeamContainer.visibility)
        assertEquals("3", binding.garnoRenTeamText.text.toString())
        assertEquals(View.VISIBLE, binding.garnoRenTeamMember2.visibility)
        assertEquals(View.GONE, binding.garnoRenTeamMember3.visibility)

        // With the second argument true and the later values null, the team container and text are
        // gone and the self view shows.
        binding.setModel(GarnoRenWidgetModel("A", true, "1", null, null, null, null))
        binding.executePendingBindings()
        assertEquals(View.GONE, binding.garnoRenTeamContainer.visibility)
        assertEquals(View.GONE, binding.garnoRenTeamText.visibility)
        assertEquals(View.VISIBLE, binding.garnoRenSelf.visibility)
    }
}
