/*
 * Checks that the app's generated data binding classes are found and wired up under Robolectric,
 * along four paths. A custom setting row inflates its own bound layout. A generated binding is
 * inflated directly and fed by a LiveData view model. DataBindingUtil is asked for a layout whose
 * binding class is absent, and it also inflates a refill option row. The tests share only the
 * themed application context; each builds its own activity where one is needed. Idling the main
 * looper after a view is shown lets pending or posted bindings run before the assertions read the
 * texts.
 */
package com.galneto.retail.dravavex

import android.os.Looper
import android.view.LayoutInflater
import androidx.activity.ComponentActivity
import androidx.appcompat.R as AppCompatR
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.galneto.retail.dravavex.databinding.AppDiagnosticsDiskspaceFragmentBinding
import com.galneto.retail.dravavex.databinding.AppDiagnosticsDiskspaceFragmentBindingImpl
import com.galneto.retail.dravavex.databinding.ViewRefillListOptionGroupBinding
import com.galneto.retail.dravavex.databinding.ViewRefillListOptionGroupBindingImpl
import com.galneto.retail.dravavex.databinding.ViewSettingWithButtonBinding
import com.galneto.retail.dravavex.settings.SettingWithButtonView
import com.galneto.retail.dravavex.status.debug.diskspace.DiskSpaceModule
import com.galneto.retail.dravavex.status.debug.diskspace.DiskSpaceViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The app's data binder mapper: layouts inflated through DataBindingUtil get their generated bindings. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DataBinderMapperImplTest {

    /**
     * The AppCompat light theme is set before anything is inflated, so that layouts referring to
     * AppCompat theme attributes can resolve them through this context.
     */
    private val context = RuntimeEnvironment.getApplication().apply { setTheme(AppCompatR.style.Theme_AppCompat_Light) }

    @Test
    fun settingRowInflatedThroughDataBindingUtilShowsItsAttributes() {
        // The attribute set is built in code instead of XML; SettingWithButtonView is expected to
        // copy setting_option and setting_buttontext into its two bound text views, which the
        // asserts below read back.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.setting_option, "Beeper")
            .addAttribute(R.attr.setting_buttontext, "Test")
            .build()

        val view = SettingWithButtonView(context, attrs)
        // Bindings of a shown view run on the main thread's next turn.
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContentView(view)
        shadowOf(Looper.getMainLooper()).idle()

        // The binding is looked up on child 0, so the row must add its bound layout as its first
        // child; getBinding returns null otherwise and the !! fails the test.
        val binding = DataBindingUtil.getBinding<ViewSettingWithButtonBinding>(view.getChildAt(0))!!
        assertEquals("Beeper", binding.viewSettingWithButtonOption.text.toString())
        assertEquals("Test", binding.viewSettingWithButtonText.text.toString())
    }

    @Test
    fun liveDataValueArrivingLaterIsBoundAgain() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // A file is written into filesDir so the disk usage listing has an entry under "/files/",
        // which the assertion after idling looks for.
        java.io.File(context.filesDir, "counts.db").writeText("12 tags")
        val util = DiskSpaceModule.createUsageUtil(context)
        val binding = AppDiagnosticsDiskspaceFragmentBinding.inflate(LayoutInflater.from(activity))
        assertTrue(binding is AppDiagnosticsDiskspaceFragmentBindingImpl)
        // A lifecycle owner must be set for the binding to observe LiveData; without it the value
        // posted later would never rebind the text.
        binding.lifecycleOwner = activity
        activity.setContentView(binding.root)

        // The view model posts its listing: the first pass binds nothing, the posted value binds again.
        binding.viewModel = DiskSpaceViewModel(util)
        // The first pass runs synchronously, but the view model's listing has only been posted, so
        // the text is still "" here.
        binding.executePendingBindings()
        assertEquals("", textOf(binding))
        // Idling delivers the posted value, the observing binding runs again, and the text now
        // holds the listing.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(textOf(binding).contains("/files/"))
        // The shown text must match the listing util gives exactly, not only contain a path.
        assertEquals(util.directoryListingString(), textOf(binding))
    }

    @Test
    fun layoutWhoseBindingIsNotInTheBuildFailsNamingIt() {
        // runCatching turns the inflate failure into a value, so the test can check both the
        // exception type and its message.
        val error = runCatching {
            DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), R.layout.fragment_reader_status_icon_widget, null, false)
        }.exceptionOrNull()
        assertTrue(error is IllegalStateException)
        // The message must name the fully qualified Impl class, so a missing generated binding can
        // be traced to its layout.
        assertTrue(error!!.message!!.contains("com.galneto.retail.dravavex.databinding.FragmentReaderStatusIconWidgetBindingImpl"))
    }

    @Test
    fun refillOptionRowInflatedThroughDataBindingUtilShowsItsLocationNames() {
        val binding = DataBindingUtil.inflate<ViewRefillListOptionGroupBinding>(
            LayoutInflater.from(context), R.layout.view_refill_list_option_group, null, false)
        // The mapper must hand back the generated Impl class for this layout, not some other
        // ViewDataBinding.
        assertTrue(binding is ViewRefillListOptionGroupBindingImpl)
        binding.setStockroomName("Stockroom")
        binding.setSalesfloorName("Sales floor")
        binding.executePendingBindings()

        val root = binding.root as android.view.ViewGroup
        // Children 7 and 9 are read by position, so adding, removing or reordering views in
        // view_refill_list_option_group breaks these asserts.
        assertEquals("Stockroom", (root.getChildAt(7) as android.widget.TextView).text.toString())
        assertEquals("Sales floor", (root.getChildAt(9) as android.widget.TextView).text.toString())
    }

    /**
     * Assumes the root's first child is a TextView; the cast throws otherwise.
     */
    private fun textOf(binding: ViewDataBinding): String =
        ((binding.root as android.view.ViewGroup).getChildAt(0) as android.widget.TextView).text.toString()
}
