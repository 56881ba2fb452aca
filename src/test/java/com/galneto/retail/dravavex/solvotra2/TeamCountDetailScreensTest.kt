package com.galneto.retail.dravavex.solvotra2

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.galneto.retail.domain.count.models.ClientModel
import com.galneto.retail.domain.count.models.CurrentStatus
import com.galneto.retail.domain.count.models.TeamInfoModel
import com.galneto.retail.domain.count.teamcount.TeamCountModule
import app.message.PrinterOfflineWarning
import app.message.ReaderNameNotice
import com.galneto.retail.dravavex.counting.RegisteredStore
import com.galneto.retail.dravavex.databinding.Solvotra2CheckdetailsFragmentBinding
import com.galneto.retail.dravavex.databinding.Solvotra2WidgetTeamstatuslistRowBinding
import com.galneto.retail.dravavex.domain.model.Site
import com.galneto.retail.dravavex.solvotra2.checkdetails.CheckDetailsActivity
import com.galneto.retail.dravavex.solvotra2.checkdetails.CheckDetailsFragment
import com.galneto.retail.dravavex.solvotra2.status.StatusActivity
import com.galneto.retail.dravavex.solvotra2.status.StatusFragment
import com.galneto.retail.dravavex.solvotra2.widget.teamstatuslist.TeamStatusListWidgetFragment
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
 * its fragment from its layout. The status list starts the reader hub: the IDHand connector's
 * package is instrumented so that Robolectric skips its JNI library load, and the HAL package too,
 * so that these tests get a sandbox of their own and don't leave their device manager (a process
 * singleton) to the HAL tests.
 */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(application = android.app.Application::class,
    instrumentedPackages = ["com.galneto.retail.drivers.rfid.idhand", "com.galneto.retail.dravavex.hal"])
class TeamCountDetailScreensTest {

    @get:Rule
    val store = RegisteredStore(Site().apply { id = "ST-0101" })

    /**
     * The status fragment lists the team's statuses from the team count's info, this device first,
     * and asks the message bar for printer and reader notices only.
     */
    @Test
    fun statusScreenListsTheTeamStatuses() {
        store.startTeamCount(StatusActivity::class)
        val activity = Robolectric.buildActivity(StatusActivity::class.java).setup().get()
        val peer = ClientModel("C-2", "TC-2", "", "ST-0101", CurrentStatus.COUNTING, true, false, true)
        val me = ClientModel("C-1", "TC-1", "", "ST-0101", CurrentStatus.NOT_COUNTING, true, true, false)
        (TeamCountModule.getInstance().teamInfo as MutableLiveData<TeamInfoModel>).value =
            TeamInfoModel(teamCountId = "TEAM-7", organisationId = "ORG", clients = listOf(peer, me), isInactive = false)
        store.idle()

        val fragment = activity.supportFragmentManager.fragments.single() as StatusFragment
        assertTrue(fragment.requireView() is FrameLayout)
        val list = (fragment.childFragmentManager.fragments.single() as TeamStatusListWidgetFragment).requireView() as RecyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)
        val rows = (1..2).map { DataBindingUtil.getBinding<Solvotra2WidgetTeamstatuslistRowBinding>(list.findViewHolderForAdapterPosition(it)!!.itemView)!! }
        assertEquals(
            listOf("TC-1: Count finished peerstatus didnotcount", "TC-2: Count finished peerstatus counting"),
            rows.map { "${it.teamStatusListRowDeviceName.text}: ${it.teamStatusListRowClientStatus.text}" })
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
