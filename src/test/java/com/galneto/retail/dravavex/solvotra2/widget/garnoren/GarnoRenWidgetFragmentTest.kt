/*
 * Checks that the team widget shows this device's emoji, the first other members' emojis and how
 * many others there are. Host is a Fragment that nests GarnoRenWidgetFragment in a FrameLayout
 * with a generated id. It keeps the MutableLiveData the widget hands it through showState. The
 * test posts a three-member team through that LiveData and reads the widget's binding. Host must
 * be attached before state is set.
 */
package com.galneto.retail.dravavex.solvotra2.widget.garnoren

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.galneto.retail.domain.count.models.ClientModel
import com.galneto.retail.domain.count.models.CurrentStatus
import com.galneto.retail.dravavex.databinding.Solvotra2WidgetGarnorenFragmentBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The team widget shows this device's emoji, the first team members' emojis and how many others count. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GarnoRenWidgetFragmentTest {

    /**
     * The parent fragment acting as the widget's listener; the widget calls showState with the
     * LiveData it renders from.
     */
    class Host : Fragment(), GarnoRenWidgetFragment.GarnoRenListener {
        val widget = GarnoRenWidgetFragment()
        var state: MutableLiveData<GarnoRenState>? = null

        /**
         * The generated id gives the child transaction a container view to add the widget to.
         */
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(requireContext()).apply { id = View.generateViewId() }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            // commitNow adds the widget at once, so state is already set when the test's own
            // commitNow returns.
            childFragmentManager.beginTransaction().add(view.id, widget).commitNow()
        }

        override fun showState(state: MutableLiveData<GarnoRenState>) {
            this.state = state
        }
    }

    /**
     * Every client shares the COUNTING status and the same sub-location; only the id, the emoji
     * and whether it is this device differ.
     */
    private fun client(id: String, emoji: String, thisUser: Boolean = false) =
        ClientModel(id, "device $id", emoji, "st-0101-sf", CurrentStatus.COUNTING, true, thisUser, false)

    @Test
    fun theTeamTheHostPostsShowsSelfFirstMembersAndTheCountOfOthers() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = Host()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()

        // b is this device, so a and c are the others.
        host.state!!.value = listOf(client("a", "🦊"), client("b", "🐻", thisUser = true), client("c", "🐼"))
        shadowOf(Looper.getMainLooper()).idle()

        val binding = DataBindingUtil.getBinding<Solvotra2WidgetGarnorenFragmentBinding>(host.widget.requireView())!!
        // Applies bindings queued by the LiveData change before the texts are read.
        binding.executePendingBindings()
        assertEquals("🐻", binding.garnoRenSelf.text.toString())
        // The two other members fill the first two slots in list order, and the unused slots stay
        // empty.
        assertEquals(listOf("🦊", "🐼", "", ""), listOf(binding.garnoRenTeamMember1, binding.garnoRenTeamMember2,
            binding.garnoRenTeamMember3, binding.garnoRenTeamMember4).map { it.text.toString() })
        // Two other members give +2.
        assertEquals("+2", binding.garnoRenTeamText.text.toString())
    }
}
