/*
 * Team status content that also tells the message bar widget which message types to show. On
 * create it adds a not-connected message manager to its own lifecycle, which happens whether or
 * not a team count exists.
 */
package com.galneto.retail.dravavex.solvotra2.status

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.MediatorLiveData
import com.galneto.retail.dravavex.widget.messagebar.MessageBarWidgetFragment
import com.galneto.retail.domain.count.teamcount.TeamCountModule
import app.message.PrinterOfflineWarning
import app.message.ReaderNameNotice
import res.R
import com.galneto.retail.dravavex.solvotra2.messagebar.MessageManagerModule

class StatusFragment : Fragment(), MessageBarWidgetFragment.MessageBarActions {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        lifecycle.addObserver(MessageManagerModule.provideTeamCountNotConnectedMessageManager())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without a team count an empty plain View is returned, so the status layout is inflated
        // only while one exists.
        return if (TeamCountModule.hasInstance()) {
            inflater.inflate(R.layout.ids_team_status_fragment, container, false)
        } else {
            View(requireContext())
        }
    }

    override fun onMessageReceived(input: MediatorLiveData<List<Class<*>>>) {
        // Sets the value directly, which must happen on the main thread. The list is the same on
        // every call: printer-offline warnings, then reader-name notices.
        input.value = listOf(PrinterOfflineWarning::class.java, ReaderNameNotice::class.java)
    }
}
