package com.galneto.retail.dravavex.settings

import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.appcompat.R as AppCompatR
import androidx.appcompat.widget.SwitchCompat
import com.galneto.retail.dravavex.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A toggle row of the settings screens: the view gets its row binding from the app's mapper. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SettingWithToggleViewTest {

    private val context = RuntimeEnvironment.getApplication().apply { setTheme(AppCompatR.style.Theme_AppCompat_Light) }

    @Test
    fun toggleRowShowsItsTitleAndToggles() {
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.summary, "Ignore hard tags").build()
        val view = SettingWithToggleView(context, attrs)
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContentView(view)
        // As SettingsRfidActivity does: the stored value, and whether the server sets it.
        view.setChecked(false)
        view.setManaged(false)
        shadowOf(Looper.getMainLooper()).idle()

        val row = view.getChildAt(0) as ViewGroup
        assertEquals("Ignore hard tags", (row.getChildAt(0) as TextView).text.toString())
        val toggle = row.getChildAt(4) as SwitchCompat
        assertFalse(view.isChecked)
        var toggled: Boolean? = null
        view.setOnToggleListener { _, checked -> toggled = checked }
        toggle.performClick()
        assertTrue(view.isChecked)
        assertEquals(true, toggled)

        // A value the server sets is shown as managed and the switch no longer takes taps.
        view.setManaged(true)
        view.setChecked(false)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(toggle.isClickable)
        assertFalse(view.isChecked)
    }
}
