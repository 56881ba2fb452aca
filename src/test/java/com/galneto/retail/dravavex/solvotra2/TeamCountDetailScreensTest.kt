package com.galneto.retail.dravavex.solvotra2

import android.content.Intent
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MediatorLiveData
import app.message.PrinterOfflineWarning
import app.message.ReaderNameNotice
import com.galneto.retail.dravavex.counting.RegisteredStore
import com.galneto.retail.dravavex.databinding.Solvotra2CheckdetailsFragmentBinding
import com.galneto.retail.dravavex.domain.model.Site
import com.galneto.retail.dravavex.solvotra2.checkdetails.CheckDetailsActivity
import com.galneto.retail.dravavex.solvotra2.checkdetails.CheckDetailsFragment
import com.galneto.retail.dravavex.solvotra2.status.StatusActivity
import com.galneto.retail.dravavex.solvotra2.status.StatusFragment
import com.galneto.retail.dravavex.widget.differencelist.optionlist.DifferenceListOptionWidgetFragment
import com.galneto.retail.dravavex.widget.differencelist.shared.DifferenceListSelectedGroupModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The team count's status and check-details screens during a running team count, each hosting
 * its fragment from its layout.
 */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(application = android.app.Application::class)
class TeamCountDetailScreensTest {

    @get:Rule
    val store = RegisteredStore(Site().apply { id = "ST-0101" })

    /** The status fragment shows its layout and asks the message bar for printer and reader notices only. */
    @Test
    fun statusScreenShowsTheStatusFragment() {
        store.startTeamCount(StatusActivity::class)
        val activity = Robolectric.buildActivity(StatusActivity::class.java).setup().get()
        store.idle()

        val fragment = activity.supportFragmentManager.fragments.single() as StatusFragment
        assertTrue(fragment.requireView() is FrameLayout)
        val messages = MediatorLiveData<List<Class<*>>>()
        fragment.onMessageReceived(messages)
        assertEquals(listOf(PrinterOfflineWarning::class.java, ReaderNameNotice::class.java), messages.value)
    }

    /** The details show the group the check screen put in the intent, with its option list. */
    @Test
    fun checkDetailsShowTheSelectedGroupWithItsOptionList() {
        store.startTeamCount(CheckDetailsActivity::class)
        val intent = Intent(RuntimeEnvironment.getApplication(), CheckDetailsActivity::class.java)
            .putExtra("diff_list_selected_group", DifferenceListSelectedGroupModel("brand:A", "Brand A"))
        val activity = Robolectric.buildActivity(CheckDetailsActivity::class.java, intent).setup().get()
        store.idle()

        val screen = activity.supportFragmentManager.fragments.single() as CheckDetailsFragment
        val binding = DataBindingUtil.getBinding<Solvotra2CheckdetailsFragmentBinding>(screen.requireView())!!
        assertEquals("Brand A", binding.fragmentSolvotra2SelectedGroupTv.text.toString())
        assertTrue(screen.childFragmentManager.fragments.any { it is DifferenceListOptionWidgetFragment })
    }
}
